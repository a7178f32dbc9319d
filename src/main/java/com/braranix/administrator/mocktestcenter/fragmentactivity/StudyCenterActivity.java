/*
 * Shows study centres fetched from a SOAP service in a RecyclerView. onCreate wires the back
 * button and calls getStudyCenters, which sends the request through goToInternet. The inner
 * Response class casts the reply, replaces lstStudyCenters and calls setUpList. setUpList then
 * binds a new adapter or reveals the empty label.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.braranix.administrator.mocktestcenter.AsyncResult;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.adapter.StudyCenterNewAdapter;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.data.StudentData;
import com.braranix.administrator.mocktestcenter.data.StudyCenterData;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class StudyCenterActivity extends FragmentActivity implements AsyncResult {
    public RecyclerView recycler_list;
    StudyCenterNewAdapter studyCenterNewAdapter;
    /**
     * Replaced by the reply's entity list rather than filled in place; it stays empty if no reply
     * arrives.
     */
    ArrayList<StudyCenterData> lstStudyCenters = new ArrayList<>();
    ConnectionProvider connectionProvider;
    public StudentData studentData;
    private BaseData<ArrayList<StudyCenterData>> studyCenterBaseData;
    public ImageView img_back;
    public TextView tv_empty_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_center);

        img_back = findViewById(R.id.img_back);
        recycler_list = findViewById(R.id.recycler_list);
        tv_empty_data = findViewById(R.id.tv_empty_data);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyCenterActivity.this.onBackPressed();
            }
        });

        // Called after the views are found, because the reply rebinds recycler_list and
        // tv_empty_data.
        getStudyCenters();

    }

    /**
     * Creates a new layout manager and adapter on each call. An empty list only makes
     * tv_empty_data visible and keeps any earlier adapter.
     */
    private void setUpList() {
        if (lstStudyCenters.size() > 0) {
            recycler_list.setLayoutManager(new LinearLayoutManager(this));
            studyCenterNewAdapter = new StudyCenterNewAdapter(lstStudyCenters, this);
            recycler_list.setAdapter(studyCenterNewAdapter);
            tv_empty_data.setVisibility(View.GONE);

        } else {
            tv_empty_data.setVisibility(View.VISIBLE);
        }
    }

    public void getStudyCenters() {
        // Passes an empty string as the timestamp; goToInternet sends whatever it is given as
        // lastupdatedon.
        goToInternet("");
    }

    public void goToInternet(String lastupdatedon) {
        connectionProvider = new ConnectionProvider();
        APIRequest objAPIRequest = new APIRequest();
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetStudyCentersJsonFormat");
        soapObject.addProperty("lastupdatedon", lastupdatedon);

        objAPIRequest.setSoapObject(soapObject);
        objAPIRequest.setRequestType(1);
        // The action key identifies this request to the connection layer; Response here handles
        // every reply the same way, whatever the key.
        objAPIRequest.setActionKey("GetStudyCentersJsonFormat");
        objAPIRequest.setEncrypted(true);

        // The TypeToken keeps the generic type BaseData<ArrayList<StudyCenterData>> so the reply
        // is built with a typed entity list.
        Type type = new TypeToken<BaseData<ArrayList<StudyCenterData>>>() {
        }.getType();
        objAPIRequest.setResponceType(type);

        try {
            connectionProvider.doHttpPostRequest(this, objAPIRequest, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            // Only the stack trace is printed, so the list remains as it was and no empty label is
            // set.
            e.printStackTrace();
        }
    }

    /**
     * Required by AsyncResult; the body is empty.
     */
    @Override
    public void processFinish(CustomTaskResultData customTaskResult) {

    }

    /**
     * Only OnComplete(APIBaseResponse, ...) adds behaviour; the other callbacks defer to
     * ResponseControllerBase.
     */
    public class Response extends ResponseControllerBase {

        @Override
        public void OnNoNetwork(APIResponseBase responseBase, APIRequest objAPIRequest) {
            super.OnNoNetwork(responseBase, objAPIRequest);
        }

        @Override
        public void OnComplete(APIResponseBase responseBase, APIRequest objAPIRequest) {
            super.OnComplete(responseBase, objAPIRequest);
        }

        @Override
        public void OnFail(APIResponseBase responseBase, APIRequest objAPIRequest) {
            super.OnFail(responseBase, objAPIRequest);
        }

        @Override
        public void OnComplete(APIBaseResponse responseBase, APIRequest objAPIRequest) {
            super.OnComplete(responseBase, objAPIRequest);
            // The entity list is used for every reply reaching this callback, with no check of
            // isISFailed before rebinding.
            studyCenterBaseData = (BaseData<ArrayList<StudyCenterData>>) responseBase;
            lstStudyCenters = studyCenterBaseData.getEntityObject();
            setUpList();
        }
    }
}
