/*
 * Fetches the video list for the logged-in student's course category with a SOAP GetVideos request
 * and shows it in a two-column grid. onCreate binds the views and ends with getVideoList, which
 * builds the request and hands it to a ConnectionProvider together with an inner Response. When a
 * reply arrives, Response.OnComplete checks the action key, stores the returned list in
 * videoDataArrayList and calls setUpVideoList to build a VideoAdapter over it.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity.Challenge;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.braranix.administrator.mocktestcenter.AsyncResult;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.adapter.StudyCenterNewAdapter;
import com.braranix.administrator.mocktestcenter.adapter.VideoAdapter;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.data.StudentData;
import com.braranix.administrator.mocktestcenter.data.StudyCenterData;
import com.braranix.administrator.mocktestcenter.data.VideoData;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;
import com.braranix.administrator.mocktestcenter.util.PreferenceConnector;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class ChallengeClassActivity extends FragmentActivity implements AsyncResult{
    public ImageView img_back;
    public RecyclerView recycler_list;
    public TextView tv_empty_data;
    ArrayList<StudyCenterData> lstStudyCenters = new ArrayList<>();
    private BaseData<ArrayList<StudyCenterData>> studyCenterBaseData;
    ConnectionProvider connectionProvider;
    StudyCenterNewAdapter studyCenterNewAdapter;
    public StudentData studentData;
    /**
     * Starts empty. It is replaced, not appended to, by the list from each GetVideos reply.
     */
    public ArrayList<VideoData> videoDataArrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_class);

        img_back = (ImageView) findViewById(R.id.img_back);
        recycler_list = (RecyclerView) findViewById(R.id.recycler_list);
        tv_empty_data = (TextView) findViewById(R.id.tv_empty_data);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Runs last, after the views are bound, because the reply handler uses recycler_list to
        // show the list.
        getVideoList();
    }
    /**
     * Builds a new two-column grid layout manager and a new adapter over the current list on every
     * call. It is only reached from the reply handler, so the grid stays unset until a reply
     * arrives.
     */
    private void setUpVideoList() {
        recycler_list.setLayoutManager(new GridLayoutManager(this, 2));
        VideoAdapter videoAdapter = new VideoAdapter(this, videoDataArrayList);
        recycler_list.setAdapter(videoAdapter);
    }
    /**
     * Sends one GetVideos request for the course category of the user stored in preferences. It
     * relies on stored user data being present, since getCourse_category_id is called on the
     * result without a check.
     */
    private  void getVideoList(){
        connectionProvider = new ConnectionProvider();
        StudentData studentData = PreferenceConnector.getUserData(ChallengeClassActivity.this);
        APIRequest apiRequest = new APIRequest();
        SoapObject request = new SoapObject("http://tempuri.org/", "GetVideos");
        request.addProperty("course_category_id",studentData.getCourse_category_id());
        apiRequest.setSoapObject(request);
        // The action key set below is what Response compares against to decide which reply it is
        // handling.
        apiRequest.setRequestType(1);
        apiRequest.setEncrypted(true);
        apiRequest.setActionKey("GetVideos");
        // The TypeToken tells the provider to parse the reply as BaseData<ArrayList<VideoData>>,
        // the same type OnComplete casts it back to.
        apiRequest.setResponceType(new TypeToken<BaseData<ArrayList<VideoData>>>() {
        }.getType());
        try {
            connectionProvider.doHttpPostRequest(ChallengeClassActivity.this, apiRequest, new ChallengeClassActivity.Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void processFinish(CustomTaskResultData output) {

    }

    /**
     * Receives the provider's callbacks. Only the APIBaseResponse form of OnComplete adds
     * behaviour; the other callbacks defer entirely to ResponseControllerBase.
     */
    public class Response extends ResponseControllerBase {
        @Override
        public void OnComplete(APIResponseBase APIResponse, APIRequest apiRequest) {
            super.OnComplete(APIResponse, apiRequest);
        }

        @Override
        public void OnComplete(APIBaseResponse apiBaseResponse, APIRequest apiRequest) {
            super.OnComplete(apiBaseResponse, apiRequest);

            // Limits list handling to replies from the GetVideos request built in getVideoList.
            if (apiRequest.getActionKey() == "GetVideos") {
                BaseData<ArrayList<VideoData>> videoDataBaseData = (BaseData<ArrayList<VideoData>>) apiBaseResponse;
                // Swaps in the reply's list before setUpVideoList, so the new adapter is built
                // over this list rather than the initial empty one.
                videoDataArrayList =  videoDataBaseData.getEntityObject();
                setUpVideoList();
            }
        }

        @Override
        public void OnFail(APIResponseBase APIResponse, APIRequest apiRequest) {
            super.OnFail(APIResponse, apiRequest);
        }

        @Override
        public void OnNoNetwork(APIResponseBase APIResponse, APIRequest apiRequest) {
            super.OnNoNetwork(APIResponse, apiRequest);
        }
    }

}
