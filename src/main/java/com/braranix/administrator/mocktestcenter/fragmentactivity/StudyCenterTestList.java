/*
 * Lists one study centre's mock tests and requires a security code before a test can be opened.
 * onCreate reads the centre id from the "id" extra and the title from the study centre stored in
 * GlobalProperties, then requests that centre's tests. Tapping a test stores its id and shows a
 * code dialog, whose OK button sends an AuthorizedMockTest request. The inner Response class
 * branches on action key. List replies fill lstMockTests and call setUpList. Authorization replies
 * either show an alert, or set the exam type and open ExamSummary with the stored test id.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.braranix.administrator.mocktestcenter.AsyncResult;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.Interface.StudyCenterInterface;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.adapter.LeaderBordAdapter;
import com.braranix.administrator.mocktestcenter.adapter.StudyCenterTestAdapter;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.data.StudentData;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;
import com.braranix.administrator.mocktestcenter.util.Common;
import com.braranix.administrator.mocktestcenter.util.PreferenceConnector;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class StudyCenterTestList extends FragmentActivity implements AdapterView.OnItemClickListener, AsyncResult, StudyCenterInterface {
    public RecyclerView recycler_list;
    ConnectionProvider connectionProvider;
    public ImageView img_back;
    ArrayList<MockTestData> lstMockTests = null;
    private LeaderBordAdapter objMockTestsArrayAdapter;
    public StudentData studentData;
    public TextView tv_empty_data, tv_title;
    /**
     * Holds the dialog from the OK click so the authorization reply can dismiss it; it is null
     * until OK is first pressed.
     */
    DialogInterface dialog;
    /**
     * Set in onClick and read when authorization succeeds; it is 0 until a test is tapped.
     */
    int selectedockTestID = 0;
    public StudyCenterTestAdapter studyCenterTestAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_test_list);
        lstMockTests = new ArrayList<>();
        GlobalProperties.setContext(StudyCenterTestList.this);
        recycler_list = findViewById(R.id.recycler_list);
        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        tv_empty_data = findViewById(R.id.tv_empty_data);
        studentData = PreferenceConnector.getUserData(this);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyCenterTestList.this.onBackPressed();
            }
        });

        // A missing "id" extra yields 0, which is still sent as study_center_id. The title relies
        // on a study centre already stored in GlobalProperties.
        getStudyCenterMockeTest(getIntent().getLongExtra("id", 0));
        tv_title.setText(GlobalProperties.getStudyCenterData().getStudy_center_name());
    }

    /**
     * Creates a new StudyCenterTestAdapter on every call. An empty list shows a fixed message in
     * tv_empty_data.
     */
    private void setUpList() {
        if (lstMockTests.size() > 0) {
            recycler_list.setLayoutManager(new LinearLayoutManager(this));

            studyCenterTestAdapter = new StudyCenterTestAdapter(lstMockTests, this, true);
            recycler_list.setAdapter(studyCenterTestAdapter);
            studyCenterTestAdapter.notifyDataSetChanged();
            tv_empty_data.setVisibility(View.GONE);

        } else {
            tv_empty_data.setVisibility(View.VISIBLE);
            tv_empty_data.setText("No data for this study center");
        }
    }

    @Override
    public void processFinish(CustomTaskResultData customTaskResult) {

    }

    public void getStudyCenterMockeTest(long studycenter_id) {
        getOnlyMockTests(studycenter_id);
    }

    public void getOnlyMockTests(long studycenter_id) {
        Log.i("ID", "==>" + studycenter_id);
        connectionProvider = new ConnectionProvider();
        APIRequest objAPIRequest = new APIRequest();
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetMockTestsForMobileFromStudentID");
        // The flags go as the strings "false" and "true", while study_center_id is sent as a long.
        // The student id here comes from getUserLogin, not from the studentData field.
        soapObject.addProperty("lastupdatedtime", "");
        soapObject.addProperty("student_id", PreferenceConnector.getUserLogin(this).getStudent_id());
        soapObject.addProperty("is_leader_board", "false");
        soapObject.addProperty("is_study_center", "true");
        soapObject.addProperty("study_center_id", studycenter_id);

        objAPIRequest.setSoapObject(soapObject);
        objAPIRequest.setRequestType(1);
        // Must equal the string the list branch of Response.OnComplete compares against.
        objAPIRequest.setActionKey("GetMockTestsForMobileFromStudentID");
        objAPIRequest.setEncrypted(true);

        Type type = new TypeToken<BaseData<ArrayList<MockTestData>>>() {
        }.getType();
        objAPIRequest.setResponceType(type);

        try {
            connectionProvider.doHttpPostRequest(this, objAPIRequest, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the test id, the student id from getUserData and the typed code. No setEncrypted call
     * is made for this request.
     */
    public void checkExamAuthorization(int examID, String authorizedCode) {
        connectionProvider = new ConnectionProvider();
        APIRequest objAPIRequest = new APIRequest();
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "AuthorizedMockTest");
        soapObject.addProperty("mocktestID", examID);
        soapObject.addProperty("student_id", PreferenceConnector.getUserData(this).getStudent_id());
        soapObject.addProperty("authorizeCode", authorizedCode);

        objAPIRequest.setSoapObject(soapObject);
        objAPIRequest.setRequestType(1);
        objAPIRequest.setActionKey("AuthorizedMockTest");

        // The raw BaseData type leaves the entity's Java type to the reply parser; the
        // authorization branch then reads it as Boolean.
        Type type = new TypeToken<BaseData>() {
        }.getType();
        objAPIRequest.setResponceType(type);

        try {
            connectionProvider.doHttpPostRequest(this, objAPIRequest, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onImageClick(int pos) {

    }

    @Override
    public void onClick(MockTestData objMockTest) {
        // Stored before the dialog opens, because the success branch reads this field rather than
        // the object passed in here.
        selectedockTestID = objMockTest.getMocktest_id();
        showSecuretyDailog(objMockTest);
    }

    public void showSecuretyDailog(final MockTestData objMockTest) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Please enter security code.");
        builder.setTitle("Code?");
        // The typed text is sent exactly as entered; an empty entry goes out as an empty string.
        final EditText editText = new EditText(this);
        builder.setView(editText);
        builder.setCancelable(true);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Keeps the clicked dialog in the field so a successful authorization reply can
                // dismiss it.
                StudyCenterTestList.this.dialog = dialog;
                checkExamAuthorization(objMockTest.getMocktest_id(), editText.getText().toString());
            }
        });

        // This local AlertDialog shadows the field; the field is only assigned inside the OK
        // handler.
        AlertDialog dialog = builder.create();
        dialog.show();
    }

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
            // Replies from both requests arrive here and are told apart only by action key.
            if (objAPIRequest.getActionKey() == "AuthorizedMockTest") {

                BaseData<Boolean> objBaseData = (BaseData<Boolean>) responseBase;
                if (objBaseData.isISFailed()) {
                    Common.showAlertDialog(StudyCenterTestList.this, objBaseData.getMessage());
                } else {
                    Boolean AuthorizedMockTestSubmitted = objBaseData.getEntityObject();
                    // A false entity shows the retry alert and leaves the stored dialog reference
                    // in place for the next attempt.
                    if (AuthorizedMockTestSubmitted == false) {
                        Common.showAlertDialog(StudyCenterTestList.this, "Authorization failed. Please enter correct security code.");
                    } else {
                        if (dialog != null)
                            dialog.dismiss();

                        // The exam type is set before ExamSummary starts, and the "mid" extra
                        // carries selectedockTestID from the last tap.
                        GlobalProperties.setExamType("studycenter");
                        Intent intent = new Intent(StudyCenterTestList.this, ExamSummary.class);
                        intent.putExtra("mid",selectedockTestID);
                        startActivity(intent);
                    }
                }
            } else if (objAPIRequest.getActionKey() == "GetMockTestsForMobileFromStudentID") {
                // This local list shadows the field and reaches it only when the entity is
                // non-null. A null entity leaves the old list in place and skips setUpList.
                ArrayList<MockTestData> lstMockTests = new ArrayList<>();
                BaseData<ArrayList<MockTestData>> objBaseData = (BaseData<ArrayList<MockTestData>>) responseBase;
                if (!objBaseData.isISFailed()) {
                    if (objBaseData.getEntityObject() != null) {
                        lstMockTests = objBaseData.getEntityObject();
                        StudyCenterTestList.this.lstMockTests = lstMockTests;
                        setUpList();
                    }
                } else {
                    // Uses the context stored in GlobalProperties, which onCreate set to this
                    // activity, and shows a fixed message instead of the server's.
                    Common.showAlertDialog(GlobalProperties.getContext(), "No Leader Board Exams found.");
                }
            }
        }
    }
}
