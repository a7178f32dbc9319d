/*
 * Runs a timed pass over a saved mock-test attempt. onCreate binds the views, getIntentData takes
 * the saved data from the savedexamdata extra, and SetData builds one pager page per question,
 * wires the buttons and starts a countdown; this order matters because SetData reads the data
 * getIntentData sets. Pages come from QuestionAdapter, which pairs each question with the saved
 * answer at the same index, so the two lists must line up. onSubmit tallies the answers into the
 * attempt, either from the save button with a confirmation or without one when the countdown ends,
 * and onDestroy stops the timer and clears the static lists.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.CustomDataForMobileData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestAnswerData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestData;
import com.braranix.administrator.mocktestcenter.fragment.ExamNewFragment;
import com.braranix.administrator.mocktestcenter.fragment.ReviewExamFragment;
import com.braranix.administrator.mocktestcenter.util.CustPagerTransformer;
import com.braranix.administrator.mocktestcenter.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ExamNewActivity extends FragmentActivity {
    /**
     * Static, so it is shared across instances; each initVIews replaces it with the pager of the
     * new layout.
     */
    public static ViewPager viewPager;
    public PagerSlidingTabStrip pagerTabStri;
    /**
     * Stays null when there are no questions, since SetData only starts a timer for a non-empty
     * exam; onDestroy checks for that.
     */
    public CounterClass timer;
    /**
     * These lists are static and shared by every instance. SetData appends one entry per question
     * each time it runs, and onDestroy clears them for the next exam.
     */
    public static ArrayList<Integer> timerArray = new ArrayList<Integer>();
    public static ArrayList<Boolean> timerOverArray = new ArrayList<Boolean>();
    public TextView textViewTime, tv_left, tv_right, txtTestsave;
    public QuestionAdapter questionAdapter;
    public ImageView img_back;
    public StudentMocktestData objStudentMockTest;
    public CustomDataForMobileData alreadyExistingData;
    /**
     * Only the size of this list is read, through getCount, so it sets the page count; the pages
     * themselves are built by QuestionAdapter.getItem.
     */
    public ArrayList<ReviewExamFragment> fragments = new ArrayList<ReviewExamFragment>();
    /**
     * This activity, kept for use as the dialog context and handed to each question page.
     */
    public ExamNewActivity instace;

    /**
     * Set once from the question count; the three totals below are reset and recomputed by every
     * onSubmit call.
     */
    public Integer totalNoOfQuestions = 0;
    public Integer answeredQuestions = 0;
    public Integer totalmarksreceived = 0;
    public Integer totalMarksOfTest = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_exam_new);
        instace = this;
        initVIews();
        getIntentData();
        SetData();
    }

    public void initVIews() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerTabStri = (PagerSlidingTabStrip) findViewById(R.id.pager_header);
        textViewTime = (TextView) findViewById(R.id.textViewTime);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        img_back = (ImageView) findViewById(R.id.img_back);
        txtTestsave = (TextView) findViewById(R.id.txtTestsave);

        // Swiping is blocked; questions are navigated with the left/right buttons
        View viewForTouch = findViewById(R.id.view_pager);
        viewForTouch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Returning true consumes every touch, so the pager never receives a drag and only
                // the buttons change the page.
                return true;
            }
        });
    }

    public void getIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            alreadyExistingData = (CustomDataForMobileData) extras.get("savedexamdata");

        }
        // A count of zero makes SetData show a toast and finish the activity.
        totalNoOfQuestions = alreadyExistingData.getLstMockTestQuestions().size();
        // The saved attempt takes the totals on submit; its answers are the ones the pages show.
        objStudentMockTest = alreadyExistingData.getObjPStudentMockTest();
        objStudentMockTest.setLstStudentMockTestAnswer(alreadyExistingData.getLstStudentMockTestAnswer());
    }

    public void SetData() {
        // The duration is in minutes, as the timer below multiplies it by 60 and 1000; a value of
        // 30 shows 00:30:00 until the first tick rewrites the label.
        String timeForMock = Integer.toString(GlobalProperties.getSelectedMockTest().getTime_duration());
        textViewTime.setText(R.string.title_activity_review_test);
        textViewTime.setText("00:" + timeForMock + ":00");

        // Each question adds a timer slot of 0, a flag of true and a placeholder fragment.
        for (int i = 0; i < alreadyExistingData.getLstMockTestQuestions().size(); i++) {
            timerArray.add(0);
            timerOverArray.add(true);
            fragments.add(new ReviewExamFragment().newInstance(i));
        }

        questionAdapter = new QuestionAdapter(getSupportFragmentManager(), fragments);

        // The transformer goes in before the adapter so the first pages are drawn with it; false
        // keeps the normal drawing order.
        viewPager.setPageTransformer(false, new CustPagerTransformer(this));

        viewPager.setAdapter(questionAdapter);
        // Converts 4dp to pixels for the gap between pages, so a screen of density 2.0 gets 8
        // pixels.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        pagerTabStri.setViewPager(viewPager);


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Mirrors the pager's scroll into the tab strip by hand, keeping its position and
                // offset in step and then forwarding each event to the strip's delegate listener
                // when there is one.
                pagerTabStri.currentPosition = position;
                pagerTabStri.currentPositionOffset = positionOffset;

                // Scrolls the strip by the current tab's width times the offset; halfway past a
                // 120-pixel tab it moves 60 pixels.
                pagerTabStri.scrollToChild(position, (int) (PagerSlidingTabStrip.tabsContainer.getChildAt(position).getWidth() * positionOffset));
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
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, the strip snaps to the selected tab with no offset.
                    pagerTabStri.scrollToChild(pagerTabStri.pager.getCurrentItem(), 0);
                }
                if (pagerTabStri.delegatePageListener != null) {
                    pagerTabStri.delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        if (totalNoOfQuestions == 0) {
            Toast.makeText(getApplicationContext(), "No Questions Found", Toast.LENGTH_LONG).show();
            this.finish();
        } else {
            // Minutes to milliseconds with a tick each second, so 30 minutes counts down 1,800,000
            // ms.
            timer = new CounterClass(GlobalProperties.getSelectedMockTest().getTime_duration() * 60 * 1000, 1000);
            timer.start();
        }

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int currentPositon = viewPager.getCurrentItem();
                // The first page has no page before it, so the left button does nothing there.
                if (currentPositon > 0) {
                    viewPager.setCurrentItem(currentPositon - 1);
                }
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int currentPositon = viewPager.getCurrentItem();
                if (currentPositon < alreadyExistingData.getLstMockTestQuestions().size()) {
                    viewPager.setCurrentItem(currentPositon + 1);
                }
            }
        });

        txtTestsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save button goes through the confirmation dialog; only the timer submits
                // without asking.
                onSubmit(true);
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Recomputes the totals from the attempt's answer list. Each answer adds its question's
     * weightage to the test total; it counts as answered only with a selected option id above 0,
     * and earns its weightage only if it is also marked correct. With three questions of weight 2,
     * two answered and one right, the test total is 6, marks received 2 and answered 2.
     */
    public void onSubmit(boolean sholdconfirm) {
        answeredQuestions = 0;
        totalmarksreceived = 0;
        totalMarksOfTest = 0;

        for (StudentMocktestAnswerData studentMocktestAnswerData : objStudentMockTest.getLstStudentMockTestAnswer()) {
            totalMarksOfTest += studentMocktestAnswerData.getObjQuestion().getQuestion_weightage();
            if (studentMocktestAnswerData.getSelected_option_id() > 0) {
                answeredQuestions++;
                if (studentMocktestAnswerData.getIs_correct_answer() == true) {
                    totalmarksreceived += studentMocktestAnswerData.getObjQuestion().getQuestion_weightage();
                }
            }
        }

            Log.i("Total mark received", "==>" + Double.parseDouble(totalmarksreceived.toString()));
            Log.i("Total totalMarksOfTest", "==>" + Double.parseDouble(totalMarksOfTest.toString()));
            Log.i("Total answeredQuestions", "==>" + answeredQuestions);

            // The totals go to the attempt before any confirmation, so they stay set even when the
            // user picks No; a sum of 2 is stored as 2.0.
            objStudentMockTest.setMarks_obtained(Double.parseDouble(totalmarksreceived.toString()));
            objStudentMockTest.setTotal_marks(Double.parseDouble(totalMarksOfTest.toString()));
            objStudentMockTest.setAttempted_questions(answeredQuestions);
            if (sholdconfirm) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(instace);
                // Shows answered over the number of answers, for the example above Question
                // answered : 2/3.
                dialogBuilder.setMessage("Question answered : " + answeredQuestions.toString() + "/" + Integer.toString(objStudentMockTest.lstStudentMockTestAnswer.size()));
                dialogBuilder.setTitle("Submit for evaluation?");
                dialogBuilder.setPositiveButton("Yes", null);
                // Not cancelable, so the dialog closes only through Yes or No.
                dialogBuilder.setCancelable(false);
                dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveDataAndShowResult();
                    }
                });

                dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialogBuilder.create().show();
            } else {
                saveDataAndShowResult();
            }

    }

    public void saveDataAndShowResult() {
        AlertDialog.Builder builder = new AlertDialog.Builder(instace);
        final StringBuilder sb = new StringBuilder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown left running would submit for a screen that is gone.
        if (timer != null) {
            timer.cancel();
        }
        timerArray.clear();
        timerOverArray.clear();
    }

    public class CounterClass extends CountDownTimer {

        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Toast.makeText(getApplicationContext(), "Your time completed", Toast.LENGTH_LONG).show();
            onSubmit(false);
        }

        @SuppressLint("NewApi")
        @TargetApi(9)
        @Override
        public void onTick(long millis) {
            // Splits the remaining time into hours, minutes and seconds by subtracting the larger
            // units; 3,725,000 ms gives 1 hour, 62 minus 60 is 2 minutes, 3725 minus 3720 is 5
            // seconds, shown as 01:02:05.
            String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
            textViewTime.setText(hms);
        }

    }

    /**
     * A FragmentStatePagerAdapter may drop page fragments and ask for them again as the user
     * moves, so getItem builds a new page on each call.
     */
    public class QuestionAdapter extends FragmentStatePagerAdapter {

        int mNumOfTabs;
        public ArrayList<ReviewExamFragment> mFragments;

        public QuestionAdapter(FragmentManager fm, ArrayList<ReviewExamFragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Pairs the question and the saved answer at the same index, with position + 1 as the
            // question number shown on the page.
            return new ExamNewFragment(alreadyExistingData.getLstMockTestQuestions().get(position),
                    position + 1, alreadyExistingData.getLstStudentMockTestAnswer().get(position), instace);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles count from 1, so page 0 is labelled 1.
            return String.valueOf(position + 1);
        }
    }

}
