/*
 * RecyclerView adapter for upcoming mock tests, one custom_leader_board_raw row per MockTestData.
 * Each row shows the name, the release date, the start time, optional notes, an image loaded
 * through Universal Image Loader, an optional prize total and an active or inactive icon. The icon
 * comes from comparing the test's end date with the current date and from the result-declared
 * flag. A prize button, shown only when the test has prize ranks, opens a dialog that lists them
 * through PrizeListAdapter. Callers change the shared list and then call updateAdapter to rebind
 * every row.
 */
package com.braranix.administrator.mocktestcenter.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.Interface.StudyCenterInterface;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.MockTestData;
import com.braranix.administrator.mocktestcenter.data.PrizeData;

import java.util.ArrayList;
import java.util.Date;

public class FutureBoardAdapter extends RecyclerView.Adapter<FutureBoardAdapter.MyViewHolder> {
    /**
     * Held by reference from the constructor, so changes the caller makes to that list show up
     * after updateAdapter.
     */
    public ArrayList<MockTestData> lstLeaderBoard = new ArrayList<>();
    public boolean isChecked = false;
    public Context context;
    ImageLoader imageLoader;
    public boolean isFromStudyCenter;
    public StudyCenterInterface studyCenterInterface;

    /**
     * The fragment has to be attached, since its activity becomes the context for dialogs and
     * image loading, and it has to implement StudyCenterInterface, or the cast below throws
     * ClassCastException.
     */
    public FutureBoardAdapter(ArrayList<MockTestData> lstLeaderBoard, Fragment context, boolean isFromStudyCenter) {
        this.lstLeaderBoard = lstLeaderBoard;
        this.context = context.getActivity();
        imageLoader = ImageLoader.getInstance();
        this.isFromStudyCenter = isFromStudyCenter;
        studyCenterInterface = (StudyCenterInterface) context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_leader_board_raw, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return lstLeaderBoard.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MockTestData objLeaderBoardExam = lstLeaderBoard.get(position);
        holder.testName.setText(objLeaderBoardExam.getTest_name());
            Date endDate = GlobalProperties.convertServerStringToDate(objLeaderBoardExam.getEnd_date_str());
            Date currentDate = GlobalProperties.getCurrentDate();
            // Every row gets this "Exam will start" text, and the end-time view is hidden for all
            // of them.
            holder.tv_running.setText("Exam will start " + objLeaderBoardExam.getRelease_date_str());
            // difference is now minus the end date, negative while the end date lies ahead.
            long difference = currentDate.getTime() - endDate.getTime();
            holder.tv_end_time.setVisibility(View.GONE);

            // Active only while the end date lies ahead and no result has been declared
            if (difference < 0) {
                // Example: with the end date one hour ahead, difference is -3,600,000 ms, so this
                // branch runs and only the result flag picks the icon.
                if (objLeaderBoardExam.getIs_result_declared())
                    holder.imgActiveInactive.setImageResource(R.drawable.ic_inactive);
                else holder.imgActiveInactive.setImageResource(R.drawable.ic_active);
            } else
            {
                holder.imgActiveInactive.setImageResource(R.drawable.ic_inactive);
            }

        // A null URL and an empty URL both fall through to the placeholder branch.
        if (objLeaderBoardExam.getTestimage_live_url() != null && objLeaderBoardExam.getTestimage_live_url().length() > 0) {
            imageLoader.displayImage(objLeaderBoardExam.getTestimage_live_url(), holder.imageView );
        } else {
            // Cancelling the pending display task stops an earlier load for this recycled view
            // from replacing the placeholder later.
            imageLoader.cancelDisplayTask(holder.imageView);
            holder.imageView.setImageResource(R.drawable.images);
        }

        // A pool of 500 gives "Total Prize : 500 INR"; zero or a negative pool hides the label.
        if (objLeaderBoardExam.getTotal_prize_pool() > 0) {
            holder.tv_prize.setVisibility(View.VISIBLE);
            holder.tv_prize.setText("Total Prize : " + objLeaderBoardExam.getTotal_prize_pool() + " INR");
        } else {
            holder.tv_prize.setVisibility(View.GONE);
        }
        // The prize-rank list must be non-null. Visibility is set in both branches because holders
        // are reused between tests.
        if(objLeaderBoardExam.getpMocktest_Prize_Ranks().size() > 0){
            holder.btn_prize.setVisibility(View.VISIBLE);
        }
        else holder.btn_prize.setVisibility(View.GONE);

        // The listener is replaced on every bind, so a recycled button always opens the prizes of
        // the test it currently shows.
        holder.btn_prize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMoneyPopup(objLeaderBoardExam.getpMocktest_Prize_Ranks());
            }
        });


        holder.tv_time.setText("Start time : " + objLeaderBoardExam.getStart_time());
        holder.tv_date.setText(objLeaderBoardExam.getRelease_date_str());
        // Notes follow the same null-or-empty rule as the image URL, and the view is hidden when
        // there are none.
        if(objLeaderBoardExam.getBrief_notes() != null && objLeaderBoardExam.getBrief_notes().length() > 0) {
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.tv_desc.setText(objLeaderBoardExam.getBrief_notes());
        }
        else
            holder.tv_desc.setVisibility(View.GONE);
    }

    /**
     * Rebinds every visible row. This is how changes to lstLeaderBoard reach the screen.
     */
    public void updateAdapter() {
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView testName, testPrice, tv_running, tv_end_time, tv_time, tv_date, tv_desc, tv_prize;
        public ImageView imageView;
        ImageView imgActiveInactive;
        public Button btn_prize;

        public MyViewHolder(View view) {
            super(view);
            tv_end_time = view.findViewById(R.id.tv_end_time);
            tv_running = view.findViewById(R.id.tv_running);
            tv_prize = view.findViewById(R.id.tv_prize);
            tv_desc = view.findViewById(R.id.tv_desc);
            tv_date = view.findViewById(R.id.tv_date);
            testName = view.findViewById(R.id.testName);
            imageView = view.findViewById(R.id.imageView);
            imgActiveInactive = view.findViewById(R.id.imgActiveInactive);
            testPrice = view.findViewById(R.id.testPrice);
            btn_prize=view.findViewById(R.id.btn_prize);
            tv_time=view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Builds a dialog with no title and a transparent window background, so only the dailog_prize
     * layout's own drawing shows. Views are looked up on the dialog after setContentView, and the
     * list is filled with a PrizeListAdapter over the given ranks.
     */
    private void openMoneyPopup(ArrayList<PrizeData> lstPrize) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dailog_prize);
        dialog.show();
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_list);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new PrizeListAdapter(context, lstPrize));

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog. Nothing else keeps a reference to it.
                dialog.cancel();
            }
        });
        dialog.show();
    }


}
