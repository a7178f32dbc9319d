package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braranix.administrator.mocktestcenter.AsyncResult;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.UILApplication;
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
 * Plays one video from the course's video list, chosen by an index passed in the launching intent,
 * with Next and Previous buttons to step through the list. Each step changes position and then
 * fetches the whole list again with GetVideos. The Response handler uses the new list and the
 * current position to set button visibility, play that video through a caching proxy in the JZ
 * player and load its thumbnail with Glide. position and videoDataArrayList form the state shared
 * between the click handlers and the reply handler.
 */
public class VideoActivity extends FragmentActivity implements AsyncResult {

    public ImageLoader imageLoader;
    public JZVideoPlayerStandard jzVideoPlayerStandard;
    public ConnectionProvider connectionProvider;
    public ArrayList<VideoData> videoDataArrayList = new ArrayList<>();
    public ImageView img_back,img_deals;
    public TextView tv_desc,tv_title;
    public Button btnNext,btnPrevoius;
    public ProgressBar progressBar;
    /**
     * Index into videoDataArrayList of the video being shown; the reply handler reads it when the
     * reply arrives, not when the request is sent.
     */
    public int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // The "position" extra must be a String holding a decimal number; a missing extra gives
        // null here and parseInt throws.
        position = Integer.parseInt(getIntent().getStringExtra("position"));
        imageLoader = ImageLoader.getInstance();
        jzVideoPlayerStandard = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        btnNext = (Button) findViewById(R.id.btnNext);
        btnPrevoius = (Button) findViewById(R.id.btnPrevoius);

        tv_title = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index moves before the list is fetched again, so the response handler plays
                // the video at the new index. On the last video Next goes at once, so no second tap
                // can move past the list before the reply.
                position++;
                getVideoList();

                // Compares against the list from the previous reply. For example, with 5 videos
                // and position moving from 3 to 4, 5 == 4 + 1 and Next is removed from the layout
                // at once.
                if(videoDataArrayList.size() == position + 1) {
                    btnNext.setVisibility(View.GONE);
                }
            }
        });
        btnPrevoius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With position moving from 1 to 0, Previous disappears straight away; the reply
                // handler sets both buttons again when the refreshed list arrives.
                position--;
                getVideoList();

                if( position == 0) {
                    btnPrevoius.setVisibility(View.GONE);
                }
            }
        });

        // Initial fetch, so the video at the intent's index plays once the list arrives.
        getVideoList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Leaving the screen stops the video and frees the player the JZ library holds for it.
        JZVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void processFinish(CustomTaskResultData output) {

    }

    /**
     * Handles the provider's callbacks for this screen. Only the APIBaseResponse form of
     * OnComplete adds behaviour, and it reads the current position when it runs.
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
                videoDataArrayList = videoDataBaseData.getEntityObject();

                // Show only the navigation buttons that lead to another video
                if (videoDataArrayList.size() == position + 1) {
                    btnNext.setVisibility(View.INVISIBLE);
                    btnPrevoius.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                }else if(position == 0){
                    btnPrevoius.setVisibility(View.INVISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                }
                else{
                    btnNext.setVisibility(View.VISIBLE);
                    btnPrevoius.setVisibility(View.VISIBLE);
                }
                // position must be below the list size or get throws. A video with a null live URL
                // changes nothing, so the title, description and player keep showing the previous
                // video.
                if (videoDataArrayList.get(position).getVideo_data_live_url() != null) {

                    HttpProxyCacheServer proxy = UILApplication.getProxy(VideoActivity.this);
                    //set title and description
                    tv_title.setText(videoDataArrayList.get(position).getVideo_data_title());
                    tv_desc.setText(videoDataArrayList.get(position).getVideo_data_description());
                    // With true as the second argument, the proxy returns a local file URI when
                    // the video is already fully cached; otherwise it returns a local proxy URL
                    // that streams and caches the remote file.
                    String proxyUrl = proxy.getProxyUrl(videoDataArrayList.get(position).getVideo_data_live_url().toString(), true);
                    // The player is set up with the proxied URL in list-window mode and then told
                    // to start playing at once, with no tap needed.
                    jzVideoPlayerStandard.setUp(proxyUrl
                            , JZVideoPlayer.SCREEN_WINDOW_LIST);
                    jzVideoPlayerStandard.onStatePlaying();
                    jzVideoPlayerStandard.startVideo();
                    // Loads a frame from the same live URL, centre-cropped, into the player's
                    // thumbnail view.
                    Glide.with(VideoActivity.this).load(videoDataArrayList.get(position).getVideo_data_live_url()).centerCrop()
                            .into(jzVideoPlayerStandard.thumbImageView);
                }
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

    /**
     * Sends a fresh GetVideos request with a new provider and a new Response on each call, so
     * quick repeated taps send several requests. Each reply then plays whatever position holds
     * when that reply arrives.
     */
    public  void getVideoList(){
        connectionProvider = new ConnectionProvider();
        StudentData studentData = PreferenceConnector.getUserData(VideoActivity.this);
        APIRequest apiRequest = new APIRequest();
        SoapObject request = new SoapObject("http://tempuri.org/", "GetVideos");
        request.addProperty("course_category_id",studentData.getCourse_category_id());
        apiRequest.setSoapObject(request);
        apiRequest.setRequestType(1);
        apiRequest.setEncrypted(true);
        apiRequest.setActionKey("GetVideos");
        apiRequest.setResponceType(new TypeToken<BaseData<ArrayList<VideoData>>>() {
        }.getType());
        try {
            connectionProvider.doHttpPostRequest(VideoActivity.this, apiRequest, new VideoActivity.Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
