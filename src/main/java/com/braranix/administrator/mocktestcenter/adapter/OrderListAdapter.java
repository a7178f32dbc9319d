/*
 * Backs a ListView of payment transactions from payment_transaction_list, which callers fill and
 * then refresh with updateAdapter. getView reuses the holder stored in a recycled row's tag, or
 * inflates a new row and holder. It then sets the test icon through the shared ImageLoader, the
 * row and title colours sent by the server, and a five-line text with name, date, amount, mode and
 * status.
 */
package com.braranix.administrator.mocktestcenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.PaymentTransactionData;

import java.util.ArrayList;

public class OrderListAdapter extends ArrayAdapter<PaymentTransactionData> implements View.OnClickListener{
    private static final String TAG = "OrderListAdapter";
    public ArrayList<PaymentTransactionData> payment_transaction_list = new ArrayList<PaymentTransactionData>();
    ImageLoader imageLoader;
    static class OrderListViewHolder {
        ImageView iconForTestOrder;
        TextView paymentTransactionDetails;

    }


    public OrderListAdapter(Context ctx, int resourceId) {
        super(ctx, resourceId);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {

        // A null list is reported as zero rows; in the same case getItem returns a blank
        // PaymentTransactionData.
        if (payment_transaction_list!=null)
            return payment_transaction_list.size();

        return 0;
    }

    @Override
    public PaymentTransactionData getItem(int position) {
        if (payment_transaction_list!=null)
            return payment_transaction_list.get(position);

        return new PaymentTransactionData();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        OrderListViewHolder orderListViewHolder = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_order_list, parent, false);
            orderListViewHolder = new OrderListViewHolder();

            orderListViewHolder.iconForTestOrder = convertView.findViewById(R.id.iconForTestOrder);

            orderListViewHolder.paymentTransactionDetails = convertView.findViewById(R.id.txtTransactionDetails);

            convertView.setTag(orderListViewHolder);
        }
        else {
            orderListViewHolder = (OrderListViewHolder) convertView.getTag();
        }


        PaymentTransactionData paymentTransactionData = getItem(position);


        // getTest_image must be non-null, because length() is called on it. With an empty value
        // the icon goes back to the placeholder.
        if(paymentTransactionData.getTest_image().length()>0)
            imageLoader.displayImage(paymentTransactionData.getTestimage_live_url(), orderListViewHolder.iconForTestOrder);
        else {
            // Cancelling first stops an image still loading for this row's earlier item from
            // replacing the placeholder later.
            imageLoader.cancelDisplayTask(orderListViewHolder.iconForTestOrder);
            orderListViewHolder.iconForTestOrder.setImageResource(R.drawable.images);
        }


        // Without a colour the background is reset to transparent, so a recycled row does not keep
        // the previous item's colour.
        if ((paymentTransactionData.getTestrow_backcolor() != null) && !paymentTransactionData.getTestrow_backcolor().isEmpty()) {

            convertView.setBackgroundColor(Color.parseColor(paymentTransactionData.getTestrow_backcolor()));
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }


        if ((paymentTransactionData.getTestrow_titlecolor() != null) && !paymentTransactionData.getTestrow_titlecolor().isEmpty()) {
            // Color.parseColor throws IllegalArgumentException for a string it does not recognise,
            // so the value must be a colour such as #RRGGBB.
            orderListViewHolder.paymentTransactionDetails.setTextColor(Color.parseColor(paymentTransactionData.getTestrow_titlecolor()));
        }


        String test_name = paymentTransactionData.getTest_name();
        String paymentTransactionOn = "Transaction On: "+paymentTransactionData.getPayment_transaction_date_str();
        String transactionAmount = "Transaction Amount : "+paymentTransactionData.getPayment_transaction_amount();
        String transactionMode = "Payment Mode : "+paymentTransactionData.getPayment_transaction_mode();
        String transactionStatus = "Transaction Status : "+paymentTransactionData.getPayment_transaction_status();
        // Five labelled parts are joined with newlines into one text view; an amount of 500, for
        // example, gives the line "Transaction Amount : 500".
        String otherDetails = test_name+"\n"+paymentTransactionOn+"\n"+transactionAmount+"\n"+transactionMode+"\n"+transactionStatus;
        orderListViewHolder.paymentTransactionDetails.setText(otherDetails);
        return convertView;
    }
    public void updateAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
    }
}
