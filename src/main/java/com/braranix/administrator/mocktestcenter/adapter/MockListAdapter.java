/*
 * Backs a RecyclerView that lists mock tests by name, using the list passed to the constructor.
 * Tapping a row writes the exam type and three flags to app-wide state in GlobalProperties and
 * UILApplication, stores the tapped test as the selected mock test, and only then starts
 * ExamSummary. All of this shared state is set before startActivity is called.
 */
package com.braranix.administrator.mocktestcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.UILApplication;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.fragmentactivity.ExamSummary;

import java.util.ArrayList;

public class MockListAdapter extends RecyclerView.Adapter<MockListAdapter.MyViewHolder>{

    public ArrayList<MockTestData> testList = new ArrayList<>();
    public Context context;
    private static final String TAG = "MockTestArrayAdapter";


public class MyViewHolder extends RecyclerView.ViewHolder {
    TextView testName;

    public MyViewHolder(View view) {
        super(view);
        testName = view.findViewById(R.id.testName);

    }
}
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_mock_test_raw, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return testList.size();
    }
    /**
     * Keeps the caller's list object and does not copy it, so later changes to that list appear
     * once the adapter is notified.
     */
    public MockListAdapter(ArrayList<MockTestData> testList,Context context) {
        this.testList = testList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

       final MockTestData objmocktest=testList.get(position);
        holder.testName.setText(objmocktest.getTest_name());
        Log.i("testname" ,"==>"+objmocktest.getTest_name());
        Log.i("time_duration" ,"==>"+objmocktest.getUse_question_time_duration() );
        // The listener captures the item bound at this moment; when the holder is rebound to
        // another position, a new listener replaces this one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalProperties.setExamType("MockTestData");


                // Each flag follows its own rule. Time is shown only when
                // use_question_time_duration is exactly 1. Results are shown when
                // can_result_calculated is 0. The exam counts as point-based for any value above
                // 0, so 2 makes isPointBased true.
                if (objmocktest.getUse_question_time_duration()==1)
                    UILApplication.isTimeShow = true;
                else
                    UILApplication.isTimeShow = false;

                if (objmocktest.getCan_result_calculated()==0)
                    UILApplication.isResultShow = true;
                else
                    UILApplication.isResultShow = false;


                if(objmocktest.getIs_point_based_exam()>0)
                    UILApplication.isPointBased = true;
                else UILApplication.isPointBased = false;


                GlobalProperties.setSelectedMockTest(objmocktest);
                Intent intent = new Intent(context, ExamSummary.class);
                context.startActivity(intent);

            }
        });

    }


    }
