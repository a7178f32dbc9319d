/*
 * Shows one mock-test question read-only for review: its section, numbered text, an optional
 * question image in a WebView, four option images and texts, the correct option checked in green
 * and the student's selected option marked green or red. The constructors store the question data,
 * and onCreateView inflates the exam layout and calls StartQuestionDisplay only when
 * objMockTestQuestionData is set. StartQuestionDisplay reads only the first entry of lstQuestions
 * and reads option indexes 0 to 3 of that question. A fragment built by newInstance carries only a
 * page number, so it shows the layout unfilled.
 */
package com.braranix.administrator.mocktestcenter.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.CustomExamOptionTagData;
import com.braranix.administrator.mocktestcenter.data.MockTestQuestionData;
import com.braranix.administrator.mocktestcenter.data.QuestionData;
import com.braranix.administrator.mocktestcenter.data.QuestionOptionData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestAnswerData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestData;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ReviewExamFragment extends BaseFragment {

	/**
	 * The argument key for the page number this fragment represents.
	 */
	private static final String ARG_PAGE_NUMBER = "page_number";


	/**
	 * Shared by all instances and replaced by each newInstance call, so it holds only the most
	 * recently built fragment.
	 */
	public static ReviewExamFragment fragment;
	/**
	 * Kept from onCreateView so QuestionPagerAdapter can inflate pages; it stays null until
	 * onCreateView has run.
	 */
	LayoutInflater inflater;
	/**
	 * Options of the displayed question; indexes 0 to 3 are read without a size check, so a list
	 * with fewer than four entries throws IndexOutOfBoundsException.
	 */
	ArrayList<QuestionOptionData> lstOptions;
	/**
	 * Printed after "Q." in the question text and copied into each option tag as the question
	 * index.
	 */
	int questionNumber;
	public TextView tv_sub_time;

	public ReviewExamFragment() {

	}


	/**
	 * Called on an existing instance; the new fragment gets a page number argument, which this
	 * class never reads, and no question data, so onCreateView skips StartQuestionDisplay.
	 */
	public ReviewExamFragment newInstance(int pageNumber) {
		fragment = new ReviewExamFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE_NUMBER, pageNumber);
		fragment.setArguments(args);
		fragment.setHasOptionsMenu(true);
		return fragment;
	}

	/**
	 * Puts the answer record's question into a new MockTestQuestionData so it sits at index 0, the
	 * only index StartQuestionDisplay reads.
	 */
	@SuppressLint("ValidFragment")
	public ReviewExamFragment(StudentMocktestAnswerData mocktest_question, int questionNumber, StudentMocktestData objStudentMockTest) {
		this.questionNumber = questionNumber;
		this.mocktest_question = mocktest_question;
		this.objStudentMockTest = objStudentMockTest;
		// StartQuestionDisplay reads the question from objMockTestQuestionData.
		this.objMockTestQuestionData = new MockTestQuestionData();
		this.objMockTestQuestionData.lstQuestions.add(mocktest_question.getObjQuestion());
	}

	/**
	 * Only the first question in the given set is shown; questionNumber supplies the number shown
	 * beside it.
	 */
	@SuppressLint("ValidFragment")
	public ReviewExamFragment(MockTestQuestionData objMockTestQuestionData, int questionNumber) {
		this.questionNumber = questionNumber;
		this.objMockTestQuestionData = objMockTestQuestionData;
	}

	MockTestQuestionData objMockTestQuestionData;
	StudentMocktestAnswerData mocktest_question;
	StudentMocktestData objStudentMockTest;
	View rootView;
	ImageLoader imageLoader;
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout parameters from the XML are not
		// applied against the container.
		rootView = inflater.inflate(R.layout.activity_start_exam, null);

		this.inflater=inflater;
		// The shared ImageLoader instance loads the four option images.
		imageLoader = ImageLoader.getInstance();
		// A fragment without question data (newInstance, or re-created by the system through the
		// no-argument constructor) returns its layout unfilled.
		if (objMockTestQuestionData != null)
			StartQuestionDisplay();
		return rootView;
	}

	/**
	 * Returning false lets every link open inside the WebView itself instead of being handed to
	 * another app.
	 */
	private class Callback extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, final String url) {
			return (false);
		}
	}

	public void StartQuestionDisplay() {


		ImageView img1,img2,img3,img4;
		WebView  picView;
		RadioButton rbOption1,rbOption2,rbOption3,rbOption4;
		TextView txtQuestion,txtSection;
		LinearLayout parentPanel;

		txtQuestion=rootView.findViewById(R.id.txtQuestion);
		TextView txtQuestionNumber=rootView.findViewById(R.id.txtQuestionNumber);
		// The exam layout's timer view has no use when reviewing, so it is removed from the
		// layout.
		tv_sub_time = rootView.findViewById(R.id.tv_sub_time);
		tv_sub_time.setVisibility(View.GONE);
		picView=rootView.findViewById(R.id.pic_view);
		picView.setWebViewClient(new Callback());

		// Zoom controls, a wide viewport and overview mode let a large question image fit the
		// screen and still be zoomed.
		WebSettings settings = picView.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setJavaScriptEnabled(true);
		settings.setDisplayZoomControls(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort (true);

		picView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		picView.setScrollbarFadingEnabled(false);

		parentPanel=rootView.findViewById(R.id.parentPanelForOptionImages);
		txtSection = rootView.findViewById(R.id.txtSection);
		// Section name, text and image all come from the first question in the list.
		String section_name = objMockTestQuestionData.lstQuestions.get(0).getSection_name();
		txtSection.setText(section_name);

			QuestionData question=objMockTestQuestionData.lstQuestions.get(0);

			txtQuestion.setText("Q."+Integer.toString(questionNumber)+" "+question.getQuestion_text());
			// The option-image panel starts hidden and is shown further down only when the first
			// option has an image.
			parentPanel.setVisibility(View.GONE);
			parentPanel.invalidate();

			String image_url = "";
			// Picks one image: image1 if it is non-null and non-empty, otherwise image2 only when
			// image2 is non-null, otherwise image3 only when image2 is null. For example, with
			// image1 "" and image2 "" the image2 branch is entered, its length check fails, image3
			// is never tried, and image_url stays "".
			if (question.getQuestion_image1_live_url() != null && !question.getQuestion_image1_live_url().equals("")) {
				if (question.getQuestion_image1_live_url().length() > 0 && question.getQuestion_image1_live_url() != null && question.getQuestion_image1_live_url().toString().length() > 0)
					image_url = question.getQuestion_image1_live_url();
			} else if (question.getQuestion_image2_live_url() != null) {
				if (question.getQuestion_image2_live_url().toString().length() > 0 && question.getQuestion_image2_live_url() != null && question.getQuestion_image2_live_url().toString().length() > 0)
					image_url = question.getQuestion_image2_live_url();
			} else if (question.getQuestion_image3_live_url() != null) {
				if (question.getQuestion_image3_live_url().toString().length() > 0 && question.getQuestion_image3_live_url() != null && question.getQuestion_image3_live_url().toString().length() > 0)
					image_url = question.getQuestion_image3_live_url();
			}


			// With no image chosen, no HTML is loaded into the WebView.
			if (image_url != null && image_url.length() > 0) {
				Display display = getActivity().getWindowManager().getDefaultDisplay();
				int width = display.getWidth();
				String style_img = "<style>img{display: inline;height: auto;max-width: 100%;}</style>";
				// The viewport width is the display width in pixels, taken from the deprecated
				// Display.getWidth, and the page is drawn at an initial scale of 0.45.
				String head = "<html><head><title>Example</title><meta name=\"viewport\"\"content=\"width=" + width + ", initial-scale=0.45 \" /></head>";
				// The URL is HTML-escaped so a quote or ampersand in it cannot end the src
				// attribute early.
				String body = "<body><center><img width=\"100%\" src=" + "\"" + TextUtils.htmlEncode(image_url) + "\"" + " /></center></body></html>";
				String html = head + body + "";
				picView.loadDataWithBaseURL(null, style_img + html, "text/html", "UTF-8", null);
			}

			lstOptions = question.lstOptions;
			// Only the first option's image field decides whether the panel is shown; when it is
			// non-empty, all four images load from each option's live URL, even if some of those
			// are empty.
			if (lstOptions.get(0).getOption1_image()!=null){
				if (lstOptions.get(0).getOption1_image().toString().length()>0) {
					parentPanel.setVisibility(View.VISIBLE);
					parentPanel.invalidate();
					img1 = rootView.findViewById(R.id.img1);
					img2 = rootView.findViewById(R.id.img2);
					img3 = rootView.findViewById(R.id.img3);
					img4 = rootView.findViewById(R.id.img4);
					imageLoader.displayImage(lstOptions.get(0).getOption1_image_live_url(), img1);
					imageLoader.displayImage(lstOptions.get(1).getOption1_image_live_url(), img2);
					imageLoader.displayImage(lstOptions.get(2).getOption1_image_live_url(), img3);
					imageLoader.displayImage(lstOptions.get(3).getOption1_image_live_url(), img4);
				}
				else
				{
					parentPanel.setVisibility(View.GONE);
					parentPanel.invalidate();
				}

			}
			else
			{
				parentPanel.setVisibility(View.GONE);
				parentPanel.invalidate();
			}


			// Each radio button gets a tag holding its option id, the question id, the answer id
			// and the question index; the selection loop below compares against the tag's option
			// id.
			final CustomExamOptionTagData objCustomExamOptionTagData1 = new CustomExamOptionTagData();
			objCustomExamOptionTagData1.setOptionID(lstOptions.get(0).getQuestion_option_id());
			objCustomExamOptionTagData1.setQuestionID(question.getQuestion_id());
			objCustomExamOptionTagData1.setAnswerID(question.getAnswer_id());
			objCustomExamOptionTagData1.setQuestionIndex(questionNumber);

			final CustomExamOptionTagData objCustomExamOptionTagData2 = new CustomExamOptionTagData();
			objCustomExamOptionTagData2.setOptionID(lstOptions.get(1).getQuestion_option_id());
			objCustomExamOptionTagData2.setQuestionID(question.getQuestion_id());
			objCustomExamOptionTagData2.setAnswerID(question.getAnswer_id());
			objCustomExamOptionTagData2.setQuestionIndex(questionNumber);

			final CustomExamOptionTagData objCustomExamOptionTagData3 = new CustomExamOptionTagData();
			objCustomExamOptionTagData3.setOptionID(lstOptions.get(2).getQuestion_option_id());
			objCustomExamOptionTagData3.setQuestionID(question.getQuestion_id());
			objCustomExamOptionTagData3.setAnswerID(question.getAnswer_id());
			objCustomExamOptionTagData3.setQuestionIndex(questionNumber);

			final CustomExamOptionTagData objCustomExamOptionTagData4 = new CustomExamOptionTagData();
			objCustomExamOptionTagData4.setOptionID(lstOptions.get(3).getQuestion_option_id());
			objCustomExamOptionTagData4.setQuestionID(question.getQuestion_id());
			objCustomExamOptionTagData4.setAnswerID(question.getAnswer_id());
			objCustomExamOptionTagData4.setQuestionIndex(questionNumber);

			rbOption1=rootView.findViewById(R.id.rbOption1);
			rbOption2=rootView.findViewById(R.id.rbOption2);
			rbOption3=rootView.findViewById(R.id.rbOption3);
			rbOption4=rootView.findViewById(R.id.rbOption4);

			// Button N shows the text of option N-1, matching the order in which the tags were
			// built.
			rbOption1.setText(lstOptions.get(0).getOption1_text());
			rbOption2.setText(lstOptions.get(1).getOption1_text());
			rbOption3.setText(lstOptions.get(2).getOption1_text());
			rbOption4.setText(lstOptions.get(3).getOption1_text());


			rbOption1.setTag(objCustomExamOptionTagData1);
			rbOption2.setTag(objCustomExamOptionTagData2);
			rbOption3.setTag(objCustomExamOptionTagData3);
			rbOption4.setTag(objCustomExamOptionTagData4);

			// Disabled so the student cannot change any answer while reviewing.
			rbOption1.setEnabled(false);
			rbOption2.setEnabled(false);
			rbOption3.setEnabled(false);
			rbOption4.setEnabled(false);
			// Checks and colours green only the first option flagged as correct; options after it
			// are not tested.
			if (lstOptions.get(0).getIs_correct_answer())
			{
				rbOption1.setChecked(true);
				rbOption1.setBackgroundColor(Color.GREEN);
			}else if (lstOptions.get(1).getIs_correct_answer())
			{
				rbOption2.setChecked(true);
				rbOption2.setBackgroundColor(Color.GREEN);
			}
			else if (lstOptions.get(2).getIs_correct_answer())
			{
				rbOption3.setChecked(true);
				rbOption3.setBackgroundColor(Color.GREEN);
			}
			else if (lstOptions.get(3).getIs_correct_answer())
			{
				rbOption4.setChecked(true);
				rbOption4.setBackgroundColor(Color.GREEN);
			}

			// clearCheck runs after the correct option was checked, so any of these buttons inside
			// the group lose that check, while the green background stays.
			RadioGroup radioGroup=rootView.findViewById(R.id.mRadioGroup);
			radioGroup.clearCheck();
			radioGroup.setEnabled(false);

		// Mark the selected option: green if it is the answer, red otherwise
		for (QuestionOptionData item:question.lstOptions)
			{
				// Only options carrying this question's id are looked at. The first option whose
				// selected id equals a button's tag option id checks that button, green if it
				// equals the answer id, red otherwise, and break then ends the whole loop.
				// Example: answer id 12, selected id 15 on the third button's option gives a red
				// third button beside the green correct one.
				if(item.getQuestion_id()==question.getQuestion_id())
				{
					if(rbOption1.getTag()!=null) {
						CustomExamOptionTagData tag = (CustomExamOptionTagData) rbOption1.getTag();
						if (item.getSelected_option_id() == tag.getOptionID()) {
							rbOption1.setChecked(true);
							if (item.getSelected_option_id() == question.getAnswer_id())
								rbOption1.setBackgroundColor(Color.GREEN);
							else
								rbOption1.setBackgroundColor(Color.RED);
							break;
						}
					}

					if(rbOption2.getTag()!=null) {
						CustomExamOptionTagData tag = (CustomExamOptionTagData) rbOption2.getTag();
						if (item.getSelected_option_id() == tag.getOptionID()) {
							rbOption2.setChecked(true);
							if (item.getSelected_option_id() == question.getAnswer_id())
								rbOption2.setBackgroundColor(Color.GREEN);
							else
								rbOption2.setBackgroundColor(Color.RED);
							break;
						}
					}

					if(rbOption3.getTag()!=null) {
						CustomExamOptionTagData tag = (CustomExamOptionTagData) rbOption3.getTag();
						if (item.getSelected_option_id() == tag.getOptionID()) {
							rbOption3.setChecked(true);
							if (item.getSelected_option_id() == question.getAnswer_id())
								rbOption3.setBackgroundColor(Color.GREEN);
							else
								rbOption3.setBackgroundColor(Color.RED);
							break;
						}
					}

					if(rbOption4.getTag()!=null) {
						CustomExamOptionTagData tag = (CustomExamOptionTagData) rbOption4.getTag();
						if (item.getSelected_option_id() == tag.getOptionID()) {
							rbOption4.setChecked(true);
							if (item.getSelected_option_id() == question.getAnswer_id())
								rbOption4.setBackgroundColor(Color.GREEN);
							else
								rbOption4.setBackgroundColor(Color.RED);
							break;
						}
					}
				}

			}




	}

	/**
	 * Gives a pager two pages, each a fresh exam layout; it uses the inflater saved in
	 * onCreateView, so it needs that call first.
	 */
	class QuestionPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its own view, as instantiateItem returns it.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View layout = inflater.inflate(R.layout.activity_start_exam,null);
			// Added to the container before it is returned, so destroyItem can later remove the
			// same view.
			container.addView(layout);
			return layout;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}
	}
}
