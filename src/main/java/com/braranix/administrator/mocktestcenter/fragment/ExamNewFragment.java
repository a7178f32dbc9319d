/*
 * Shows one question of a timed mock test as a page of ExamNewActivity's ViewPager and records the
 * option the student picks. onCreateView calls StartQuestionDisplay to fill the page with the
 * question text, an optional question image drawn as base64 HTML in a WebView, optional option
 * images and four radio buttons; onCheckedChanged reads the option data stored on those buttons.
 * When UILApplication.isTimeShow is on, each page runs its own countdown: setMenuVisibility starts
 * or stops it as the page becomes current or leaves, onPause and onDestroy cancel it, and onResume
 * restarts it. Seconds left per page live in ExamNewActivity.timerArray and the still-running flag
 * in timerOverArray, both read by the zero-based pageNumber, so both lists need an entry for every
 * page.
 */
package com.braranix.administrator.mocktestcenter.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.UILApplication;
import com.braranix.administrator.mocktestcenter.data.CustomExamOptionTagData;
import com.braranix.administrator.mocktestcenter.data.MockTestQuestionData;
import com.braranix.administrator.mocktestcenter.data.QuestionData;
import com.braranix.administrator.mocktestcenter.data.QuestionOptionData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestAnswerData;
import com.braranix.administrator.mocktestcenter.fragmentactivity.ExamNewActivity;
import com.braranix.administrator.mocktestcenter.fragmentactivity.ImageZoomActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A ViewPager page that also listens to its own RadioGroup, so option picks arrive in
 * onCheckedChanged.
 */
public class ExamNewFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    private static final String ARG_PAGE_NUMBER = "page_number";
    public static ExamFragment fragment = null;
    public static Handler customHandler = new Handler();
    ImageLoader imageLoader;
    LayoutInflater inflater;
    QuestionData objQuestion;
    View rootView;
    public RelativeLayout rel_main;
    public TextView tv_sub_time;
    public CountDownTimer timer;
    RadioButton vwRBOption1;
    RadioButton vwRBOption2;
    RadioButton vwRBOption3;
    RadioButton vwRBOption4;
    public TextView txtTestName;
    int questionNumber;
    MockTestQuestionData mocktest_question;
    StudentMocktestAnswerData student_mocktest_answer;
    Activity activity;
    public int headerId, attempted;
    public int tempTotalDuration;
    public int milliseconds;
    /**
     * The question image URL picked in StartQuestionDisplay; onResume reloads the WebView from it.
     */
    String imgString = "";

    public long updatedTime = 0L;
    /**
     * Zero-based page index used for timerArray, timerOverArray and the pager's next item;
     * questionNumber holds the one-based number shown to the student.
     */
    public int pageNumber = 0;
    private boolean isViewShown = false;

    /**
     * Set by setMenuVisibility; onResume restarts the countdown only while this page is the
     * current one.
     */
    public boolean visible = false;
    public int TotalDuration = 0;
    public int temp = 0;
    int tempSecond = 0;

    WebView webQuestionImage;

    public ExamNewFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public ExamNewFragment(MockTestQuestionData mocktest_question, int pageNumber, StudentMocktestAnswerData student_mocktest_answer, Activity activity) {
        // A caller passing 3 gets pageNumber 2 for the activity's lists and "Q.3" in the question
        // text.
        this.pageNumber = pageNumber - 1;
        this.questionNumber = pageNumber;
        this.mocktest_question = mocktest_question;
        this.student_mocktest_answer = student_mocktest_answer;
        this.activity = activity;

    }

    /**
     * Builds an ExamFragment with the page number in its arguments under ARG_PAGE_NUMBER, keeps it
     * in the static fragment field and turns on its options menu.
     */
    public ExamFragment newInstance(int page) {
        fragment = new ExamFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, page);
        fragment.setArguments(args);
        fragment.setHasOptionsMenu(true);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout resource that'll be returned
        rootView = inflater.inflate(R.layout.activity_start_exam, null);
        this.inflater = inflater;
        rel_main = rootView.findViewById(R.id.rel_main);
        imageLoader = ImageLoader.getInstance();

        txtTestName = rootView.findViewById(R.id.txtTestName);
        tv_sub_time = rootView.findViewById(R.id.tv_sub_time);

        RadioGroup mRadioGroup = rootView.findViewById(R.id.mRadioGroup);
        mRadioGroup.setOnCheckedChangeListener(ExamNewFragment.this);
        // With the no-argument constructor mocktest_question is null, so the layout is returned
        // unfilled.
        if (mocktest_question != null)
            StartQuestionDisplay();
        return rootView;
    }

    /**
     * Finds the views in rootView, so it needs onCreateView to have inflated the layout first; it
     * also assumes the question has at least four options.
     */
    public void StartQuestionDisplay() {

        TextView vwNumber = rootView.findViewById(R.id.txtQuestionNumber);
        TextView vwQuestion = rootView.findViewById(R.id.txtQuestion);
        webQuestionImage = rootView.findViewById(R.id.pic_view);
        webQuestionImage.setWebViewClient(new Callback());
        WebSettings settings = webQuestionImage.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadsImagesAutomatically(true);
        webQuestionImage.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webQuestionImage.setScrollbarFadingEnabled(false);

        LinearLayout parentPanelForOptionImages = rootView.findViewById(R.id.parentPanelForOptionImages);

        TextView vwSection = rootView.findViewById(R.id.txtSection);
        if (mocktest_question != null) {
            if (mocktest_question.getObjQuestion() != null) {
                if (mocktest_question.getObjQuestion().getSection_name() != null) {
                    vwSection.setText(mocktest_question.getObjQuestion().getSection_name());
                    txtTestName.setText(UILApplication.testName);
                }
            }
        }
        // The countdown text is shown only when the app runs tests with timing.
        if (UILApplication.isTimeShow) {
            tv_sub_time.setVisibility(View.VISIBLE);
        } else {
            tv_sub_time.setVisibility(View.GONE);
        }
        // The section checks above allow a null question, but from here on getObjQuestion() must
        // be non-null or the next calls throw.
        QuestionData objQuestion = mocktest_question.getObjQuestion();
        Log.i("Question_point", "==>" + objQuestion.getQuestion_point());
        // The answer passed to the constructor is replaced by the answer object held on the
        // question, so onCheckedChanged writes into the question's own answer.
        student_mocktest_answer = objQuestion.ansObj;
        vwQuestion.setText("Q." + Integer.toString(questionNumber) + " " + objQuestion.getQuestion_text());
        String timeinMinutes = Integer.toString(objQuestion.getQuestion_time_duration());


        parentPanelForOptionImages.setVisibility(View.GONE);
        parentPanelForOptionImages.invalidate();

        // Only the first non-null URL of the three is looked at: if image1 is non-null but empty,
        // image2 and image3 are skipped and imgString keeps its earlier value.
        if (objQuestion.getQuestion_image1_live_url() != null) {
            if (objQuestion.getQuestion_image1_live_url().length() > 0) {
                if (objQuestion.getQuestion_image1_live_url() != null) {
                    if (objQuestion.getQuestion_image1_live_url().toString().length() > 0) {
                        imgString = objQuestion.getQuestion_image1_live_url();
                    }
                }
            }
        } else if (objQuestion.getQuestion_image2_live_url() != null) {
            if (objQuestion.getQuestion_image2_live_url().toString().length() > 0) {
                if (objQuestion.getQuestion_image2_live_url() != null) {
                    if (objQuestion.getQuestion_image2_live_url().toString().length() > 0) {
                        imgString = objQuestion.getQuestion_image2_live_url();
                    }
                }
            }
        } else if (objQuestion.getQuestion_image3_live_url() != null) {
            if (objQuestion.getQuestion_image3_live_url().toString().length() > 0) {
                if (objQuestion.getQuestion_image3_live_url() != null) {
                    if (objQuestion.getQuestion_image3_live_url().toString().length() > 0) {
                        imgString = objQuestion.getQuestion_image3_live_url();
                    }
                }
            }
        } else {
            Log.i("ExamFragment", "Gone");
        }
        if (imgString != null) {
            if (imgString.length() > 0) {

                // Sets the page viewport to the screen's pixel width and a starting zoom of 0.45,
                // so a wide image starts scaled down; the URL is HTML-escaped before it goes into
                // the img tag.
                String htmlDataOne = "<html><head><title>Example</title>" +
                        "<meta name=\"viewport\"\"" +
                        "content=\"width=" + getActivity().getWindowManager().getDefaultDisplay().getWidth() +
                        ", initial-scale=0.45 \" /></head>";
                String htmlDataTwo = "<body><center><img width=\"100%\" src=\"" + TextUtils.htmlEncode(imgString) + "\" /></center></body></html>";
                String webData = htmlDataOne + htmlDataTwo;
                // loadData is told the content is base64, so the HTML is encoded first and
                // characters such as # or % in the URL are not read as URL syntax.
                String base64 = Base64.encodeToString(webData.getBytes(), Base64.NO_PADDING);
                webQuestionImage.loadData(base64, "text/html", "base64");
            }
        }
        // Options 0 to 3 map one to one onto the four radio buttons and image views; fewer than
        // four options makes get throw.
        ArrayList<QuestionOptionData> mLists = objQuestion.getLstOptions();
        // Only the first option's getOption1_image decides whether the image panel is shown for
        // all four options.
        if (mLists.get(0).getOption1_image() != null) {
            if (mLists.get(0).getOption1_image().toString().length() > 0) {
                parentPanelForOptionImages.setVisibility(View.VISIBLE);
                parentPanelForOptionImages.invalidate();
                ImageView img1 = rootView.findViewById(R.id.img1);
                ImageView img2 = rootView.findViewById(R.id.img2);
                ImageView img3 = rootView.findViewById(R.id.img3);
                ImageView img4 = rootView.findViewById(R.id.img4);
                // Each image view stores its option's image URL as its tag; a click opens
                // ImageZoomActivity with that URL under "data", and a null tag opens nothing.
                img1.setTag(mLists.get(0).getOption1_image_live_url());
                img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View mView) {
                        if (mView.getTag() != null) {
                            Intent mIntent = new Intent(activity, ImageZoomActivity.class);
                            mIntent.putExtra("data", mView.getTag().toString());
                            startActivity(mIntent);
                        }
                    }
                });
                img2.setTag(mLists.get(1).getOption1_image_live_url());
                img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View mView) {
                        if (mView.getTag() != null) {
                            Intent mIntent = new Intent(activity, ImageZoomActivity.class);
                            mIntent.putExtra("data", mView.getTag().toString());
                            startActivity(mIntent);
                        }
                    }
                });
                img3.setTag(mLists.get(2).getOption1_image_live_url());
                img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View mView) {
                        if (mView.getTag() != null) {
                            Intent mIntent = new Intent(activity, ImageZoomActivity.class);
                            mIntent.putExtra("data", mView.getTag().toString());
                            startActivity(mIntent);
                        }
                    }
                });
                img4.setTag(mLists.get(3).getOption1_image_live_url());
                img4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View mView) {
                        if (mView.getTag() != null) {
                            Intent mIntent = new Intent(activity, ImageZoomActivity.class);
                            mIntent.putExtra("data", mView.getTag().toString());
                            startActivity(mIntent);
                        }
                    }
                });

                // Universal Image Loader loads each option image into its view from the same URLs
                // stored as tags.
                imageLoader.displayImage(mLists.get(0).getOption1_image_live_url(), img1);
                imageLoader.displayImage(mLists.get(1).getOption1_image_live_url(), img2);
                imageLoader.displayImage(mLists.get(2).getOption1_image_live_url(), img3);
                imageLoader.displayImage(mLists.get(3).getOption1_image_live_url(), img4);
            } else {
                parentPanelForOptionImages.setVisibility(View.GONE);
                parentPanelForOptionImages.invalidate();
            }
        } else {
            parentPanelForOptionImages.setVisibility(View.GONE);
            parentPanelForOptionImages.invalidate();
        }


        // Each button's tag carries its option id together with the question id, the correct
        // answer id and the one-based question number, so onCheckedChanged can check and score the
        // pick without looking up the question again.
        CustomExamOptionTagData radio1 = new CustomExamOptionTagData();
        radio1.setOptionID(mLists.get(0).getQuestion_option_id());
        radio1.setQuestionID(objQuestion.getQuestion_id());
        radio1.setAnswerID(objQuestion.getAnswer_id());
        radio1.setQuestionIndex(questionNumber);

        CustomExamOptionTagData radio2 = new CustomExamOptionTagData();
        radio2.setOptionID(mLists.get(1).getQuestion_option_id());
        radio2.setQuestionID(objQuestion.getQuestion_id());
        radio2.setAnswerID(objQuestion.getAnswer_id());
        radio2.setQuestionIndex(questionNumber);

        CustomExamOptionTagData radio3 = new CustomExamOptionTagData();
        radio3.setOptionID(mLists.get(2).getQuestion_option_id());
        radio3.setQuestionID(objQuestion.getQuestion_id());
        radio3.setAnswerID(objQuestion.getAnswer_id());
        radio3.setQuestionIndex(questionNumber);

        CustomExamOptionTagData radio4 = new CustomExamOptionTagData();
        radio4.setOptionID(mLists.get(3).getQuestion_option_id());
        radio4.setQuestionID(objQuestion.getQuestion_id());
        radio4.setAnswerID(objQuestion.getAnswer_id());
        radio4.setQuestionIndex(questionNumber);

        vwRBOption1 = rootView.findViewById(R.id.rbOption1);
        vwRBOption2 = rootView.findViewById(R.id.rbOption2);
        vwRBOption3 = rootView.findViewById(R.id.rbOption3);
        vwRBOption4 = rootView.findViewById(R.id.rbOption4);
        vwRBOption1.setText(mLists.get(0).getOption1_text());
        vwRBOption2.setText(mLists.get(1).getOption1_text());
        vwRBOption3.setText(mLists.get(2).getOption1_text());
        vwRBOption4.setText(mLists.get(3).getOption1_text());
        vwRBOption1.setTag(radio1);
        vwRBOption2.setTag(radio2);
        vwRBOption3.setTag(radio3);
        vwRBOption4.setTag(radio4);
        // The listener is removed while the check is cleared so the clear does not reach
        // onCheckedChanged and change the stored answer, then put back for the student's picks.
        RadioGroup mRadioGroup = rootView.findViewById(R.id.mRadioGroup);
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.clearCheck();
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the image again with device-width and a starting zoom of 1.0, replacing the page
        // built in StartQuestionDisplay; this runs whenever the WebView exists, even when
        // imgString is empty.
        if (webQuestionImage != null) {
            int imgWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            String htmlDataOne = "<html><head><title>Example</title> <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"> </head>";
            String htmlDataTwo = "<body><center><img width=\"100%\" src=\"" + TextUtils.htmlEncode(imgString) + "\" /></center></body></html>";
            String webData = htmlDataOne + htmlDataTwo;
            Log.i("Image data", "==>" + webData);
            String base64 = Base64.encodeToString(webData.getBytes(), Base64.NO_PADDING);
            webQuestionImage.loadData(base64, "text/html", "base64");

        }
        // The shown question's countdown, cancelled in onPause, goes on from the seconds left.
        if (visible && UILApplication.isTimeShow && ExamNewActivity.timerArray.get(pageNumber) > 0)
            setTimer(ExamNewActivity.timerArray.get(pageNumber));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is looked up in rootView; a null button or a button without a tag leaves the
        // answer unchanged.
        RadioButton radioButton = rootView.findViewById(checkedId);
        if (radioButton != null) {
            CustomExamOptionTagData optionData = (CustomExamOptionTagData) radioButton.getTag();
            if (optionData != null) {
                // The pick is recorded only if the tag belongs to the same question as the answer
                // object, so a tag from another question cannot overwrite it.
                if (student_mocktest_answer.getQuestion_id() == optionData.getQuestionID()) {
                    student_mocktest_answer.setSelected_option_id(optionData.getOptionID());
                    student_mocktest_answer.setSelectedRadioButtonID(checkedId);
                    // The answer is marked correct when the picked option id equals the question's
                    // answer id: option 42 picked and answer id 42 gives true, any other option
                    // gives false, and a later pick re-scores it.
                    if (optionData.getAnswerID() == student_mocktest_answer.getSelected_option_id()) {
                        student_mocktest_answer.is_correct_answer = true;
                    } else {
                        student_mocktest_answer.is_correct_answer = false;
                    }
                }
            }
        }
    }

    /**
     * timer stays null until setTimer starts one. The catch covers pausing before that happens.
     * onResume starts the countdown again.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Cancels the countdown before the fragment goes so onTick no longer writes to this
            // page's text view or timerArray slot; as in onPause, a null timer only logs.
            timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Returning false lets the WebView load any link itself instead of handing it to another app.
     */
    private class Callback extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

    }


    /**
     * The pager calls this when the page becomes current or stops being current; the timer slot is
     * read by viewPager.getCurrentItem(), which matches pageNumber only while this page is the
     * current one.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null) {
            isViewShown = true;
        } else {
            isViewShown = false;
        }

        if (menuVisible) {
            visible = true;
            if (UILApplication.isTimeShow) {
                // A stored value of 75 resumes the countdown at 75 seconds; 0 means no seconds
                // have been stored yet.
                if (ExamNewActivity.timerArray.get(ExamNewActivity.viewPager.getCurrentItem()) != null) {
                    updatedTime = ExamNewActivity.timerArray.get(ExamNewActivity.viewPager.getCurrentItem());

                    TotalDuration = ExamNewActivity.timerArray.get(ExamNewActivity.viewPager.getCurrentItem());
                    // With no seconds stored, the countdown starts from the duration of the first
                    // question in lstQuestions.
                    if (TotalDuration > 0)
                        setTimer(TotalDuration);
                    else
                        setTimer(mocktest_question.lstQuestions.get(0).getQuestion_time_duration());
                } else {
                    updatedTime = 0;
                }
            }
        } else {
            // Leaving the page stops its countdown; the seconds already written to timerArray stay
            // there for the next visit.
            if (timer != null) {
                timer.cancel();
            }
            visible = false;
        }
    }

    /**
     * durationStopwatch is in seconds; while timerOverArray shows this page's time still running,
     * it replaces any running countdown with a new one, otherwise it locks the page.
     */
    public void setTimer(final int durationStopwatch) {

        if (ExamNewActivity.timerOverArray.get(pageNumber)) {
            milliseconds = 0;
            milliseconds = durationStopwatch * 1000;
            if (timer != null)
                timer.cancel();
            // Ticks every 300 ms so the shown seconds change soon after each second passes; an
            // earlier timer is cancelled first so two countdowns never write the same slot.
            timer = new CountDownTimer(milliseconds, 300) {
                @Override
                public void onTick(long millisUntilFinished) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.ENGLISH);

                    // millisUntilFinished 75400 gives 1 minute and 75 - 60 = 15 seconds, shown as
                    // "01 : 15 ".
                    tv_sub_time.setText("" + String.format("%02d : %02d ",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    tempTotalDuration = (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                    // The whole seconds left, 75 in that example, are stored so a later setTimer
                    // call continues from there.
                    ExamNewActivity.timerArray.set(pageNumber, tempTotalDuration);
                }

                @Override
                public void onFinish() {
                    // When time runs out the page is marked over and the pager moves to the next
                    // page; returning later goes to the locked branch below.
                    ExamNewActivity.timerOverArray.set(pageNumber, false);
                    ExamNewActivity.viewPager.setCurrentItem(pageNumber + 1);
                }
            };
            timer.start();
        } else {
            // A page whose time is over is dimmed to half opacity and its four option buttons stop
            // taking clicks, so the stored answer can no longer change.
            rel_main.setAlpha(.5f);
            rel_main.setClickable(false);
            vwRBOption1.setClickable(false);
            vwRBOption2.setClickable(false);
            vwRBOption3.setClickable(false);
            vwRBOption4.setClickable(false);
        }
    }
}
