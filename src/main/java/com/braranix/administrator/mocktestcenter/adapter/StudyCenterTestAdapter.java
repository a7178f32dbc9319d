/*
 * Lists a study center's mock tests in a RecyclerView, showing each test's name and image and,
 * when known, its last attempt and last result. A tap stores the test and its course category in
 * GlobalProperties and sets the UILApplication flags for timing, result display and point scoring.
 * It then compares the current time with the test's release and end strings. Inside that window, a
 * public test opens ExamSummary with its id, while a private test is passed to the
 * StudyCenterInterface that the context implements. Outside it, an alert says the test has not
 * started yet or has already ended.
 */
package com.braranix.administrator.mocktestcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.Interface.StudyCenterInterface;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.UILApplication;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.fragmentactivity.ExamSummary;
import com.braranix.administrator.mocktestcenter.repository.CourseCategoryRepo;
import com.braranix.administrator.mocktestcenter.util.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class StudyCenterTestAdapter extends RecyclerView.Adapter<StudyCenterTestAdapter.MyViewHolder> {

    public Context context;
    public boolean isFromStudyCenter;
    ImageLoader imageLoader;
    /**
     * The constructor replaces this list with the caller's list and keeps it by reference, so
     * changes made to it later need updateAdapter.
     */
    public ArrayList<MockTestData> lstLeaderBoard = new ArrayList<>();
    public StudyCenterInterface studyCenterInterface;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView testName,tvAttempt,tvLastTimeResult;
        public ImageView imageView;
        public MyViewHolder(View view) {
            super(view);
            tvAttempt = view.findViewById(R.id.tvAttempt);
            testName = view.findViewById(R.id.testName);
            tvLastTimeResult = view.findViewById(R.id.tvLastTimeResult);
            imageView = view.findViewById(R.id.imageView);
        }
    }

    public StudyCenterTestAdapter(ArrayList<MockTestData> lstLeaderBoard, Context context, boolean isFromStudyCenter) {
        this.lstLeaderBoard = lstLeaderBoard;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        this.isFromStudyCenter = isFromStudyCenter;
        // The context must implement StudyCenterInterface; otherwise this cast throws
        // ClassCastException as soon as the adapter is built.
        studyCenterInterface = (StudyCenterInterface) context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_study_center_test_raw, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return lstLeaderBoard.size();
    }

    public void updateAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final MockTestData mockTestData = lstLeaderBoard.get(position);

        holder.testName.setText(mockTestData.getTest_name());

        // The image is requested only for a non-empty URL. Otherwise any pending load for this
        // recycled view is cancelled and the placeholder is shown.
        if (mockTestData.getTestimage_live_url() != null && mockTestData.getTestimage_live_url().length() > 0) {
            imageLoader.displayImage(mockTestData.getTestimage_live_url(), holder.imageView);
        } else {
            imageLoader.cancelDisplayTask(holder.imageView);
            holder.imageView.setImageResource(R.drawable.images);
        }
        // The "Last Attempt" and "Last Time Result" rows are visible only when their value is
        // non-empty, and hidden otherwise.
        if (mockTestData.getLastTimeAttempted() != null && mockTestData.getLastTimeAttempted().length() > 0) {
            holder.tvAttempt.setVisibility(View.VISIBLE);
            holder.tvAttempt.setText("Last Attempt : "+mockTestData.getLastTimeAttempted());
        } else {
            holder.tvAttempt.setVisibility(View.GONE);
        }
        if (mockTestData.getLastTimeResult() != null && mockTestData.getLastTimeResult().length() > 0) {
            holder.tvLastTimeResult.setVisibility(View.VISIBLE);
            holder.tvLastTimeResult.setText("Last Time Result : "+mockTestData.getLastTimeResult());
        } else {
            holder.tvLastTimeResult.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Looks up the test's course category by id and takes the first match; an empty
                // result makes get(0) throw, so the category must exist in the local repository.
                GlobalProperties.setSelectedCategory(new CourseCategoryRepo(GlobalProperties.getContext())
                        .getCategoryByID(mockTestData.getCourse_category_id()).get(0));

                GlobalProperties.setSelectedMockTest(mockTestData);
                // Only a value of exactly 1 turns on per-question timing; any other value turns it
                // off.
                if(mockTestData.getUse_question_time_duration() ==1)
                {
                    UILApplication.isTimeShow =true;
                }else{
                    UILApplication.isTimeShow =false;
                }
                // A can_result_calculated of 0 sets isResultShow to true, and any other value sets
                // it to false.
                if(mockTestData.getCan_result_calculated() ==0)
                {
                    UILApplication.isResultShow =true;
                }else{
                    UILApplication.isResultShow =false;
                }

                // Any positive is_point_based_exam marks the test as point based; zero or a
                // negative value does not.
                if(mockTestData.getIs_point_based_exam() >0)
                {
                    UILApplication.isPointBased =true;
                }else{
                    UILApplication.isPointBased =false;
                }
                Date currentDate = Calendar.getInstance().getTime();
                // The current time is formatted as zero-padded "yyyy-MM-dd HH:mm" in the default
                // locale and time zone. The string comparisons below follow time order only when
                // the release and end strings use this same format.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String formattedCurrentdate = df.format(currentDate);
                String startDate = mockTestData.getRelease_date_str();
                // The test counts as started only when its release string sorts strictly before
                // the current time. A release equal to the current minute still counts as not
                // started and shows the start alert.
                if(startDate.compareTo(formattedCurrentdate) < 0)
                {
                    String endDate = mockTestData.getEnd_date_str();
                    // The test stays open only while its end string sorts strictly after the
                    // current time; an end equal to the current minute counts as already ended.
                    if(endDate.compareTo(formattedCurrentdate) > 0)
                    {
                        // Public exams open the summary directly; private ones go through the interface
                        if(!mockTestData.getIs_private())
                        {
                            Intent intent = new Intent(context, ExamSummary.class);
                            intent.putExtra("mid", mockTestData.getMocktest_id());
                            context.startActivity(intent);
                        }
                        else
                        {
                            studyCenterInterface.onClick(mockTestData);
                        }
                    }
                    else
                    {
                        // Both alerts are shown through GlobalProperties' context rather than the
                        // adapter's context.
                        Common.showAlertDialog(GlobalProperties.getContext(), "Exam has already ended");
                    }

                }
                else
                {
                    Common.showAlertDialog(GlobalProperties.getContext(), "Exam will start at " + mockTestData.getRelease_date_str());
                }

            }
        });

    }


    /**
     * Parses both strings as "HH:mm" and returns true only when time1 is strictly earlier. For
     * example, "09:15" against "10:00" gives true, and "10:00" against "10:00" gives false. A
     * parse failure is printed and the method returns false.
     */
    private  boolean checktimings(String time1,String time2)
    {
        String pattern = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date date1 = sdf.parse(time1);
            Date date2 = sdf.parse(time2);

            if(date1.before(date2))
            {
                return true;

            } else
            {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Works like checktimings but in the other direction: it returns true only when time1 is
     * strictly later than time2, and false for equal times or input it cannot parse.
     */
    private  boolean checkaftertimings(String time1,String time2)
    {
        String pattern = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date date1 = sdf.parse(time1);
            Date date2 = sdf.parse(time2);

            if(date1.after(date2))
            {
                return true;

            } else
            {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


}
