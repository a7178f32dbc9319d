/*
 * Shows a challenge screen with a back button, a Play button that opens ChallengeQuizActivity, and
 * a two-page ViewPager whose pages come from TodayLeaderBoardFragment. onCreate binds the views,
 * then setupViewPager fills a ViewPagerAdapter, attaches a page transformer and links the
 * TabLayout to the pager. It then calls setupTabFont, which swaps each generated tab's content for
 * a bold text view. That call depends on the tabs that setupWithViewPager has just created, so the
 * order inside setupViewPager matters.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity.Challenge;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.braranix.administrator.mocktestcenter.fragment.TodayLeaderBoardFragment;
import com.braranix.administrator.mocktestcenter.util.CustPagerTransformer;

import java.util.ArrayList;
import java.util.List;

public class ChallengeActivity extends FragmentActivity {
    public ImageView img_back;
    public ViewPagerAdapter adapter;
    ArrayList<MockTestData> lstLeaderBoard = new ArrayList<>();
    ArrayList<MockTestData> PastlstLeaderBoard = new ArrayList<>();
    ArrayList<MockTestData> TodaylstLeaderBoard = new ArrayList<>();
    ArrayList<MockTestData> FuturelstLeaderBoard = new ArrayList<>();
    public TabLayout tabLayout;
    public ViewPager viewPager;
    private BaseData<ArrayList<MockTestData>> leaderBordDataBaseData;
    /**
     * Text for the custom tab views built in setupTabFont, applied to tab 0 and tab 1 in that
     * order.
     */
    public static final String FRAGMENT_FIRST = "RANDOM";
    public static final String FRAGMENT_SECOND = "FRIENDS";
    public static final String FRAGMENT_THIRD = "Future";
    public Button btnPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);

        img_back = (ImageView) findViewById(R.id.img_back);
        btnPlay = (Button) findViewById(R.id.btnPlay);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // tabLayout has to be found before setupViewPager runs, because that method links it to
        // the pager and styles its tabs; calling it first would pass a null TabLayout into those
        // steps.
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        setupViewPager(viewPager);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the quiz screen on top of this one, which stays on the back stack so Back
                // returns here.
                Intent i = new Intent(getApplicationContext(), ChallengeQuizActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Adds exactly two pages, titled "Challenges(0)" and "RESULTS", each a fresh
     * TodayLeaderBoardFragment.newInstance result; the order of addFragment calls fixes the page
     * indices 0 and 1 that setupTabFont uses.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ChallengeActivity.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new TodayLeaderBoardFragment().newInstance(), "Challenges(0)");
        adapter.addFragment(new TodayLeaderBoardFragment().newInstance(), "RESULTS");
        viewPager.setAdapter(adapter);
        // Passing false for reverse drawing order keeps pages drawn left to right while the
        // transformer animates them.
        viewPager.setPageTransformer(false,new CustPagerTransformer(this));
        // Creates one tab per adapter page, taking each label from getPageTitle, so the tabs exist
        // only after this call.
        tabLayout.setupWithViewPager(viewPager);

        setupTabFont();
    }
    /**
     * Inflates one BoldTextView per tab from custom_tab and sets it as that tab's custom view.
     * getTabAt(0) and getTabAt(1) return tabs only because two pages were added first; with fewer
     * pages a call would return null and the chained setCustomView would throw.
     */
    private void setupTabFont() {
        // Inflating with a null parent means layout params declared on the root of custom_tab are
        // not applied.
        BoldTextView tabOne = (BoldTextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText(FRAGMENT_FIRST);
        tabLayout.getTabAt(0).setCustomView(tabOne);
        BoldTextView tabTwo = (BoldTextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText(FRAGMENT_SECOND);
        tabLayout.getTabAt(1).setCustomView(tabTwo);
    }
    /**
     * Holds pages in two parallel lists that addFragment fills together, so index i of the
     * fragment list always matches index i of the title list.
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
         * Pages must be added before the adapter is set on the pager; adding later without
         * notifying the adapter would leave getCount out of step with what the pager has laid out.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the title stored at the same index as the page, for example "RESULTS" for
            // position 1.
            return mFragmentTitleList.get(position);
        }
    }
}
