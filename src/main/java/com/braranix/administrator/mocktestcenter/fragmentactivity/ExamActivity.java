/*
 * Runs a timed mock test. Each question of the selected mock test is shown as a page in a
 * ViewPager while a countdown runs, and on submit the answers are scored and stored through the
 * local repositories; an attempt that came with saved data is also posted to the server. Questions
 * come from the "savedexamdata" intent extra or, when that gives none, from a BackgroundTask whose
 * processFinish reloads the test from the local database and repeats the setup.
 * setUpTheStudentMockTestObject must run before the pager asks for pages, because getItem reads
 * the answer at the same position from the static objStudentMockTest. The static per-question
 * lists get one entry per question in question order and are emptied in onDestroy. The save
 * button, the exit dialog and the timer's onFinish all lead through onSubmit to
 * saveDataAndShowResult.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braranix.administrator.mocktestcenter.AsyncResult;
import com.braranix.administrator.mocktestcenter.BackgroundTask;
import com.braranix.administrator.mocktestcenter.CustomAsyncTaskType;
import com.braranix.administrator.mocktestcenter.DatabaseConfiguration;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.UILApplication;
import com.braranix.administrator.mocktestcenter.customviews.CustomProgressDialog;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.CustomDataForMobileData;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.data.MockTestQuestionData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestAnswerData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestData;
import com.braranix.administrator.mocktestcenter.fragment.ExamFragment;
import com.braranix.administrator.mocktestcenter.repository.StudentMocktestAnswerRepo;
import com.braranix.administrator.mocktestcenter.repository.StudentMocktestRepo;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;
import com.braranix.administrator.mocktestcenter.util.Common;
import com.braranix.administrator.mocktestcenter.util.CustPagerTransformer;
import com.braranix.administrator.mocktestcenter.util.GradientTextView;
import com.braranix.administrator.mocktestcenter.util.PagerSlidingTabStrip;
import com.braranix.administrator.mocktestcenter.util.PreferenceConnector;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.ksoap2.serialization.SoapObject;

/**
 * Implements AsyncResult so a BackgroundTask can report the question download back through
 * processFinish.
 */
public class ExamActivity extends FragmentActivity implements AsyncResult {
    public QuestionAdapter questionAdapter;
    /**
     * Static, so the pager of the most recently created ExamActivity is what code reaching it
     * through the class sees; each onCreate replaces it.
     */
    public static ViewPager viewPager;
    public PagerSlidingTabStrip pagerTabStri;
    public ConnectionProvider connectionProvider;
    private Activity mActivity;
    public ImageView img_back;
    private AdView mAdView;
    public TextView textViewTime, tv_left, tv_right;
    public MockTestData selectedMockTest;
    public CounterClass timer;
    public TextView txtTestsave;
    /**
     * totalNoOfQuestions follows the question list size. answeredQuestions, totalmarksreceived and
     * totalMarksOfTest are reset and recomputed on every onSubmit call, and saveDataAndShowResult
     * reads them afterwards.
     */
    public Integer totalNoOfQuestions = 0, currentIndex = 0, startIndex = 0, answeredQuestions = 0, totalmarksreceived = 0, totalMarksOfTest = 0;
    /**
     * The attempt being recorded, built by setUpTheStudentMockTestObject. Its answer list is in
     * question order, so index i here, in the static lists and in the pager all refer to the same
     * question.
     */
    public static StudentMocktestData objStudentMockTest;
    /**
     * Static lists with one entry per question, appended in onCreate or processFinish and cleared
     * in onDestroy. timerAddArray supplies each answer's time taken on submit, and pointArray
     * supplies the points credited for a correct answer in point-based scoring. timerArray starts
     * each entry at 0 and timerOverArray starts each entry at true.
     */
    public static ArrayList<Integer> timerArray = new ArrayList<Integer>();
    public static ArrayList<Integer> timerAddArray = new ArrayList<Integer>();
    public static ArrayList<Integer> pointArray = new ArrayList<Integer>();
    public static ArrayList<Boolean> timerOverArray = new ArrayList<Boolean>();
    /**
     * Only the size of this list is used, as the adapter's page count; getItem builds its own
     * fresh fragments.
     */
    public ArrayList<ExamFragment> fragments = new ArrayList<ExamFragment>();
    /**
     * Set from the "savedexamdata" extra. When it is non-null the questions come from it, saving
     * updates the stored attempt instead of inserting a new one, and the result is sent to the
     * server.
     */
    public CustomDataForMobileData alreadyExistingData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam);
        mAdView = (AdView) findViewById(R.id.adViewExamActivity);
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        txtTestsave = (TextView) findViewById(R.id.txtTestsave);

        pagerTabStri = (PagerSlidingTabStrip)findViewById(R.id.pager_header);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Failure, close and leave-application events each show a toast; load and open add nothing
        // beyond the default behaviour.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Toast.makeText(GlobalProperties.getContext(),"Ad failed to load! error code: " + errorCode,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClosed() {
                Toast.makeText(GlobalProperties.getContext(),"Ad is closed!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                Toast.makeText(GlobalProperties.getContext(),"Ad left application!",Toast.LENGTH_SHORT).show();
            }
        });

        mAdView.loadAd(adRequest);
        mActivity = this;

        Bundle extras = getIntent().getExtras();
        // Without extras alreadyExistingData stays null and the test is treated as a new attempt.
        if (extras != null) {
            alreadyExistingData = (CustomDataForMobileData)extras.get("savedexamdata");
        }
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        findViewById(R.id.view_pager);

        // Swiping is disabled; questions change only through the arrow buttons
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // All of the setup below, including every button listener, happens only when a mock test
        // has been selected; otherwise the screen stays without questions or handlers.
        if(GlobalProperties.getSelectedMockTest() != null)
        {
            selectedMockTest = GlobalProperties.getSelectedMockTest();
            // A fresh test opened without the "savedexamdata" extra starts with no questions.
            selectedMockTest.setLstTestQuestions(this.alreadyExistingData != null ? this.alreadyExistingData.getLstMockTestQuestions() : new ArrayList<MockTestQuestionData>());
            GlobalProperties.setSelectedMockTest(selectedMockTest);

            // An empty list means the questions must be fetched. The task gets the
            // getmocktestdatabyid type and the test id, and processFinish then builds the attempt,
            // the lists and the pager and starts the timer.
            if(GlobalProperties.getSelectedMockTest().getLstTestQuestions().size() == 0) {
                BackgroundTask bgTasks = new BackgroundTask(mActivity);
                bgTasks.delegate = this;
                bgTasks.execute(
                        CustomAsyncTaskType.AsyncTaskTypes.getmocktestdatabyid.toString(),
                        Integer.toString(GlobalProperties.getSelectedMockTest().getMocktest_id())
                );
            }
            else
            {
                // The questions are already present, so the attempt object is built and the timer
                // started at once.
                totalNoOfQuestions = GlobalProperties.getSelectedMockTest().getLstTestQuestions().size();
                setUpTheStudentMockTestObject();
                TextView count = (TextView) findViewById(R.id.count);
                count.setText("1" + "/" + GlobalProperties.getSelectedMockTest().getLstTestQuestions().size());

                // The duration is in minutes, converted to milliseconds with one tick per second;
                // for example, 30 minutes gives 1,800,000 ms.
                timer = new CounterClass(GlobalProperties.getSelectedMockTest().getTime_duration() * 60000, 1000);
                timer.start();
            }

            // Adds one entry per question to each static list and one placeholder fragment. When
            // the questions are still being fetched the list is empty here, and processFinish runs
            // the same loop later.
            for (int i = 0; i < GlobalProperties.getSelectedMockTest().getLstTestQuestions().size(); i++) {
                timerArray.add(0);
                timerAddArray.add(0);
                pointArray.add(selectedMockTest.getLstTestQuestions().get(i).getObjQuestion().getQuestion_point());
                Log.i("Question_point", "==>" + selectedMockTest.getLstTestQuestions().get(i).getObjQuestion().getQuestion_point());
                timerOverArray.add(true);
                fragments.add(new ExamFragment().newInstance(i));
            }

            viewPager.setPageTransformer(false, new CustPagerTransformer(this));
            questionAdapter = new QuestionAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(questionAdapter);
            // 4 dp converted to pixels for the screen density; for example, at density 2.0 this
            // gives 8 px.
            final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    4, getResources().getDisplayMetrics());
            viewPager.setPageMargin(pageMargin);
            pagerTabStri.setViewPager(viewPager);

            questionAdapter.notifyDataSetChanged();
            textViewTime = (TextView) findViewById(R.id.textViewTime);

            // Shows the starting time as "00:" plus the minutes plus ":00", for example "00:45:00"
            // for 45. The first timer tick replaces it with the formatted remaining time.
            String timeForTest = Integer.toString(GlobalProperties.getSelectedMockTest().getTime_duration());
            textViewTime.setText("00:" + timeForTest + ":00");
            // The left arrow moves back one page and does nothing on the first page.
            tv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = viewPager.getCurrentItem();
                    if (current > 0) {
                        current--;
                        viewPager.setCurrentItem(current);
                    }
                }
            });

            // The pager starts on page 0, so the left arrow starts hidden; onPageSelected shows it
            // again on any later page.
            if (viewPager.getCurrentItem() == 0) {
                tv_left.setVisibility(View.GONE);
            }

            // The right arrow moves forward one page; onPageSelected hides it once the last
            // question is reached.
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = viewPager.getCurrentItem();
                    if (current < GlobalProperties.getSelectedMockTest().getLstTestQuestions().size()) {
                        current++;
                        viewPager.setCurrentItem(current);
                    }
                }
            });

            if (GlobalProperties.getSelectedMockTest().getTestrow_backcolor() != null) {
                GlobalProperties.getSelectedMockTest().getTestrow_backcolor();
            }
            // The title color is applied only when the value is non-empty. Color.parseColor throws
            // IllegalArgumentException for a string it cannot read, and the catch leaves the
            // default color in place.
            if (GlobalProperties.getSelectedMockTest().getTestrow_titlecolor() != null && !GlobalProperties.getSelectedMockTest().getTestrow_titlecolor().isEmpty()) {
                GradientTextView txtTestName = (GradientTextView) findViewById(R.id.txtTestName);
                try {
                    txtTestName.setTextColor(Color.parseColor(GlobalProperties.getSelectedMockTest().getTestrow_titlecolor()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (GlobalProperties.getSelectedMockTest().getTestrow_backcolor() != null && !GlobalProperties.getSelectedMockTest().getTestrow_backcolor().isEmpty()) {
                final LinearLayout footerLayout = (LinearLayout) findViewById(R.id.exam_footer);
                // As for the title, an unrecognised color string leaves the default background.
                try {
                    footerLayout.setBackgroundColor((Color.parseColor(GlobalProperties.getSelectedMockTest().getTestrow_backcolor())));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // This listener is set after pagerTabStri.setViewPager. It keeps the strip's position
            // fields and scroll in step with the pager, forwards each event to the strip's
            // delegatePageListener when one is set, and updates the arrows and the question
            // counter.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    pagerTabStri.currentPosition = position;
                    pagerTabStri.currentPositionOffset = positionOffset;
                    // Scrolls the strip by the same fraction of the current tab's width; for
                    // example, a 100 px tab at offset 0.25 scrolls by 25 px.
                    pagerTabStri.scrollToChild(position, (int) (pagerTabStri.tabsContainer.getChildAt(position).getWidth() * positionOffset));
                    pagerTabStri.invalidate();
                    if (pagerTabStri.delegatePageListener != null) {
                        pagerTabStri.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (pagerTabStri.delegatePageListener != null) {
                        pagerTabStri.delegatePageListener.onPageSelected(position);
                    }

                    if (position == 0) {
                        tv_left.setVisibility(View.GONE);
                    } else {
                        tv_left.setVisibility(View.VISIBLE);
                    }

                    if (position == 0) {
                        Toast.makeText(getApplicationContext(), "You have moved to first Question", Toast.LENGTH_LONG).show();
                    } else {
                        // A single-question test has position 0 as both first and last, so only
                        // the "first Question" toast appears.
                        if (GlobalProperties.getSelectedMockTest().getLstTestQuestions().size() - 1 == position) {
                            Toast.makeText(getApplicationContext(), "You have moved to last Question", Toast.LENGTH_LONG).show();
                        }
                    }
                    if (GlobalProperties.getSelectedMockTest().getLstTestQuestions().size() - 1 == position) {
                        tv_right.setVisibility(View.GONE);
                    } else {
                        tv_right.setVisibility(View.VISIBLE);
                    }
                    TextView count = (TextView) findViewById(R.id.count);
                    // The counter is 1-based; for example, position 0 of 10 questions shows
                    // "1/10".
                    count.setText(position + 1 + "/" + GlobalProperties.getSelectedMockTest().getLstTestQuestions().size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Once scrolling settles, the strip snaps to the selected tab with no offset.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        pagerTabStri.scrollToChild(pagerTabStri.pager.getCurrentItem(), 0);
                    }

                    if (pagerTabStri.delegatePageListener != null) {
                        pagerTabStri.delegatePageListener.onPageScrollStateChanged(state);
                    }
                }
            });

            TextView textView = new TextView(mActivity);
            textView.setTextSize(18);
            textView.setTextColor(getResources().getColor(R.color.white));

            if(GlobalProperties.getExamType() == "leaderboard") {
                textView.setText("Leader Board Exam");
            } else if(GlobalProperties.getExamType() == "studycenter"){
                textView.setText("Study Center Exam");
            }else{
                textView.setText(GlobalProperties.getSelectedCategory().getcategory_name());
            }

            // The save button scores the answers and asks for confirmation before saving.
            txtTestsave.setOnClickListener(new View.OnClickListener()

                                            {
                                                @Override
                                                public void onClick(View v) {
                                                    onSubmit(true);
                                                }
                                            }

            );

            UILApplication.testName = GlobalProperties.getSelectedMockTest().getTest_name();

            // The back icon and the hardware back button both go through onBack, so leaving always
            // passes through the exit dialog.
            img_back.setOnClickListener(new View.OnClickListener()

                                        {
                                            @Override
                                            public void onClick(View v) {
                                                onBack();
                                            }
                                        }

            );
        }
    }

    /**
     * The ad view is paused and resumed with the activity; it may be null if the layout did not
     * supply it.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Built by onBack and released in onDestroy.
     */
    AlertDialog.Builder exitDialogBuilder;

    /**
     * Scores objStudentMockTest's answers into the three counters and the attempt's marks fields,
     * and then either confirms with the user or saves directly. The counters are reset at the
     * start, so declining the confirmation and submitting again does not add the marks twice.
     */
    public void onSubmit(boolean isConfirmed) {

        answeredQuestions = 0;
        totalmarksreceived = 0;
        totalMarksOfTest = 0;
        ArrayList<StudentMocktestAnswerData> objMockTestQuestionData = objStudentMockTest.getLstStudentMockTestAnswer();

        // In point-based scoring, the total is the sum of each question's question_point, and a
        // correct answer earns pointArray.get(i). For example, with points 2, 3 and 5, where the
        // first and third questions are answered and only the first is correct, this gives 2
        // answered and 2 out of 10.
        if (UILApplication.isPointBased) {
            for (int i = 0; i < objMockTestQuestionData.size(); i++) {
                totalMarksOfTest = totalMarksOfTest + objMockTestQuestionData.get(i).getObjQuestion().getQuestion_point();
                // A question counts as attempted only when an option id above 0 is selected; setup
                // starts every answer at 0, and correctness is checked only for attempted
                // questions.
                if (objMockTestQuestionData.get(i).getSelected_option_id() > 0) {
                    answeredQuestions++;

                    if (objMockTestQuestionData.get(i).getIs_correct_answer()) {
                        totalmarksreceived = totalmarksreceived + pointArray.get(i);
                    }
                }
                // Copies the per-question time from timerAddArray onto the answer; the set call
                // writes the same object back at the same index.
                objMockTestQuestionData.get(i).setAnswer_time_taken(timerAddArray.get(i));
                objStudentMockTest.getLstStudentMockTestAnswer().set(i, objMockTestQuestionData.get(i));
                Log.i("TAG ", " IF Answer_time_take :-> " + objStudentMockTest.getLstStudentMockTestAnswer().get(i).getAnswer_time_taken());
            }
        } else {
            // In weightage scoring, question_weightage gives both the total and the marks earned;
            // for example, weights 1, 1 and 2 with only the third correct give 2 out of 4.
            for (int i = 0; i < objMockTestQuestionData.size(); i++) {
                totalMarksOfTest = totalMarksOfTest + objMockTestQuestionData.get(i).getObjQuestion().getQuestion_weightage();
                if (objMockTestQuestionData.get(i).getSelected_option_id() > 0) {
                    answeredQuestions++;
                    if (objMockTestQuestionData.get(i).getIs_correct_answer()) {
                        totalmarksreceived = totalmarksreceived + objMockTestQuestionData.get(i).getObjQuestion().getQuestion_weightage();
                    }
                }
                objMockTestQuestionData.get(i).setAnswer_time_taken(timerAddArray.get(i));
                objStudentMockTest.getLstStudentMockTestAnswer().set(i, objMockTestQuestionData.get(i));
                Log.i("TAG ", "ELSE Answer_time_take :-> " + objStudentMockTest.getLstStudentMockTestAnswer().get(i).getAnswer_time_taken());
            }
        }

        // The Integer totals become doubles through their text form; for example, 7 is stored as
        // 7.0.
        objStudentMockTest.setMarks_obtained(Double.parseDouble(totalmarksreceived.toString()));
        objStudentMockTest.setTotal_marks(Double.parseDouble(totalMarksOfTest.toString()));
        objStudentMockTest.setAttempted_questions(answeredQuestions);

        //If Confirmed
        if (isConfirmed) {
            // The dialog shows the answered count, such as "Question answered : 3/10". It cannot
            // be cancelled by tapping outside or pressing back, so the user must choose Yes to
            // save or No to keep the test running.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
            alertDialog.setMessage("Question answered : " + answeredQuestions.toString() + "/" + Integer.toString(objMockTestQuestionData.size()));
            alertDialog.setTitle("Submit for evaluation?");
            alertDialog.setPositiveButton("Yes", null);
            alertDialog.setCancelable(false);
            // This call replaces the earlier "Yes" button that had no listener, so Yes runs
            // saveDataAndShowResult.
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    saveDataAndShowResult();
                }
            });
            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            alertDialog.create().show();
        } else {
            //Submit forcefully
            saveDataAndShowResult();
        }

    }

    /**
     * Must follow onSubmit, whose counters and marks it reads. It computes the percentage and
     * marks the attempt completed and unsynced. It then writes the attempt and its answers
     * locally, updating when alreadyExistingData is set and inserting otherwise, posts updated
     * existing data to the server, and shows a result dialog that cannot be cancelled; its Finish
     * button cancels the timer and closes the activity.
     */
    public void saveDataAndShowResult() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
        StringBuilder stringBuilder = new StringBuilder();
        if (GlobalProperties.getSelectedMockTest() != null) {
            // Recomputed from the question list so the summary uses the current count.
            totalNoOfQuestions = GlobalProperties.getSelectedMockTest().getLstTestQuestions().size();
            stringBuilder.append("Answered Questions " + answeredQuestions.toString() + "/" + totalNoOfQuestions.toString());
            stringBuilder.append("\n");
            stringBuilder.append("Marks Obtained: " + totalmarksreceived.toString() + "/" + totalMarksOfTest.toString());
            stringBuilder.append("\n");
            // The integers are multiplied and divided before the cast, so the fraction is dropped.
            // For example, 7 of 9 gives 700 / 9 = 77 and is stored as "77.0". A test whose marks
            // add up to 0 gives 0.
            Float value = totalMarksOfTest == 0 ? 0f : (float) (totalmarksreceived * 100 / totalMarksOfTest);
            objStudentMockTest.setPercentage(value.toString());

            //>>>>>>>>>> Update Student Mock Test

            StudentMocktestRepo objStestRepo = new StudentMocktestRepo(getApplicationContext());
            objStudentMockTest.setIs_sync_at_server(false);
            objStudentMockTest.setIs_completed(1);

            // An existing attempt keeps its stored id so the update hits the same record; a new
            // attempt keeps the random UUID given in setup and is inserted.
            if(this.alreadyExistingData != null)
            {
                objStudentMockTest.setStudent_mocktest_id(this.alreadyExistingData.getObjPStudentMockTest().getStudent_mocktest_id());
                objStestRepo.updateStudentMockTests(objStudentMockTest, this.alreadyExistingData.getObjPStudentMockTest().getStudent_mocktest_id());
            }
            else {
                objStestRepo.insertStudentMockTests(objStudentMockTest);
            }

            //>>>>> Update Student MockTest Answer
            ArrayList<StudentMocktestAnswerData> objStudentMockTestAnswer = objStudentMockTest.getLstStudentMockTestAnswer();
            StudentMocktestAnswerRepo objStestAnsRepo = new StudentMocktestAnswerRepo(getApplicationContext());

            // Each answer is marked unsynced. For an existing attempt, each answer is linked to
            // the stored attempt id and reuses the stored answer id with the same question id, so
            // the update targets that record; with no match, it keeps the UUID from setup.
            for (StudentMocktestAnswerData objSTestAn : objStudentMockTestAnswer) {
                objSTestAn.setIs_sync_at_server(false);

                if(this.alreadyExistingData != null)
                {
                    objSTestAn.setStudent_mocktest_id(this.alreadyExistingData.getObjPStudentMockTest().getStudent_mocktest_id());
                    StudentMocktestAnswerData objExistingData = findStudentMockTestData(this.alreadyExistingData.getLstStudentMockTestAnswer(), objSTestAn.getQuestion_id());

                    if(objExistingData != null) {
                        objSTestAn.setStudent_mocktest_answerid(objExistingData.getStudent_mocktest_answerid());
                    }
                    objStestAnsRepo.updateStudentMockTestAnswer(objSTestAn);
                }
                else {
                    objStestAnsRepo.insertStudentMockTestAnswer(objSTestAn);
                }
            }

            // The saved data object receives the new attempt and answers before it is serialized
            // and sent.
            if(this.alreadyExistingData != null) {
                this.alreadyExistingData.setObjPStudentMockTest(objStudentMockTest);
                this.alreadyExistingData.setLstStudentMockTestAnswer(objStudentMockTestAnswer);

                Log.i("TAG ", "alreadyExistingData  Answer_time_take :-> " + this.alreadyExistingData.getObjPStudentMockTest().getLstStudentMockTestAnswer().get(0).getAnswer_time_taken());
                sendUpdatedTestDataToServer(this.alreadyExistingData);
            }

            // The percentage line is shown only in weightage scoring.
            if (!UILApplication.isPointBased) {
                stringBuilder.append("Percent: " + value.toString());
            }

            // When results are hidden, only a confirmation message is shown; otherwise the summary
            // built above is shown under the test name.
            if (!UILApplication.isResultShow) {
                alertDialog.setMessage("Your answers has been recorded and you rank will be available as result will be declared.");
                alertDialog.setTitle("Submit \n ");
                alertDialog.setPositiveButton("Yes", null);
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("Finish", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // ExamActivity.super.onBackPressed() calls the inherited handler directly,
                        // skipping this class's override, which would open the exit dialog again;
                        // the timer is cancelled first so it cannot fire onFinish after closing.
                        timer.cancel();
                        if(GlobalProperties.getExamType() == "leaderboard"){
                            ExamActivity.super.onBackPressed();                       }
                        else{
                            ExamActivity.super.onBackPressed();
                        }
                        finish();
                    }
                });
            } else {
                alertDialog.setMessage(stringBuilder.toString());
                alertDialog.setTitle("Result for test: \n " + GlobalProperties.getSelectedMockTest().getTest_name());
                alertDialog.setPositiveButton("Yes", null);
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("Finish", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        timer.cancel();
                        ExamActivity.super.onBackPressed();
                        finish();

                    }
                });
            }


            // The review button is added only for exams other than leaderboard exams whose attempt
            // has is_open_for_detail_review set to a nonzero value; it opens ReviewTestList.
            if (!GlobalProperties.getExamType().equalsIgnoreCase("leaderboard") && objStudentMockTest.getIs_open_for_detail_review() != 0) {
                alertDialog.setNegativeButton("Review your Test", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent reviewTestIntent = new Intent(mActivity, ReviewTestList.class);
                        startActivity(reviewTestIntent);
                    }
                });
            }

            alertDialog.create().show();

        }
    }

    /**
     * Called by BackgroundTask after the download. Only a "Success" message continues: the full
     * test is reloaded from the local database, and the same attempt, list and pager setup as in
     * onCreate runs. The timer starts only when the test has questions. Any other message leaves
     * the screen without questions.
     */
    @Override
    public void processFinish(CustomTaskResultData customResult) {
        if (customResult.getResultMessage() == "Success") {
            DatabaseConfiguration dbConfiguration = new DatabaseConfiguration(getApplicationContext());
            GlobalProperties.setSelectedMockTest(dbConfiguration.getCompleteDataForStartExam(GlobalProperties.getSelectedMockTest()));
            totalNoOfQuestions = GlobalProperties.getSelectedMockTest().getLstTestQuestions().size();
            setUpTheStudentMockTestObject();

            for (int i = 0; i < GlobalProperties.getSelectedMockTest().getLstTestQuestions().size(); i++) {
                timerArray.add(0);
                timerAddArray.add(0);
                pointArray.add(GlobalProperties.getSelectedMockTest().getLstTestQuestions().get(i).getObjQuestion().getQuestion_point());
                timerOverArray.add(true);
                fragments.add(new ExamFragment().newInstance(i));
            }



            viewPager.setPageTransformer(false, new CustPagerTransformer(this));
            questionAdapter = new QuestionAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(questionAdapter);
            final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    4, getResources().getDisplayMetrics());
            viewPager.setPageMargin(pageMargin);
            pagerTabStri.setViewPager(viewPager);

            questionAdapter.notifyDataSetChanged();

            // With no questions, a toast is shown and the activity closes without starting the
            // timer.
            if (totalNoOfQuestions == 0) {

                Toast.makeText(getApplicationContext(), "No Questions Found", Toast.LENGTH_LONG).show();
                finish();

            } else {

                TextView count = (TextView) findViewById(R.id.count);
                count.setText("1" + "/" + GlobalProperties.getSelectedMockTest().getLstTestQuestions().size());

                timer = new CounterClass(GlobalProperties.getSelectedMockTest().getTime_duration() * 60000, 1000);
                timer.start();
            }
        }
    }

   /**
    * Scans the list in order and returns the first answer with the given question id, or null if
    * there is none, which includes an empty list.
    */
   public StudentMocktestAnswerData findStudentMockTestData(ArrayList<StudentMocktestAnswerData> objList, int questionId)
   {
       for (StudentMocktestAnswerData answer : objList) {
           if (answer.getQuestion_id() == questionId) {
              return answer;
           }
       }
       return null;
   }

    /**
     * Builds a fresh attempt for the current student, category and test, with a random UUID and
     * the current time. It creates one unanswered answer per question, each with its own UUID and
     * linked to the attempt id. The answers keep the order of the questions, which the index-based
     * lookups in onSubmit and getItem rely on.
     */
    public void setUpTheStudentMockTestObject() {
        if (GlobalProperties.getSelectedMockTest() != null) {
            objStudentMockTest = new StudentMocktestData();

            objStudentMockTest.setActive_flag(true);
            objStudentMockTest.setStudent_id(PreferenceConnector.getUserData(mActivity).getStudent_id());
            objStudentMockTest.setTotal_questions(totalNoOfQuestions);
            objStudentMockTest.setCat_id(GlobalProperties.getSelectedCategory().getcourse_category_id());
            objStudentMockTest.setMocktest_id(GlobalProperties.getSelectedMockTest().getMocktest_id());
            objStudentMockTest.setStudent_mocktest_id(UUID.randomUUID().toString());
            objStudentMockTest.setUpdate_date(GlobalProperties.getCurrentDateTime());
            objStudentMockTest.setParticipated_on(GlobalProperties.getCurrentDateTime());

            ArrayList<StudentMocktestAnswerData> lstStudentMockTestData = new ArrayList<StudentMocktestAnswerData>();

            if (GlobalProperties.getSelectedMockTest().getLstTestQuestions() != null) {
                StudentMocktestAnswerData studentMocktestAnswerObj;

                for (MockTestQuestionData testQuestion : selectedMockTest.getLstTestQuestions()) {

                    studentMocktestAnswerObj = new StudentMocktestAnswerData();

                    studentMocktestAnswerObj.setActive_flag(true);
                    studentMocktestAnswerObj.setStudent_id(PreferenceConnector.getUserData(mActivity).getStudent_id());

                    studentMocktestAnswerObj.setStudent_mocktest_answerid(UUID.randomUUID().toString());
                    studentMocktestAnswerObj.setUpdate_date(GlobalProperties.getCurrentDateTime());
                    studentMocktestAnswerObj.setObjQuestion(testQuestion.getObjQuestion());
                    // 0 marks the question as unanswered, matching onSubmit's check for an id
                    // above 0.
                    studentMocktestAnswerObj.setSelected_option_id(0);
                    studentMocktestAnswerObj.setQuestion_id(testQuestion.getQuestion_id());
                    studentMocktestAnswerObj.setStudent_mocktest_id(objStudentMockTest.getStudent_mocktest_id());

                    lstStudentMockTestData.add(studentMocktestAnswerObj);
                }

                objStudentMockTest.setLstStudentMockTestAnswer(lstStudentMockTestData);
            }
        }
    }

    /**
     * Logs the string in chunks of at most 4000 characters, recursing on the rest; for example,
     * 9000 characters are logged as 4000, 4000 and 1000.
     */
    public static void longLog(String str) {
        if (str.length() > 4000) {
            Log.d("Send Data :-> ", str.substring(0, 4000));
            longLog(str.substring(4000));
        } else
            Log.d("Send Data :-> ", str);
    }

    /**
     * Serializes the whole saved-data object with Gson, logs it, compresses it with
     * ConnectionProvider.compressString and sends it as the "leaderBoardData" property of an
     * UpdateLeaderBoardTestResult SOAP request. Response handles the reply. Errors are only
     * printed, so the local save made before this call stands.
     */
    public void sendUpdatedTestDataToServer(CustomDataForMobileData data ) {

        try {

            PreferenceConnector.getUserData(mActivity);
            connectionProvider = new ConnectionProvider();
            APIRequest apiRequest = new APIRequest();
            SoapObject soapObject = new SoapObject("http://tempuri.org/", "UpdateLeaderBoardTestResult");
            String jasonString = new Gson().toJson(data);
            ExamActivity.longLog(jasonString);
            String resultString = ConnectionProvider.compressString(jasonString);
            soapObject.addProperty("leaderBoardData", resultString );

            apiRequest.setSoapObject(soapObject);
            apiRequest.setRequestType(1);
            apiRequest.setEncrypted(true);
            apiRequest.setActionKey("UpdateLeaderBoardTestResult");
            // An anonymous TypeToken subclass keeps the generic type
            // BaseData<CustomDataForMobileData>, which a plain Class cannot express, so the reply
            // can be read as that type.
            Type responseType = new TypeToken<BaseData<CustomDataForMobileData>>() {
            }.getType();
            apiRequest.setResponceType(responseType);

            try {
                connectionProvider.doHttpPostRequest(this, apiRequest, new Response(), true);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        catch (IOException exception){
            exception.printStackTrace();
        }
    }

    /**
     * Back asks for confirmation instead of closing the test.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * "Yes" opens the submit confirmation; "No" leaves the test running.
     */
    public void onBack() {
        //Ask whether to exit the test
        exitDialogBuilder = new AlertDialog.Builder(mActivity);
        exitDialogBuilder.setMessage("Do you want to exit from test?");
        exitDialogBuilder.setTitle("Confirm?");
        exitDialogBuilder.setPositiveButton("Yes", null);
        exitDialogBuilder.setCancelable(false);
        exitDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // An exception thrown while scoring is printed instead of crashing the activity,
                // and the test stays open.
                try {
                    onSubmit(true);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        });
        exitDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }

        });
        exitDialogBuilder.create().show();
    }

    /**
     * Clears the static lists so the next ExamActivity starts from empty lists; otherwise its
     * entries would be appended after the old ones and index i would no longer match question i.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timerArray.clear();
        timerAddArray.clear();
        pointArray.clear();
        timerOverArray.clear();
        if (exitDialogBuilder != null) {
            exitDialogBuilder = null;
        }
    }

    /**
     * Shows the remaining time on each tick and submits without confirmation when the time runs
     * out.
     */
    public class CounterClass extends CountDownTimer {
        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        @Override
        public void onTick(long millis) {
            // Each unit subtracts the larger units already shown. For example, 3,725,000 ms is 1
            // hour, then 62 − 60 = 2 minutes, then 3725 − 3720 = 5 seconds, which gives
            // "01:02:05".
            String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                    TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                    TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
            textViewTime.setText(hms);
        }


        @Override
        public void onFinish() {
            Toast.makeText(getApplicationContext(), "Your time completed", Toast.LENGTH_LONG).show();
            // false skips the confirmation dialog, so the attempt is saved immediately.
            onSubmit(false);
        }
    }

    /**
     * Pages are destroyed and recreated as the user moves. getItem builds a new ExamFragment from
     * the question at that position, its 1-based number and the answer object at the same index,
     * which is the object onSubmit later scores.
     */
    public class QuestionAdapter extends FragmentStatePagerAdapter {

        int mNumOfTabs;
        public ArrayList<ExamFragment> mFragments;

        public QuestionAdapter(FragmentManager fm, ArrayList<ExamFragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {

            MockTestQuestionData qObj = GlobalProperties.getSelectedMockTest().getLstTestQuestions().get(position);
            return new ExamFragment(qObj, position + 1, objStudentMockTest.getLstStudentMockTestAnswer().get(position), mActivity);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Titles are 1-based, so position 0 is labelled "1".
         */
        public CharSequence getPageTitle(int pos) {
            return String.valueOf(pos + 1);
        }
    }

    /**
     * Every callback defers to ResponseControllerBase. The typed OnComplete also hides the
     * progress dialog and, for the UpdateLeaderBoardTestResult request, shows the server's message
     * when the result is marked failed.
     */
    public class Response extends ResponseControllerBase {
        @Override
        public void OnComplete(APIResponseBase result, APIRequest request) {
            super.OnComplete(result, request);
        }

        @Override
        public void OnFail(APIResponseBase result, APIRequest request) {
            super.OnFail(result, request);
        }

        @Override
        public void OnNoNetwork(APIResponseBase result, APIRequest request) {
            super.OnNoNetwork(result, request);
        }

        @Override
        public void OnComplete(APIBaseResponse object, APIRequest request) {
            CustomProgressDialog.hideProgressDialog();
            super.OnComplete(object, request);
            if (request.getActionKey() == "UpdateLeaderBoardTestResult") {

                // The cast matches the response type set on the request in
                // sendUpdatedTestDataToServer.
                BaseData<CustomDataForMobileData> resultData = (BaseData<CustomDataForMobileData>) object;
                CustomDataForMobileData objDocument = resultData.getEntityObject();
                if (resultData.isISFailed()) {
                    Common.showAlertDialog(GlobalProperties.getContext(), resultData.getMessage());
                }
            }
        }
    }
}
