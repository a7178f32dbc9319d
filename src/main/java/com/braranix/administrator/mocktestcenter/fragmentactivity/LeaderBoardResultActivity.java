/*
 * Shows the full leaderboard result for one mock test. onCreate reads the test id from the "mid"
 * extra and the screen title from "name", then sends an encrypted SOAP request,
 * GetCompleteLeaderBoardResult, through ConnectionProvider. The request carries a Gson type
 * describing the expected BaseData<ArrayList<LeaderBoardResult>> reply. The inner Response
 * controller receives the parsed reply, chooses the list to show and calls setUpList, which either
 * binds a LeaderBoardResultAdapter to the RecyclerView or shows the empty-data text. m_id and
 * lstLeaderBoardResults are the state shared between the request side and the response side.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.braranix.administrator.mocktestcenter.AsyncResult;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.adapter.LeaderBoardResultAdapter;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.data.LeaderBoardResult;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class LeaderBoardResultActivity
        extends FragmentActivity
        implements AdapterView.OnItemClickListener, AsyncResult
{

    public ImageView img_back;
    DialogInterface dialog;
    ConnectionProvider connectionProvider;
    /**
     * This stays null until Response.OnComplete assigns a list, and setUpList is only reached
     * after that assignment.
     */
    ArrayList<LeaderBoardResult> lstLeaderBoardResults = null;
    /**
     * Holds the "mid" extra as a string; it is sent unchanged as the mocktest_id property of the
     * request.
     */
    public String m_id;
    public TextView tv_empty_data;
    public RecyclerView recycler_list;
    public LeaderBoardResultAdapter leaderBoardResultAdapter;
    int selectedockTestID = 0;
    public TextView tv_title;
    public TextView tv_more;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board_result);
        // This is set before the request is sent from getLeaderBoardResult.
        GlobalProperties.setContext(LeaderBoardResultActivity.this);
        m_id=getIntent().getStringExtra("mid");
        recycler_list=(RecyclerView) findViewById(R.id.recycler_list);
        img_back = (ImageView)findViewById(R.id.img_back);
        tv_title=(TextView)findViewById(R.id.tv_title);
        tv_more = (TextView)findViewById(R.id.tv_more);
        tv_empty_data=(TextView)findViewById(R.id.tv_empty_data);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The mid value itself is used as the extra key here, and the long that comes back is
        // passed on to getLeaderBoardResult.
        long id = getIntent().getLongExtra(m_id,0);
        getLeaderBoardResult(id);
        tv_title.setText(getIntent().getStringExtra("name"));
    }


    /**
     * This runs only from the response handler, after lstLeaderBoardResults has been assigned, so the list
     * is non-null here. When the list is empty, the empty-data text is shown, tv_more is hidden
     * and the recycler gets no adapter.
     */
    private void setUpList()
    {
        if (lstLeaderBoardResults.size() > 0)
        {
            // A fresh layout manager and adapter are set on every reply, so a repeated reply
            // replaces the rows instead of appending to them.
            recycler_list.setLayoutManager(new LinearLayoutManager(LeaderBoardResultActivity.this));
            leaderBoardResultAdapter = new LeaderBoardResultAdapter(lstLeaderBoardResults, this);
            recycler_list.setAdapter(leaderBoardResultAdapter);
            leaderBoardResultAdapter.notifyDataSetChanged();
            tv_empty_data.setVisibility(View.GONE);
        }
        else
        {
            tv_empty_data.setVisibility(View.VISIBLE);
            tv_more.setVisibility(View.GONE);
        }
    }

    /**
     * The id parameter is not read; the request is built from the m_id field instead.
     */
    public void getLeaderBoardResult(long id)
    {
        getCompleteLeaderBoardResult();
    }

    public void getCompleteLeaderBoardResult()
    {


        connectionProvider = new ConnectionProvider();
        final APIRequest request = new APIRequest();
        // The namespace and method name together select the remote SOAP operation; the action key
        // below uses the same name so that the response handler can recognise this reply.
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetCompleteLeaderBoardResult");
        soapObject.addProperty("lastupdatedtime", "");
        soapObject.addProperty("mocktest_id", m_id);
        request.setSoapObject(soapObject);
        request.setRequestType(1);
        request.setActionKey("GetCompleteLeaderBoardResult");
        request.setEncrypted(true);
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the parser
        // can build BaseData<ArrayList<LeaderBoardResult>> rather than a raw type.
        Type responseType = new TypeToken<BaseData<ArrayList<LeaderBoardResult>>>()
        {

        }.getType();
        request.setResponceType(responseType);
        try
        {
            // If an UnsupportedEncodingException is thrown, it is only printed, and setUpList is
            // not called from this path.
            connectionProvider.doHttpPostRequest(LeaderBoardResultActivity.this, request, new Response(), true);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void processFinish(CustomTaskResultData result) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Handles the callbacks for the leaderboard request; only the APIBaseResponse overload of
     * OnComplete adds behaviour beyond the base class.
     */
    public class Response extends ResponseControllerBase
    {

        public Response()
        {

        }


        @Override
        public void OnComplete(APIResponseBase response, APIRequest request)
        {
            super.OnComplete(response, request);

        }

        @Override
        public void OnNoNetwork(APIResponseBase response, APIRequest request)
        {
            super.OnNoNetwork(response, request);

        }

        @Override
        public void OnFail(APIResponseBase response, APIRequest request)
        {
            super.OnFail(response, request);

        }

        @Override
        public void OnComplete(APIBaseResponse result, APIRequest request)
        {
            super.OnComplete(result, request);
            Log.i("Api Response", "==>" + result.toString());
            // The list is reset to empty first, so that when no entry qualifies, setUpList sees a
            // size of 0 and shows the empty-data text. For example, marks of 0 and 0 give an empty
            // screen, while marks of 0 and 5 show both rows, including the 0-mark one.
            lstLeaderBoardResults = new ArrayList<>();
            // Only a reply carrying this action key fills the list; for any other key the list
            // stays empty and setUpList is not called.
            if (request.getActionKey() == "GetCompleteLeaderBoardResult")
            {
                // This cast depends on the response type that getCompleteLeaderBoardResult set on
                // the request.
                BaseData<ArrayList<LeaderBoardResult>> res = (BaseData<ArrayList<LeaderBoardResult>>) result;
                // The whole list is shown as soon as any entry has marks
                for(int i=0 ; i < res.getEntityObject().size() ; i++){
                    if(res.getEntityObject().get(i).getMarks_obtained() > 0){
                        // Every qualifying entry assigns the same list again, so the number of
                        // entries with marks does not change the result.
                        lstLeaderBoardResults =  res.getEntityObject();
                    }
                }

                // This runs for every reply to this action, whether the list was filled or left
                // empty.
                setUpList();
            }
        }


    }
}
