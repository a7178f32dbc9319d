/*
 * Shows a list of mock tests in a RecyclerView, one row per MockTestData, and sends row actions to
 * other screens. onBindViewHolder fills each row and picks an active or inactive icon by comparing
 * the test's end date with the current date. The prize button opens a dialog backed by
 * PrizeListAdapter, and the rank button starts LeaderBoardResultActivity after setting the static
 * UILApplication.isPointBased flag. Tapping a row writes the chosen category, the mock test and
 * the exam type "leaderboard" into GlobalProperties. It then either shows an alert or passes the
 * test to the hosting fragment through StudyCenterInterface.
 */
package com.braranix.administrator.mocktestcenter.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.Interface.StudyCenterInterface;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.UILApplication;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.CourseCategoryData;
import com.braranix.administrator.mocktestcenter.data.LeaderBordData;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.data.PrizeData;
import com.braranix.administrator.mocktestcenter.fragmentactivity.LeaderBoardResultActivity;
import com.braranix.administrator.mocktestcenter.repository.CourseCategoryRepo;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.util.Common;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.ksoap2.serialization.SoapObject;

public class PastAdapter extends RecyclerView.Adapter<PastAdapter.MyViewHolder> {
    /**
     * Replaced by the caller's own list in the constructor, so the adapter and its owner share one
     * list; after the owner changes it, updateAdapter must be called to redraw.
     */
    public ArrayList<MockTestData> lstLeaderBoard = new ArrayList<MockTestData>();
    public Context context;
    public boolean isChecked = false, isFromStudyCenter;
    public StudyCenterInterface studyCenterInterface;


    ImageLoader imageLoader;
    /**
     * The fragment must implement StudyCenterInterface or the cast throws ClassCastException. The
     * context comes from fragment.getActivity(), which is null when the fragment is not attached,
     * so build the adapter only while it is attached.
     */
    public PastAdapter(ArrayList<MockTestData> lstLeaderBoard, Fragment fragment, boolean isFromStudyCenter) {
        this.lstLeaderBoard = lstLeaderBoard;
        context = fragment.getActivity();
        imageLoader = ImageLoader.getInstance();
        this.isFromStudyCenter = isFromStudyCenter;
        studyCenterInterface = (StudyCenterInterface) fragment;

    }

    @Override
    public PastAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_leader_board_raw, parent, false);
        return new PastAdapter.MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return lstLeaderBoard.size();
    }

    /**
     * Redraws every row at once with notifyDataSetChanged, since it is not told which rows of the
     * shared list changed.
     */
    public void updateAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final PastAdapter.MyViewHolder holder, final int position) {

        final MockTestData objLeaderBoardExam = lstLeaderBoard.get(position);

        holder.testName.setText(objLeaderBoardExam.getTest_name());

        // The server string is parsed into a Date here; the result is dereferenced just below, so
        // the end date string must parse.
        Date reqEndDate = GlobalProperties.convertServerStringToDate(objLeaderBoardExam.getEnd_date_str());
        Date currentDate = GlobalProperties.getCurrentDate();
        long different = currentDate.getTime() - reqEndDate.getTime();
        // The difference is current minus end, and toDays truncates toward zero: an end 36 hours
        // ahead gives -129600000 ms, which becomes -1 day, while an end 10 hours ahead gives about
        // -0.42 days, which becomes 0.
        long diffDays = TimeUnit.MILLISECONDS.toDays(different);

        // So a test counts as active only when its end is at least one full day in the future and
        // its result is not yet declared; every other case gets the inactive icon.
        if (diffDays < 0 && !objLeaderBoardExam.getIs_result_declared()) {
            holder.imgActiveInactive.setImageResource(R.drawable.ic_active);
        } else {
            holder.imgActiveInactive.setImageResource(R.drawable.ic_inactive);
        }

        // The prize rank list must not be null; an empty list hides the prize button.
        if (objLeaderBoardExam.getpMocktest_Prize_Ranks().size() > 0) {
            holder.btn_prize.setVisibility(View.VISIBLE);
        } else {
            holder.btn_prize.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled row opens the prize list of the item
        // it now shows, not of the item it showed before.
        holder.btn_prize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMoneyPopup(objLeaderBoardExam.getpMocktest_Prize_Ranks());
            }
        });

        // When there is no URL, any pending load for this recycled ImageView is cancelled first,
        // so a slower load started for an earlier row cannot later cover the placeholder.
        if (objLeaderBoardExam.getTestimage_live_url() != null && objLeaderBoardExam.getTestimage_live_url().length() > 0) {
            imageLoader.displayImage(objLeaderBoardExam.getTestimage_live_url(), holder.imageView);
        } else {
            imageLoader.cancelDisplayTask(holder.imageView);
            holder.imageView.setImageResource(R.drawable.images);
        }

        holder.tv_date.setText(objLeaderBoardExam.getRelease_date_str());
        holder.tv_time.setText("Start time : " + objLeaderBoardExam.getRelease_date_str());
        // The last-attempt line appears only for a non-null, non-empty value; otherwise it is
        // hidden so a recycled row does not keep old text.
        if (objLeaderBoardExam.getLastTimeAttempted() != null && objLeaderBoardExam.getLastTimeAttempted().length() > 0) {

            holder.tvAttempt.setVisibility(View.VISIBLE);
            holder.tvAttempt.setText("Last Attempt : " + objLeaderBoardExam.getLastTimeAttempted());
        } else {
            holder.tvAttempt.setVisibility(View.GONE);
        }

        // The "running" label is always hidden in this list.
        holder.tv_running.setVisibility(View.GONE);
        holder.btn_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The static flag is set from this row just before the launch, so it always
                // matches the last rank button tapped.
                if (objLeaderBoardExam.getIs_point_based_exam() > 0) {
                    UILApplication.isPointBased = true;
                } else {
                    UILApplication.isPointBased = false;
                }

                Intent resultIntent = new Intent(context, LeaderBoardResultActivity.class);
                // The mock test id is passed as a String extra under "mid" because it is joined to
                // an empty string.
                resultIntent.putExtra("mid", "" + objLeaderBoardExam.getMocktest_id());
                resultIntent.putExtra("name", objLeaderBoardExam.getTest_name());
                context.startActivity(resultIntent);
            }
        });

        // The rank button is shown only for tests whose result is declared.
        if (objLeaderBoardExam.getIs_result_declared()) {
            holder.btn_rank.setVisibility(View.VISIBLE);
        } else {
            holder.btn_rank.setVisibility(View.GONE);
        }

        // The prize total shows only when it is above zero; for example, 500 appears as "Total
        // Prize : 500 INR".
        if (objLeaderBoardExam.getTotal_prize_pool() > 0) {
            holder.tv_prize.setVisibility(View.VISIBLE);
            holder.tv_prize.setText("Total Prize : " + objLeaderBoardExam.getTotal_prize_pool() + " INR");
        } else {
            holder.tv_prize.setVisibility(View.GONE);
        }

        if (objLeaderBoardExam.getBrief_notes() != null && objLeaderBoardExam.getBrief_notes().length() > 0) {
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.tv_desc.setText(objLeaderBoardExam.getBrief_notes());
        } else {
            holder.tv_desc.setVisibility(View.GONE);
        }

        holder.tv_end_time.setText("End Time :" + objLeaderBoardExam.getEnd_date_str());
        holder.tv_end_time.setText("End Time :" + objLeaderBoardExam.getEnd_date_str());

        Log.i("Question_time_duration", objLeaderBoardExam.getUse_question_time_duration() + "");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The category lookup must return at least one entry for the test's category id,
                // because get(0) throws on an empty list.
                CourseCategoryRepo courseRepo = new CourseCategoryRepo(GlobalProperties.getContext());
                ArrayList<CourseCategoryData> lstCategory = courseRepo.getCategoryByID(objLeaderBoardExam.getCourse_category_id());
                GlobalProperties.setSelectedCategory(lstCategory.get(0));
                // These globals are written before any branch below runs, so the selection changes
                // even when the tap ends in an alert.
                GlobalProperties.setSelectedMockTest(objLeaderBoardExam);
                GlobalProperties.setExamType("leaderboard");

                boolean netStatus = GlobalProperties.getInternetConnectivityStatus(GlobalProperties.getContext());
                // The offline check comes first and applies only when is_network_required is
                // exactly 1; tests with any other value go on to the result checks.
                if (objLeaderBoardExam.getIs_network_required() == 1 && !netStatus) {
                    Common.showAlertDialog(GlobalProperties.getContext(), "No Internet Connection");
                } else if (objLeaderBoardExam.getIs_result_declared()) {                //if Result declared


                    // A declared public test only shows the closed message, a declared private
                    // test is handed to the host fragment, and an undeclared test gets the expired
                    // message.
                    if (!objLeaderBoardExam.getIs_private()) {

                        Common.showAlertDialog(GlobalProperties.getContext(), "This leader board has been closed and results will be declared.");

                    } else {
                        studyCenterInterface.onClick(objLeaderBoardExam);
                    }
                } else {
                    Common.showAlertDialog(GlobalProperties.getContext(), "This exam has been expired and result has not declared yet.");
                }
            }
        });

    }

    /**
     * Builds a titleless dialog with a transparent window background, lists the given prizes
     * through a PrizeListAdapter, and closes it from the close icon with cancel().
     */
    @SuppressLint("SetTextI18n")
    private void openMoneyPopup(ArrayList<PrizeData> list) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dailog_prize);
        dialog.show();

        // The views are looked up on the dialog, which finds them only because setContentView has
        // already run.
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_list);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        PrizeListAdapter adapter = new PrizeListAdapter(context, list);
        recyclerView.setAdapter(adapter);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        dialog.show();
    }
    /**
     * The context must be an Activity because of the cast, and nothing is shown once that Activity
     * is finishing. Pressing OK dismisses the dialog and opens LeaderBoardResultActivity with the
     * same "mid" and "name" extras as the rank button.
     */
    public static void showleaderAlertDialog(final Context context, String strMessage, final int mocktest_id, final String title) {
        if (!((Activity) context).isFinishing()) {
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setMessage(strMessage);
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    Intent resultIntent = new Intent(context, LeaderBoardResultActivity.class);
                    resultIntent.putExtra("mid", "" + mocktest_id);

                    resultIntent.putExtra("name", title);
                    context.startActivity(resultIntent);

                }
            });

            // The dialog's message TextView is only reachable after show(), so centring and
            // bolding it has to come after this call.
            alertDialog.show();
            TextView textView = alertDialog.findViewById(android.R.id.message);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTypeface(null, Typeface.BOLD);
        }
    }


    /**
     * Builds a SOAP request for GetCompleteLeaderBoardResult carrying the mock test id, marks it
     * as encrypted with request type 1, and posts it through a new ConnectionProvider using this
     * adapter's context. An UnsupportedEncodingException is only printed, and nothing is returned.
     */
    public void getLeaderBord(int testid) {
        ConnectionProvider connectionProvider = new ConnectionProvider();
        APIRequest apiRequest;
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetCompleteLeaderBoardResult");

        Log.d("id", "" + testid);

        soapObject.addProperty("mocktest_id", testid);
        apiRequest = new APIRequest();
        apiRequest.setSoapObject(soapObject);
        apiRequest.setRequestType(1);
        apiRequest.setActionKey("GetCompleteLeaderBoardResult");
        apiRequest.setEncrypted(true);
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseData<ArrayList<LeaderBordData>> at runtime so Gson can map the response into it.
        apiRequest.setResponceType(new TypeToken<BaseData<ArrayList<LeaderBordData>>>() {
        }.getType());
        try {
            connectionProvider.doHttpPostRequest(context, apiRequest, null, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses a yyyy-MM-dd string and formats it as two-digit day, short month name and four-digit
     * year in the default locale. If parsing fails, the exception is printed and the empty string
     * is returned.
     */
    public static String changeDateToDDMMYYYY(String strDate) {

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
        String output = "";

        try {
            Date date = inputFormat.parse(strDate);

            output = outputFormat.format(date);
            Log.i("output", output);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return output;
    }


    /**
     * Holds each row's views, found once per inflated layout so that binding does not search the
     * view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_running, tv_prize, tv_desc, tv_date, tvAttempt, tv_time, testName, tv_end_time,testPrice;
        public ImageView imageView;
        public Button btn_rank, btn_prize;
        ImageView imgActiveInactive;
        ImageView iconForLeaderBoard;

        public MyViewHolder(View view) {
            super(view);

            tv_running = view.findViewById(R.id.tv_running);
            tv_prize = view.findViewById(R.id.tv_prize);
            tv_desc = view.findViewById(R.id.tv_desc);
            tv_date = view.findViewById(R.id.tv_date);
            tvAttempt = view.findViewById(R.id.tvAttempt);
            tv_time = view.findViewById(R.id.tv_time);

            btn_rank = view.findViewById(R.id.btn_rank);
            btn_prize = view.findViewById(R.id.btn_prize);

            testName = view.findViewById(R.id.testName);
            tv_end_time = view.findViewById(R.id.tv_end_time);
            this.imageView = view.findViewById(R.id.imageView);
            this.imgActiveInactive = view.findViewById(R.id.imgActiveInactive);

            testPrice = view.findViewById(R.id.testPrice);
        }
    }


}
