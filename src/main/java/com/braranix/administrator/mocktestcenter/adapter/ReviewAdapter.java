/*
 * Lists a student's past mock test attempts, one row per StudentMocktestData, showing the test
 * name, when it was taken, marks and answered questions. Tapping a row builds a MockTestData that
 * carries only the attempt's mock test id and stores it as the global selected test in
 * GlobalProperties. It then passes the tapped attempt to the hosting screen through
 * ReviewInterface. The context given to the constructor must therefore implement ReviewInterface.
 */
package com.braranix.administrator.mocktestcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.Interface.ReviewInterface;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestData;

import java.util.ArrayList;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.MyViewHolder> {

    private static final String TAG = "MockTestReportArrayAdapter";

    public Context context;
    public ArrayList<StudentMocktestData> testReportList = new ArrayList<StudentMocktestData>();
    public ReviewInterface reviewInterface;

    ImageLoader imageLoader;

    /**
     * The cast throws ClassCastException unless the context implements ReviewInterface; the list
     * reference is kept as given.
     */
    public ReviewAdapter(ArrayList<StudentMocktestData> testReportList, Context context) {
        this.testReportList = testReportList;
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
        reviewInterface = (ReviewInterface) context;
    }

    @Override
    public ReviewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_review_raw, parent, false);
        return new ReviewAdapter.MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.testReportList.size();
    }

    /**
     * Redraws every row after the shared list has been changed.
     */
    public void updateAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ReviewAdapter.MyViewHolder holder, int position) {
        final StudentMocktestData studentMocktestData = this.testReportList.get(position);

        holder.testName.setText(studentMocktestData.getTest_name());
        holder.testAttempte.setText(studentMocktestData.getParticipated_on_str());
        // Math.round rounds half up, so 47.5 marks out of 100.0 reads "Marks: 48/100".
        holder.testMarks.setText("Marks: " + Math.round(studentMocktestData.getMarks_obtained()) + "/" + (Math.round(studentMocktestData.getTotal_marks())));
        // Both question counts must be non-null because toString() is called on them; for example,
        // 18 of 25 reads "Questions Answered: 18/25".
        holder.testAnswer.setText("Questions Answered: " + studentMocktestData.getAttempted_questions().toString() + "/" + studentMocktestData.getTotal_questions().toString());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (studentMocktestData != null) {
                    // Only the id is copied into the new MockTestData; its other fields keep their
                    // default values, so readers of the global selection can rely on the id alone.
                    MockTestData selectedTest = new MockTestData();
                    selectedTest.setMocktest_id(studentMocktestData.getMocktest_id());
                    // The selection is stored before the callback so the interface handler can
                    // already read it from GlobalProperties.
                    GlobalProperties.setSelectedMockTest(selectedTest);
                    reviewInterface.onClick(studentMocktestData);
                }

            }
        });


    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView testName, testAttempte, testMarks, testAnswer;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imageView);
            this.testName = itemView.findViewById(R.id.testName);
            this.testAttempte = itemView.findViewById(R.id.testAttempte);
            this.testMarks = itemView.findViewById(R.id.testMarks);
            this.testAnswer = itemView.findViewById(R.id.testAnswer);


        }
    }


}
