/*
 * RecyclerView adapter for leaderboard results, one custom_leader_result_raw row per
 * LeaderBoardResult. Each row shows the student name, school, marks as "N Points" and the prize
 * with the rupee symbol from resources. The rank is taken from the list position, so the caller's
 * list order is the ranking. The first three positions get cup, star and badge icons in place of
 * the rank number. Callers refresh the rows through updateAdapter after changing the shared list.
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

public class LeaderBoardResultAdapter extends RecyclerView.Adapter<LeaderBoardResultAdapter.MyViewHolder> {
    public ArrayList<LeaderBoardResult> lstLeaderBoard = new ArrayList<>();
    ImageLoader imageLoader;
    public Context context;

    /**
     * The context is used for string and drawable resources while binding, so it must stay valid
     * for as long as the adapter is attached.
     */
    public LeaderBoardResultAdapter(ArrayList<LeaderBoardResult> lstLeaderBoard, Context context) {
        this.lstLeaderBoard = lstLeaderBoard;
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

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final LeaderBoardResult result = lstLeaderBoard.get(position);
        holder.tv_school_name.setText(result.getSchool_name());
        holder.testName.setText(result.getStudent_name());
        // Marks of 42 give "42 Points".
        holder.tv_point.setText(result.getMarks_obtained() + " Points");

        // A prize amount of 100 gives "You won " + rupee symbol + " 100".
        holder.tv_prize.setText("You won " + context.getResources().getString(R.string.rs_symbol) +" "+ result.getPrize_amount() + "");
        // The rank is position plus one, so the fifth row (position 4) shows "5 ". The text is set
        // for every row, even the top three where it gets hidden.
        holder.tv_rank.setText((position+1) + " ");
        // Each branch sets both the icon and the rank visibility, because holders are reused
        // across positions and would otherwise keep another row's state.
        if(position == 0){
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.cup));
            holder.tv_rank.setVisibility(View.GONE);
        }
        else if(position == 1){
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.star));
            holder.tv_rank.setVisibility(View.GONE);
        }
        else if(position == 2){
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.badge));
            holder.tv_rank.setVisibility(View.GONE);
        }
        else {
            // Clearing the drawable removes any trophy icon left from a top-three row this holder
            // showed earlier.
            holder.imageView.setImageDrawable(null);
            holder.tv_rank.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebinds every visible row after the caller changes lstLeaderBoard. Ranks are recomputed from
     * the new positions.
     */
    public void updateAdapter() {
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView testName, tv_point, tv_school_name, tv_prize, tv_rank;
        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            tv_school_name = view.findViewById(R.id.tv_school_name);
            tv_rank = view.findViewById(R.id.tv_rank);
            testName = view.findViewById(R.id.testName);
            tv_point = view.findViewById(R.id.tv_point);
            tv_prize = view.findViewById(R.id.tv_prize);
            imageView=view.findViewById(R.id.imageView);

        }
    }
}
