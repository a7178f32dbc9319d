/*
 * Lists a user's transaction requests in a RecyclerView, one row per PaytmTranstion taken from a
 * list the caller owns. Each row shows the account number, the current status, the request date
 * and the requested amount with the rupee symbol from string resources. The view holder finds the
 * row views once, and onBindViewHolder only fills them with text.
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
import com.braranix.administrator.mocktestcenter.data.PaytmTranstion;

import java.util.ArrayList;

public class PaytmHistoryAdapter extends RecyclerView.Adapter<PaytmHistoryAdapter.MyViewHolder> {
    /**
     * Replaced by the caller's list in the constructor, so the caller's later changes appear only
     * after updateAdapter.
     */
    public ArrayList<PaytmTranstion> lstPaytmTransaction = new ArrayList<PaytmTranstion>();
    public Context context;
    ImageLoader imageLoader;

    public PaytmHistoryAdapter(ArrayList<PaytmTranstion> lstPaytmTransaction, Context context) {
        this.lstPaytmTransaction = lstPaytmTransaction;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public PaytmHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_paytm_raw, parent, false);
        return new PaytmHistoryAdapter.MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return lstPaytmTransaction.size();
    }

    /**
     * Redraws every row, because the adapter is not told which entries of the shared list changed.
     */
    public void updateAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final PaytmHistoryAdapter.MyViewHolder holder, final int position) {
        final PaytmTranstion transaction = lstPaytmTransaction.get(position);
        // The layout's testName and tv_location views are used for the account number and the
        // status.
        holder.testName.setText(transaction.getPaytm_number());
        holder.tv_location.setText(transaction.getCurrent_status());
        holder.testDate.setText(transaction.getRequest_date_str());
        // The currency symbol comes from the rs_symbol string resource, so this line needs a
        // Context with resources; for example, an amount of 200 reads "Requested Amount   " then
        // the symbol and " 200".
        holder.tv_number.setText("Requested Amount   " + context.getResources().getString(R.string.rs_symbol) + " " + transaction.getRequested_amount());

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        TextView testName, testDate, tv_desc, tv_number, tv_location;

        public MyViewHolder(View view) {
            super(view);
            this.testName = view.findViewById(R.id.testName);
            this.tv_desc = view.findViewById(R.id.tv_desc);
            this.testDate = view.findViewById(R.id.testDate);
            this.tv_number = view.findViewById(R.id.tv_number);
            this.tv_location = view.findViewById(R.id.tv_location);
            this.imageView = view.findViewById(R.id.imageView);
        }
    }


}
