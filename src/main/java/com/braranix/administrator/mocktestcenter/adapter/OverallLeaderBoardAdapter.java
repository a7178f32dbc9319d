/*
 * Backs a RecyclerView of leaderboard results, shown in the order of the list. Each row shows the
 * student's name, a rank label from getStudentRank, the marks as points, and a position marker.
 * The first three positions get a cup, star or badge image in place of a number. Every later
 * position shows its 1-based number instead.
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
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.LeaderBoardResult;

import java.util.ArrayList;

public class OverallLeaderBoardAdapter extends RecyclerView.Adapter<OverallLeaderBoardAdapter.MyViewHolder>{

    public ArrayList<LeaderBoardResult> lstLeaderBoard = new ArrayList<LeaderBoardResult>();
    public Context context;
    ImageLoader imageLoader ;
    public OverallLeaderBoardAdapter(ArrayList<LeaderBoardResult> lstLeaderBoardData, Context context) {
        this.lstLeaderBoard = lstLeaderBoardData;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_leader_result_raw, parent, false);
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
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LeaderBoardResult data = lstLeaderBoard.get(position);
        // The label uses the rank stored in the data, while tv_rank below is built from the list
        // position, so the two match only when the list is in rank order.
        holder.tv_school_name.setText(data.getStudentRank()+" RANK");
        holder.testName.setText(data.getStudent_name());
        holder.tv_point.setText(data.getMarks_obtained()+" Points");
        // Position counts from zero, so one is added: position 3 shows "4".
        holder.tv_rank.setText((position+1)+"");
        holder.tv_prize.setVisibility(View.GONE);

        // Every branch sets both the image and the visibility of tv_rank, which clears whatever a
        // recycled holder showed before. Position 2, for example, shows the badge and hides the
        // number, while position 5 clears the image and shows "6".
        if (position == 0) {
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.cup));
            holder.tv_rank.setVisibility(View.GONE);
        }
        else if (position ==1)
        {
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.star));
            holder.tv_rank.setVisibility(View.GONE);
        }
        else if (position ==2) {
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.badge));
            holder.tv_rank.setVisibility(View.GONE);
        }
        else {
            holder.imageView.setImageDrawable(null);
            holder.tv_rank.setVisibility(View.VISIBLE);
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView testName,tv_school_name,tv_point,tv_rank,tv_prize;

        public ImageView imageView;

        /**
         * The views are looked up once per inflated row; tv_school_name holds the rank label
         * rather than a school name.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_rank = view.findViewById(R.id.tv_rank);
            tv_school_name = view.findViewById(R.id.tv_school_name);
            testName= view.findViewById(R.id.testName);
            tv_point = view.findViewById(R.id.tv_point);
            tv_prize= view.findViewById(R.id.tv_prize);

            imageView = view.findViewById(R.id.imageView);
        }
    }
}
