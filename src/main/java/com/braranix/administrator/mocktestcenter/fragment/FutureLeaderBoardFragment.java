/*
 * Loads the student's leader-board mock tests from a SOAP service and lists in a RecyclerView only
 * those whose release and end times both lie ahead, then puts entry to an exam behind a security
 * code. onCreateView reads the stored user and calls getOnlyMockTests. The inner Response gets the
 * reply, stores it in lstLeaderBoard and calls setUpList, which filters by comparing date strings
 * with the current time. A row tap goes through onClick, which saves the exam id and opens a code
 * dialog whose OK button calls checkExamAuthorization; a true reply dismisses that dialog and
 * starts ExamSummary with the saved id. Image taps post an interest record, and the list is
 * filtered again on each setMenuVisibility call once the view exists.
 */
package com.braranix.administrator.mocktestcenter.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.braranix.administrator.mocktestcenter.Interface.StudyCenterInterface;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.adapter.FutureBoardAdapter;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.data.LeaderBordData;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.data.StudentData;
import com.braranix.administrator.mocktestcenter.fragmentactivity.ExamSummary;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;
import com.braranix.administrator.mocktestcenter.util.Common;
import com.braranix.administrator.mocktestcenter.util.PreferenceConnector;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

/**
 * Passed to FutureBoardAdapter as the StudyCenterInterface callback, so row taps arrive at onClick
 * and image taps at onImageClick.
 */
public class FutureLeaderBoardFragment extends Fragment implements AsyncResult, StudyCenterInterface {

    /**
     * Set only by newInstance to the instance it creates; newInstance is an instance method, so a
     * caller needs an existing fragment to reach it.
     */
    public FutureLeaderBoardFragment fragment;
    public TextView tv_empty_data;
    public RecyclerView recycler_list;
    public View v;
    public StudentData studentData;
    ConnectionProvider connectionProvider;
    String ID = "";

    private FutureBoardAdapter futureBoardAdapter;

    /**
     * Every exam from the last list reply; Response replaces this list wholesale rather than
     * appending to it.
     */
    ArrayList<MockTestData> lstLeaderBoard = new ArrayList<>();
    /**
     * The subset kept by setUpList. This same list object is handed to the adapter, so clearing it
     * also empties what an attached adapter shows.
     */
    ArrayList<MockTestData> lstFutureLeaderBoard = new ArrayList<>();

    /**
     * The dialog from the last OK press, kept so a later successful authorization reply can
     * dismiss it.
     */
    DialogInterface dialog;

    /**
     * Exam id of the last tapped row; this value, not the id sent in the request, goes into the
     * ExamSummary intent.
     */
    int selectedockTestID = 0;

    /**
     * Builds a fresh fragment with an empty argument bundle that takes part in the options menu,
     * and also remembers it in this instance's fragment field.
     */
    public FutureLeaderBoardFragment newInstance() {
        fragment = new FutureLeaderBoardFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setHasOptionsMenu(true);
        return fragment;
    }

    /**
     * Posts an encrypted interest record for the exam and student. No response controller is
     * passed, so Response in this class never sees the reply and the list is not refreshed.
     */
    public void insertMockTestPeopleInterest(int mocktestId, String student_id) {
        ConnectionProvider connectionProvider = new ConnectionProvider();
        APIRequest apiRequest = new APIRequest();
        SoapObject request = new SoapObject("http://tempuri.org/", "InsertMockTestPeopleInterest");
        request.addProperty("mocktest_id", mocktestId);
        request.addProperty("student_id", student_id);
        apiRequest.setSoapObject(request);
        apiRequest.setRequestType(1);
        apiRequest.setActionKey("InsertMockTestPeopleInterest");
        apiRequest.setEncrypted(true);
        apiRequest.setResponceType(new TypeToken<BaseData<ArrayList<LeaderBordData>>>() {
        }.getType());
        try {
            connectionProvider.doHttpPostRequest(getActivity(), apiRequest, null, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_leader_board, container, false);
        recycler_list = v.findViewById(R.id.recycler_list);
        tv_empty_data = v.findViewById(R.id.tv_empty_data);
        // Stored globally because Response shows its "not found" alerts through
        // GlobalProperties.getContext.
        GlobalProperties.setContext(getActivity());
        // Cleared before the fetch, so a setUpList call that runs before the reply arrives finds
        // no exams rather than ones from an earlier view.
        lstLeaderBoard.clear();
        studentData = PreferenceConnector.getUserData(getActivity());


        getOnlyMockTests();

        return v;
    }

    /**
     * Rebuilds lstFutureLeaderBoard from lstLeaderBoard and attaches it to the list. The test
     * compares strings, so the release and end strings must use the same zero-padded layout as the
     * pattern here; with that layout the first differing digit decides, and a later day or minute
     * always compares greater.
     */
    private void setUpList() {
        recycler_list.setLayoutManager(new LinearLayoutManager(getActivity()));

        Calendar cal = Calendar.getInstance();
        Date currentLocalTime = cal.getTime();
        // Formatted in the device's default time zone, so the server strings must be in that zone
        // for the comparison to match real time.
        DateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String localTime = date.format(currentLocalTime);


        lstFutureLeaderBoard.clear();

        // keep only exams whose release and end dates both lie after now
        for (int i = 0; i < lstLeaderBoard.size(); i++) {

            // An exam released before now but ending after now fails this test, so exams already
            // running are not listed here.
            if (lstLeaderBoard.get(i).getRelease_date_str().compareTo(localTime) > 0 && lstLeaderBoard.get(i).getEnd_date_str().compareTo(localTime) > 0)
            {
                System.out.println("Date1 is before Date2");
                lstFutureLeaderBoard.add(lstLeaderBoard.get(i));
            }
        }

        // A new adapter is built on every call with a match. When nothing matches, the empty-data
        // label is shown and the adapter already attached, whose list was cleared above, is told so.
        if (lstFutureLeaderBoard.size() > 0) {
            futureBoardAdapter = new FutureBoardAdapter(lstFutureLeaderBoard, this, true);
            recycler_list.setAdapter(futureBoardAdapter);

            futureBoardAdapter.notifyDataSetChanged();
            tv_empty_data.setVisibility(View.GONE);

        } else {
            if (futureBoardAdapter != null)
                futureBoardAdapter.notifyDataSetChanged();
            tv_empty_data.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs on every visibility change, shown or hidden, because the flag is not checked. The
     * getView check skips calls made before onCreateView, while recycler_list is still null, and
     * each run filters against the current time.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (getView() != null) {
            // refresh the list once the view exists
            setUpList();
        }
    }

    /**
     * Requests every leader-board exam for the logged-in student with an empty lastupdatedtime;
     * the reply goes to a new Response, which recognises it by the action key set here.
     */
    public void getOnlyMockTests() {

        connectionProvider = new ConnectionProvider();
        APIRequest apiRequest = new APIRequest();
        SoapObject request = new SoapObject("http://tempuri.org/", "GetMockTestsForMobileFromStudentID");
        request.addProperty("lastupdatedtime", "");
        request.addProperty("student_id", PreferenceConnector.getUserLogin(getActivity()).getStudent_id());
        request.addProperty("is_leader_board", "true");
        request.addProperty("is_study_center", "false");
        apiRequest.setSoapObject(request);
        apiRequest.setRequestType(1);
        apiRequest.setActionKey("GetMockTestsForMobileFromStudentID");
        apiRequest.setEncrypted(true);
        apiRequest.setResponceType(new TypeToken<BaseData<ArrayList<MockTestData>>>() {
        }.getType());
        try {
            connectionProvider.doHttpPostRequest(getActivity(), apiRequest, new FutureLeaderBoardFragment.Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(MockTestData objMockTest) {
        // Stored before the dialog opens so Response can read it when the authorization reply
        // arrives.
        selectedockTestID = objMockTest.getMocktest_id();
        showSecuretyDailog(objMockTest);
    }

    /**
     * Shows a cancelable dialog with one free-text field; the entered text is sent exactly as
     * typed, including an empty string.
     */
    public void showSecuretyDailog(final MockTestData objMockTest) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Please enter security code.");
        builder.setTitle("Code?");

        final EditText editText = new EditText(getActivity());
        builder.setView(editText);

        builder.setCancelable(true);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Saved on the fragment because the reply arrives later in Response, which
                        // has no other reference to this dialog.
                        FutureLeaderBoardFragment.this.dialog = dialog;
                        checkExamAuthorization(objMockTest.getMocktest_id(), editText.getText().toString());
                    }
                });


        // This local shadows the dialog field, which stays unset until OK is pressed.
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onImageClick(int mockTestId) {
        insertMockTestPeopleInterest(mockTestId, PreferenceConnector.getUserLogin(getActivity()).getStudent_id());
    }

    /**
     * Asks the server whether secureCode unlocks exam mid for the stored student; the reply type
     * is a bare BaseData whose entity Response reads as a Boolean.
     */
    public void checkExamAuthorization(int mid, String secureCode) {
        connectionProvider = new ConnectionProvider();
        APIRequest apiRequest = new APIRequest();
        SoapObject request = new SoapObject("http://tempuri.org/", "AuthorizedMockTest");
        request.addProperty("mocktestID", mid);
        request.addProperty("student_id", PreferenceConnector.getUserData(getActivity()).getStudent_id());
        request.addProperty("authorizeCode", secureCode);
        apiRequest.setSoapObject(request);
        apiRequest.setRequestType(1);
        apiRequest.setActionKey("AuthorizedMockTest");
        apiRequest.setResponceType(new TypeToken<BaseData>() {
        }.getType());
        try {
            connectionProvider.doHttpPostRequest(getActivity(), apiRequest, new FutureLeaderBoardFragment.Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void processFinish(CustomTaskResultData output) {

    }


    /**
     * Handles server replies by the action key on the request that caused them; only the
     * APIBaseResponse overload reads the data, and the other callbacks just defer to the base
     * class.
     */
    public class Response extends ResponseControllerBase {

        @Override
        public void OnComplete(APIResponseBase responseBase, APIRequest request) {
            super.OnComplete(responseBase, request);


        }

        @Override
        public void OnComplete(APIBaseResponse response, APIRequest request) {
            super.OnComplete(response, request);
            // Only a reply to the list request empties lstLeaderBoard; an authorization reply
            // keeps the exams already loaded.
            if (request.getActionKey() == "GetMockTestsForMobileFromStudentID")
                lstLeaderBoard = new ArrayList<>();
            // Three outcomes: a failed call shows the server message, a false entity shows a
            // wrong-code alert, and true dismisses the saved dialog and opens ExamSummary.
            if (request.getActionKey() == "AuthorizedMockTest") {
                BaseData data = ((BaseData) response);
                if (data.isISFailed()) {
                    //failed
                    Common.showAlertDialog(getActivity(), data.getMessage());
                } else {
                    if (!(Boolean) data.getEntityObject()) {
                        Common.showAlertDialog(getActivity(), "Authorization failed. Please enter correct security code.");
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Set globally before the activity starts, so the value is already in
                        // place when ExamSummary opens.
                        GlobalProperties.setExamType("studycenter");
                        Intent intent = new Intent(getActivity(), ExamSummary.class);
                        // Uses the id remembered at the row tap, not the mid argument of the
                        // request.
                        intent.putExtra("mid", selectedockTestID);
                        startActivity(intent);
                    }
                }

            } else if (request.getActionKey() == "GetMockTestsForMobileFromStudentID") {
                BaseData data = ((BaseData) response);
                if (!data.isISFailed()) {
                    // A successful reply with a null entity alerts the user like a failure;
                    // lstLeaderBoard then stays as the empty list created above, and the view is
                    // not filtered again.
                    if (data.getEntityObject() != null) {
                        lstLeaderBoard = (ArrayList<MockTestData>) data.getEntityObject();
                        setUpList();
                    } else {

                        Common.showAlertDialog(GlobalProperties.getContext(), "No Leader Board Exams found.");
                    }
                } else {
                    Common.showAlertDialog(GlobalProperties.getContext(), "No Leader Board Exams found.");
                }
            }
        }

        @Override
        public void OnFail(APIResponseBase responseBase, APIRequest request) {
            super.OnFail(responseBase, request);


        }

        @Override
        public void OnNoNetwork(APIResponseBase responseBase, APIRequest request) {
            super.OnNoNetwork(responseBase, request);
        }

    }
}
