/*
 * Shows the signed-in student's overall leader board: it binds the header, the list and three
 * buttons, then posts a single request for the whole board. The inner Response class gets the
 * parsed BaseData list back. It keeps only the rows with positive marks for the list, and it fills
 * the points and rank header from the student's own row. It then calls setUpList, which either
 * builds a fresh adapter or shows the empty message. The callback compares each row with
 * studentData, so studentData has to be loaded before the request is posted.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.braranix.administrator.mocktestcenter.AsyncResult;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.adapter.OverallLeaderBoardAdapter;
import com.braranix.administrator.mocktestcenter.customviews.CustomProgressDialog;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.data.LeaderBoardResult;
import com.braranix.administrator.mocktestcenter.data.StudentData;
import com.braranix.administrator.mocktestcenter.fragmentactivity.Challenge.ChallengeClassActivity;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;
import com.braranix.administrator.mocktestcenter.util.PreferenceConnector;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class OverallLeaderBoardActivity extends Activity implements AsyncResult {
    public ImageView img_back;
    /**
     * The response handler replaces this list on every reply rather than appending to it. It holds
     * only rows whose marks are above zero, in the order the server sent them.
     */
    public ArrayList<LeaderBoardResult> testReportList = new ArrayList<LeaderBoardResult>();
    private RecyclerView recycler_list;
    private OverallLeaderBoardAdapter leaderBoardResultAdapter;
    private BaseData<ArrayList<LeaderBoardResult>> leaderBoardBaseData;
    public ConnectionProvider connectionProvider;
    public StudentData studentData;
    public TextView tv_points, tv_rank;
    public TextView tv_empty_data;
    public Button btnChallange, btnPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overall_leader_board);
        GlobalProperties.setContext(this);
        img_back = findViewById(R.id.img_back);
        btnChallange = findViewById(R.id.btnChallange);
        recycler_list = (RecyclerView) findViewById(R.id.recycler_list);
        tv_points = (TextView) findViewById(R.id.tv_points);
        // The response handler calls getStudent_id on this object, so it has to be set before the
        // request at the end of onCreate goes out.
        studentData = PreferenceConnector.getUserData(this);
        tv_rank = (TextView) findViewById(R.id.tv_rank);
        tv_empty_data = (TextView) findViewById(R.id.tv_empty_data);
        btnPlay = (Button) findViewById(R.id.btnPlay);



        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play and Challenge each start their screen with a bare Intent. They pass no
                // extras, and this activity stays on the back stack.
                Intent intent = new Intent(getApplicationContext(), LeaderBoardActivity.class);
                startActivity(intent);
            }
        });
        btnChallange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ChallengeClassActivity.class);
                startActivity(intent);
            }
        });



        // The request is posted last, after every view is bound, because its callback writes to
        // tv_points, tv_rank, tv_empty_data and recycler_list.
        GetOverallLeaderBoardResult();
    }


    private void setUpList() {
        // The layout manager and the adapter are created again on each call. They wrap whatever
        // testReportList holds at that moment.
        if (testReportList.size() > 0) {
            recycler_list.setLayoutManager(new LinearLayoutManager(this));
            leaderBoardResultAdapter = new OverallLeaderBoardAdapter(testReportList, this);
            recycler_list.setAdapter(leaderBoardResultAdapter);
            tv_empty_data.setVisibility(View.GONE);
        } else {
            tv_empty_data.setVisibility(View.VISIBLE);
            tv_empty_data.setText("You have not attempted any leader boards.");
        }
    }

    @Override
    public void processFinish(CustomTaskResultData customTaskResult) {

    }

    /**
     * The operation name is also used as the action key, and the Response callback matches on that
     * key. The request carries no parameters. The type token tells the connection layer to
     * deserialize the reply into BaseData<ArrayList<LeaderBoardResult>>, which is the type the
     * callback casts to.
     */
    public void GetOverallLeaderBoardResult() {
        connectionProvider = new ConnectionProvider();
        APIRequest request = new APIRequest();
        request.setSoapObject(new SoapObject("http://tempuri.org/", "GetOverallLeaderBoardResultData"));
        request.setRequestType(1);
        request.setActionKey("GetOverallLeaderBoardResultData");
        request.setEncrypted(true);
        request.setResponceType(new TypeToken<BaseData<ArrayList<LeaderBoardResult>>>() {
        }.getType());

        try {
            connectionProvider.doHttpPostRequest(OverallLeaderBoardActivity.this, request, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    /**
     * The only override with logic is the one that takes an APIBaseResponse. The other callbacks
     * just delegate to ResponseControllerBase.
     */
    public class Response extends ResponseControllerBase {

        @Override
        public void OnComplete(APIResponseBase response, APIRequest request) {
            super.OnComplete(response, request);
        }

        @Override
        public void OnComplete(APIBaseResponse response, APIRequest request) {
            CustomProgressDialog.hideProgressDialog();
            super.OnComplete(response, request);
            if (request.getActionKey() == "GetOverallLeaderBoardResultData") {
                // A fresh list is made here so that a second reply does not add its rows on top of
                // the first.
                testReportList = new ArrayList<>();

                // The student's own row, -1 while the student's id is not in the result. If the
                // id appears more than once, the last match wins.
                int check_pos = -1;
                BaseData<ArrayList<LeaderBoardResult>> resultData = (BaseData<ArrayList<LeaderBoardResult>>) response;
                for (int i = 0; i < resultData.getEntityObject().size(); i++) {
                    Log.i("Api Response", "==>" + resultData.getEntityObject().get(i).getMarks_obtained());
                    if (studentData.getStudent_id().equals(resultData.getEntityObject().get(i).getStudent_id())) {
                        check_pos = i;
                    }
                    // Rows with zero or negative marks are left out of the list, but the student's
                    // own row is still found above. For example, if the student's row has marks 0,
                    // the header shows "0" and the rank, while the student does not appear in the
                    // list.
                    if (resultData.getEntityObject().get(i).getMarks_obtained() > 0)
                        testReportList.add(resultData.getEntityObject().get(i));
                }

                // The header changes only when the student's row came back. Otherwise it keeps
                // the previous text.
                if (check_pos >= 0) {
                    // Appending "" turns the number into a String. This makes setText take the
                    // CharSequence overload and not the int resource-id overload.
                    tv_points.setText(resultData.getEntityObject().get(check_pos).getMarks_obtained() + "");
                    tv_rank.setText(resultData.getEntityObject().get(check_pos).getStudentRank() + "");
                }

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
}
