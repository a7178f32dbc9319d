/*
 * Pages through a list of chapter questions that arrives in the intent extra "Array", one page per
 * question. onCreate adds one QueAnsFragment per question to fragments, and the size of that list
 * sets the page count. QuestionAdapter creates a new QueAnsFragment for each position the pager
 * asks for. The pager is linked to a PagerSlidingTabStrip whose tabs are numbered from 1. The left
 * and right text views step the pager by one page. A page listener passes the scroll position into
 * the tab strip so its tabs follow the swipe.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.os.Bundle;
import android.util.Log;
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
import com.braranix.administrator.mocktestcenter.data.ChapterQuestion;
import com.braranix.administrator.mocktestcenter.fragment.QueAnsFragment;
import com.braranix.administrator.mocktestcenter.util.CustPagerTransformer;
import com.braranix.administrator.mocktestcenter.util.PagerSlidingTabStrip;

import java.util.ArrayList;

public class QueAnsActivity extends FragmentActivity {
    public ImageView img_back;
    ArrayList<ChapterQuestion> chapterQuestionArrayList = new ArrayList<ChapterQuestion>();
    public TextView txtTestsave, tv_left, tv_right;
    public PagerSlidingTabStrip pagerTabStri;
    public ViewPager viewPager;
    public QuestionAdapter questionAdapter;
    public ArrayList<QueAnsFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_que_ans);

        // The extra has to be present. getSerializableExtra returns null when it is missing, and
        // the size call below would then throw.
        chapterQuestionArrayList = (ArrayList<ChapterQuestion>) getIntent().getSerializableExtra("Array");

        for (int i = 0; i < chapterQuestionArrayList.size(); i++) {
            // Adds one entry per question. The adapter uses only the count of this list.
            fragments.add(new QueAnsFragment().newInstance(i));
        }
        Log.i("Size", "==>" + chapterQuestionArrayList.size());

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pagerTabStri = findViewById(R.id.pager_header);
        viewPager = findViewById(R.id.view_pager);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        viewPager.setPageTransformer(false, new CustPagerTransformer(QueAnsActivity.this));


        questionAdapter = new QuestionAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(questionAdapter);

        // Converts 4 dp into whole pixels for the gap between pages. For example, at a density of
        // 2.0 this gives 8 px.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);

        pagerTabStri.setViewPager(viewPager);
        questionAdapter.notifyDataSetChanged();

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = viewPager.getCurrentItem();
                // The left button does nothing on the first page, so the index never goes below 0.
                if (currentItem > 0) {
                    viewPager.setCurrentItem(currentItem - 1);
                }
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = viewPager.getCurrentItem();
                if (currentItem < chapterQuestionArrayList.size()) {
                    viewPager.setCurrentItem(currentItem + 1);
                }
            }
        });


        // This listener keeps the tab strip in step with the pager. It writes the current position
        // and offset into the strip, scrolls the strip, redraws it, and then forwards each event
        // to the strip's delegate listener if one is set.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (pagerTabStri.delegatePageListener != null) {
                    pagerTabStri.delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pagerTabStri.currentPosition = position;
                pagerTabStri.currentPositionOffset = positionOffset;

                // The scroll offset in pixels is the swipe fraction times the width of the current
                // tab. For example, an offset of 0.5 on a 120 px tab scrolls the strip by 60 px.
                pagerTabStri.scrollToChild(position, (int) (positionOffset * PagerSlidingTabStrip.tabsContainer.getChildAt(position).getWidth()));

                pagerTabStri.invalidate();

                if (pagerTabStri.delegatePageListener != null) {
                    pagerTabStri.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {
                // Once the swipe settles, the strip snaps to the pager's current item with no
                // offset, so no partial scroll is left behind.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    pagerTabStri.scrollToChild(pagerTabStri.pager.getCurrentItem(), 0);
                }

                if (pagerTabStri.delegatePageListener != null) {
                    pagerTabStri.delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
    }


    public class QuestionAdapter extends FragmentStatePagerAdapter {
        public ArrayList<QueAnsFragment> mFragments;
        int mNumOfTabs;

        public QuestionAdapter(FragmentManager fm, ArrayList<QueAnsFragment> fragments) {
            super(fm);
            this.mFragments = fragments;

        }

        @Override
        public Fragment getItem(int position) {
            // The page is built from its position alone. The fragments stored in mFragments are
            // not returned here.
            return new QueAnsFragment(position);
        }

        @Override
        public int getCount() {
            return this.mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles count from 1, so position 0 is shown as "1".
            return String.valueOf(position + 1);

        }
    }
}
