/*
 * Builds a three-page swipeable leaderboard screen. onCreate inflates the layout, wires the back
 * icon and then calls setupViewPager. That method fills a ViewPagerAdapter with the Past, Today
 * and Future leaderboard fragments, adds a custom page transformer, opens on the middle page and
 * binds the TabLayout to the pager so the tab titles come from the adapter. The inner adapter
 * keeps fragments and titles in two parallel lists indexed by page position.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.braranix.administrator.mocktestcenter.Fonts.BoldTextView;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.fragment.FutureLeaderBoardFragment;
import com.braranix.administrator.mocktestcenter.fragment.PastLeaderBoardFragment;
import com.braranix.administrator.mocktestcenter.fragment.TodayLeaderBoardFragment;
import com.braranix.administrator.mocktestcenter.util.CustPagerTransformer;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardActivity extends FragmentActivity {

    /**
     * These are the tab labels: setupViewPager pads each with two spaces on both sides for the
     * page titles, while setupTabFont uses them bare.
     */
    public static final String FRAGMENT_FIRST = "Past";
    public static final String FRAGMENT_SECOND = "Today";
    public static final String FRAGMENT_THIRD = "Future";

    public ViewPagerAdapter adapter;
    public ImageView img_back;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    ArrayList<MockTestData> lstLeaderBoard = new ArrayList<>();
    ArrayList<MockTestData> PastlstLeaderBoard = new ArrayList<>();
    ArrayList<MockTestData> TodaylstLeaderBoard = new ArrayList<>();
    ArrayList<MockTestData> FuturelstLeaderBoard = new ArrayList<>();

    private BaseData<ArrayList<MockTestData>> leaderBordDataBaseData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the default back handling, which finishes this activity when
                // nothing else consumes the press.
                onBackPressed();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Both views must be looked up first, because setupViewPager reads the tabLayout field as
        // well as the pager passed in.
        setupViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of the addFragment calls fixes the page positions: 0 is Past, 1 is Today and 2
        // is Future.
        adapter.addFragment(new PastLeaderBoardFragment().newInstance(), "  "+FRAGMENT_FIRST+"  ");
        adapter.addFragment(new TodayLeaderBoardFragment().newInstance(), "  "+FRAGMENT_SECOND+"  ");
        adapter.addFragment(new FutureLeaderBoardFragment().newInstance(), "  "+FRAGMENT_THIRD+"  ");
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(false, new CustPagerTransformer(this));
        // Index 1 is the Today page, so the screen opens on Today with Past one swipe to the left
        // and Future one to the right.
        viewPager.setCurrentItem(1);
        // This runs after setAdapter so that TabLayout builds one tab per adapter page, labelled
        // by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Adds three tabs and gives each an inflated BoldTextView from custom_tab as its view;
     * getTabAt(0) to getTabAt(2) expect these to be the first three tabs.
     */
    private void setupTabFont() {
        tabLayout.addTab(tabLayout.newTab().setText(FRAGMENT_FIRST));
        tabLayout.addTab(tabLayout.newTab().setText(FRAGMENT_SECOND));
        tabLayout.addTab(tabLayout.newTab().setText(FRAGMENT_THIRD));
        BoldTextView boldTextView = (BoldTextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        boldTextView.setText(FRAGMENT_FIRST);
        tabLayout.getTabAt(0).setCustomView(boldTextView);

        BoldTextView boldTextView1 = (BoldTextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        boldTextView1.setText(FRAGMENT_SECOND);
        tabLayout.getTabAt(1).setCustomView(boldTextView1);

        BoldTextView boldTextView2 = (BoldTextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        boldTextView2.setText(FRAGMENT_THIRD);
        tabLayout.getTabAt(2).setCustomView(boldTextView2);
        // The selected and unselected colours are the same, so the tab text colour does not change
        // with selection.
        tabLayout.setTabTextColors(Color.parseColor("#ea8918"), Color.parseColor("#ea8918"));
    }

    /**
     * Fragments are created up front and stored, so getItem returns the stored instance for a
     * position rather than a new one.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Call this before the adapter is set on the pager, as setupViewPager does; both lists
         * grow in step, so index i pairs a fragment with its title.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title list is always the same size as the fragment list, so any position below
            // getCount is valid here.
            return mFragmentTitleList.get(position);
        }
    }
}
