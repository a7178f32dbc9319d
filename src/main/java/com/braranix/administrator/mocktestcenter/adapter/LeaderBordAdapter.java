/*
 * Backs a ListView of mock tests, drawing rows from lstLeaderBoard, which callers fill directly
 * and then refresh with updateAdapter, because getCount and getItem read that list and not the
 * ArrayAdapter's own storage. getView takes a recycled row or inflates a new one, keeping its
 * child views in a holder stored in the row's tag. It then fills in the test name, an icon loaded
 * through the shared ImageLoader, row and title colours sent by the server, a status icon and a
 * price for paid tests. getLeaderBord separately builds an encrypted SOAP request for one test's
 * complete leaderboard and passes it to ConnectionProvider.
 */
package com.braranix.administrator.mocktestcenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.LeaderBordData;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class LeaderBordAdapter extends ArrayAdapter<MockTestData> implements View.OnClickListener {
    private static final String TAG = "LeaderBordAdapter";


    /**
     * The rows shown come only from this list: getCount and getItem read it, so items added
     * through ArrayAdapter's own add methods are not counted. After changing it in place, call
     * updateAdapter.
     */
    public ArrayList<MockTestData> lstLeaderBoard = new ArrayList<MockTestData>();
    Context context;
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    PopupWindow popupWindow;
    String[] menuList;
    ImageLoader imageLoader;
    /**
     * Read on every getView call, so changing it later affects rows bound after the change.
     */
    public boolean isFromStudyCenter;



    /**
     * resourceId only goes to super; getView inflates row_leaderboard_picker itself.
     * isFromStudyCenter makes the status icon show private/transparent instead of
     * active/inactive.
     */
    public LeaderBordAdapter(Context ctx, int resourceId, boolean isFromStudyCenter) {
        super(ctx, resourceId);
        context = ctx;
        imageLoader = ImageLoader.getInstance();
        this.isFromStudyCenter=isFromStudyCenter;

    }

    @Override
    public int getCount() {
        return lstLeaderBoard.size();
    }

    @Override
    public MockTestData getItem(int position) {
        return lstLeaderBoard.get(position);
    }

    static class LeaderBoardPickerViewHolder {
        ImageView iconForLeaderBoard;
        TextView leaderboard_TestName;
        TextView testPrice;
        ImageView imgActiveInactive;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LeaderBoardPickerViewHolder leaderBoardPickerViewHolder = null;

        // Only a new row is inflated and given a holder; a recycled row reuses the holder in its
        // tag. Each property set below therefore gets a value on both branches of its condition,
        // so nothing from the item the row showed before is left behind.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_leaderboard_picker, parent, false);

            leaderBoardPickerViewHolder = new LeaderBoardPickerViewHolder();

            leaderBoardPickerViewHolder.iconForLeaderBoard = convertView.findViewById(R.id.iconForLeaderBoard);
            leaderBoardPickerViewHolder.leaderboard_TestName = convertView.findViewById(R.id.leaderboard_TestName);
            leaderBoardPickerViewHolder.imgActiveInactive=convertView.findViewById(R.id.imgActiveInactive);
            leaderBoardPickerViewHolder.testPrice = convertView
                    .findViewById(R.id.testPrice1);
            convertView.setTag(leaderBoardPickerViewHolder);

        } else {

            leaderBoardPickerViewHolder = (LeaderBoardPickerViewHolder) convertView.getTag();

        }

        final MockTestData leaderBoardValues = getItem(position);
        leaderBoardPickerViewHolder.leaderboard_TestName.setText(leaderBoardValues.getTest_name());
        Date endTime = GlobalProperties.convertServerStringToDate(leaderBoardValues.getEnd_date_str());
        Date now = GlobalProperties.getCurrentDate();
        // duration is now minus the end time, negative while the end is ahead.
        long duration = now.getTime() - endTime.getTime();
        // Active needs both a negative duration and undeclared results. For example, with now at
        // 09:30 and the end at 10:00, the duration is -1,800,000 ms, so the row is active unless
        // results are declared; at 10:05 the duration is positive and the row is inactive either
        // way.
        if ((duration < 0)&&!leaderBoardValues.getIs_result_declared()) {
            leaderBoardPickerViewHolder.imgActiveInactive.setImageResource(R.drawable.ic_active);
        }
        else {
            leaderBoardPickerViewHolder.imgActiveInactive.setImageResource(R.drawable.ic_inactive);
        }


        // With a null or empty URL the ImageView goes back to the placeholder.
        if ((leaderBoardValues.getTestimage_live_url() != null) && (leaderBoardValues.getTestimage_live_url().length() > 0)) {
            imageLoader.displayImage(leaderBoardValues.getTestimage_live_url(), leaderBoardPickerViewHolder.iconForLeaderBoard);
        } else {
            // Cancelling stops an image load started for this row's earlier item from arriving
            // after the placeholder is set.
            imageLoader.cancelDisplayTask(leaderBoardPickerViewHolder.iconForLeaderBoard);
            leaderBoardPickerViewHolder.iconForLeaderBoard.setImageResource(R.drawable.images);
        }

        if ((leaderBoardValues.getTestrow_backcolor() != null) && !leaderBoardValues.getTestrow_backcolor().isEmpty()) {

            // Color.parseColor throws IllegalArgumentException for a string it does not recognise,
            // so the server value must be a colour such as #RRGGBB.
            convertView.setBackgroundColor(Color.parseColor(leaderBoardValues.getTestrow_backcolor()));
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }

        if ((leaderBoardValues.getTestrow_titlecolor() != null) && !leaderBoardValues.getTestrow_titlecolor().isEmpty()) {
            leaderBoardPickerViewHolder.leaderboard_TestName.setTextColor(Color.parseColor(leaderBoardValues.getTestrow_titlecolor()));
        } else {
            leaderBoardPickerViewHolder.leaderboard_TestName.setTextColor(context.getResources().getColor(R.color.text_dark));
        }
        // This runs after the active/inactive choice, so in study-center mode it replaces that
        // icon: private tests get the private icon, all others a transparent one.
        if (isFromStudyCenter){
            if (leaderBoardValues.getIs_private()){
                leaderBoardPickerViewHolder.imgActiveInactive.setImageResource(R.drawable.ic_private);
            }
            else {
                leaderBoardPickerViewHolder.imgActiveInactive.setImageResource(R.drawable.transparent);
            }
        }

        // Paid tests show total_amount through Double.toString plus an INR suffix, so 250 becomes
        // "250.0 INR". Free tests set the price view to GONE, so it takes no space in the row.
        if(!leaderBoardValues.getIs_free()) {
            leaderBoardPickerViewHolder.testPrice.setVisibility(View.VISIBLE);
            leaderBoardPickerViewHolder.testPrice.setText(Double.toString(leaderBoardValues.gettotal_amount()) + " INR");
        }
        else
        {
            leaderBoardPickerViewHolder.testPrice.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onClick(View view) {

    }
    public void updateAdapter() {
        notifyDataSetChanged();
    }

    /**
     * Builds a GetCompleteLeaderBoardResult SOAP request carrying mocktest_id, marks it as
     * encrypted with request type 1, and attaches the response type so ConnectionProvider can
     * parse the reply. It passes null and true as the last two arguments of doHttpPostRequest.
     */
    public void getLeaderBord(int testID)
    {
        ConnectionProvider connectionProvider = new ConnectionProvider();
        APIRequest apiRequest = new APIRequest();
        String namespace = "http://tempuri.org/";
        String methodName = "GetCompleteLeaderBoardResult";

        SoapObject request = new SoapObject(namespace, methodName);
        Log.d("id",""+testID);
        request.addProperty("mocktest_id",testID);
        apiRequest.setSoapObject(request);
        apiRequest.setRequestType(1);
        apiRequest.setActionKey(methodName);
        apiRequest.setEncrypted(true);

        // The anonymous TypeToken subclass keeps the full generic type
        // BaseData<ArrayList<LeaderBordData>> at runtime, which a plain class literal would lose.
        Type type = new TypeToken<BaseData<ArrayList<LeaderBordData>>>() {
        }.getType();
        apiRequest.setResponceType(type);
        // If encoding fails, the stack trace is printed and the method returns normally, so
        // callers get no exception.
        try {
            connectionProvider.doHttpPostRequest(this.context, apiRequest, null, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

}
