/*
 * Renders rank and prize pairs in a RecyclerView, one row per PrizeData, for the prize dialog that
 * PastAdapter.openMoneyPopup opens. Each row shows the prize after the Indian rupee sign and the
 * rank as plain text.
 */
package com.braranix.administrator.mocktestcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.PrizeData;

import java.util.ArrayList;

public class PrizeListAdapter extends RecyclerView.Adapter<PrizeListAdapter.MyViewHolder> {
    Context context;
    public ArrayList<PrizeData> prizeList = new ArrayList<PrizeData>();

    /**
     * The list reference is stored as given and must not be null, since getItemCount calls size()
     * on it.
     */
    public PrizeListAdapter(Context context,ArrayList<PrizeData> prizeList) {
        this.context = context;
        this.prizeList =prizeList;
    }

    @Override
    public PrizeListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_prize_list, parent, false);
        return new PrizeListAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PrizeListAdapter.MyViewHolder holder, final int position) {
        final PrizeData prize = prizeList.get(position);
        holder.tvPrize.setText("Price: \u20B9" + prize.getPrize());
        holder.tvRank.setText("Rank: " + prize.getRank());

    }

    @Override
    public int getItemCount() {
        return prizeList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvPrize,tvRank;

        public MyViewHolder(View view) {
            super(view);
            this.tvPrize = view.findViewById(R.id.tvPrize);
            this.tvRank = view.findViewById(R.id.tvRank);

        }
    }


}
