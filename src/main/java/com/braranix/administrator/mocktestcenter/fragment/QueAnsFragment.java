package com.braranix.administrator.mocktestcenter.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.UILApplication;

@SuppressLint("ValidFragment")
public class QueAnsFragment extends BaseFragment {

	/**
	 * The argument key for the page number this fragment represents.
	 */
	private static final String ARG_PAGE_NUMBER = "page_number";
	/**
	 * Index into UILApplication.chapterQuestionArrayList for the entry this page shows. onCreateView
	 * takes it from the page number argument, which the system keeps when it re-creates the page.
	 */
	public int pos=0;

	public TextView txtQuestion, txtAns, txtTestName, txtChapter, txtLike;

	public static QueAnsFragment fragment;
	public QueAnsFragment() {

	}

	@SuppressLint("ValidFragment")
	public QueAnsFragment(int pos) {
		this.pos=pos;
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE_NUMBER, pos);
		setArguments(args);
	}


	/**
	 * Stores the page number in the arguments and keeps the new instance in the static field.
	 */
	public QueAnsFragment newInstance(int pageNumber) {
		fragment = new QueAnsFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE_NUMBER, pageNumber);
		fragment.setArguments(args);
		fragment.setHasOptionsMenu(true);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_que_ans, null);
		txtAns = rootView.findViewById(R.id.txtAns);
		txtTestName = rootView.findViewById(R.id.txtTestName);
		txtChapter = rootView.findViewById(R.id.txtChapter);
		txtQuestion = rootView.findViewById(R.id.txtQuestion);
		txtLike = rootView.findViewById(R.id.txtLike);
		if (getArguments() != null)
			pos = getArguments().getInt(ARG_PAGE_NUMBER);

		// pos must be a valid index when the view is created, or get() throws
		// IndexOutOfBoundsException.
		txtAns.setText(UILApplication.chapterQuestionArrayList.get(pos)
				.getChapter_question_answer());
		txtQuestion.setText(UILApplication.chapterQuestionArrayList.get(pos)
				.getChapter_question_title());
		// The separator is appended here so the subject and txtChapter read as "Subject  |
		// Chapter".
		txtTestName.setText(UILApplication.chapterQuestionArrayList.get(pos)
				.getSubject_name()+"  |  ");
		txtChapter.setText(UILApplication.chapterQuestionArrayList.get(pos)
				.getChapter_name());
		txtLike.setText("Likes : "
				+ UILApplication.chapterQuestionArrayList.get(pos)
				.getChapter_question_likes());

		return rootView;
	}

}
