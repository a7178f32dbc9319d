/*
 * Builds a student dashboard screen. It shows a greeting chosen by the hour and the student's
 * name, plus a two-column grid of the student's active parent course categories read from a local
 * repository. Blogs, videos and banners are each fetched by a separate encrypted SOAP request, and
 * the shared inner Response callback tells the replies apart by action key, stores each list in
 * its field and builds the matching view. Tapping a banner either starts a background mock-test
 * reload, finished in processFinish, or fetches leader-board exams and opens the exam summary when
 * the current time is inside the exam window. The chosen exam, its category and the display flags
 * reach the next screen through static state in GlobalProperties and UILApplication.
 */
package com.braranix.administrator.mocktestcenter.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.reflect.TypeToken;
import com.braranix.administrator.mocktestcenter.BackgroundTask;
import com.braranix.administrator.mocktestcenter.CustomAsyncTaskType;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.UILApplication;
import com.braranix.administrator.mocktestcenter.adapter.BlogListAdapter;
import com.braranix.administrator.mocktestcenter.adapter.GridCategoryAdapter;
import com.braranix.administrator.mocktestcenter.adapter.SliderPagerAdapter;
import com.braranix.administrator.mocktestcenter.adapter.VideoListAdapter;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.Blog;
import com.braranix.administrator.mocktestcenter.data.CourseCategoryData;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.data.DashboardBanner;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.data.StudentData;
import com.braranix.administrator.mocktestcenter.data.VideoData;
import com.braranix.administrator.mocktestcenter.data.VideoDetail;
import com.braranix.administrator.mocktestcenter.fragmentactivity.ExamSummary;
import com.braranix.administrator.mocktestcenter.fragmentactivity.LeaderBoardActivity;
import com.braranix.administrator.mocktestcenter.repository.CourseCategoryRepo;
import com.braranix.administrator.mocktestcenter.repository.MockTestRepo;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;
import com.braranix.administrator.mocktestcenter.util.Common;
import com.braranix.administrator.mocktestcenter.util.PreferenceConnector;
import com.braranix.administrator.mocktestcenter.wigets.AsyncResultType;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

import org.ksoap2.serialization.SoapObject;

/**
 * it is used to show course categories
 *
 */
public class CategoryPicker extends BaseFragment implements AdapterView.OnItemClickListener, BaseSliderView.OnSliderClickListener, AsyncResultType, View.OnClickListener {

    /**
     * Categories bound to the grid in recycler_list. It is read from the repository in
     * onCreateView and replaced in processFinish after the database configuration task succeeds.
     */
    ArrayList<CourseCategoryData> lstAvailableCategories = new ArrayList<>();
    public RecyclerView recycler_list;

    public RecyclerView recycler_blogs;
    public RecyclerView categories_recycler;
    private View rootView;
    public ArrayList<Blog> blogArrayList = new ArrayList<>();
    public ArrayList<VideoData> videoDataArrayList = new ArrayList<>();
    public ArrayList<DashboardBanner> dashboardBannerArrayList = new ArrayList<>();
    private AdView mAdView;

    SliderLayout sliderLayout;
    PagerIndicator pagerIndicator;
    public RelativeLayout pager;
    public View view, view1;
    public TextView tv_blogs, tv_no_videos, tv_no_blogs, tv_time, tv_name, video_header;

    public CardView cardview;
    /**
     * Built from the parallel arrays below by the loop in onCreateView. That loop reads indexes 0
     * to 3, so both arrays need at least four entries.
     */
    List<VideoDetail> mainCategoriesList = new ArrayList<>();
    public int[] imageArray = {R.drawable.test_image6, R.drawable.test_image6, R.drawable.test_image6, R.drawable.test_image6};
    public String[] nameArray = {"Appliances", "Beauty & Health", "Computer & Laptop", "Fashion"};
    public ArrayList<String> sliderImages = new ArrayList<>();
    public ConnectionProvider connectionProvider;
    public SliderPagerAdapter sliderPagerAdapter;
    public int course_category_id;

    int currentPage = 0;
    Timer timer;
    final long DELAY_MS = 2000;
    final long PERIOD_MS = 3500;
    /**
     * lstLeaderBoard holds the reply to the leader-board request. lstMockTests is first filled
     * from the local repository by RefreshData(String, int) and then replaced by the background
     * task's list in processFinish.
     */
    ArrayList<MockTestData> lstLeaderBoard = new ArrayList<>();
    ArrayList<MockTestData> lstMockTests = new ArrayList<>();
    /**
     * Mock test id taken from the last tapped banner. Both result paths compare it with
     * getMocktest_id(), so onSliderClick sets it before starting the request or the task.
     */
    public int banner_type_source_id;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's own layout parameters from the XML are not applied. The
        // view is returned unattached and the fragment host attaches it.
        rootView = inflater.inflate(R.layout.activity_category_picker, null);
        // Recursively deletes the app's cache directory, including the directory itself, every
        // time this view is created.
        deleteDirectoryTree(getContext().getCacheDir());
        sliderLayout = rootView.findViewById(R.id.banner_slider);
        pagerIndicator = rootView.findViewById(R.id.banner_slider_indicator);
        pager = rootView.findViewById(R.id.pager);
        view1 = rootView.findViewById(R.id.view1);
        view = rootView.findViewById(R.id.view);
        video_header = rootView.findViewById(R.id.video_header);
        tv_blogs = rootView.findViewById(R.id.tv_blogs);
        tv_no_videos = rootView.findViewById(R.id.tv_no_videos);
        tv_no_blogs = rootView.findViewById(R.id.tv_no_blogs);
        tv_time = rootView.findViewById(R.id.tv_time);
        tv_name = rootView.findViewById(R.id.tv_name);
        cardview = rootView.findViewById(R.id.cardview);

        recycler_blogs = rootView.findViewById(R.id.recycler_blogs);
        recycler_list = rootView.findViewById(R.id.recycler_list);
        categories_recycler = rootView.findViewById(R.id.categories_recycler);
        setUpList();
        mainCategoriesList = new ArrayList<>();
        dashboardBannerArrayList.clear();
        // HOUR_OF_DAY runs from 0 to 23, so the four ranges below cover every hour. For example,
        // 15 gives "Good Afternoon" and 21 gives "Good Night".
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        if (hour >= 0 && hour < 12) {
            // 00:00 to 12:00
            tv_time.setText("Good Morning");
        } else if (hour >= 12 && hour < 16) {
            // 12:00 to 16:00
            tv_time.setText("Good Afternoon");
        } else if (hour >= 16 && hour < 21) {
            // 16:00 to 21:00
            tv_time.setText("Good Evening");
        } else if (hour >= 21 && hour < 24) {
            // 21:00 to 24:00
            tv_time.setText("Good Night");
        }


        for (int i = 0; i < 4; i++) {
            VideoDetail mainCategory = new VideoDetail();
            mainCategory.setCat_image(imageArray[i]);
            mainCategory.setName(nameArray[i]);
            mainCategoriesList.add(mainCategory);
        }
        // Blog request. The TypeToken carries the full generic type BaseData<ArrayList<Blog>>,
        // because Java erases generics at runtime and the deserializer needs it. The reply comes
        // back through Response under the action key "GetAllBlogsList".
        connectionProvider = new ConnectionProvider();
        APIRequest request = new APIRequest();
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetAllBlogsList");
        request.setSoapObject(soapObject);
        request.setRequestType(1);
        request.setEncrypted(true);
        request.setActionKey("GetAllBlogsList");
        request.setResponceType(new TypeToken<BaseData<ArrayList<Blog>>>() {
        }.getType());
        try {
            // An encoding failure is only printed. No reply then arrives, and the blog views keep
            // their layout defaults.
            connectionProvider.doHttpPostRequest(getActivity(), request, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Blogs, videos and banners are requested one after another without waiting. Replies can
        // arrive in any order, and each one updates only its own views.
        getVideoList();

        cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), LeaderBoardActivity.class);
                startActivity(i);
            }
        });
        CourseCategoryRepo mCourseCategoryRepo = new CourseCategoryRepo(getActivity());
        StudentData studentMaster = PreferenceConnector.getUserData(getActivity());
        // The student saved in preferences must exist, because its category id and name are read
        // without a null check.
        lstAvailableCategories = mCourseCategoryRepo.getParentActiveCategories(studentMaster.getCourse_category_id());
        // Upper-cases the first character and keeps the rest, so "student" becomes "Student". An
        // empty name makes substring(0, 1) throw.
        String name = studentMaster.getStudent_name().substring(0, 1).toUpperCase() + studentMaster.getStudent_name().substring(1);
        tv_name.setText(name);
        getSliderList();
        // Starts the checkdatabaseconfiguration background task. Its result comes back to
        // processFinish, which reloads the categories and rebuilds the grid.
        RefreshData();
        return rootView;
    }


    /**
     * Depth-first deletion: children are removed before their parent, because File.delete only
     * removes empty directories. The return value of delete is ignored, so a file that cannot be
     * removed is silently left in place.
     */
    public void deleteDirectoryTree(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles())
                deleteDirectoryTree(child);
        }
        fileOrDirectory.delete();
    }

    /**
     * Requests the videos for the saved student's course category. The reply is handled in
     * Response under "GetVideos" and shown by setUpVideoList.
     */
    private void getVideoList() {
        connectionProvider = new ConnectionProvider();
        StudentData mStudentData = PreferenceConnector.getUserData(getActivity());
        APIRequest request = new APIRequest();
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetVideos");
        soapObject.addProperty("course_category_id", mStudentData.getCourse_category_id());
        request.setSoapObject(soapObject);
        request.setRequestType(1);
        request.setEncrypted(true);
        request.setActionKey("GetVideos");
        request.setResponceType(new TypeToken<BaseData<ArrayList<VideoData>>>() {
        }.getType());
        try {
            connectionProvider.doHttpPostRequest(getActivity(), request, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the dashboard banners for the saved student's course category. The reply is handled
     * in Response under "GetDashboardBannersByCategoryID" and shown by setupBannerSlider.
     */
    private void getSliderList() {
        connectionProvider = new ConnectionProvider();
        StudentData mStudentData = PreferenceConnector.getUserData(getActivity());
        APIRequest request = new APIRequest();
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetDashboardBannersByCategoryID");
        soapObject.addProperty("course_category_id", mStudentData.getCourse_category_id());
        request.setSoapObject(soapObject);
        request.setRequestType(1);
        request.setEncrypted(true);
        request.setActionKey("GetDashboardBannersByCategoryID");
        request.setResponceType(new TypeToken<BaseData<ArrayList<DashboardBanner>>>() {
        }.getType());
        try {
            connectionProvider.doHttpPostRequest(getActivity(), request, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Recovers the banner that setupBannerSlider stored under the bundle key "mocktest". A
        // "mocktest" banner starts the background reload handled in processFinish, and a
        // "leaderboard" banner starts the server request handled in Response. Any other type does
        // nothing, and exceptions such as a null banner type are printed and swallowed.
        DashboardBanner mBannerData = (DashboardBanner) slider.getBundle().getSerializable("mocktest");
        try {
            if (mBannerData.getBanner_type().equalsIgnoreCase("mocktest")) {
                banner_type_source_id = mBannerData.getBanner_type_source_id();
                this.RefreshData(null, mBannerData.getCourse_category_id());
            } else if (mBannerData.getBanner_type().equalsIgnoreCase("leaderboard")) {
                banner_type_source_id = mBannerData.getBanner_type_source_id();
                getOnlyMockTests();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the server for the student's leader-board mock tests. The lastupdatedtime property is
     * empty and the flags are sent as the strings "true" and "false". Response handles the reply
     * under "GetMockTestsForMobileFromStudentID" and matches it against banner_type_source_id.
     */
    public void getOnlyMockTests() {
        connectionProvider = new ConnectionProvider();
        APIRequest request = new APIRequest();
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetMockTestsForMobileFromStudentID");
        soapObject.addProperty("lastupdatedtime", "");
        soapObject.addProperty("student_id", PreferenceConnector.getUserLogin(getActivity()).getStudent_id());
        soapObject.addProperty("is_leader_board", "true");
        soapObject.addProperty("is_study_center", "false");
        request.setSoapObject(soapObject);
        request.setRequestType(1);
        request.setActionKey("GetMockTestsForMobileFromStudentID");
        request.setEncrypted(true);
        request.setResponceType(new TypeToken<BaseData<ArrayList<MockTestData>>>() {
        }.getType());
        try {
            connectionProvider.doHttpPostRequest(getActivity(), request, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * it is used to handle result from background task
     */
    @Override
    public void processFinish(CustomTaskResultData result, String AsyncTaskType) {
        // Every finished task, of either type, makes the host activity's updatedata view visible
        // when that view exists.
        if (getActivity() != null && getActivity().findViewById(R.id.updatedata) != null) {
            getActivity().findViewById(R.id.updatedata).setVisibility(View.VISIBLE);
        }


        if (AsyncTaskType.equalsIgnoreCase(CustomAsyncTaskType.AsyncTaskTypes.checkdatabaseconfiguration.toString())) {
            if (result.getResultMessage() == "Success") {
                // The task can finish after the fragment has left its activity. getActivity() is
                // then null, so the application-wide context is used to read the repository and
                // preferences.
                Context currentContext;
                if (getActivity() == null) {
                    currentContext = GlobalProperties.getContext();
                } else {
                    currentContext = getActivity();
                }
                CourseCategoryRepo _mCourseCategoryRepo = new CourseCategoryRepo(currentContext);
                StudentData mStudentData = PreferenceConnector.getUserData(currentContext);
                lstAvailableCategories = _mCourseCategoryRepo.getParentActiveCategories(mStudentData.getCourse_category_id());

                // The grid is rebuilt only when at least one category came back. An empty result
                // keeps the adapter that was bound earlier.
                if (lstAvailableCategories.size() > 0) {
                    setUpList();
                }
            }
        }

        if (AsyncTaskType.equalsIgnoreCase(CustomAsyncTaskType.AsyncTaskTypes.loadonlymocktests.toString())) {
            if (result.getResultMessage() == "Success") {

                // Every test whose id equals the tapped banner's source id sets the static flags
                // and opens ExamSummary. For example, use_question_time_duration 1 shows the
                // timer, can_result_calculated 0 sets isResultShow true, and is_point_based_exam 2
                // counts as point based.
                lstMockTests = result.getLstTests();

                for (int i = 0; i < lstMockTests.size(); i++) {
                    if (banner_type_source_id == lstMockTests.get(i).getMocktest_id()) {
                        GlobalProperties.setExamType("MockTestData");

                        if (lstMockTests.get(i).getUse_question_time_duration() == 1) {
                            UILApplication.isTimeShow = true;
                        } else {
                            UILApplication.isTimeShow = false;
                        }
                        if (lstMockTests.get(i).getCan_result_calculated() == 0) {
                            UILApplication.isResultShow = true;
                        } else {
                            UILApplication.isResultShow = false;
                        }
                        if (lstMockTests.get(i).getIs_point_based_exam() > 0) {
                            UILApplication.isPointBased = true;
                        } else {
                            UILApplication.isPointBased = false;
                        }

                        CourseCategoryRepo mCourseCategoryRepo = new CourseCategoryRepo(GlobalProperties.getContext());
                        // Takes the first category the repository returns for the test's category
                        // id. If the repository returns no rows, get(0) throws.
                        GlobalProperties.setSelectedCategory(mCourseCategoryRepo.getCategoryByID(lstMockTests.get(i).getCourse_category_id()).get(0));
                        GlobalProperties.setSelectedMockTest(lstMockTests.get(i));

                        // The reload can finish after the user has left this screen; then nothing opens.
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), ExamSummary.class);
                            getActivity().startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses both "HH:mm" strings as times on the same day and returns true only when the first is
     * strictly earlier. For example, "09:00" against "10:15" gives true, and equal times give
     * false. A string that cannot be parsed returns false.
     */
    private boolean checktimings(String beforetimings, String currenttime) {


        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        boolean result;
        try {
            result = sdf.parse(beforetimings).before(sdf.parse(currenttime));

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        if (result) {
            return true;
        }
        return false;
    }

    /**
     * The counterpart of checktimings: returns true only when the end time is strictly later than
     * the current time. For example, "11:00" against "10:15" gives true. The caller uses both
     * checks together, so an exam counts as open when start < now < end.
     */
    private boolean checkaftertimings(String aftertimings, String currenttime) {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        boolean result;
        try {
            result = sdf.parse(aftertimings).after(sdf.parse(currenttime));

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        if (result) {
            return true;
        }
        return false;
    }

    /**
     * A non-empty list shows a horizontal blog strip. An empty list hides the header, the divider
     * and the list, and tv_no_blogs keeps its layout visibility.
     */
    private void setUpBlogList() {

        if (blogArrayList.size() > 0) {
            tv_no_blogs.setVisibility(View.GONE);
            recycler_blogs.setVisibility(View.VISIBLE);
            ViewCompat.setNestedScrollingEnabled(recycler_blogs, false);
            // LinearLayout.HORIZONTAL and the RecyclerView horizontal orientation share the value
            // 0, so this creates a horizontal LinearLayoutManager.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false);
            recycler_blogs.setLayoutManager(layoutManager);
            BlogListAdapter mBlogListAdapter = new BlogListAdapter(getContext(), blogArrayList, false);
            recycler_blogs.setAdapter(mBlogListAdapter);
            recycler_blogs.setNestedScrollingEnabled(false);
        } else {
            tv_blogs.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            recycler_blogs.setVisibility(View.GONE);
        }

    }


    /**
     * Rebuilds the slider from scratch. removeAllSliders stops repeated replies from stacking
     * slides, and the local sliderImages hides the field of the same name.
     */
    private void setupBannerSlider(List<DashboardBanner> aldashboardBannerArrayList) {
        List<String> sliderImages = new ArrayList<>();
        sliderLayout.removeAllSliders();
        for (int i = 0; i < aldashboardBannerArrayList.size(); i++) {
            sliderImages.add(aldashboardBannerArrayList.get(i).getBanner_live_url());
            DefaultSliderView defaultSliderView = new DefaultSliderView(getActivity());
            defaultSliderView.image(aldashboardBannerArrayList.get(i).getBanner_live_url())
                    .setScaleType(BaseSliderView.ScaleType.Fit)

                    .setOnSliderClickListener(this);
            //add your extra information
            defaultSliderView.bundle(new Bundle());
            // Each slide carries its whole banner under the key "mocktest". onSliderClick reads it
            // back from the same key, so the two keys must match.
            defaultSliderView.getBundle()
                    .putSerializable("mocktest", aldashboardBannerArrayList.get(i));


            sliderLayout.addSlider(defaultSliderView);

        }
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
        // With zero or one banner, the no-op transformer replaces the Accordion effect and the
        // indicator is hidden. With three banners, the Accordion effect stays and the custom
        // indicator is shown.
        if (sliderImages.size() < 2) {
            sliderLayout.setPagerTransformer(false, new BaseTransformer() {
                @Override
                protected void onTransform(View view, float position) {

                }
            });
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        } else {
            sliderLayout.setCustomIndicator(pagerIndicator);
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
        }

    }

    /**
     * Same pattern as setUpBlogList. A non-empty list fills the horizontal categories_recycler
     * with VideoListAdapter, and an empty list hides the video header, its divider and the list.
     */
    private void setUpVideoList() {
        if (videoDataArrayList.size() > 0) {
            tv_no_videos.setVisibility(View.GONE);
            categories_recycler.setVisibility(View.VISIBLE);
            ViewCompat.setNestedScrollingEnabled(categories_recycler, false);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false);
            categories_recycler.setLayoutManager(layoutManager);
            VideoListAdapter mVideoListAdapter = new VideoListAdapter(getContext(), videoDataArrayList);
            categories_recycler.setAdapter(mVideoListAdapter);
        } else {
            video_header.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            categories_recycler.setVisibility(View.GONE);
        }

    }

    /**
     * Shared callback for every request this fragment sends. Only the OnComplete overload that
     * receives APIBaseResponse adds behaviour, and the other overrides just defer to
     * ResponseControllerBase.
     */
    public class Response extends ResponseControllerBase {
        @Override
        public void OnComplete(APIResponseBase apiResponseBase, APIRequest apiRequest) {
            super.OnComplete(apiResponseBase, apiRequest);
        }

        @Override
        public void OnFail(APIResponseBase apiResponseBase, APIRequest apiRequest) {
            super.OnFail(apiResponseBase, apiRequest);
        }

        @Override
        public void OnNoNetwork(APIResponseBase apiResponseBase, APIRequest apiRequest) {
            super.OnNoNetwork(apiResponseBase, apiRequest);
        }

        @Override
        public void OnComplete(APIBaseResponse responseObj, APIRequest requestObj) {
            super.OnComplete(responseObj, requestObj);
            // The action key set on the request picks the branch. Each cast matches the TypeToken
            // passed to setResponceType when that request was built.
            if (requestObj.getActionKey() == "GetAllBlogsList") {
                BaseData<ArrayList<Blog>> actResponse = (BaseData<ArrayList<Blog>>) responseObj;
                blogArrayList = actResponse.getEntityObject();
                setUpBlogList();
            } else if (requestObj.getActionKey() == "GetVideos") {
                BaseData<ArrayList<VideoData>> actResponse = (BaseData<ArrayList<VideoData>>) responseObj;
                videoDataArrayList = actResponse.getEntityObject();
                setUpVideoList();
            } else if (requestObj.getActionKey() == "GetDashboardBannersByCategoryID") {
                BaseData<ArrayList<DashboardBanner>> actResponse = (BaseData<ArrayList<DashboardBanner>>) responseObj;
                dashboardBannerArrayList = actResponse.getEntityObject();
                // Banner URLs are appended to the field sliderImages, which the shown code never
                // clears. Visibility is then decided by the count: zero banners hide the pager,
                // the slider and the indicator, and any other count shows them.
                sliderLayout.setVisibility(View.VISIBLE);
                pagerIndicator.setVisibility(View.VISIBLE);
                for (int i = 0; i < dashboardBannerArrayList.size(); i++) {
                    sliderImages.add(dashboardBannerArrayList.get(i).getBanner_live_url());
                }
                setupBannerSlider(dashboardBannerArrayList);
                if (dashboardBannerArrayList.size() == 0) {
                    pager.setVisibility(View.GONE);
                    sliderLayout.setVisibility(View.GONE);
                    pagerIndicator.setVisibility(View.GONE);
                } else {
                    pager.setVisibility(View.VISIBLE);
                    sliderLayout.setVisibility(View.VISIBLE);
                    pagerIndicator.setVisibility(View.VISIBLE);
                }
            } else if (requestObj.getActionKey() == "GetMockTestsForMobileFromStudentID") {
                BaseData<ArrayList<MockTestData>> mBaseData = (BaseData<ArrayList<MockTestData>>) responseObj;

                // A failed reply or a null list shows "No Leader Board Exams found.". An empty
                // list shows "Exam has already ended", and the loop below then has nothing to
                // match.
                if (!mBaseData.isISFailed()) {
                    if (mBaseData.getEntityObject() != null) {
                        lstLeaderBoard = mBaseData.getEntityObject();

                        if (lstLeaderBoard.size() == 0) {
                            Common.showAlertDialog(GlobalProperties.getContext(), "Exam has already ended");
                        }


                        for (int i = 0; i < lstLeaderBoard.size(); i++) {
                            if (banner_type_source_id == lstLeaderBoard.get(i).getMocktest_id()) {
                                if (lstLeaderBoard.get(i).getUse_question_time_duration() == 1) {
                                    UILApplication.isTimeShow = true;
                                } else {
                                    UILApplication.isTimeShow = false;
                                }
                                // isResultShow is set from can_result_calculated and then
                                // overwritten by is_result_declared. Its final value therefore
                                // follows is_result_declared only.
                                if (lstLeaderBoard.get(i).getCan_result_calculated() == 1) {
                                    UILApplication.isResultShow = true;
                                } else {
                                    UILApplication.isResultShow = false;
                                }

                                if (lstLeaderBoard.get(i).is_result_declared) {
                                    UILApplication.isResultShow = true;
                                } else {
                                    UILApplication.isResultShow = false;
                                }
                                if (lstLeaderBoard.get(i).getIs_point_based_exam() > 0) {
                                    UILApplication.isPointBased = true;
                                } else {
                                    UILApplication.isPointBased = false;
                                }

                                CourseCategoryRepo mCourseCategoryRepo = new CourseCategoryRepo(GlobalProperties.getContext());
                                GlobalProperties.setSelectedCategory(mCourseCategoryRepo.getCategoryByID(lstLeaderBoard.get(i).getCourse_category_id()).get(0));
                                GlobalProperties.setSelectedMockTest(lstLeaderBoard.get(i));
                                GlobalProperties.setExamType("leaderboard");

                                // An exam that needs the network while the device is offline stops
                                // with an alert. Otherwise, a private exam is reported as ended,
                                // and a public one goes on to the time-window check.
                                boolean netConnectivity = GlobalProperties.getInternetConnectivityStatus(GlobalProperties.getContext());
                                if (lstLeaderBoard.get(i).getIs_network_required() == 1 && !netConnectivity) {
                                    Common.showAlertDialog(GlobalProperties.getContext(), "No Internet Connection");
                                } else {

                                    if (lstLeaderBoard.get(i).getIs_private()) {
                                        Common.showAlertDialog(getActivity(), "Exam has already ended");
                                    } else {

                                        // The current time is formatted with "%k:%M" and compared
                                        // with the exam's start and end times. With start "10:00"
                                        // and end "11:00", 10:30 opens ExamSummary with the "mid"
                                        // extra, 11:30 reports the exam as ended, and 09:30 or
                                        // exactly 10:00 reports the start time.
                                        Time today = new Time();
                                        today.setToNow();
                                        Log.d("TIME TEST", today.format("%k:%M"));
                                        if (checktimings(lstLeaderBoard.get(i).getStart_time(), today.format("%k:%M"))) {
                                            if (checkaftertimings(lstLeaderBoard.get(i).getEnd_time(), today.format("%k:%M"))) {
                                                Log.d("Is_point_based_exam ", lstLeaderBoard.get(i).getIs_point_based_exam() + "");
                                                if (lstLeaderBoard.get(i).getIs_point_based_exam() > 0) {
                                                    UILApplication.isPointBased = true;
                                                } else {
                                                    UILApplication.isPointBased = false;
                                                }
                                                Intent intent = new Intent(getActivity(), ExamSummary.class);
                                                intent.putExtra("mid", lstLeaderBoard.get(i).getMocktest_id());
                                                startActivity(intent);
                                            } else
                                                Common.showAlertDialog(getActivity(), "Exam has already ended");
                                        } else
                                            Common.showAlertDialog(getActivity(), "Exam will start at " + lstLeaderBoard.get(i).getStart_time());

                                    }
                                }
                            }
                        }

                    } else
                        Common.showAlertDialog(GlobalProperties.getContext(), "No Leader Board Exams found.");
                } else
                    Common.showAlertDialog(GlobalProperties.getContext(), "No Leader Board Exams found.");
            }
        }
    }


    @Override

    @SuppressLint("MissingPermission")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The AdView is looked up in the host activity's layout, not in this fragment's root. The
        // activity must therefore contain R.id.adView, or the setAdListener call that follows
        // fails on null.
        mAdView = getActivity().findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                // Load failures, closes and leaving the app are each reported with a short Toast
                // using the application context.
                Toast.makeText(GlobalProperties.getContext(), "Ad failed to load! error code: " + errorCode,
                        Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                Toast.makeText(GlobalProperties.getContext(), "Ad is closed!", Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onAdLeftApplication() {
                Toast.makeText(GlobalProperties.getContext(), "Ad left application!",
                        Toast.LENGTH_SHORT)
                        .show();
            }

        });
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // Pause, resume and destroy are passed on to the AdView so it follows the fragment's
        // lifecycle. Each is guarded against a null AdView.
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

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Starts the checkdatabaseconfiguration task with this fragment as its delegate. The result is
     * delivered to processFinish under the same task-type name.
     */
    public void RefreshData() {
        BackgroundTask Updatedata = new BackgroundTask(getActivity());
        Updatedata.delegateType = this;
        CustomAsyncTaskType.AsyncTaskTypes taskType = CustomAsyncTaskType.AsyncTaskTypes.checkdatabaseconfiguration;
        Updatedata.execute(taskType.toString());
    }

    /**
     * Starts the loadonlymocktests task with the arguments category id, "0" and exam id.
     * onSliderClick passes null for the exam id. Meanwhile, the locally active mock tests are read
     * synchronously, and processFinish later replaces them with the task's list.
     */
    public void RefreshData(String examid, int categoryid) {
        BackgroundTask Updatedata = new BackgroundTask(getActivity());
        Updatedata.delegateType = this;
        CustomAsyncTaskType.AsyncTaskTypes taskType = CustomAsyncTaskType.AsyncTaskTypes.loadonlymocktests;
        Updatedata.execute(taskType.toString(), Integer.toString(categoryid), "0", examid);

        MockTestRepo mMockTestRepo = new MockTestRepo(getActivity());
        lstMockTests = mMockTestRepo.getActiveMockTests(categoryid, 0);
    }

    /**
     * Differs from RefreshData only in passing false as the second BackgroundTask argument.
     */
    public void RefreshDataWithoutProgressBar() {
        BackgroundTask Updatedata = new BackgroundTask(getActivity(), false);
        Updatedata.delegateType = this;
        CustomAsyncTaskType.AsyncTaskTypes taskType = CustomAsyncTaskType.AsyncTaskTypes.checkdatabaseconfiguration;
        Updatedata.execute(taskType.toString());
    }

    private void setUpList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setAutoMeasureEnabled(false);
        // Two-column grid. setHasFixedSize tells RecyclerView that adapter changes do not alter
        // its own size, so it skips a full relayout on each change.
        recycler_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recycler_list.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity());
        mLayoutManager1.setReverseLayout(true);
        mLayoutManager1.setStackFromEnd(false);
        mLayoutManager1.setAutoMeasureEnabled(false);
        // The adapter keeps whatever list lstAvailableCategories refers to at this moment. A later
        // reassignment of the field does not reach it until setUpList runs again.
        GridCategoryAdapter categorieslist = new GridCategoryAdapter(lstAvailableCategories, this);
        recycler_list.setAdapter(categorieslist);
    }


}
