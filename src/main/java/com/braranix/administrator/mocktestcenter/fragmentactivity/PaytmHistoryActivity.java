/*
 * Shows the signed-in student's transaction history and lets the student submit a new amount
 * request from a popup. onCreate loads studentData, requests the history and wires the money
 * button. The popup builds a PaytmTranstion from the number and the amount the student typed, and
 * insertDataToServer sends it. One Response class handles both requests by action key. When an
 * insert completes, it requests the history again. When the history arrives, it replaces
 * lstPaytmTransactions and rebuilds the list. So a submitted request shows up only after that
 * second round trip.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braranix.administrator.mocktestcenter.AsyncResult;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.adapter.PaytmHistoryAdapter;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.data.PaytmTranstion;
import com.braranix.administrator.mocktestcenter.data.StudentData;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;
import com.braranix.administrator.mocktestcenter.util.Common;
import com.braranix.administrator.mocktestcenter.util.PreferenceConnector;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class PaytmHistoryActivity extends FragmentActivity implements AsyncResult {
    public ImageView img_back;
    public TextView tv_empty_data;
    public Button btnMoney;
    public RecyclerView recycler_list;
    PaytmHistoryAdapter paytmHistoryAdapter;
    /**
     * The history reply replaces this with the server's list. It is not merged into the existing
     * entries.
     */
    ArrayList<PaytmTranstion> lstPaytmTransactions = new ArrayList<PaytmTranstion>();

    ConnectionProvider connectionProvider;
    private BaseData<ArrayList<PaytmTranstion>> paytmTransactionBaseData;
    public Dialog dialog;

    public StudentData studentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm_history);

        img_back = findViewById(R.id.img_back);
        recycler_list = findViewById(R.id.recycler_list);
        tv_empty_data = findViewById(R.id.tv_empty_data);
        btnMoney = findViewById(R.id.btnMoney);

        // This is loaded before getPaytmHistory because that request sends the student id. The
        // popup also reads the id and the balance from here.
        studentData = PreferenceConnector.getUserData(PaytmHistoryActivity.this);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The history request goes out before the money button is wired, but both happen within
        // onCreate. So the button is ready before any reply can be handled on the main thread.
        getPaytmHistory();

        btnMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMoneyPopup();
            }
        });
    }


    /**
     * The adapter is rebuilt from lstPaytmTransactions on each call. An empty list shows only the
     * empty-state view.
     */
    private void setUpList() {
        if (lstPaytmTransactions.size() > 0) {
            recycler_list.setLayoutManager(new LinearLayoutManager(this));
            paytmHistoryAdapter = new PaytmHistoryAdapter(lstPaytmTransactions, PaytmHistoryActivity.this);
            recycler_list.setAdapter(paytmHistoryAdapter);

            tv_empty_data.setVisibility(View.GONE);
        } else {
            tv_empty_data.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void processFinish(CustomTaskResultData customTaskResult) {
    }

    /**
     * The transaction is serialized to JSON with Gson and compressed by
     * ConnectionProvider.compressString. It goes out as the single property objPaytmTranscation,
     * with encryption turned off. The callback does not read the reply body. It only uses the
     * action key to trigger a reload of the history.
     */
    public void insertDataToServer(PaytmTranstion paytmTranstion) {
        try {
            PreferenceConnector.getUserData(PaytmHistoryActivity.this);
            connectionProvider = new ConnectionProvider();
            APIRequest request = new APIRequest();
            SoapObject soapObject = new SoapObject("http://tempuri.org/", "InsertPaytmTranscationData");

            Gson gson = new Gson();
            String Str_Json = gson.toJson(paytmTranstion);
            // The full JSON payload is logged in chunks through longLog before it is compressed.
            longLog(Str_Json);

            // The outer catch covers an IOException raised while the payload is built. In that
            // case nothing is sent and the popup has already been closed.
            soapObject.addProperty("objPaytmTranscation", ConnectionProvider.compressString(Str_Json));
            request.setSoapObject(soapObject);
            request.setRequestType(1);
            request.setEncrypted(false);
            request.setActionKey("InsertPaytmTranscationData");
            request.setResponceType(new TypeToken<BaseData<PaytmTranstion>>() {
            }.getType());

            try {
                connectionProvider.doHttpPostRequest(PaytmHistoryActivity.this, request, new Response(), true);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The history is requested for studentData's id with encryption on. The type token makes the
     * reply a BaseData<ArrayList<PaytmTranstion>>, which matches the cast in Response.
     */
    public void getPaytmHistory() {
        connectionProvider = new ConnectionProvider();
        APIRequest request = new APIRequest();
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetPaytmTranscationsData");
        soapObject.addProperty("student_id", studentData.getStudent_id());

        request.setSoapObject(soapObject);
        request.setRequestType(1);
        request.setActionKey("GetPaytmTranscationsData");
        request.setEncrypted(true);
        request.setResponceType(new TypeToken<BaseData<ArrayList<PaytmTranstion>>>() {
        }.getType());

        try {
            connectionProvider.doHttpPostRequest(PaytmHistoryActivity.this, request, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void openMoneyPopup() {
        // A new Dialog is built each time the popup opens, and it is stored in the dialog field.
        // The submit and close handlers cancel whatever dialog the field points to when they run.
        dialog = new Dialog(PaytmHistoryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dailog_withdraw_money);
        dialog.show();

        EditText inputNumber = (EditText) dialog.findViewById(R.id.inputNumber);
        EditText inputAmount = (EditText) dialog.findViewById(R.id.inputAmount);
        Button btnMoney = (Button) dialog.findViewById(R.id.btnMoney);
        TextView tv_balance = (TextView) dialog.findViewById(R.id.tv_balance);
        ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgClose);

        // The balance comes from the studentData loaded in onCreate. It is not refreshed after a
        // request is submitted.
        tv_balance.setText(getResources().getString(R.string.rs_symbol) + " " + studentData.getCurrent_balance());

        btnMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PaytmTranstion paytmTranstion = new PaytmTranstion();
                paytmTranstion.setStudent_id(studentData.getStudent_id());
                // The amount field is read as an int. An empty, non-numeric or too large amount is
                // refused with an alert, and the popup stays.
                try {
                    paytmTranstion.setRequested_amount(Integer.parseInt(inputAmount.getText().toString()));
                } catch (NumberFormatException e) {
                    Common.showAlertDialog(PaytmHistoryActivity.this, "Please enter valid amount.");
                    return;
                }
                // The number is taken exactly as typed, with no format check.
                paytmTranstion.setPaytm_number(inputNumber.getText().toString());
                // The dialog closes right after the request is queued. The list changes later,
                // when the history reload triggered by the insert reply completes.
                insertDataToServer(paytmTranstion);
                dialog.cancel();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        dialog.show();

    }

    public class Response extends ResponseControllerBase {

        @Override
        public void OnComplete(APIResponseBase response, APIRequest request) {
            super.OnComplete(response, request);
        }

        @Override
        public void OnComplete(APIBaseResponse response, APIRequest request) {
            super.OnComplete(response, request);
            // This branch runs when the insert completes. The new history request goes through
            // this same Response class, and its reply lands in the branch below.
            if (request.getActionKey() == "InsertPaytmTranscationData") {
                getPaytmHistory();
            } else if (request.getActionKey() == "GetPaytmTranscationsData") {
                paytmTransactionBaseData = (BaseData<ArrayList<PaytmTranstion>>) response;
                // The adapter built in setUpList wraps this list object directly.
                lstPaytmTransactions = paytmTransactionBaseData.getEntityObject();

                setUpList();
            }
        }

        @Override
        public void OnFail(APIResponseBase response, APIRequest request) {
            super.OnFail(response, request);
        }

        @Override
        public void OnNoNetwork(APIResponseBase response, APIRequest request) {
            super.OnNoNetwork(response, request);
        }
    }

    /**
     * The string is split into 4000-character pieces by recursion, one log line per piece. For
     * example, a 9000-character string logs 4000, then 4000, then 1000 characters over three
     * calls. The recursion depth grows with the length divided by 4000.
     */
    public static void longLog(String str) {
        if (str.length() > 4000) {
            Log.d("Send Data :-> ", str.substring(0, 4000));
            longLog(str.substring(4000));
        } else
            Log.d("Send Data :-> ", str);
    }

}
