/*
 * Backs a RecyclerView of payment transactions, one row for each entry in the list given to the
 * constructor. Each row shows the test name, date, amount, mode and status in separate text views.
 * After the caller changes that list in place, updateAdapter refreshes the display.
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
import com.braranix.administrator.mocktestcenter.data.PaymentTransactionData;

import java.util.ArrayList;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.MyViewHolder> {

    public ArrayList<PaymentTransactionData> payment_transaction_list = new ArrayList<>();
    public Context context;
    private static final String TAG = "MockTestArrayAdapter";
    ImageLoader imageLoader ;
    /**
     * Stores the caller's list and does not copy it; getItemCount and onBindViewHolder both read
     * it, so it must not be null.
     */
    public OrderHistoryAdapter(ArrayList<PaymentTransactionData> lstPaymentTransactionData, Context context) {
        this.payment_transaction_list = lstPaymentTransactionData;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    public void updateAdapter() {
        notifyDataSetChanged();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView testName,testDate,testAmount,testMode,testTransStatus;
        public ImageView imageView;

        /**
         * The five text views are looked up once, when the row is inflated, so binding only has to
         * set text.
         */
        public MyViewHolder(View view) {
            super(view);
            testName = view.findViewById(R.id.testName);
            testDate = view.findViewById(R.id.testDate);
            testAmount = view.findViewById(R.id.testAmount);
            testMode = view.findViewById(R.id.testMode);
            testTransStatus = view.findViewById(R.id.testTransStatus);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_order_raw, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return payment_transaction_list.size();
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PaymentTransactionData data = payment_transaction_list.get(position);
        holder.testName.setText(data.getTest_name());
        holder.testDate.setText(data.getPayment_transaction_date_str());
        // The amount is joined with "/-", so 500 is shown as "500/-".
        holder.testAmount.setText(data.getPayment_transaction_amount()+"/-");
        holder.testMode.setText(data.getPayment_transaction_mode());
        holder.testTransStatus.setText(data.getPayment_transaction_status());
    }


}
