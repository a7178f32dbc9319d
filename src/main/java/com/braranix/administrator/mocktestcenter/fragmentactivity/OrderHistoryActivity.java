/*
 * Shows the signed-in student's payment transactions in a RecyclerView. onCreate draws the empty
 * state, then posts a GetPaymentTransactions request for the student id kept by
 * PreferenceConnector through ConnectionProvider. The reply reaches the inner Response class,
 * which swaps in the new list, shows the server message when the list is null or empty, and
 * redraws through setUpList. lstPaymentTransaction and orderHistoryAdapter are the state shared
 * between that callback and setUpList.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.braranix.administrator.mocktestcenter.AsyncResult;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.adapter.OrderHistoryAdapter;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.data.PaymentTransactionData;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;
import com.braranix.administrator.mocktestcenter.util.Common;
import com.braranix.administrator.mocktestcenter.util.PreferenceConnector;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class OrderHistoryActivity extends Activity implements AsyncResult {
    public RecyclerView recycler_list;
    public TextView tv_empty_data;
    public ImageView img_back;
    ConnectionProvider connectionProvider;
    private OrderHistoryAdapter orderHistoryAdapter;
    /**
     * Starts empty, so the setUpList call in onCreate shows the empty text until the reply
     * arrives.
     */
    ArrayList<PaymentTransactionData> lstPaymentTransaction = new ArrayList<PaymentTransactionData>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_history);

        recycler_list = (RecyclerView) findViewById(R.id.recycler_list);
        tv_empty_data = (TextView) findViewById(R.id.tv_empty_data);
        img_back = (ImageView) findViewById(R.id.img_back);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setUpList();

        connectionProvider = new ConnectionProvider();
        APIRequest apiRequest = new APIRequest();

        SoapObject requestData = new SoapObject("http://tempuri.org/", "GetPaymentTransactions");
        // Expects a logged-in user in PreferenceConnector; its student id selects whose
        // transactions are requested.
        requestData.addProperty("student_id", PreferenceConnector.getUserData(getApplicationContext()).getStudent_id());

        apiRequest.setSoapObject(requestData);
        apiRequest.setRequestType(1);
        apiRequest.setEncrypted(true);
        apiRequest.setActionKey("GetPaymentTransactions");

        // The transport parses the reply as BaseData wrapping a list of PaymentTransactionData,
        // which Response unpacks.
        apiRequest.setResponceType(new TypeToken<BaseData<ArrayList<PaymentTransactionData>>>() {
        }.getType());
        try {
            // Posts through doHttpPostRequest with ResponseControllerBase callbacks; an encoding
            // failure is only printed and the empty state stays.
            connectionProvider.doHttpPostRequest(this, apiRequest, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty list gets a new adapter on each call, replacing orderHistoryAdapter; an empty
     * list only shows the empty text and keeps any earlier adapter.
     */
    private void setUpList() {
        if(lstPaymentTransaction.size()>0)
        {
            recycler_list.setLayoutManager(new LinearLayoutManager(this));
            orderHistoryAdapter = new OrderHistoryAdapter(lstPaymentTransaction,this);
            recycler_list.setAdapter(orderHistoryAdapter);
            tv_empty_data.setVisibility(View.GONE);
        }
        else
        {
            tv_empty_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void processFinish(CustomTaskResultData output) {

    }

    public class Response extends ResponseControllerBase {
        public void OnComplete(APIResponseBase response, APIRequest request) {
            super.OnComplete(response, request);

        }

        @Override
        public void OnComplete(APIBaseResponse response, APIRequest request) {
            super.OnComplete(response, request);
            // The cast relies on the transport having built the BaseData named by the response
            // type.
            BaseData data = (BaseData) response;

            lstPaymentTransaction = (ArrayList<PaymentTransactionData>) data.getEntityObject();
            // The old adapter is pointed at the new list first so that, when an empty list arrives
            // after rows were shown, the final updateAdapter call works on the empty list rather
            // than the old rows.
            if (orderHistoryAdapter != null) {
                orderHistoryAdapter.payment_transaction_list = lstPaymentTransaction;
            }

            // A null entity object shows the server message and leaves the view unchanged.
            if (lstPaymentTransaction == null) {
                // Alerts use whatever context GlobalProperties holds, which this activity does not
                // set itself.
                Common.showAlertDialog(GlobalProperties.getContext(), data.getMessage());
                return;
            }
            setUpList();

            // An empty but non-null list is still redrawn first, so the empty text is in place
            // behind the server message.
            if (lstPaymentTransaction.size() == 0) {
                Common.showAlertDialog(GlobalProperties.getContext(), data.getMessage());
            }
            // The adapter only exists once a non-empty list has been shown
            if (orderHistoryAdapter != null) {
                orderHistoryAdapter.updateAdapter();
            }
        }

        public void OnFail(APIResponseBase response, APIRequest request) {
            super.OnFail(response, request);
        }

        public void OnNoNetwork(APIResponseBase response, APIRequest request) {
            super.OnNoNetwork(response, request);
        }
    }
}
