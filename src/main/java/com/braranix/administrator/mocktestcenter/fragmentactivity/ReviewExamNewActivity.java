/*
 * Shows a list of mock test questions for review as swipeable pages with a numbered tab strip.
 * onCreate runs three steps in order: initVIews finds the views, getIntentData reads the question
 * list, and SetData uses both to build placeholder fragments, the adapter and the listeners.
 * QuestionAdapter creates each page from the question at its index and its 1-based number. The
 * page change listener mirrors the pager's scroll into PagerSlidingTabStrip, and the arrow labels
 * move one page back or forward.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.MockTestQuestionData;
import com.braranix.administrator.mocktestcenter.fragment.ReviewExamFragment;
import com.braranix.administrator.mocktestcenter.util.CustPagerTransformer;
import com.braranix.administrator.mocktestcenter.util.PagerSlidingTabStrip;

import java.util.ArrayList;

public class ReviewExamNewActivity extends FragmentActivity {

    public ImageView img_back;
    public PagerSlidingTabStrip pagerTabStri;
    /**
     * Holds this activity, set at the start of onCreate before any other step.
     */
    public ReviewExamNewActivity instace;
    public ArrayList<MockTestQuestionData> MockTestlist = new ArrayList<>();
    public ArrayList<ReviewExamFragment> fragments = new ArrayList<>();
    public QuestionAdapter questionAdapter;
    public ViewPager viewPager;
    public TextView textViewTime, tv_left, tv_right, txtTestsave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_exam_new);
        instace = this;
        // Order matters: SetData reads the views found here and the list read by getIntentData.
        initVIews();
        getIntentData();
        SetData();
    }


    public void initVIews() {
        viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        pagerTabStri = (PagerSlidingTabStrip) findViewById(R.id.pager_header);
        textViewTime = findViewById(R.id.textViewTime);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        img_back = findViewById(R.id.img_back);
        txtTestsave = findViewById(R.id.txtTestsave);
    }

    public void getIntentData() {
        // Expects a serializable ArrayList under "ARRAYLIST" inside a bundle extra named "BUNDLE";
        // if the bundle is absent, getBundleExtra returns null and this call throws.
        MockTestlist = (ArrayList<MockTestQuestionData>) getIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
    }


    public void SetData() {

        // The timer area shows the review title, and the save label is hidden.
        textViewTime.setText(R.string.title_activity_review_test);
        txtTestsave.setVisibility(View.GONE);


        // Placeholders only set the page count; e.g. 10 questions give 10 pages and tabs 1 to 10.
        for (int i = 0; i < MockTestlist.size(); i++) {
            fragments.add(new ReviewExamFragment().newInstance(i));
        }
        questionAdapter = new QuestionAdapter(getSupportFragmentManager(), fragments);

        viewPager.setPageTransformer(false, new CustPagerTransformer(ReviewExamNewActivity.this));
        viewPager.setAdapter(questionAdapter);


        // Converts 4 dp to pixels, e.g. 8 px at density 2.0.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        pagerTabStri.setViewPager(viewPager);


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                // Keeps the strip's indicator between tabs during a swipe, offset by the current
                // tab width times the swipe fraction.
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
            }


            public void onPageScrollStateChanged(int state) {

                // The strip settles on the current tab with no offset.
                if (state == ViewPager.SCROLL_STATE_IDLE)
                    pagerTabStri.scrollToChild(pagerTabStri.pager.getCurrentItem(), 0);

                if (pagerTabStri.delegatePageListener != null)
                    pagerTabStri.delegatePageListener.onPageScrollStateChanged(state);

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
                // The bound is the list size, so the check passes on every page up to the last.
                if (postion < MockTestlist.size()) {
                    viewPager.setCurrentItem(postion + 1);
                }
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }


    /**
     * State-saving adapter. Its count comes from the placeholder list, while each page is built
     * fresh from the MockTestlist entry at that index, numbered from 1.
     */
    public class QuestionAdapter extends FragmentStatePagerAdapter {
        public QuestionAdapter(FragmentManager fm, ArrayList<ReviewExamFragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }
        public ArrayList<ReviewExamFragment> mFragments;
        int mNumOfTabs;
        @Override
        public Fragment getItem(int position) {
            return new ReviewExamFragment(MockTestlist.get(position), position + 1);
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return String.valueOf(position + 1);
        }
    }


}
