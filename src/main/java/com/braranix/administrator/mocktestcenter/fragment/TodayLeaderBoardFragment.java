/*
 * Loads the logged-in student's leader-board mock tests from a SOAP service and shows in a
 * RecyclerView only those whose release and end times do not both fall on the same side of the
 * current minute. Every request goes through ConnectionProvider with a fresh instance of the inner
 * Response handler, which picks its branch from the request's action key. Tapping a test stores
 * its id and asks for a security code, which is sent for authorization; on a positive answer the
 * exam type is set globally and ExamSummary is started with that id. Recording an interest
 * triggers a fresh load of the test list, which is filtered and shown again.
 */
package com.braranix.administrator.mocktestcenter.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.braranix.administrator.mocktestcenter.AsyncResult;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.Interface.PrizeInterface;
import com.braranix.administrator.mocktestcenter.Interface.StudyCenterInterface;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.adapter.TodayAdapter;
import com.braranix.administrator.mocktestcenter.customviews.CustomProgressDialog;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.data.StudentData;
import com.braranix.administrator.mocktestcenter.fragmentactivity.ExamSummary;
import com.braranix.administrator.mocktestcenter.repository.MockTestRepo;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;
import com.braranix.administrator.mocktestcenter.util.Common;
import com.braranix.administrator.mocktestcenter.util.PreferenceConnector;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

/**
 * The adapter built in setUpList is given this fragment, so the click callbacks below arrive from
 * rows of the filtered list.
 */
public class TodayLeaderBoardFragment extends Fragment implements AsyncResult, StudyCenterInterface, PrizeInterface{
    public View v;
    public RecyclerView recycler_list;
    public TextView tv_empty_data;
    private TodayAdapter leaderBoardAdapter;
    /**
     * Set only by newInstance, where it points to the newly created fragment rather than to this
     * one.
     */
    public TodayLeaderBoardFragment fragment;
    String ID = "";
    ConnectionProvider connectionProvider;
    /**
     * Holds the full list from the last successful list reply; setUpList filters it into
     * lstTodayLeaderBoard, which is the list handed to the adapter.
     */
    ArrayList<MockTestData> lstLeaderBoard = new ArrayList<>();
    ArrayList<MockTestData> lstTodayLeaderBoard = new ArrayList<>();
    /**
     * Written on a row click and read later in the authorization reply to fill the "mid" extra, so
     * it must survive the network round trip.
     */
    int selectedockTestID = 0;
    /**
     * Saved when OK is pressed so the authorization reply can dismiss it once access is granted.
     */
    DialogInterface dialog;

    public StudentData studentData;
    public TodayLeaderBoardFragment() {
        // Required empty public constructor
    }

    /**
     * Instance method: builds a second fragment with an empty argument bundle and options menu
     * enabled, and also stores it in this fragment's field.
     */
    public TodayLeaderBoardFragment newInstance() {

        fragment = new TodayLeaderBoardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setHasOptionsMenu(true);
        return fragment;
    }
    /**
     * Sends the given id as mocktest_id without encryption; the reply is handled by Response,
     * which reloads the test list.
     */
    public void insertMockTestPeopleInterest(int mocktestid, String studentId){
        ConnectionProvider connectionProvider = new ConnectionProvider();
        APIRequest interestRequest = new APIRequest();

        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                "InsertMockTestPeopleInterest");
        soapObject.addProperty("mocktest_id", mocktestid);
        soapObject.addProperty("student_id", studentId);

        interestRequest.setSoapObject(soapObject);
        interestRequest.setRequestType(1);
        interestRequest.setActionKey("InsertMockTestPeopleInterest");
        interestRequest.setEncrypted(false);
        TypeToken<BaseData> typeToken = new TypeToken<BaseData>() {
        };
        interestRequest.setResponceType(typeToken.getType());
        // On an encoding failure the trace is printed and no request is sent, so no reply arrives
        // and the list is not reloaded.
        try {
            connectionProvider.doHttpPostRequest(getActivity(), interestRequest, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The list starts empty; it is filled only when the reply to getOnlyMockTests reaches
        // Response and calls setUpList.
        v = inflater.inflate(R.layout.fragment_leader_board, container, false);
        recycler_list = v.findViewById(R.id.recycler_list);
        tv_empty_data = v.findViewById(R.id.tv_empty_data);

        // The global context is set first because the repository and the alerts in Response both
        // read it from GlobalProperties.
        GlobalProperties.setContext(getActivity());
        new MockTestRepo(GlobalProperties.getContext());
        lstLeaderBoard.clear();
        studentData = PreferenceConnector.getUserData(getActivity());
        getOnlyMockTests();
        return v;
    }

    /**
     * Asks for the prizes of one mock test with an encrypted request whose reply is typed as a
     * list of MockTestData.
     */
    private void getPrizeList(int mocktestid){
        connectionProvider = new ConnectionProvider();

        APIRequest getMocktestPrizeRequest = new APIRequest();

        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                "GetPrizesForMocktest");
        soapObject.addProperty("mocktest_id", mocktestid);

        getMocktestPrizeRequest.setSoapObject(soapObject);
        getMocktestPrizeRequest.setRequestType(1);
        getMocktestPrizeRequest.setActionKey("GetPrizesForMocktest");
        getMocktestPrizeRequest.setEncrypted(true);

        TypeToken<BaseData<ArrayList<MockTestData>>> typeToken = new TypeToken<BaseData<ArrayList<MockTestData>>>() {
        };
        getMocktestPrizeRequest.setResponceType(typeToken.getType());
        try {
            connectionProvider.doHttpPostRequest(getActivity(), getMocktestPrizeRequest, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
    private void setUpList() {
        recycler_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Now is formatted to the minute in the same pattern the filter compares against, so
        // seconds play no part.
        Date currentDate = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentDate);

        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(currentDate);

        // Keep only exams whose release/end window spans the current time
        lstTodayLeaderBoard.clear();
        for (int i = 0; i < lstLeaderBoard.size(); i++) {
            Log.i("Current date", "==>" + date);
            Log.i("Release date", "==>" + lstLeaderBoard.get(i).getRelease_date_str());
            // Dates are compared as strings, character by character; fields run from year down to
            // minute, so string order follows time order for strings in this pattern. With the
            // same day part, release at 09:00, end at 17:00 and now at 12:00, release is before
            // and end after, so neither branch matches and the test is kept; a string equal to now
            // also falls through and is kept.
            if(lstLeaderBoard.get(i).getRelease_date_str().compareTo(date) < 0 && lstLeaderBoard.get(i).getEnd_date_str().compareTo(date) < 0 ){
                System.out.println("Date1 is before Date2");
            }else if(lstLeaderBoard.get(i).getRelease_date_str().compareTo(date) > 0 && lstLeaderBoard.get(i).getEnd_date_str().compareTo(date) > 0 ){
                System.out.println("Date1 is after Date2");
            }else {
                lstTodayLeaderBoard.add(lstLeaderBoard.get(i));
            }
        }

        // When nothing passes the filter, the empty-text view is shown and the adapter already
        // attached, whose list was cleared above, is told so.
        if (lstTodayLeaderBoard.size() > 0) {
            // A new adapter is built on every pass and gets the filtered list, this fragment as
            // listener and the flag true.
            leaderBoardAdapter = new TodayAdapter(lstTodayLeaderBoard, this, true);
            recycler_list.setAdapter(leaderBoardAdapter);
            leaderBoardAdapter.notifyDataSetChanged();
            tv_empty_data.setVisibility(View.GONE);
        } else {
            if (leaderBoardAdapter != null)
                leaderBoardAdapter.notifyDataSetChanged();
            tv_empty_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The fragment system calls this when the page's visibility changes; the getView check keeps
     * setUpList from touching views before onCreateView has assigned them.
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        if (this.getView() != null)
            setUpList();

    }

    /**
     * Requests the student's leader-board tests with an empty lastupdatedtime, flags passed as the
     * strings "true" and "false", and the student id taken from the login preference.
     */
    public void getOnlyMockTests() {
        connectionProvider = new ConnectionProvider();
        APIRequest mockTestsRequest = new APIRequest();

        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                "GetMockTestsForMobileFromStudentID");
        soapObject.addProperty("lastupdatedtime", "");
        soapObject.addProperty("student_id", PreferenceConnector.getUserLogin(getActivity()).getStudent_id());
        soapObject.addProperty("is_leader_board", "true");
        soapObject.addProperty("is_study_center", "false");

        mockTestsRequest.setSoapObject(soapObject);
        mockTestsRequest.setRequestType(1);
        mockTestsRequest.setActionKey("GetMockTestsForMobileFromStudentID");
        mockTestsRequest.setEncrypted(true);

        TypeToken<BaseData<ArrayList<MockTestData>>> typeToken = new TypeToken<BaseData<ArrayList<MockTestData>>>() {
        };
        mockTestsRequest.setResponceType(typeToken.getType());
        try {
            connectionProvider.doHttpPostRequest(getActivity(), mockTestsRequest, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processFinish(CustomTaskResultData result) {

    }

    /**
     * The id is stored before the dialog opens because the authorization reply, not this method,
     * starts the exam.
     */
    @Override
    public void onClick(MockTestData selected_mocktest) {
        selectedockTestID = selected_mocktest.getMocktest_id();
        showSecuretyDailog(selected_mocktest);
    }
    /**
     * The typed text is sent as it stands, an empty entry included; the dialog can be cancelled,
     * in which case no request is sent.
     */
    public void showSecuretyDailog(final MockTestData objMockTest){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Please enter security code.");
        builder.setTitle("Code?");
        final EditText editText=new EditText(getActivity());
        builder.setView(editText);
        builder.setCancelable(true);
        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        // The click's dialog is kept on the fragment so the reply handler can
                        // close it.
                        TodayLeaderBoardFragment.this.dialog=dialog;
                        checkExamAuthorization(objMockTest.getMocktest_id(),editText.getText().toString());
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onImageClick(int position) {
        // The position given by the callback is passed on as the mock test id, with the student id
        // from the login preference.
        insertMockTestPeopleInterest(position, PreferenceConnector.getUserLogin(getActivity()).getStudent_id());
    }
    @Override
    public void onPrizeClick(int position) {
    }

    /**
     * Encryption is not set on this request, so it keeps APIRequest's default, unlike the list and
     * prize requests.
     */
    public void checkExamAuthorization(int mockTestId,String code){
        connectionProvider = new ConnectionProvider();
        APIRequest checkExamAuthorizationrequest = new APIRequest();

        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                "AuthorizedMockTest");
        soapObject.addProperty("mocktestID", mockTestId);
        soapObject.addProperty("student_id", PreferenceConnector.getUserData(getActivity()).getStudent_id());
        soapObject.addProperty("authorizeCode", code);

        checkExamAuthorizationrequest.setSoapObject(soapObject);
        checkExamAuthorizationrequest.setRequestType(1);
        checkExamAuthorizationrequest.setActionKey("AuthorizedMockTest");

        TypeToken<BaseData> typeToken = new TypeToken<BaseData>() {
        };
        checkExamAuthorizationrequest.setResponceType(typeToken.getType());
        try {
            connectionProvider.doHttpPostRequest(getActivity(), checkExamAuthorizationrequest, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * One handler class serves every request in this fragment; each call site creates its own
     * instance.
     */
    public class Response extends ResponseControllerBase {
        public Response() {
        }

        @Override
        public void OnComplete(APIResponseBase baseResponse, APIRequest APIRequest) {
            super.OnComplete(baseResponse, APIRequest);
        }

        @Override
        public void OnComplete(APIBaseResponse baseResponse, APIRequest APIRequest) {
            super.OnComplete(baseResponse, APIRequest);
            // The progress dialog is hidden for every completed reply, before any branch runs.
            CustomProgressDialog.hideProgressDialog();
            // Only a reply to the list request empties the leader-board list, which its branch
            // fills again; the other replies keep the tests already loaded.
            if (APIRequest.getActionKey() == "GetMockTestsForMobileFromStudentID")
                lstLeaderBoard = new ArrayList<>();
            if (APIRequest.getActionKey() == "AuthorizedMockTest") {
                BaseData loginSuccessModel = (BaseData) baseResponse;
                // Two outcomes are kept apart: a failed request shows the server's message, while
                // a successful request carrying false shows the fixed wrong-code message and
                // leaves the exam closed.
                if (!loginSuccessModel.isISFailed()) {
                    Boolean authorizeStatus = (Boolean) loginSuccessModel.getEntityObject();
                    if (authorizeStatus) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The exam type is set globally before the activity starts, so ExamSummary
                        // sees "leaderboard".
                        GlobalProperties.setExamType("leaderboard");
                        Intent mIntent = new Intent(getActivity(), ExamSummary.class);
                        mIntent.putExtra("mid", selectedockTestID);
                        // Starts the exam summary for the id saved in onClick, not for an id taken
                        // from this reply.
                        startActivity(mIntent);
                    } else {
                        Common.showAlertDialog(getActivity(), "Authorization failed. Please enter correct security code.");
                    }
                } else {
                    Common.showAlertDialog(getActivity(), loginSuccessModel.getMessage());
                }
            }else if (APIRequest.getActionKey() == "GetMockTestsForMobileFromStudentID") {
                // On a failed reply or a null list only an alert is shown; setUpList is not
                // called, so the screen keeps what it last displayed.
                BaseData<ArrayList<MockTestData>> mockTestsResponse = (BaseData<ArrayList<MockTestData>>) baseResponse;
                if (!mockTestsResponse.isISFailed()) {
                    if (mockTestsResponse.getEntityObject() != null) {
                        lstLeaderBoard = mockTestsResponse.getEntityObject();
                        setUpList();
                    } else {
                        Common.showAlertDialog(GlobalProperties.getContext(), "No Leader Board Exams found.");
                    }
                } else {
                    Common.showAlertDialog(GlobalProperties.getContext(), "No Leader Board Exams found.");
                }
            }
            else if (APIRequest.getActionKey() == "InsertMockTestPeopleInterest") {
                // The reply's content is not read; only its arrival matters.
                BaseData<String> InsertMocktestInterest = (BaseData<String>) baseResponse;
                try {
                    // The test list is requested again after an interest is recorded, so the row
                    // shows the new interest.
                    getOnlyMockTests();
                } catch (Exception e) {

                }
            }
        }

        /**
         * Failure and no-network replies are left to the base controller, with no change to the
         * list or dialogs here.
         */
        @Override
        public void OnFail(APIResponseBase baseResponse, APIRequest APIRequest) {
            super.OnFail(baseResponse, APIRequest);
        }

        @Override
        public void OnNoNetwork(APIResponseBase baseResponse, APIRequest APIRequest) {
            super.OnNoNetwork(baseResponse, APIRequest);
        }
    }
}
