/*
 * Shows study centers in a list, filled either from the local repository or from a SOAP web call.
 * onCreate wires the back button, then getStudyCenters picks the source. An empty repository, or
 * one with a stored last-update timestamp, sends a request through goToInternet. A repository with
 * centers but an empty timestamp is read directly. The inner Response class receives the reply,
 * saves each returned center with insertOrUpdate and reloads the active centers from the
 * repository into the adapter. lstStudyCenters and studyCenterNewAdapter are shared by these
 * paths, and each setUpList call replaces the adapter.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.braranix.administrator.mocktestcenter.AsyncResult;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.adapter.StudyCenterNewAdapter;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.data.StudyCenterData;
import com.braranix.administrator.mocktestcenter.repository.StudyCenterRepo;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class ReviewActivity extends FragmentActivity implements AsyncResult {

    public ImageView img_back;
    /**
     * List currently shown; each load assigns a new list, so the adapter has to be handed the list
     * again after every reassignment.
     */
    ArrayList<StudyCenterData> lstStudyCenters = new ArrayList<>();
    public RecyclerView recycler_list;
    StudyCenterNewAdapter studyCenterNewAdapter;
    /**
     * Last reply from the service, cast in Response; its entity object is the list of centers.
     */
    private BaseData<ArrayList<StudyCenterData>> studyCenterBaseData;
    ConnectionProvider connectionProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        img_back = findViewById(R.id.img_back);
        recycler_list = findViewById(R.id.recycler_list);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // setUpList runs after the load call, so it builds the adapter again over whatever
        // lstStudyCenters holds at that moment.
        getStudyCenters();
        setUpList();
    }

    /**
     * Creates a new adapter over the current list each time it is called, replacing any earlier
     * one on the RecyclerView.
     */
    private void setUpList() {
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        studyCenterNewAdapter = new StudyCenterNewAdapter(lstStudyCenters, this);
        recycler_list.setAdapter(studyCenterNewAdapter);
    }

    /**
     * With no stored centers, the request carries an empty lastupdatedon. With centers and a
     * stored timestamp, the request carries that timestamp. With centers and an empty timestamp,
     * the active rows are shown with no request, e.g. 12 stored centers appear straight from the
     * repository.
     */
    public void getStudyCenters() {
        StudyCenterRepo studyCenterRepo = new StudyCenterRepo(GlobalProperties.getContext());
        if (studyCenterRepo.getStudyCentersCount() == 0) {
            goToInternet("");
        } else {
            String lastUpdatedOn = studyCenterRepo.getLastUpdatedDateForStudyCenter();
            if (lastUpdatedOn.length() == 0) {
                lstStudyCenters = studyCenterRepo.getActiveStudyCenters();
                setUpList();
                studyCenterNewAdapter.updateAdapter();
            } else {
                goToInternet(lastUpdatedOn);
            }

        }
    }


    public class Response extends ResponseControllerBase {
        @Override
        public void OnComplete(APIResponseBase response, APIRequest request) {
            super.OnComplete(response, request);
        }

        @Override
        public void OnComplete(APIBaseResponse response, APIRequest request) {
            super.OnComplete(response, request);
            // Unchecked cast that matches the TypeToken set in goToInternet, so the response
            // parser produces this type.
            studyCenterBaseData = (BaseData<ArrayList<StudyCenterData>>) response;
            lstStudyCenters = studyCenterBaseData.getEntityObject();
            // Builds an adapter over the raw reply; the steps below then swap in the repository's
            // active list.
            setUpList();

            StudyCenterRepo studyCenterRepo = new StudyCenterRepo(GlobalProperties.getContext());
            // A non-empty reply, which may hold only the centers changed since the stored
            // timestamp, is saved row by row. Then all active centers in the repository are shown.
            if (lstStudyCenters.size() > 0)
                for (StudyCenterData studyCenterData : lstStudyCenters) {
                    studyCenterRepo.insertOrUpdate(studyCenterData);
                }
            lstStudyCenters = studyCenterRepo.getActiveStudyCenters();

            // setUpList above built the adapter before the list was read from the repository, so
            // the adapter gets the final list here.
            studyCenterNewAdapter.lstStudyCenter = lstStudyCenters;
            studyCenterNewAdapter.updateAdapter();

        }


        @Override
        public void OnFail(APIResponseBase baseResponse, APIRequest request) {
            super.OnFail(baseResponse, request);
        }

        @Override
        public void OnNoNetwork(APIResponseBase baseResponse, APIRequest request) {
            super.OnNoNetwork(baseResponse, request);

        }
    }


    /**
     * Builds a SOAP request for GetStudyCentersJsonFormat with the single property lastupdatedon,
     * marks it encrypted and posts it through ConnectionProvider. A new Response instance handles
     * the reply.
     */
    public void goToInternet(String lastupdatedon) {

        connectionProvider = new ConnectionProvider();

        APIRequest apiRequest = new APIRequest();
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetStudyCentersJsonFormat");

        soapObject.addProperty("lastupdatedon", lastupdatedon);

        apiRequest.setSoapObject(soapObject);
        apiRequest.setRequestType(1);
        apiRequest.setActionKey("GetStudyCentersJsonFormat");
        apiRequest.setEncrypted(true);
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseData<ArrayList<StudyCenterData>> at runtime; a plain class literal would lose the
        // list's element type.
        apiRequest.setResponceType(new TypeToken<BaseData<ArrayList<StudyCenterData>>>() {
        }.getType());
        try {
            connectionProvider.doHttpPostRequest(this, apiRequest, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            // An encoding failure is only printed and is not passed on to the caller.
            e.printStackTrace();
        }
    }

    /**
     * Required by AsyncResult; the study center reply is handled in Response rather than here.
     */
    @Override
    public void processFinish(CustomTaskResultData result) {

    }
}
