/*
 * Shows a finished mock test for review as swipeable pages, one per stored student answer, with a
 * numbered tab strip above them. onCreate reads the test from the intent extra
 * "objStudentMockTest", completes it and the globally selected test from the database, then builds
 * QuestionAdapter, which creates each page from the answer list and the test. The page change
 * listener keeps PagerSlidingTabStrip's scroll state in step with the ViewPager and updates the
 * position counter, while the arrow labels step one page back or forward. The timer header shows a
 * review title instead, and the save label is hidden.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.braranix.administrator.mocktestcenter.DatabaseConfiguration;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestData;
import com.braranix.administrator.mocktestcenter.fragment.ReviewExamFragment;
import com.braranix.administrator.mocktestcenter.repository.CourseCategoryRepo;
import com.braranix.administrator.mocktestcenter.util.CustPagerTransformer;
import com.braranix.administrator.mocktestcenter.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ReviewExamActivity extends FragmentActivity {

    public ImageView img_back;
    public PagerSlidingTabStrip pagerTabStri;
    public StudentMocktestData objStudentMockTest;
    public Integer totalNoOfQuestions = 0;
    /**
     * Placeholder fragments, one per answer; QuestionAdapter reads only their count and builds the
     * real pages itself.
     */
    public ArrayList<ReviewExamFragment> fragments = new ArrayList<>();
    QuestionAdapter questionAdapter;
    ViewPager viewPager;
    TextView textViewTime, tv_left, tv_right, txtTestsave;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_exam);
        // ViewPager
        viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        pagerTabStri = (PagerSlidingTabStrip) findViewById(R.id.pager_header);


        // getExtras() is used without a check, so this activity needs an intent carrying this
        // serializable extra.
        objStudentMockTest = (StudentMocktestData) getIntent().getExtras().getSerializable("objStudentMockTest");

        DatabaseConfiguration dbConfiguration = new DatabaseConfiguration(getApplicationContext());

        // Replaces the globally selected test with its full exam data, which the tv_right handler
        // later reads for its question count.
        GlobalProperties.setSelectedMockTest(dbConfiguration.getCompleteDataForStartExam(GlobalProperties.getSelectedMockTest()));
        // Replaces the intent copy with one carrying the student's answers, which the adapters and
        // the position counter read.
        objStudentMockTest = dbConfiguration.getCompleteDataForReviewExam(objStudentMockTest);

        objStudentMockTest.getObjMockTest().getCourse_category_id();

        new CourseCategoryRepo(GlobalProperties.getContext());

        GlobalProperties.setSelectedMockTest(dbConfiguration.getCompleteDataForStartExam(GlobalProperties.getSelectedMockTest()));

        Log.i("Total size", "==>" + objStudentMockTest.getLstStudentMockTestAnswer().size());

        // One placeholder per answer; e.g. 25 answers give 25 pages and tabs labelled 1 to 25.
        for (int i = 0; i < objStudentMockTest.getLstStudentMockTestAnswer().size(); i++) {
            fragments.add(new ReviewExamFragment().newInstance(i));
        }
        questionAdapter = new QuestionAdapter(getSupportFragmentManager(), fragments);

        viewPager.setPageTransformer(false, new CustPagerTransformer(ReviewExamActivity.this));
        viewPager.setAdapter(questionAdapter);


        // Converts 4 dp to pixels for the current screen; at density 2.0 this is 8 px, truncated
        // by the int cast.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        pagerTabStri.setViewPager(viewPager);
        textViewTime = (TextView) findViewById(R.id.textViewTime);
        // The timer text becomes the review title, and the save label is hidden just below.
        textViewTime.setText(R.string.title_activity_review_test);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        txtTestsave = findViewById(R.id.txtTestsave);
        txtTestsave.setVisibility(View.GONE);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {



                // Copies the pager state into the strip so it draws its indicator between tabs;
                // the pixel offset is the current tab width times the fraction, e.g. a 120 px tab
                // at 0.5 gives 60.
                pagerTabStri.currentPosition = position;
                pagerTabStri.currentPositionOffset = positionOffset;

                pagerTabStri.scrollToChild(position, (int) (PagerSlidingTabStrip.tabsContainer.getChildAt(position).getWidth() * positionOffset));
                pagerTabStri.invalidate();

                // Passes the event on to any listener registered with the strip.
                if (pagerTabStri.delegatePageListener != null)
                    pagerTabStri.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);


            }

            public void onPageSelected(int position) {

                if (pagerTabStri.delegatePageListener != null)
                    pagerTabStri.delegatePageListener.onPageSelected(position);


                // Index 0 is checked first, so with a single answer only the first-question
                // message appears.
                if (position == 0)
                    Toast.makeText(getApplicationContext(), "You have moved to first QuestionData", Toast.LENGTH_LONG).show();
                else if (objStudentMockTest.getLstStudentMockTestAnswer().size() - 1 == position) {
                    Toast.makeText(getApplicationContext(), "You have moved to last QuestionData", Toast.LENGTH_LONG).show();

                }

                TextView count = (TextView) findViewById(R.id.count);
                // Shows a 1-based position over the answer count; e.g. position 4 of 20 answers
                // reads "5/20".
                count.setText((position + 1) + "/" + objStudentMockTest.getLstStudentMockTestAnswer().size());

            }


            public void onPageScrollStateChanged(int state) {

                // Once the swipe settles, the strip snaps to the current tab with no offset.
                if (state == ViewPager.SCROLL_STATE_IDLE)
                    pagerTabStri.scrollToChild(pagerTabStri.pager.getCurrentItem(), 0);

                if (pagerTabStri.delegatePageListener != null)
                    pagerTabStri.delegatePageListener.onPageScrollStateChanged(state);

            }
        });
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int postion = viewPager.getCurrentItem();
                // Stops at the first page; nothing happens on page 0.
                if (postion > 0) {
                    viewPager.setCurrentItem(postion - 1);
                }

            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int postion = viewPager.getCurrentItem();
                // The upper bound comes from the globally selected test's question list, not from
                // the answer list the pages are built from.
                if (postion < GlobalProperties.getSelectedMockTest().getLstTestQuestions().size()) {
                    viewPager.setCurrentItem(postion + 1);
                }
            }
        });


    }


    /**
     * Countdown that writes the remaining time into textViewTime as HH:MM:SS on each tick and
     * shows a toast when it ends.
     */
    public class CounterClass extends CountDownTimer {
        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Toast.makeText(getApplicationContext(), "Your time completed", Toast.LENGTH_LONG).show();
        }


        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        @Override
        public void onTick(long millisUntilFinished) {
            // Each field subtracts the larger units; e.g. 3,725,000 ms gives 1 h, 62 − 60 = 2 min
            // and 3725 − 3720 = 5 s, so "01:02:05".
            String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

            // Each formatted value is also printed to standard output.
            System.out.println(hms);

            textViewTime.setText(hms);

        }
    }


    /**
     * State-saving pager adapter. Its page count is the size of the placeholder list, and each
     * page is a new ReviewExamFragment built from the answer at that index, its 1-based number and
     * the whole test.
     */
    public class QuestionAdapter extends FragmentStatePagerAdapter {

        int mNumOfTabs;
        public ArrayList<ReviewExamFragment> mFragments;

        public QuestionAdapter(FragmentManager fm, ArrayList<ReviewExamFragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {

            return new ReviewExamFragment(objStudentMockTest.getLstStudentMockTestAnswer().get(position),
                    position + 1, objStudentMockTest);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles are 1-based numbers, matching the counter text.
            return String.valueOf(position + 1);
        }


    }


    /**
     * Adapter that takes its page count directly from the answer list.
     */
    public class ExamPagerAdapter extends FragmentPagerAdapter {

        public ExamPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return new ReviewExamFragment(objStudentMockTest.getLstStudentMockTestAnswer().get(position),
                    position + 1, objStudentMockTest);
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page whenever the adapter
            // reports a data change.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return objStudentMockTest.getLstStudentMockTestAnswer().size();
        }

    }

}
