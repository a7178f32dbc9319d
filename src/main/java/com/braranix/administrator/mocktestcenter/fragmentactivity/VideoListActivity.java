package com.braranix.administrator.mocktestcenter.fragmentactivity;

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
import com.braranix.administrator.mocktestcenter.adapter.VideoAdapter;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.data.StudentData;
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

/**
 * Lists the logged-in student's course videos in a two-column grid. onCreate binds the views and
 * then calls getVideoList, which sends a SOAP GetVideos request carrying the stored user's course
 * category. The inner Response routes the reply by action key, replaces videoDataArrayList with
 * the returned list and then builds the grid through setUpVideoList.
 */
public class VideoListActivity extends FragmentActivity implements AsyncResult{
    public ImageView img_back;
    public RecyclerView recycler_list;
    public TextView tv_empty_data;
    ConnectionProvider connectionProvider;
    /**
     * Empty until the first GetVideos reply replaces it with the server's list, which the adapter
     * then displays.
     */
    public ArrayList<VideoData> videoDataArrayList = new ArrayList<>();
    public StudentData studentData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        img_back = (ImageView) findViewById(R.id.img_back);
        recycler_list = (RecyclerView) findViewById(R.id.recycler_list);
        tv_empty_data = (TextView) findViewById(R.id.tv_empty_data);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Called after every view is bound, because the reply handler fills recycler_list.
        getVideoList();
    }

    /**
     * Each call creates a new grid layout manager and a new adapter over the list held at that
     * moment; the reply handler is the only caller.
     */
    private void setUpVideoList() {
        recycler_list.setLayoutManager(new GridLayoutManager(this, 2));
        VideoAdapter videoAdapter = new VideoAdapter(this, videoDataArrayList);
        recycler_list.setAdapter(videoAdapter);
    }
    /**
     * Builds and sends one GetVideos request. The stored user data must exist, since its course
     * category is read without a null check.
     */
    private  void getVideoList(){
        connectionProvider = new ConnectionProvider();
        StudentData studentData = PreferenceConnector.getUserData(VideoListActivity.this);
        APIRequest apiRequest = new APIRequest();
        SoapObject request = new SoapObject("http://tempuri.org/", "GetVideos");
        // The course category decides which videos the server returns for this grid.
        request.addProperty("course_category_id",studentData.getCourse_category_id());
        apiRequest.setSoapObject(request);
        apiRequest.setRequestType(1);
        apiRequest.setEncrypted(true);
        // Response checks this key to recognise the reply, and the TypeToken below fixes the
        // parsed type that OnComplete casts to.
        apiRequest.setActionKey("GetVideos");
        apiRequest.setResponceType(new TypeToken<BaseData<ArrayList<VideoData>>>() {
        }.getType());
        try {
            connectionProvider.doHttpPostRequest(VideoListActivity.this, apiRequest, new VideoListActivity.Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processFinish(CustomTaskResultData output) {

    }

    /**
     * Callback target for the request sent in getVideoList. Failure and no-network cases are left
     * to ResponseControllerBase, and only a completed GetVideos reply changes the screen.
     */
    public class Response extends ResponseControllerBase {
        @Override
        public void OnComplete(APIResponseBase APIResponse, APIRequest apiRequest) {
            super.OnComplete(APIResponse, apiRequest);
        }

        @Override
        public void OnComplete(APIBaseResponse apiBaseResponse, APIRequest apiRequest) {
            super.OnComplete(apiBaseResponse, apiRequest);

            if (apiRequest.getActionKey() == "GetVideos") {
                BaseData<ArrayList<VideoData>> videoDataBaseData = (BaseData<ArrayList<VideoData>>) apiBaseResponse;
                // Replaces the list reference first, so setUpVideoList builds its adapter over the
                // server's list rather than the initial empty one.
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
