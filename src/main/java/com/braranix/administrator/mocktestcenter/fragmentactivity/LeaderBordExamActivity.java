/*
 * Runs a timed leaderboard mock test. On creation it requests the test for the "mid" intent extra.
 * When the MockTestData response arrives, it stores it in GlobalProperties, builds a blank answer
 * sheet with one answer per question, pages the questions through ExamPagerAdapter and starts a
 * countdown. The answer sheet in objStudentMockTest is handed to each ExamFragment and scored in
 * onSubmit. Submitting, from the Save button or from the timer running out, leads to a result
 * dialog whose Finish button posts the answer sheet to the server as compressed JSON.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.data.MockTestQuestionData;
import com.braranix.administrator.mocktestcenter.data.ServerAnsSheetData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestAnswerData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestData;
import com.braranix.administrator.mocktestcenter.fragment.ExamFragment;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseController;
import com.braranix.administrator.mocktestcenter.util.Common;
import com.braranix.administrator.mocktestcenter.util.PreferenceConnector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.ksoap2.serialization.SoapObject;

public class LeaderBordExamActivity extends FragmentActivity implements ResponseController {
    ViewPager viewPager;
    ExamPagerAdapter examPagerAdapter;
    /**
     * Number of questions in the loaded test, set in OnComplete and used as the denominator of the
     * "Answered Questions" line in the result dialog.
     */
    public Integer totalNoOfQuestions=0;
    /**
     * Answer sheet for the current attempt. It starts empty and is replaced in
     * setUpTheStudentMockTestObject once the test arrives; until then its answer list comes from
     * the default constructor.
     */
    public StudentMocktestData objStudentMockTest=new StudentMocktestData();
    public Integer currentIndex=0;
    public Integer startIndex=0;
    /**
     * Totals recomputed from scratch by each onSubmit call and read afterwards by
     * saveDataAndShowResult, so onSubmit must run first.
     */
    public Integer answeredQuestions=0;
    public Integer totalmarksreceived=0;
    public Integer totalMarksOfTest=0;
    PopupWindow popupWindow;
    String menuList[] = {"Save"};

    TextView textViewTime;
    CounterClass timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Starts the fetch before the rest of the screen is built, passing this activity as the
        // callback receiver; the pager gets no adapter until the MockTestData response reaches
        // OnComplete.
        getLeaderBord();
        textViewTime = (TextView) findViewById(R.id.textViewTime);
       String time= GlobalProperties.getObjcourse_category().getTime_duration()+"";
        // Shows the full duration before the first tick, in minutes; for a duration of 30 this
        // reads "00:30:00".
        textViewTime.setText("00:"+time+":00");
if(GlobalProperties.getSelectedMockTest().getTestrow_backcolor()!=null && !GlobalProperties.getSelectedMockTest().getTestrow_backcolor().isEmpty())
        ((LinearLayout)findViewById(R.id.header1)).setBackgroundColor(Color.parseColor(GlobalProperties.getSelectedMockTest().getTestrow_backcolor()));
if(GlobalProperties.getSelectedMockTest().getTestrow_titlecolor()!=null &&
        !GlobalProperties.getSelectedMockTest().getTestrow_titlecolor().isEmpty())
    ((TextView)findViewById(R.id.txtTestName)).setTextColor(Color.parseColor(GlobalProperties.getSelectedMockTest().getTestrow_titlecolor()));

if(GlobalProperties.getSelectedMockTest().getTestrow_titlecolor()!=null &&
        !GlobalProperties.getSelectedMockTest().getTestrow_titlecolor().isEmpty())
    ((TextView)findViewById(R.id.textViewTime)).setTextColor(Color.parseColor(GlobalProperties.getSelectedMockTest().getTestrow_titlecolor()));
if(GlobalProperties.getSelectedMockTest().getTestrow_backcolor()!=null && !GlobalProperties.getSelectedMockTest().getTestrow_backcolor().isEmpty())
    ((LinearLayout)findViewById(R.id.exam_footer)).setBackgroundColor(Color.parseColor(GlobalProperties.getSelectedMockTest().getTestrow_backcolor()));

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // Toasts at the ends of the test and keeps the "n/total" counter in step with the
                // page; with a single question, index 0 takes only the first branch.
                if(index==0){Toast.makeText(getApplicationContext(),"You have moved to first QuestionData",Toast.LENGTH_LONG).show();}
                else if(GlobalProperties.getSelectedMockTest().getLstMockTestQuestions().size()-1==index){
                    Toast.makeText(getApplicationContext(),"You have moved to last QuestionData",Toast.LENGTH_LONG).show();
                }
                ((TextView)findViewById(R.id.count)).setText((index+1)+"/"+GlobalProperties.getSelectedMockTest().getLstMockTestQuestions().size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // The popup item listener only dismisses the popup; saving is wired to the right-hand
        // header view further down.
        popupWindow= Common.popupWindowList(LeaderBordExamActivity.this, menuList, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {

                popupWindow.dismiss();
            }
        });

        TextView mTitleTextView = new TextView(this);
        mTitleTextView.setTextSize(18);
        mTitleTextView.setTextColor(getResources().getColor(R.color.white));
        mTitleTextView.setText(GlobalProperties.getObjcourse_category().getCategory_name());



        ((TextView)findViewById(R.id.txtTestName)).setText(GlobalProperties.getObjcourse_category().getTest_name());


        mTitleTextView.setGravity(Gravity.CENTER);
        ((ViewGroup)findViewById(R.id.home)).addView(mTitleTextView);
        TextView mSaveTextView = new TextView(this);
        mSaveTextView.setTextSize(16);
        mSaveTextView.setTextColor(getResources().getColor(R.color.white));
        mSaveTextView.setText("Save");
        mSaveTextView.setPadding(10,10,10,10);

        mSaveTextView.setGravity(Gravity.CENTER);
        ((ViewGroup) findViewById(R.id.right_menu)).addView(mSaveTextView);
        ((ViewGroup)findViewById(R.id.right_menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmit(true);
            }
        });
        ImageView imageView = new ImageView(this);imageView.setPadding(10,10,10,10);
        imageView.setImageResource(R.drawable.back_arrow);
        ((ViewGroup)findViewById(R.id.left_menu)).addView(imageView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin=25;
        imageView.setLayoutParams(layoutParams);
        // The back arrow and the hardware back key both go through onBack, so leaving always asks
        // first.
        findViewById(R.id.left_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBack();

            }
        });
    }

    /**
     * Scores the answer sheet. Every answer adds its question weightage to the test total. An
     * answer counts as attempted only when selected_option_id is above 0, since setup stores 0 for
     * unanswered, and only attempted correct answers earn marks. For example, three questions of
     * weight 2 with two answered and one of those correct give 2 attempted, 2 marks and a total of
     * 6.
     */
    public void onSubmit(boolean showAlert) {
        answeredQuestions=0;
        totalmarksreceived=0;totalMarksOfTest=0;
        ArrayList<StudentMocktestAnswerData> list = objStudentMockTest.getLstStudentMockTestAnswer();
        for (StudentMocktestAnswerData data : list) {
            totalMarksOfTest+=data.getObjQuestion().getQuestion_weightage();
            if (data.getSelected_option_id() > 0) {
                answeredQuestions++;
                if(data.getIs_correct_answer()){
                    totalmarksreceived+=data.getObjQuestion().getQuestion_weightage();
                }
            }
        }
        objStudentMockTest.setMarks_obtained(Double.parseDouble(totalmarksreceived.toString()));
        objStudentMockTest.setTotal_marks(Double.parseDouble(totalMarksOfTest.toString()));

        objStudentMockTest.setAttempted_questions(answeredQuestions);
        // Replaces the mock test id set during setup with the "mid" extra that the fetch used,
        // defaulting to 0 when the extra is absent.
        objStudentMockTest.setMocktest_id(getIntent().getIntExtra("mid",  0));
        // Save passes true to ask for confirmation first; the timer passes false and goes straight
        // to the result, because time is over.
        if(showAlert){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Question answered : " + answeredQuestions.toString() + "/" + Integer.toString(list.size()));
            builder.setTitle("Submit for evaluation?");
            builder.setPositiveButton("Yes", null);
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveDataAndShowResult();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        else
        {
            saveDataAndShowResult();
        }
    }

    public void saveDataAndShowResult() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Reads the totals left by the last onSubmit call, so this must not be called before it.
        String attemptedquestions= "Answered Questions " +answeredQuestions.toString() + "/" + totalNoOfQuestions.toString();

        String marksobtained="Marks Obtained: " +totalmarksreceived.toString() + "/" + totalMarksOfTest.toString();

        // The float cast makes the division fractional and the zero check avoids dividing by a
        // zero total; 2 marks out of 6 give 33.333332.
        Float percentage=totalMarksOfTest==0 ? 0f : (float)totalmarksreceived*100/totalMarksOfTest;

        objStudentMockTest.setPercentage(percentage.toString());
        String percentText="Percent: " +percentage.toString() ;
        builder.setMessage(attemptedquestions+"\n"+marksobtained+"\n"+percentText);

        builder.setTitle("Result for test: \n "+ GlobalProperties.getSelectedMockTest().getTest_name());
        builder.setPositiveButton("Yes", null);
        builder.setCancelable(false);

        // The dialog is not cancelable, so Finish is the only way out, and it always posts the
        // result to the server.
        builder.setPositiveButton("Finish", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                ServerAnsSheetData serverAnsSheetData=new ServerAnsSheetData();

                serverAnsSheetData.setLstStudentMockTestAnswer(objStudentMockTest.getLstStudentMockTestAnswer());
                // The answer list is carried both on its own and inside the student mock test
                // object that owns it.
                serverAnsSheetData.setObjPStudentMockTest(objStudentMockTest);

                setLeaderBord(serverAnsSheetData);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }


    @Override
    public void OnComplete(APIBaseResponse response, APIRequest request) {
        // Casts the response to MockTestData, matching the response type set in getLeaderBord, and
        // makes it the selected test for the rest of the activity and the pager.
        GlobalProperties.setSelectedMockTest((MockTestData) response);
        totalNoOfQuestions= GlobalProperties.getSelectedMockTest().getLstMockTestQuestions().size();

        // The answer sheet must be built before the adapter is attached, because getItem indexes
        // into its answer list.
        setUpTheStudentMockTestObject();
        examPagerAdapter = new ExamPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(examPagerAdapter);
        examPagerAdapter.notifyDataSetChanged();

            // With no questions the activity closes without starting the timer; otherwise the
            // timer gets the duration in milliseconds, so 30 minutes become 1,800,000 ms ticking
            // every second.
            if(totalNoOfQuestions==0){
                Toast.makeText(getApplicationContext(),"No Questions Found",Toast.LENGTH_LONG).show();
            finish();
        }
        else {
                ((TextView) findViewById(R.id.count)).setText("1/" + GlobalProperties.getSelectedMockTest().getLstMockTestQuestions().size());
                timer=new CounterClass(((long) GlobalProperties.getObjcourse_category().getTime_duration()*60000L), 1000);
                timer.start();
            }

    }
    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from firing onFinish, and thus onSubmit and its dialogs,
        // after the activity is gone.
        if(timer!=null)
        timer.cancel();
        super.onDestroy();
    }
    /**
     * Builds a fresh attempt with a random id and one unanswered entry per question, in question
     * order, each tagged with the attempt's id. Index i of the answer list must stay aligned with
     * question i, because ExamPagerAdapter pairs them by position. When the question list is null,
     * no answer list is set.
     */
    public void setUpTheStudentMockTestObject(){
        if(GlobalProperties.getSelectedMockTest()!=null){
            objStudentMockTest = new StudentMocktestData();
            objStudentMockTest.setActive_flag(true);
            objStudentMockTest.setStudent_id(PreferenceConnector.getUserData(this).getStudent_id());
            objStudentMockTest.setTotal_questions(totalNoOfQuestions);
            objStudentMockTest.setCat_id(GlobalProperties.getObjcourse_category().getCourse_category_id());
            objStudentMockTest.setMocktest_id(GlobalProperties.getSelectedMockTest().getMocktest_id());
            objStudentMockTest.setStudent_mocktest_id(UUID.randomUUID().toString());
            objStudentMockTest.setUpdate_date(GlobalProperties.getCurrentDateTime());
            objStudentMockTest.setParticipated_on(GlobalProperties.getCurrentDateTime());
            ArrayList<StudentMocktestAnswerData> lstAnswer = new ArrayList<StudentMocktestAnswerData>();
        if(GlobalProperties.getSelectedMockTest().getLstMockTestQuestions()!=null) {
            for (MockTestQuestionData data : GlobalProperties.getSelectedMockTest().getLstMockTestQuestions()) {
                StudentMocktestAnswerData dataAnswer = new StudentMocktestAnswerData();
                dataAnswer.setActive_flag(true);
                dataAnswer.setStudent_id(PreferenceConnector.getUserData(this).getStudent_id());
                dataAnswer.setStudent_mocktest_answerid(UUID.randomUUID().toString());
                dataAnswer.setUpdate_date(GlobalProperties.getCurrentDateTime());
                dataAnswer.setObjQuestion(data.getObjQuestion());
                // 0 marks the question as unanswered; onSubmit counts only ids above 0 as
                // attempted.
                dataAnswer.setSelected_option_id(0);
                dataAnswer.setQuestion_id(data.getQuestion_id());
                dataAnswer.setStudent_mocktest_id(objStudentMockTest.getStudent_mocktest_id());
                lstAnswer.add(dataAnswer);
            }
            objStudentMockTest.setLstStudentMockTestAnswer(lstAnswer);
        }
        }

    }
    /**
     * No-network and failure callbacks do nothing, so a failed fetch leaves the pager without an
     * adapter and no timer running.
     */
    @Override
    public void OnNoNetwork(APIResponseBase response, APIRequest request) {

    }

    @Override
    public void OnFail(APIResponseBase response, APIRequest request) {

    }

    @Override
    public void OnComplete(APIResponseBase response, APIRequest request) {
    }

    @Override
    public void onBackPressed() {

        onBack();
    }

    /**
     * Yes finishes the activity without scoring or sending anything; No just closes the dialog.
     */
    public void onBack() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to exit from test?");
        builder.setTitle("Confirm?");
        builder.setPositiveButton("Yes", null);
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Requests the mock test for the "mid" extra as an encrypted request of type 1, with an empty
     * last-updated time. It expects a MockTestData result, which arrives through
     * OnComplete(APIBaseResponse, APIRequest).
     */
    public void getLeaderBord()
    {
        ConnectionProvider connectionProvider = new ConnectionProvider();
        APIRequest request = new APIRequest();
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetLeaderMockTestJsonDataByID");
        soapObject.addProperty("mocktestid", getIntent().getIntExtra("mid",  0) + "");
        soapObject.addProperty("lastUpdatedTime", "");
        request.setSoapObject(soapObject);
        request.setRequestType(1);
        request.setEncrypted(true);
        request.setActionKey("GetLeaderMockTestJsonDataByID");
        Type type = new TypeToken<MockTestData>() {}.getType();
        request.setResponceType(type);
        try {

            connectionProvider.doHttpPostRequest(LeaderBordExamActivity.this, request, LeaderBordExamActivity.this, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the whole answer sheet with Gson, compresses the JSON with
     * ConnectionProvider.compressString and sends it as the single "leaderBoardData" property in a
     * type 2 request. This request has no response type set and is not marked encrypted.
     */
    public void setLeaderBord(ServerAnsSheetData serverAnsSheetData) {

        ConnectionProvider connectionProvider = new ConnectionProvider();
        APIRequest request = new APIRequest();
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "SaveLeaderBoardTestResult");

        try {
            soapObject.addProperty("leaderBoardData", ConnectionProvider.compressString(new Gson().toJson(serverAnsSheetData)));
            // Also dump the compressed payload to the app's private storage
            String filepath = getFilesDir()
                    .getAbsolutePath();
            // A FileOutputStream opened without append replaces the file, so it holds only the
            // latest submission.
            File file = new File(filepath + "/" + "my-file-name" + ".txt");
            FileOutputStream os = new FileOutputStream(file);
                try {
                    os.write(ConnectionProvider.compressString(new Gson().toJson(serverAnsSheetData)).getBytes());
                } finally {
                    os.close();
                }
        } catch (IOException e) {
            e.printStackTrace();
        }
        request.setSoapObject(soapObject);
        request.setRequestType(2);
        request.setActionKey("SaveLeaderBoardTestResult");
    try {

        connectionProvider.doHttpPostRequest(LeaderBordExamActivity.this, request, LeaderBordExamActivity.this, true);

    } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
    }
}

    /**
     * Countdown driving the on-screen clock; when it reaches zero it submits without confirmation.
     */
    public class CounterClass extends CountDownTimer {
        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Toast.makeText(getApplicationContext(),"Your time completed",Toast.LENGTH_LONG).show();
            onSubmit(false);
        }

        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {


            // Splits the remaining time into hours, leftover minutes and leftover seconds:
            // 3,723,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3723 − 3720 = 3 seconds, shown as
            // "01:02:03".
            String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            System.out.println(hms);
            textViewTime.setText(hms);

        }
    }

    public class ExamPagerAdapter extends FragmentPagerAdapter {
        public ExamPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Returning POSITION_NONE makes ViewPager treat every page as removed on
         * notifyDataSetChanged, so the fragments are rebuilt from the current test and answer
         * sheet.
         */
        @Override
        public int getItemPosition(Object object) {

            return POSITION_NONE;

        }

        @Override
        public Fragment getItem(int index) {
            // Pairs the question and the answer at the same index, and passes the one-based
            // question number and this activity to the fragment.
            return new ExamFragment(GlobalProperties.getSelectedMockTest().getLstMockTestQuestions().get(index), index + 1,objStudentMockTest.getLstStudentMockTestAnswer().get(index),LeaderBordExamActivity.this);
        }

        @Override
        public int getCount() {
            // The page count follows the test held in GlobalProperties, so it matches the number
            // of answers built in setUpTheStudentMockTestObject.
            return GlobalProperties.getSelectedMockTest().getLstMockTestQuestions().size();
        }
    }
}
