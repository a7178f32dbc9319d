/*
 * Lists mock tests in a RecyclerView, one row per MockTestData in the caller's list, and uses the
 * device clock to decide whether a tapped test may open. Each bind fills the row's labels, image
 * and buttons. The participate button hands the test id to the hosting fragment, and the prize
 * button opens a dialog of prize ranks. A tap on a row writes exam flags into static
 * UILApplication fields and the selected category, test and exam type into GlobalProperties. It
 * then either passes a private test to the fragment or starts ExamSummary once the start time, end
 * date, end time and attempt rules allow it; clock checks go through checktimings and
 * checkaftertimings.
 */
package com.braranix.administrator.mocktestcenter.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.format.Time;
import android.util.Log;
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
import com.braranix.administrator.mocktestcenter.Interface.PrizeInterface;
import com.braranix.administrator.mocktestcenter.Interface.StudyCenterInterface;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.UILApplication;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.LeaderBordData;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.data.PrizeData;
import com.braranix.administrator.mocktestcenter.fragmentactivity.ExamSummary;
import com.braranix.administrator.mocktestcenter.repository.CourseCategoryRepo;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.util.Common;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class TodayAdapter extends RecyclerView.Adapter<TodayAdapter.MyViewHolder> {
    /**
     * Holds the caller's list by reference, not a copy, so changes the caller makes appear once
     * updateAdapter is called.
     */
    public ArrayList<MockTestData> lstLeaderBoard = new ArrayList<>();
    /**
     * This field and prizeInterface are both casts of the same fragment passed to the constructor.
     */
    public StudyCenterInterface studyCenterInterface;
    public PrizeInterface prizeInterface;
    public Context context;
    ImageLoader imageLoader;

    public boolean isFromStudyCenter = false;
    /**
     * Set to true in onBindViewHolder when a bound test reports interest above zero; this class
     * never sets it back to false.
     */
    public boolean isChecked = false;

    /**
     * The fragment must implement both StudyCenterInterface and PrizeInterface, or the casts throw
     * ClassCastException. Its activity becomes the context for dialogs and intents, so the
     * fragment should be attached when the adapter is built, since getActivity returns null
     * otherwise.
     */
    public TodayAdapter(ArrayList<MockTestData> lstLeaderBoard, Fragment frag, boolean isFromStudyCenter) {
        this.lstLeaderBoard = lstLeaderBoard;
        this.context = frag.getActivity();
        imageLoader = ImageLoader.getInstance();
        this.isFromStudyCenter = isFromStudyCenter;
        this.studyCenterInterface = (StudyCenterInterface) frag;
        this.prizeInterface = (PrizeInterface) frag;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself; the parent is
        // passed only so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_leader_board_raw, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return lstLeaderBoard.size();
    }

    /**
     * Redraws every row. Call it after changing the shared list in place, because the adapter
     * sends no finer-grained change events.
     */
    public void updateAdapter() {
        notifyDataSetChanged();
    }

    /**
     * Shows the prize ranks in a dialog with no title and a transparent window, so only the
     * layout's own background shows. The list uses PrizeListAdapter, and the close icon cancels
     * the dialog.
     */
    private void openMoneyPopup(ArrayList<PrizeData> prizeList) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dailog_prize);
        dialog.show();
        final RecyclerView recycler_view;
        ImageView imgClose;
        recycler_view = dialog.findViewById(R.id.recycler_list);
        imgClose = dialog.findViewById(R.id.imgClose);

        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        recycler_view.setAdapter(new PrizeListAdapter(context, prizeList));


        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();

    }

    /**
     * Binds one mock test. Holders are recycled, so each view set for one test is reset for a test
     * without that detail, and the tap handler applies the time and attempt rules.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final MockTestData objLeaderBoardExam = lstLeaderBoard.get(position);

        holder.testName.setText(objLeaderBoardExam.getTest_name());

        // Hidden first so a recycled row never keeps an earlier test's result. It is shown again
        // only when results are declared and the last result is non-empty.
        holder.tvLastTimeResult.setVisibility(View.GONE);
        if (objLeaderBoardExam.getIs_result_declared()) {
            if (objLeaderBoardExam.getLastTimeResult() != null && objLeaderBoardExam.getLastTimeResult().length() > 0) {
                holder.tvLastTimeResult.setVisibility(View.VISIBLE);
                holder.tvLastTimeResult.setText("Last Time Result : " + objLeaderBoardExam.getLastTimeResult());
            }
        }

        if (objLeaderBoardExam.getLastTimeAttempted() != null && objLeaderBoardExam.getLastTimeAttempted().length() > 0) {
            holder.tvAttempt.setVisibility(View.VISIBLE);
            holder.tvAttempt.setText("Last Attempt : " + objLeaderBoardExam.getLastTimeAttempted());
        } else {
            holder.tvAttempt.setVisibility(View.GONE);
        }

        // difference is now minus the end, in milliseconds. A negative value means the end is
        // still ahead; an end one hour away gives -3600000.
        Date endDate = GlobalProperties.convertServerStringToDate(objLeaderBoardExam.getEnd_date_str());
        Date currentDate = GlobalProperties.getCurrentDate();
        long difference = currentDate.getTime() - endDate.getTime();
        // Active icon only while the end is ahead and results are not yet declared.
        if (difference < 0 && !objLeaderBoardExam.getIs_result_declared()) {
            holder.imgActiveInactive.setImageResource(R.drawable.ic_active);
        } else {
            holder.imgActiveInactive.setImageResource(R.drawable.ic_inactive);
        }
        // Reset on every bind because the interest check further down hides this button, and the
        // holder may be reused for a test that is not marked.
        holder.btn_rank.setVisibility(View.VISIBLE);
        holder.btn_rank.setText("Willing to participate");
        holder.tv_time.setText("Start time :"+" "+objLeaderBoardExam.getRelease_date_str());

        holder.tv_end_time.setText("End time :"+" "+objLeaderBoardExam.getEnd_date_str());

        // When there is no URL, cancelDisplayTask stops any load started for an earlier test on
        // this recycled view, so a late image cannot replace the placeholder.
        if (objLeaderBoardExam.getTestimage_live_url() != null && objLeaderBoardExam.getTestimage_live_url().length() > 0) {
            imageLoader.displayImage(objLeaderBoardExam.getTestimage_live_url(), holder.imageView);

        } else {
            imageLoader.cancelDisplayTask(holder.imageView);
            holder.imageView.setImageResource(R.drawable.images);
        }
        // For a pool of 500 the label reads "Total Prize : 500 INR". A pool of zero or less hides
        // it.
        if (objLeaderBoardExam.getTotal_prize_pool() > 0) {
            holder.tv_prize.setVisibility(View.VISIBLE);

            holder.tv_prize.setText("Total Prize : " + objLeaderBoardExam.getTotal_prize_pool() + " " + "INR");

        } else {
            holder.tv_prize.setVisibility(View.GONE);
        }
        if (objLeaderBoardExam.getISInterestedForTest() > 0) {
            holder.btn_rank.setVisibility(View.GONE);
            isChecked = true;

        }
        // The tap passes only the mock test id to the fragment.
        holder.btn_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studyCenterInterface.onImageClick(objLeaderBoardExam.getMocktest_id());
            }
        });
        // getpMocktest_Prize_Ranks must not be null. The prize button appears only when there is
        // at least one rank, and its tap shows those same ranks in the popup.
        if (objLeaderBoardExam.getpMocktest_Prize_Ranks().size() > 0) {
            holder.btn_prize.setVisibility(View.VISIBLE);
        } else {
            holder.btn_prize.setVisibility(View.GONE);
        }

        holder.btn_prize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMoneyPopup(objLeaderBoardExam.getpMocktest_Prize_Ranks());
            }
        });
        if (objLeaderBoardExam.getBrief_notes() != null && objLeaderBoardExam.getBrief_notes().length() > 0) {
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.tv_desc.setText(objLeaderBoardExam.getBrief_notes());
        } else {
            holder.tv_desc.setVisibility(View.GONE);
        }
        holder.tv_date.setText(objLeaderBoardExam.getRelease_date_str());

        // now supplies the clock as %k:%M (24-hour hour and minute) and the day as %Y-%m-%d. These
        // feed the HH:mm checks and the same-day prefix test.
        Time now = new Time();
        now.setToNow();
        Date currentTime = Calendar.getInstance().getTime();

        // formattedDate is taken once at bind time. The tap handler reuses it, so the end date and
        // time check on tap compares against the bind moment, while the clock and day checks
        // recompute now.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String formattedDate = sdf.format(currentTime);

        // The running or ended label is set when start_time is already before the current clock
        // time, and cleared otherwise.
        if (checktimings(objLeaderBoardExam.getStart_time(), now.format("%k:%M"))) {
            // This is a plain string comparison. It follows time order only while end_date_str
            // uses the same zero-padded yyyy-MM-dd HH:mm layout. A value above zero means the end
            // sorts after the bind moment.
            int endDateOrder = objLeaderBoardExam.getEnd_date_str().compareTo(formattedDate);
            if (endDateOrder > 0) {
                holder.tv_running.setText("Currently Exam Running");
                // Date is in the future
            } else if (objLeaderBoardExam.getEnd_date_str().startsWith(now.format("%Y-%m-%d")) && checkaftertimings(objLeaderBoardExam.getEnd_time(), now.format("%k:%M"))) {
                holder.tv_running.setText("Currently Exam Running");
            } else {
                holder.tv_running.setText("Exam has already ended");


            }

        } else {
            holder.tv_running.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These flags are static UILApplication fields. Each tap rewrites them, so they
                // always describe the test tapped last.
                if (objLeaderBoardExam.getUse_question_time_duration() == 1) {
                    UILApplication.isTimeShow = true;

                } else {
                    UILApplication.isTimeShow = false;

                }

                if (objLeaderBoardExam.getCan_result_calculated() == 1) {
                    UILApplication.isResultShow = true;

                } else {
                    UILApplication.isResultShow = false;
                }

                if (objLeaderBoardExam.is_result_declared) {
                    UILApplication.isResultShow = true;
                } else {
                    UILApplication.isResultShow = false;
                }

                if (objLeaderBoardExam.getIs_point_based_exam() > 0) {
                    UILApplication.isPointBased = true;
                } else {
                    UILApplication.isPointBased = false;
                }

                // getCategoryByID must return at least one category, or get(0) throws. The
                // category, test and exam type are stored before the network and time checks, so
                // they change even when an alert then blocks the exam.
                GlobalProperties.setSelectedCategory(new CourseCategoryRepo(GlobalProperties.getContext()).getCategoryByID(objLeaderBoardExam.getCourse_category_id()).get(0));
                GlobalProperties.setSelectedMockTest(objLeaderBoardExam);
                GlobalProperties.setExamType("leaderboard");

                // Being offline blocks only tests whose is_network_required is 1; other tests go
                // on without a connection.
                boolean isNetworkAvailable = GlobalProperties.getInternetConnectivityStatus(GlobalProperties.getContext());
                if (objLeaderBoardExam.getIs_network_required() == 1 && !isNetworkAvailable)

                    Common.showAlertDialog(GlobalProperties.getContext(), "No Internet Connection");
                else {
                    // Private tests skip every time and attempt check in this handler and go
                    // straight to the fragment.
                    if (objLeaderBoardExam.getIs_private()) {
                        studyCenterInterface.onClick(objLeaderBoardExam);
                    } else {

                        Time now = new Time();
                        now.setToNow();
                        Log.d("TIME TEST", now.format("%k:%M"));
                        // The start time has passed. The exam opens if the end date is still
                        // ahead, or failing that, if today is the end date and end_time is still
                        // ahead on the clock.
                        if (checktimings(objLeaderBoardExam.getStart_time(), now.format("%k:%M"))) {

                            // With both strings in the same layout, an end one minute after the
                            // bind moment compares above zero and the exam opens.
                            int endDateOrder = objLeaderBoardExam.getEnd_date_str().compareTo(formattedDate);
                            if (endDateOrder > 0) {
                                // Date is in the future
                                Log.d("Is_point_based_exam ", objLeaderBoardExam.getIs_point_based_exam() + "");
                                // Sets isPointBased again from the same field as before the
                                // checks, so the value does not change.
                                if (objLeaderBoardExam.getIs_point_based_exam() > 0)
                                    UILApplication.isPointBased = true;
                                else
                                    UILApplication.isPointBased = false;

                                // Attempt rule: a non-empty last-attempt string blocks a second
                                // try unless is_multiple_attempt_allowed is above zero. A test
                                // never attempted opens directly, and ExamSummary receives the
                                // test id under the key "mid".
                                if (objLeaderBoardExam.getLastTimeAttempted() != null && objLeaderBoardExam.getLastTimeAttempted().length() > 0) {
                                    if (objLeaderBoardExam.getIs_multiple_attempt_allowed() > 0) {
                                        Intent intent = new Intent(context, ExamSummary.class);
                                        intent.putExtra("mid", objLeaderBoardExam.getMocktest_id());
                                        context.startActivity(intent);
                                    } else {
                                        Common.showAlertDialog(GlobalProperties.getContext(), "You have already attempt this paper.");

                                    }
                                } else {
                                    Intent intent = new Intent(context, ExamSummary.class);
                                    intent.putExtra("mid", objLeaderBoardExam.getMocktest_id());
                                    context.startActivity(intent);
                                }
                            } else {
                                // On the end date itself the exam stays open until end_time on the
                                // clock. An end date of an earlier day has passed.
                                if (objLeaderBoardExam.getEnd_date_str().startsWith(now.format("%Y-%m-%d")) && checkaftertimings(objLeaderBoardExam.getEnd_time(), now.format("%k:%M"))) {
                                    Log.d("Is_point_based_exam ", objLeaderBoardExam.getIs_point_based_exam() + "");
                                    if (objLeaderBoardExam.getIs_point_based_exam() > 0)
                                        UILApplication.isPointBased = true;
                                    else
                                        UILApplication.isPointBased = false;

                                    // Applies the same attempt rule and launch as the
                                    // end-date-ahead branch.
                                    if (objLeaderBoardExam.getLastTimeAttempted() != null && objLeaderBoardExam.getLastTimeAttempted().length() > 0) {
                                        if (objLeaderBoardExam.getIs_multiple_attempt_allowed() > 0) {
                                            Intent intent = new Intent(context, ExamSummary.class);
                                            intent.putExtra("mid", objLeaderBoardExam.getMocktest_id());
                                            context.startActivity(intent);
                                        } else {
                                            Common.showAlertDialog(GlobalProperties.getContext(), "You have already attempt this paper.");

                                        }
                                    } else {
                                        Intent intent = new Intent(context, ExamSummary.class);
                                        intent.putExtra("mid", objLeaderBoardExam.getMocktest_id());
                                        context.startActivity(intent);
                                    }
                                } else {
                                    // Reached when the end day is earlier than today, or is today
                                    // with end_time not after the clock. For example, an end_time
                                    // of 17:00 with the clock at 17:00 is not after it, so the
                                    // exam counts as ended.
                                    Common.showAlertDialog(GlobalProperties.getContext(), "Exam has already ended");

                                }


                            }

                        } else {
                            // The start time has not passed on the clock. The exam still opens
                            // when it was released on an earlier day and the end date is ahead.
                            // Otherwise the start time is shown.
                            int endDateOrder = objLeaderBoardExam.getEnd_date_str().compareTo(formattedDate);
                            // With a release on today, release_date_str shares today's prefix but
                            // is longer, so it compares as greater and the tap falls through to
                            // the start-time alert.
                            if (endDateOrder > 0 && objLeaderBoardExam.getRelease_date_str().compareTo(now.format("%Y-%m-%d")) < 0) {
                                Log.d("Is_point_based_exam ", objLeaderBoardExam.getIs_point_based_exam() + "");
                                if (objLeaderBoardExam.getIs_point_based_exam() > 0)
                                    UILApplication.isPointBased = true;
                                else
                                    UILApplication.isPointBased = false;

                                // Applies the same attempt rule and launch as the other opening
                                // branches.
                                if (objLeaderBoardExam.getLastTimeAttempted() != null && objLeaderBoardExam.getLastTimeAttempted().length() > 0) {
                                    if (objLeaderBoardExam.getIs_multiple_attempt_allowed() > 0) {
                                        Intent intent = new Intent(context, ExamSummary.class);
                                        intent.putExtra("mid", objLeaderBoardExam.getMocktest_id());
                                        context.startActivity(intent);
                                    } else {
                                        Common.showAlertDialog(GlobalProperties.getContext(), "You have already attempt this paper.");

                                    }
                                } else {
                                    Intent intent = new Intent(context, ExamSummary.class);
                                    intent.putExtra("mid", objLeaderBoardExam.getMocktest_id());
                                    context.startActivity(intent);
                                }
                                // Date is in the future
                            } else {
                                String message = "Exam will start at ";

                                // Shows start_time as stored, for example "Exam will start at
                                // 10:00".
                                Common.showAlertDialog(GlobalProperties.getContext(), message + objLeaderBoardExam.getStart_time());

                            }

                        }
                    }
                }

            }
        });
        // Logging only. It records whether the start time had passed at bind time, and nothing on
        // screen depends on it.
        Log.d("TIME TEST", now.format("%k:%M"));

        if (checktimings(objLeaderBoardExam.getStart_time(), now.format("%k:%M"))) {

            Log.i("checktimings", "true");
        } else {
            Log.i("checktimings", "false");
        }

    }

    /**
     * Looks up each row view once when the holder is created, so every bind reuses the references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_prize;
        TextView tv_desc; // description
        TextView tv_date, tvLastTimeResult, tvAttempt;
        TextView testName;
        public ImageView imageView;
        ImageView imgActiveInactive;
        TextView testPrice;
        TextView tv_running;
        public Button btn_rank, btn_prize;
        TextView tv_time;
        TextView tv_end_time;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_prize = itemView.findViewById(R.id.tv_prize);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_date = itemView.findViewById(R.id.tv_date);
            tvLastTimeResult = itemView.findViewById(R.id.tvLastTimeResult);
            tvAttempt = itemView.findViewById(R.id.tvAttempt);
            testName = itemView.findViewById(R.id.testName);
            imageView = itemView.findViewById(R.id.imageView);
            imgActiveInactive = itemView.findViewById(R.id.imgActiveInactive);
            testPrice = itemView.findViewById(R.id.testPrice);

            btn_rank = itemView.findViewById(R.id.btn_rank);
            btn_prize = itemView.findViewById(R.id.btn_prize);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_running = itemView.findViewById(R.id.tv_running);
            tv_end_time = itemView.findViewById(R.id.tv_end_time);

        }
    }

    /**
     * Both strings are parsed as HH:mm on the same base day, so only the clock time counts.
     * Returns true only when start is strictly earlier: 09:30 against 14:05 gives true, and equal
     * times give false. A string that fails to parse is logged and gives false, which the callers
     * treat as a start time not yet passed.
     */
    private boolean checktimings(String start, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date d1 = sdf.parse(start);
            Date d2 = sdf.parse(end);
            if (d1.before(d2)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Parses like checktimings but returns true only when the first time is strictly later. For
     * example, end_time 17:00 against a clock of 16:59 gives true, which keeps a same-day exam
     * open. A parse failure gives false.
     */
    private boolean checkaftertimings(String start, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date d1 = sdf.parse(start);
            Date d2 = sdf.parse(end);
            if (d1.after(d2)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Parses both values as HH:mm clock times, not dates, and returns the same result as
     * checkaftertimings.
     */
    private boolean checkafterDate(String start, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date d1 = sdf.parse(start);
            Date d2 = sdf.parse(end);
            if (d1.after(d2)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Builds a GetCompleteLeaderBoardResult SOAP call for one mock test id and sends it through
     * ConnectionProvider, marked encrypted with request type 1. Nothing in this method reads the
     * reply, and an encoding failure is only logged.
     */
    public void getLeaderBord(int id) {

        ConnectionProvider connectionProvider = new ConnectionProvider();

        APIRequest apiRequest = new APIRequest();

        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetCompleteLeaderBoardResult");

        Log.d("id", id + "");
        soapObject.addProperty("mocktest_id", id);
        apiRequest.setSoapObject(soapObject);
        apiRequest.setRequestType(1);
        apiRequest.setActionKey("GetCompleteLeaderBoardResult");
        apiRequest.setEncrypted(true);
        // The anonymous TypeToken subclass keeps the full generic type, BaseData of a list of
        // LeaderBordData, at runtime so Gson can parse the reply into it.
        apiRequest.setResponceType(new TypeToken<BaseData<ArrayList<LeaderBordData>>>() {
        }.getType());
        try {
            connectionProvider.doHttpPostRequest(context, apiRequest, null, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a leading yyyy-MM-dd and rewrites it as day, short month name and year; day 5 of March
     * becomes "05 Mar" followed by the year. Month names follow the default locale. Input that
     * cannot be parsed is logged, and the method returns an empty string.
     */
    public static String changeDateToDDMMYYYY(String inputDate) {

        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
            Date date = inputFormat.parse(inputDate);
            String outputDate = outputFormat.format(date);
            Log.i("output", outputDate);
            return outputDate;
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
