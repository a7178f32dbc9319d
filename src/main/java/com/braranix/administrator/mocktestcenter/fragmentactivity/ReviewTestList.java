/*
 * Lists the student's reviewable mock tests from a SOAP service and, when one is tapped, fetches
 * that test's detail and opens a review screen built from it. onCreate loads the stored student
 * and calls getReviewTestListFromServer. The inner Response class receives the replies to both
 * requests and picks a branch by the request's action key. A list reply replaces testReportList,
 * and setUpList binds it to the RecyclerView. A detail reply is regrouped into per-question trees
 * of questions and options and handed to ReviewExamNewActivity in a Bundle. saveRetrievedData
 * writes downloaded tests and answers through the repositories, then rebuilds the list from local
 * storage.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.Interface.ReviewInterface;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.adapter.ReviewAdapter;
import com.braranix.administrator.mocktestcenter.customviews.CustomProgressDialog;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.CustomDataForMobileData;
import com.braranix.administrator.mocktestcenter.data.MockTestQuestionData;
import com.braranix.administrator.mocktestcenter.data.QuestionData;
import com.braranix.administrator.mocktestcenter.data.QuestionOptionData;
import com.braranix.administrator.mocktestcenter.data.StudentData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestAnswerData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestData;
import com.braranix.administrator.mocktestcenter.repository.StudentMocktestAnswerRepo;
import com.braranix.administrator.mocktestcenter.repository.StudentMocktestRepo;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;
import com.braranix.administrator.mocktestcenter.util.PreferenceConnector;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class ReviewTestList extends Activity implements AdapterView.OnItemClickListener, ReviewInterface {
    public ImageView img_back;
    private RecyclerView recycler_list;
    private ReviewAdapter reviewAdapter;
    /**
     * The test last passed to onClick; it is assigned after the detail request has been issued.
     */
    StudentMocktestData objstudent_mocktest;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    public TextView tv_empty_data;
    public StudentData studentData;
    private BaseData<ArrayList<StudentMocktestData>> reviewTestBaseData;
    /**
     * Starts empty and is replaced wholesale by each list reply or by saveRetrievedData, not
     * appended to.
     */
    public ArrayList<StudentMocktestData> testReportList = new ArrayList<>();
    public ConnectionProvider connectionProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        // Records this activity as the shared context in GlobalProperties before any request is
        // sent.
        GlobalProperties.setContext(this);
        img_back = findViewById(R.id.img_back);
        recycler_list = findViewById(R.id.recycler_list);
        tv_empty_data = findViewById(R.id.tv_empty_data);
        // Must be loaded before getReviewTestListFromServer runs, because that method reads the
        // student id from this field.
        studentData = PreferenceConnector.getUserData(ReviewTestList.this);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReviewTestList.this.onBackPressed();
            }
        });

        // The request is started only after the views are found, because the reply path calls
        // setUpList, which touches recycler_list and tv_empty_data.
        getReviewTestListFromServer();
    }

    /**
     * Builds a fresh LinearLayoutManager and ReviewAdapter on every call. For an empty list it
     * only shows the empty label and leaves any earlier adapter attached.
     */
    private void setUpList() {
        if (testReportList.size() > 0) {
            recycler_list.setLayoutManager(new LinearLayoutManager(this));
            reviewAdapter = new ReviewAdapter(testReportList, this);
            recycler_list.setAdapter(reviewAdapter);
            tv_empty_data.setVisibility(View.GONE);

        } else {
            tv_empty_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onClick(StudentMocktestData objstudent_mocktest) {
        // The chosen test's student_mocktest_id is the only value the detail request sends.
        getMockTestDataFromServer(objstudent_mocktest.getStudent_mocktest_id());
        this.objstudent_mocktest = objstudent_mocktest;
    }

    public void getMockTestDataFromServer(String student_mocktest_id) {
        connectionProvider = new ConnectionProvider();
        APIRequest objAPIRequest = new APIRequest();
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetStudentReviewExamDetailData");
        soapObject.addProperty("student_mocktest_id", student_mocktest_id);

        objAPIRequest.setSoapObject(soapObject);
        objAPIRequest.setRequestType(1);
        objAPIRequest.setEncrypted(true);
        // Response.OnComplete matches this action key to pick the detail branch, so both strings
        // must stay identical.
        objAPIRequest.setActionKey("GetStudentReviewExamDetailData");

        // The anonymous TypeToken subclass keeps the full generic type
        // BaseData<CustomDataForMobileData>, which erasure would otherwise drop, so the reply can
        // be built with the right entity type.
        Type type = new TypeToken<BaseData<CustomDataForMobileData>>() {
        }.getType();
        objAPIRequest.setResponceType(type);
        try {
            // On UnsupportedEncodingException only the stack trace is printed; no callback runs
            // and the screen is left as it was.
            connectionProvider.doHttpPostRequest(this, objAPIRequest, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    public void getReviewTestListFromServer() {
        // The return value is discarded; the student id below comes from the studentData field set
        // in onCreate.
        PreferenceConnector.getUserData(this);
        connectionProvider = new ConnectionProvider();
        APIRequest objAPIRequest = new APIRequest();
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetStudentReviewExamList");
        soapObject.addProperty("student_id", studentData.getStudent_id());

        objAPIRequest.setSoapObject(soapObject);
        objAPIRequest.setRequestType(1);
        objAPIRequest.setEncrypted(true);
        // Must match the string checked in Response.OnComplete for the list branch.
        objAPIRequest.setActionKey("GetStudentReviewExamList");

        Type type = new TypeToken<BaseData<ArrayList<StudentMocktestData>>>() {
        }.getType();
        objAPIRequest.setResponceType(type);
        try {
            connectionProvider.doHttpPostRequest(this, objAPIRequest, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by both requests. The overridden callbacks other than OnComplete(APIBaseResponse,
     * ...) simply defer to ResponseControllerBase.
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

        /**
         * Hides the progress dialog before anything else, then branches on the action key of the
         * request that produced this reply.
         */
        @Override
        public void OnComplete(APIBaseResponse responseBase, APIRequest objAPIRequest) {
            ArrayList<StudentMocktestData> lststudent_mocktests = new ArrayList<>();
            CustomDataForMobileData objCustomDataForMobileData = new CustomDataForMobileData();
            CustomProgressDialog.hideProgressDialog();
            super.OnComplete(responseBase, objAPIRequest);
            if (objAPIRequest.getActionKey() == "GetStudentReviewExamList") {
                // The unchecked cast depends on the list TypeToken set in
                // getReviewTestListFromServer.
                reviewTestBaseData = (BaseData<ArrayList<StudentMocktestData>>) responseBase;
                testReportList = reviewTestBaseData.getEntityObject();
                setUpList();
                Log.i("Api Response", "==>" + reviewTestBaseData.getEntityObject());
            } else if (objAPIRequest.getActionKey() == "GetStudentReviewExamDetailData") {

                BaseData<CustomDataForMobileData> objBaseData = (BaseData<CustomDataForMobileData>) responseBase;
                Log.i("Api Response", "==>" + responseBase.toString());
                // A failed reply falls through silently: no alert is shown and no activity is
                // started.
                if (!objBaseData.isISFailed()) {
                    CustomDataForMobileData objCustomData = objBaseData.getEntityObject();

                    ArrayList<MockTestQuestionData> mockTestQuestionDataArrayList = new ArrayList<>();

                    MockTestQuestionData objMockTestQuestionData = new MockTestQuestionData();
                    QuestionData objQuestionData = new QuestionData();
                    QuestionOptionData objQuestionOptionData = new QuestionOptionData();
                    StudentMocktestAnswerData objStudentMocktestAnswerData = new StudentMocktestAnswerData();
                    // Attach each mock test question's data and options, marking the options the student selected
                    for (int m = 0; m < objCustomData.lstMockTestQuestions.size(); m++) {
                        // Each mock test question gets a new holder, even when no question
                        // matches. For example, three entries in lstMockTestQuestions always yield
                        // three holders, and a holder with no match keeps an empty lstQuestions.
                        MockTestQuestionData mockTestQuestionData = new MockTestQuestionData();
                        for (int j = 0; j < objCustomData.lstQuestions.size(); j++) {
                            if (objCustomData.lstMockTestQuestions.get(m).getQuestion_id() == objCustomData.lstQuestions.get(j).getQuestion_id()) {

                                QuestionData questionData = objCustomData.lstQuestions.get(j);
                                for (int k = 0; k < objCustomData.lstQuestionOptions.size(); k++) {
                                    // Options are attached by question_id. For example, a question
                                    // with id 7 collects every entry of lstQuestionOptions whose
                                    // question_id is 7, in list order.
                                    if (questionData.getQuestion_id() == objCustomData.lstQuestionOptions.get(k).getQuestion_id()) {

                                        QuestionOptionData optionData = objCustomData.lstQuestionOptions.get(k);
                                        for (int p = 0; p < objCustomData.lstStudentMockTestAnswer.size(); p++) {
                                            // An option whose id equals some answer's
                                            // selected_option_id takes that id as its own selected
                                            // id. Options with no matching answer keep whatever
                                            // selected id they arrived with.
                                            if (optionData.getQuestion_option_id() == objCustomData.lstStudentMockTestAnswer.get(p).getSelected_option_id()) {
                                                optionData.setSelected_option_id(objCustomData.lstStudentMockTestAnswer.get(p).getSelected_option_id());
                                            }
                                        }
                                        // The option is appended to the QuestionData object held
                                        // in lstQuestions itself. If two mock test questions share
                                        // a question_id, that same object collects its options
                                        // once per match.
                                        questionData.lstOptions.add(optionData);
                                    }
                                }
                                mockTestQuestionData.lstQuestions.add(questionData);
                            }
                        }
                        mockTestQuestionDataArrayList.add(mockTestQuestionData);
                    }
                    // The entity's mock question list is replaced by the assembled one, which is
                    // the same list placed in the Intent below.
                    objCustomData.setLstMockTestQuestions(mockTestQuestionDataArrayList);

                    Intent intent = new Intent(getApplicationContext(), ReviewExamNewActivity.class);
                    Bundle bundle = new Bundle();
                    // putSerializable needs ArrayList and every MockTestQuestionData inside it to
                    // be Serializable. The receiver must read the "ARRAYLIST" key from the
                    // "BUNDLE" extra.
                    bundle.putSerializable("ARRAYLIST", mockTestQuestionDataArrayList);
                    intent.putExtra("BUNDLE", bundle);
                    startActivity(intent);

                    Log.i("TAG", " MockTestQuestions ==>" + mockTestQuestionDataArrayList.size());
                }
            }
        }

        /**
         * Stores each downloaded test whose student_mocktest_id is not yet saved, together with
         * its answers. It then reloads the student's active tests from the local repository and
         * rebinds the list.
         */
        public void saveRetrievedData(List<CustomDataForMobileData> lsCustomDataForMobileData) {
            StudentMocktestRepo student_mocktestsRepo = new StudentMocktestRepo(getApplicationContext());
            StudentMocktestAnswerRepo student_mocktest_answerRepo = new StudentMocktestAnswerRepo(getApplicationContext());

            if (lsCustomDataForMobileData != null && lsCustomDataForMobileData.size() > 0) {
                for (CustomDataForMobileData objCustomDataForMobileData : lsCustomDataForMobileData) {
                    if (objCustomDataForMobileData.getObjPStudentMockTest() != null) {
                        // Keyed on student_mocktest_id, so a repeated download inserts nothing
                        // new. A test already stored also gets none of its answers inserted again.
                        if (!student_mocktestsRepo.isStudentMockTestExists(objCustomDataForMobileData.getObjPStudentMockTest().getStudent_mocktest_id())) {
                            student_mocktestsRepo.insertStudentMockTests(objCustomDataForMobileData.getObjPStudentMockTest());
                            for (StudentMocktestAnswerData objStudentMocktestAnswerData : objCustomDataForMobileData.getLstStudentMockTestAnswer()) {
                                // These answers come from the server, so each one is flagged as
                                // already synced before it is inserted.
                                objStudentMocktestAnswerData.setIs_sync_at_server(true);
                                student_mocktest_answerRepo.insertStudentMockTestAnswer(objStudentMocktestAnswerData);
                            }
                        }
                    }
                }
            }

            StudentMocktestRepo objStudentMocktestRepo = new StudentMocktestRepo(getApplicationContext());
            ArrayList<StudentMocktestData> lstStudentMockTests = new ArrayList<>();
            // The displayed list comes from local storage, so it includes tests saved earlier and
            // not only those in this download.
            lstStudentMockTests = objStudentMocktestRepo.getAllActiveStudentMockTests(studentData.getStudent_id());

            // clear() empties the old list object before the field is pointed at the freshly
            // loaded one.
            testReportList.clear();
            testReportList = lstStudentMockTests;
            setUpList();
            if (lstStudentMockTests.size() > 0) {

            } else {
                // Only the empty case has an effect: a long toast is shown in addition to the
                // empty label that setUpList reveals.
                Toast.makeText(getApplicationContext(), "No Review Tests Found", Toast.LENGTH_LONG).show();
            }
        }
    }

}
