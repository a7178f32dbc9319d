/*
 * Binds study centers from a caller-supplied list to RecyclerView cards that show the name,
 * location, logo and the center's URL. Tapping a card stores the exam type "studycenter" and the
 * selected center in GlobalProperties. It then starts StudyCenterTestList, passing the center id
 * as the "id" extra.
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
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.StudyCenterData;
import com.braranix.administrator.mocktestcenter.fragmentactivity.StudyCenterTestList;

import java.util.ArrayList;

public class StudyCenterNewAdapter extends RecyclerView.Adapter<StudyCenterNewAdapter.MyViewHolder> {

    public Context context;
    ImageLoader imageLoader;

    /**
     * The constructor replaces this list with the caller's list and keeps it by reference, so a
     * caller that changes the list later must call updateAdapter.
     */
    public ArrayList<StudyCenterData> lstStudyCenter = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView testName;
        TextView tv_desc;
        TextView tv_location;
        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            testName = view.findViewById(R.id.testName);
            tv_desc = view.findViewById(R.id.tv_desc);
            tv_location = view.findViewById(R.id.tv_location);
            imageView = view.findViewById(R.id.imageView);
        }
    }


    public StudyCenterNewAdapter(ArrayList<StudyCenterData> lstStudyCenter, Context context) {
        this.lstStudyCenter = lstStudyCenter;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_study_center_raw, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return lstStudyCenter.size();
    }

    public void updateAdapter() {
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final StudyCenterData objStudyCenter = lstStudyCenter.get(position);
        holder.testName.setText(objStudyCenter.getStudy_center_name());
        holder.tv_location.setText(objStudyCenter.getStudy_center_location());
        // The logo is requested only for a non-null, non-empty URL; otherwise the placeholder
        // drawable is shown.
        if (objStudyCenter.getStudy_center_logo_image_live_url() != null && objStudyCenter.getStudy_center_logo_image_live_url().length() > 0) {
            imageLoader.displayImage(objStudyCenter.getStudy_center_logo_image_live_url(), holder.imageView);
        } else {
            // Stops any load still pending for this recycled ImageView, so an image from an
            // earlier row cannot land on top of the placeholder.
            imageLoader.cancelDisplayTask(holder.imageView);
            holder.imageView.setImageResource(R.drawable.images);
        }
        // The tv_desc view is filled with the center's URL.
        holder.tv_desc.setText(objStudyCenter.getStudy_center_url());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The shared exam type and the selected center are set before the activity is
                // started, so both are already in place when it opens.
                GlobalProperties.setExamType("studycenter");

                GlobalProperties.setStudyCenterData(objStudyCenter);
                Intent intent = new Intent(context, StudyCenterTestList.class);
                intent.putExtra("id", objStudyCenter.getStudy_center_id());
                context.startActivity(intent);
            }
        });

    }

}
