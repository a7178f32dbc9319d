/*
 * Shows one mock-test question as a pager page and records the chosen option into the shared
 * answer list on ExamActivity.objStudentMockTest. The page has four radio options, an optional
 * question image and optional option images. The question, its one-based number, the answer record
 * and the activity come in through the four-argument constructor, and onActivityCreated finds the
 * views and calls StartQuestionDisplay to fill them. When UILApplication.isTimeShow is set,
 * setMenuVisibility(true) reads the remaining seconds and points at the pager's current item from
 * ExamActivity.timerArray and pointArray and starts a countdown. Each tick writes remaining
 * seconds, elapsed seconds and decaying points into timerArray, timerAddArray and pointArray at
 * pageNumber. When a countdown ends it sets the page's timerOverArray entry to false and moves the
 * pager on, and from then on setTimer only dims the page and blocks its options.
 */
package com.braranix.administrator.mocktestcenter.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.view.WindowManager;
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

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.UILApplication;
import com.braranix.administrator.mocktestcenter.data.CustomExamOptionTagData;
import com.braranix.administrator.mocktestcenter.data.MockTestQuestionData;
import com.braranix.administrator.mocktestcenter.data.QuestionData;
import com.braranix.administrator.mocktestcenter.data.QuestionOptionData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestAnswerData;
import com.braranix.administrator.mocktestcenter.fragmentactivity.ExamActivity;
import com.braranix.administrator.mocktestcenter.fragmentactivity.ImageZoomActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Listens to its own RadioGroup, so a checked option goes straight into the shared answer list
 * without any submit step on this page.
 */
public class ExamFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Bundle key under which newInstance stores the page index.
     */
    private static final String ARG_PAGE_NUMBER = "page_number";
    /**
     * Static, so it is shared by every instance; it holds the fragment most recently built by
     * newInstance.
     */
    public static ExamFragment fragment;
    public static Handler customHandler = new Handler();
    public int attempted;
    public Dialog dialog;


    public int headerId;

    LayoutInflater inflater;
    View rootView;
    public ImageView imgQuestion;
    RadioButton vwRBOption1;
    RadioButton vwRBOption2;
    RadioButton vwRBOption3;
    RadioButton vwRBOption4;
    public LinearLayout img_zoom;
    ImageLoader imageLoader;
    public TextView txtZoom, tv_sub_time;

    /**
     * Countdown length handed to CountDownTimer, in milliseconds (the seconds passed to setTimer
     * times 1000).
     */
    public int milliseconds;
    public long updatedTime = 0L;

    /**
     * Zero-based index into ExamActivity's timerArray, timerAddArray, pointArray and
     * timerOverArray, always one less than questionNumber.
     */
    public int pageNumber = 0;

    private boolean isViewShown = false;

    public boolean visible = false;
    /**
     * Before a countdown this holds the seconds it will run; during ticks it holds the seconds
     * elapsed since that countdown began.
     */
    public int TotalDuration = 0;
    public int temp = 0;
    int tempSecond = 0;
    /**
     * Points taken off per decaying tick: 5 percent of the points stored for the page when it was
     * last shown.
     */
    double perMark = 0;

    /**
     * Ticks counted by this instance's countdowns; setTimer never resets it, so on a page shown a
     * second time decay starts on the first tick.
     */
    int count = 0;
    int totaltime = 0;
    int halfTime = 0;
    /**
     * Decay stops once totalPoint is no longer above this; it is half the stored points by integer
     * division, so 15 points give 7.
     */
    int halfPoint = 0;
    int totalPoint = 0;
    /**
     * Whole seconds left on the running countdown; TimeUnit truncates, so 75400 ms gives 75.
     */
    public int tempTotalDuration;


    /**
     * Set once onCheckedChanged finds this question's answer record; nothing in this class sets it
     * back to false.
     */
    public boolean is_answerd = false;

    /**
     * Question image URL chosen by StartQuestionDisplay and read by the img_zoom click; while it
     * is empty no image is loaded.
     */
    String imgString = "";
    public TextView txtTestName;
    public RelativeLayout rel_main;

    public CountDownTimer timer;

    public ExamFragment() {
    }

    int questionNumber;
    MockTestQuestionData mocktest_question;
    StudentMocktestAnswerData student_mocktest_answer;
    Activity activity;


    /**
     * number is the one-based question number shown to the student; for example number 3 gives
     * pageNumber 2 for the shared arrays and the label "Q.3".
     */
    @SuppressLint("ValidFragment")
    public ExamFragment(MockTestQuestionData questionObj, int number, StudentMocktestAnswerData answer, Activity activity) {
        this.pageNumber = number - 1;
        this.questionNumber = number;
        this.mocktest_question = questionObj;
        this.student_mocktest_answer = answer;
        this.activity = activity;
    }

    /**
     * Uses the no-argument constructor, so the question, answer and activity fields stay null and
     * onActivityCreated skips StartQuestionDisplay for this instance; the page index only goes
     * into the arguments bundle.
     */
    public ExamFragment newInstance(int page) {

        fragment = new ExamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PAGE_NUMBER, page);
        fragment.setArguments(bundle);
        fragment.setHasOptionsMenu(true);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so the layout's own root layout parameters are not applied
        // against a container; the fragment machinery attaches the returned view.
        rootView = inflater.inflate(R.layout.activity_start_exam, null);

        setUserVisibleHint(false);

        return rootView;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here because rootView from onCreateView already exists and
        // StartQuestionDisplay and setTimer need these fields.
        rel_main = rootView.findViewById(R.id.rel_main);
        imageLoader = ImageLoader.getInstance();
        txtTestName = rootView.findViewById(R.id.txtTestName);
        txtZoom = rootView.findViewById(R.id.txtZoom);
        img_zoom = rootView.findViewById(R.id.img_zoom);
        imgQuestion = rootView.findViewById(R.id.imgQuestion);
        tv_sub_time = rootView.findViewById(R.id.tv_sub_time);
        RadioGroup mRadioGroup = rootView.findViewById(R.id.mRadioGroup);
        // StartQuestionDisplay later detaches and re-attaches this listener around clearCheck.
        mRadioGroup.setOnCheckedChangeListener(this);

        // An instance from newInstance has no question, so its views stay unfilled and no timer
        // state is touched.
        if (mocktest_question != null) {
            StartQuestionDisplay();
            // A timed page whose time is up can be shown before this view exists; it is locked here.
            if (UILApplication.isTimeShow && !ExamActivity.timerOverArray.get(pageNumber))
                setTimer(0);
        }
    }

    /**
     * The image is shown twice in the dialog: through Glide into its ImageView and as an HTML page
     * in its WebView, both from the same URL.
     */
    private void openImagePopup(final String image_url) {
        dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dailog_zoom_image);
        // This replaces the fragment's imgQuestion field with the dialog's ImageView, so later
        // uses of imgQuestion target the dialog.
        imgQuestion = dialog.findViewById(R.id.imgQuestion);
        ImageView img_close = dialog.findViewById(R.id.imgClose);
        Glide.with(getActivity()).load(image_url).placeholder(R.drawable.images).fitCenter().into(imgQuestion);
        WebView popup_weview = dialog.findViewById(R.id.popup_weview);
        // Screen width in pixels, used both as the viewport width and as the img width, so the
        // image fills the screen width at a scale of 0.65.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        String head = "<html><head><title>Example</title><meta name=\"viewport\"\"content=\"width=" + width + ", initial-scale=0.65 \" /></head>";
        // htmlEncode escapes quotes and ampersands in the URL so they stay inside the src
        // attribute.
        String body = "<body><center><img width=\"" + width + "\"height: auto; src=\"" + TextUtils.htmlEncode(image_url) + "\" /></center></body></html>";
        String html = head + body;

        popup_weview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        popup_weview.getSettings().setJavaScriptEnabled(true);
        popup_weview.getSettings().setAllowFileAccess(true);


        popup_weview.getSettings().setJavaScriptEnabled(true);
        popup_weview.getSettings().setDomStorageEnabled(true);
        popup_weview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        popup_weview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        popup_weview.getSettings().setAppCacheEnabled(true);

        popup_weview.getSettings().setDomStorageEnabled(true);
        popup_weview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        popup_weview.getSettings().setUseWideViewPort(true);
        popup_weview.getSettings().setEnableSmoothTransition(true);


        // webQuestionImage is assigned in StartQuestionDisplay, which also installs the img_zoom
        // click that leads here, so it is set by this point; the page's own WebView is reloaded
        // with the popup's HTML.
        webQuestionImage.setBackgroundColor(Color.TRANSPARENT);
        webQuestionImage.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");


        // The current window attributes are copied first so only width and height change and the
        // dialog's other window settings stay.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Page WebView for the question image, found in StartQuestionDisplay and reloaded by
     * openImagePopup.
     */
    WebView webQuestionImage;


    /**
     * Fills every view of the page from mocktest_question. It needs the question to carry at least
     * four options, since options 0 to 3 are read with get and a shorter list throws. It ends by
     * clearing any checked option.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void StartQuestionDisplay() {
        TextView txtQuestionNumber = rootView.findViewById(R.id.txtQuestionNumber);
        TextView txtQuestion = rootView.findViewById(R.id.txtQuestion);
        webQuestionImage = rootView.findViewById(R.id.pic_view);
        WebSettings settings = webQuestionImage.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setDisplayZoomControls(false);
        // This repeats the setting above. setMixedContentMode needs API 21, hence the LOLLIPOP
        // requirement.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webQuestionImage.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webQuestionImage.setScrollbarFadingEnabled(false);
        webQuestionImage.getSettings().setBuiltInZoomControls(true);
        webQuestionImage.getSettings().setSupportZoom(true);
        webQuestionImage.setInitialScale(1);
        LinearLayout parentPanelForOptionImages = rootView.findViewById(R.id.parentPanelForOptionImages);
        TextView subheading = rootView.findViewById(R.id.txtSection);
        // The section name and test name are set only when the question has a section name;
        // otherwise both keep their layout text.
        if (mocktest_question != null && mocktest_question.getObjQuestion() != null && mocktest_question.getObjQuestion().getSection_name() != null) {
            subheading.setText(mocktest_question.getObjQuestion().getSection_name());
            txtTestName.setText(UILApplication.testName);
        }

        // The countdown label is shown only for timed tests; setTimer writes to it on each tick.
        if (UILApplication.isTimeShow) {
            tv_sub_time.setVisibility(View.VISIBLE);
        } else {
            tv_sub_time.setVisibility(View.GONE);
        }


        QuestionData question = mocktest_question.getObjQuestion();
        Log.i("Question_point", "==>" + question.getQuestion_point());
        // For questionNumber 3 and text "Capital of France?" this shows "Q.3 Capital of France?".
        txtQuestion.setText("Q." + Integer.toString(questionNumber) + " " + question.getQuestion_text());
        String strTime = Integer.toString(question.getQuestion_time_duration());
        // The option-image panel stays hidden unless the first option has an image, as checked
        // further down.
        parentPanelForOptionImages.setVisibility(View.GONE);
        parentPanelForOptionImages.invalidate();

        // Only the first non-null question image URL is considered
        if (question.getQuestion_image1_live_url() != null) {
            if (question.getQuestion_image1_live_url().length() > 0 && question.getQuestion_image1_live_url() != null && question.getQuestion_image1_live_url().toString().length() > 0) {
                imgString = question.getQuestion_image1_live_url();
            }
        } else if (question.getQuestion_image2_live_url() != null) {
            if (question.getQuestion_image2_live_url().toString().length() > 0 && question.getQuestion_image2_live_url() != null && question.getQuestion_image2_live_url().toString().length() > 0) {
                imgString = question.getQuestion_image2_live_url();
            }
        } else if (question.getQuestion_image3_live_url() != null) {
            if (question.getQuestion_image3_live_url().toString().length() > 0 && question.getQuestion_image3_live_url() != null && question.getQuestion_image3_live_url().toString().length() > 0) {
                imgString = question.getQuestion_image3_live_url();
            }
        }

        // The listener reads imgString when clicked, not when attached, so it opens whatever URL
        // the field holds at that moment.
        img_zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePopup(imgString);
            }
        });


        // A non-empty URL is loaded into both the ImageView through Glide and the WebView as HTML,
        // and the zoom control is made visible.
        if (imgString != null && imgString.length() > 0) {
            img_zoom.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(imgString).placeholder(R.drawable.images).fitCenter().into(imgQuestion);

            Log.i("Image string", "==>" + imgString);
            int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            String imageHtml = "<html><head><title>Example</title> <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"> </head><body><center><img width=\"100%\" src=\"" + imgString + "\" /></center></body></html>";
            Log.i("Image data", "==>" + imageHtml);
            byte[] data = imgString.getBytes();
            String base64_encoded = Base64.encodeToString(data, Base64.NO_PADDING);
            // The head and body use the same screen-width template as openImagePopup, so the page
            // WebView and the popup size the image the same way.
            String head = "<html><head><title>Example</title><meta name=\"viewport\"\"content=\"width=" + width + ", initial-scale=0.65 \" /></head>";
            String body = "<body><center><img width=\"" + width + "\"height: auto; src=\"" + TextUtils.htmlEncode(imgString) + "\" /></center></body></html>";
            String html = head + body;
            Log.i("Image data", "==>" + html);
            // A null base URL gives the page no origin of its own; the image is fetched from the
            // absolute URL in src.
            webQuestionImage.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
        // The options are read in list order; index i fills radio button i+1 and, when shown,
        // option image i+1.
        final ArrayList<QuestionOptionData> lstOptions = question.getLstOptions();
        // The option image panel depends only on the first option's image. When it is shown, an
        // option without a live URL gets no image and its click is ignored.
        if (lstOptions.get(0).getOption1_image() != null) {
            if (lstOptions.get(0).getOption1_image().toString().length() > 0) {
                parentPanelForOptionImages.setVisibility(View.VISIBLE);
                parentPanelForOptionImages.invalidate();
                ImageView imgOption1 = rootView.findViewById(R.id.img1);
                ImageView imgOption2 = rootView.findViewById(R.id.img2);
                ImageView imgOption3 = rootView.findViewById(R.id.img3);
                ImageView imgOption4 = rootView.findViewById(R.id.img4);
                // The tag holds the option's live image URL; a null URL leaves the tag null, and
                // the click handler then does nothing.
                imgOption1.setTag(lstOptions.get(0).getOption1_image_live_url());
                imgOption1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null) {
                            Intent intent = new Intent(activity, ImageZoomActivity.class);
                            // ImageZoomActivity receives the URL as the "data" extra.
                            intent.putExtra("data", v.getTag().toString());
                            startActivity(intent);
                        }
                    }
                });
                imgOption2.setTag(lstOptions.get(1).getOption1_image_live_url());
                imgOption2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null) {
                            Intent intent = new Intent(activity, ImageZoomActivity.class);
                            intent.putExtra("data", v.getTag().toString());
                            startActivity(intent);
                        }
                    }
                });
                imgOption3.setTag(lstOptions.get(2).getOption1_image_live_url());
                imgOption3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null) {
                            Intent intent = new Intent(activity, ImageZoomActivity.class);
                            intent.putExtra("data", v.getTag().toString());
                            startActivity(intent);
                        }
                    }
                });
                imgOption4.setTag(lstOptions.get(3).getOption1_image_live_url());
                imgOption4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null) {
                            Intent intent = new Intent(activity, ImageZoomActivity.class);
                            intent.putExtra("data", v.getTag().toString());
                            startActivity(intent);
                        }
                    }
                });
                // imageLoader is the shared ImageLoader instance obtained in onActivityCreated, so
                // it is set before this runs.
                imageLoader.displayImage(lstOptions.get(0).getOption1_image_live_url(), imgOption1);
                imageLoader.displayImage(lstOptions.get(1).getOption1_image_live_url(), imgOption2);
                imageLoader.displayImage(lstOptions.get(2).getOption1_image_live_url(), imgOption3);
                imageLoader.displayImage(lstOptions.get(3).getOption1_image_live_url(), imgOption4);
            } else {
                parentPanelForOptionImages.setVisibility(View.GONE);
                parentPanelForOptionImages.invalidate();
            }
        } else {
            parentPanelForOptionImages.setVisibility(View.GONE);
            parentPanelForOptionImages.invalidate();
        }

        // Each radio button carries a tag with its option id, the question id, the correct answer
        // id and the question number; onCheckedChanged uses these to find and grade the answer
        // record.
        CustomExamOptionTagData optionTag1 = new CustomExamOptionTagData();
        optionTag1.setOptionID(lstOptions.get(0).getQuestion_option_id());
        optionTag1.setQuestionID(question.getQuestion_id());
        optionTag1.setAnswerID(question.getAnswer_id());
        optionTag1.setQuestionIndex(questionNumber);
        CustomExamOptionTagData optionTag2 = new CustomExamOptionTagData();
        optionTag2.setOptionID(lstOptions.get(1).getQuestion_option_id());
        optionTag2.setQuestionID(question.getQuestion_id());
        optionTag2.setAnswerID(question.getAnswer_id());
        optionTag2.setQuestionIndex(questionNumber);
        CustomExamOptionTagData optionTag3 = new CustomExamOptionTagData();
        optionTag3.setOptionID(lstOptions.get(2).getQuestion_option_id());
        optionTag3.setQuestionID(question.getQuestion_id());
        optionTag3.setAnswerID(question.getAnswer_id());
        optionTag3.setQuestionIndex(questionNumber);
        CustomExamOptionTagData optionTag4 = new CustomExamOptionTagData();
        optionTag4.setOptionID(lstOptions.get(3).getQuestion_option_id());
        optionTag4.setQuestionID(question.getQuestion_id());
        optionTag4.setAnswerID(question.getAnswer_id());
        optionTag4.setQuestionIndex(questionNumber);

        vwRBOption1 = rootView.findViewById(R.id.rbOption1);
        vwRBOption2 = rootView.findViewById(R.id.rbOption2);
        vwRBOption3 = rootView.findViewById(R.id.rbOption3);
        vwRBOption4 = rootView.findViewById(R.id.rbOption4);
        // Option texts use the same index order as the tags, so button n shows and submits option
        // n.
        vwRBOption1.setText(lstOptions.get(0).getOption1_text());
        vwRBOption2.setText(lstOptions.get(1).getOption1_text());
        vwRBOption3.setText(lstOptions.get(2).getOption1_text());
        vwRBOption4.setText(lstOptions.get(3).getOption1_text());
        vwRBOption1.setTag(optionTag1);
        vwRBOption2.setTag(optionTag2);
        vwRBOption3.setTag(optionTag3);
        vwRBOption4.setTag(optionTag4);

        // The listener is removed while clearing so clearCheck cannot run onCheckedChanged, and is
        // then put back for the student's own clicks.
        final RadioGroup mRadioGroup = rootView.findViewById(R.id.mRadioGroup);
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.clearCheck();
        mRadioGroup.setOnCheckedChangeListener(this);
    }


    /**
     * Records a choice by finding the answer record whose question id matches the tag's, then
     * storing the selected option id, the radio button id, the elapsed time and whether the choice
     * is correct.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // When the group is cleared, checkedId is -1, no view is found and nothing is recorded.
        RadioButton answer = rootView.findViewById(checkedId);

        if (answer != null) {
            CustomExamOptionTagData optionTag = (CustomExamOptionTagData) answer.getTag();
            if (optionTag != null) {
                ArrayList<StudentMocktestAnswerData> lstStudentMockTestAnswer = ExamActivity.objStudentMockTest.getLstStudentMockTestAnswer();

                // Linear search that stops at the first record with this question id; if none
                // matches, nothing in the list changes.
                for (int j = 0; j < lstStudentMockTestAnswer.size(); j++) {
                    // The field is overwritten with each record visited, so after the loop it
                    // holds the matched record or, without a match, the last one.
                    student_mocktest_answer = lstStudentMockTestAnswer.get(j);
                    if (student_mocktest_answer.getQuestion_id() == optionTag.getQuestionID()) {
                        is_answerd = true;
                        student_mocktest_answer.setSelected_option_id(optionTag.getOptionID());
                        student_mocktest_answer.setSelectedRadioButtonID(checkedId);
                        // The seconds this page's countdown has run when the choice is made, as
                        // setTimer stores them in timerAddArray, or 0 if no timer has ticked.
                        student_mocktest_answer.setAnswer_time_taken(ExamActivity.timerAddArray.get(pageNumber));
                        Log.i("Submit time", "==>" + tempTotalDuration);
                        // For example, with answer id 42, choosing option 42 marks the record
                        // correct, and any other option id marks it wrong; a later change of
                        // choice regrades it.
                        if (optionTag.getAnswerID() == student_mocktest_answer.getSelected_option_id()) {
                            student_mocktest_answer.is_correct_answer = true;
                        } else {
                            student_mocktest_answer.is_correct_answer = false;
                        }
                        // The record is written back into the same list and the list back into
                        // objStudentMockTest.
                        lstStudentMockTestAnswer.set(j, student_mocktest_answer);
                        ExamActivity.objStudentMockTest.setLstStudentMockTestAnswer(lstStudentMockTestAnswer);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * With true and a timed test, this resumes or starts the page countdown from the shared
     * arrays; with false it stops the countdown and leaves the arrays holding the last tick's
     * values for the next visit.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (this.getView() != null) {
            isViewShown = true;
        } else {
            isViewShown = false;
        }

        if (visible) {

            this.visible = true;
            if (UILApplication.isTimeShow) {
                // A null entry at the current item starts no timer and only resets updatedTime.
                if (ExamActivity.timerArray.get(ExamActivity.viewPager.getCurrentItem()) != null) {
                    updatedTime = ExamActivity.timerArray.get(ExamActivity.viewPager.getCurrentItem()).intValue();
                    TotalDuration = ExamActivity.timerArray.get(ExamActivity.viewPager.getCurrentItem()).intValue();
                    totalPoint = ExamActivity.pointArray.get(ExamActivity.viewPager.getCurrentItem()).intValue();
                    double points = totalPoint;
                    // For 40 stored points, perMark is 2.0 and halfPoint is 20, so decay takes 2
                    // points per tick until 20 remain.
                    perMark = points * 5 / 100;
                    Log.i("perMark", "==>" + perMark);
                    halfPoint = totalPoint / 2;
                    int testTime = mocktest_question.getObjQuestion().getQuestion_time_duration();
                    // A positive stored value resumes from the seconds left; 0 starts from the
                    // question's full duration. For a 60-second question left after 20 seconds,
                    // timerArray holds 40 and setTimer(40) runs.
                    if (TotalDuration > 0) {

                        setTimer(TotalDuration);
                    } else {
                        setTimer(mocktest_question.getObjQuestion().getQuestion_time_duration());
                    }
                } else {
                    updatedTime = 0;
                }
            }

        } else {
            // Cancelling stops ticks from writing this page's entries while another page is shown.
            if (timer != null) {
                timer.cancel();
            }
            this.visible = false;
        }
    }


    /**
     * A true timerOverArray entry for pageNumber means the page still has time and a countdown of
     * TotalDuration seconds starts; otherwise the page is locked.
     */
    public void setTimer(final int TotalDuration) {
        if (ExamActivity.timerOverArray.get(pageNumber) == true) {

            milliseconds = 0;
            // For example, 90 seconds give 90000 milliseconds.
            milliseconds = TotalDuration * 1000;

            // Any earlier countdown is cancelled first so two timers never write the same page
            // entries at once.
            if (timer != null) {
                timer.cancel();
            }
            // Ticks come every 300 ms, so count counts ticks rather than seconds and decay begins
            // from the fourth tick.
            timer = new CountDownTimer(milliseconds, 300) {
                @Override
                public void onTick(long millisUntilFinished) {
                    SimpleDateFormat df = new SimpleDateFormat("mm:ss", Locale.ENGLISH);
                    count++;


                    // After the first few ticks the points decay by 5% per tick until half remain
                    if (count > 3) {
                        if (totalPoint > halfPoint) {
                            // The cast drops the fraction: with 30 points, perMark 1.5 and
                            // halfPoint 15, the points go 30, 28, 26 and so on down to 16 and then
                            // 14, ending one below halfPoint.
                            totalPoint = (int) (totalPoint - (perMark));
                        }
                    }
                    Log.i("TAG ", "PAge NO:-> " + pageNumber + " totaltime==>" + totalPoint + " Sec==>" + count);
                    // In the last 10 seconds the label turns red; nothing in this class sets it
                    // back to another colour.
                    if (millisUntilFinished <= 10000) {
                        try {
                            // getActivity() returns null once the fragment is detached, and the
                            // catch keeps that from ending the tick.
                            tv_sub_time.setTextColor(getActivity().getResources().getColor(R.color.red));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // For 75400 ms left this shows "01 : 15 ": 1 minute, then 75 minus 60 seconds.
                    tv_sub_time.setText("" + String.format("%02d : %02d ",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
                    );
                    tempTotalDuration = (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                    // Elapsed seconds in this run: with setTimer(60) and 45 seconds left, 15 is
                    // stored and is what onCheckedChanged later saves as time taken.
                    ExamFragment.this.TotalDuration = TotalDuration - tempTotalDuration;

                    try {
                        // Writing into the shared arrays each tick lets the page resume from these
                        // values when it is shown again.
                        ExamActivity.timerArray.set(pageNumber, tempTotalDuration);
                        ExamActivity.timerAddArray.set(pageNumber, ExamFragment.this.TotalDuration);
                        ExamActivity.pointArray.set(pageNumber, totalPoint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onFinish() {
                    // false in timerOverArray marks the page as expired, so later setTimer calls
                    // lock it instead of restarting it.
                    ExamActivity.timerOverArray.set(pageNumber, false);
                    // ViewPager keeps the index within its item count, so on the last page this
                    // leaves the pager where it is.
                    ExamActivity.viewPager.setCurrentItem(pageNumber + 1);
                }
            }.start();
        } else {
            // An expired page is dimmed and its options are made unclickable. The views may not
            // exist yet, hence the catch; onActivityCreated locks the page once they do.
            try {
                // Dimming the layout and making the four buttons unclickable keeps the student
                // from choosing or changing an option on an expired page.
                rel_main.setAlpha(0.5f);
                rel_main.setClickable(false);
                vwRBOption1.setClickable(false);
                vwRBOption2.setClickable(false);
                vwRBOption3.setClickable(false);
                vwRBOption4.setClickable(false);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The timer is cancelled with the view so no tick writes to this page's labels or the shared
     * arrays after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Returning false from shouldOverrideUrlLoading lets the WebView load a link itself instead of
     * handing it to another app.
     */
    private class Callback extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return (false);
        }
    }
}
