/*
 * Shows videos as a title and a featured image, one row per VideoData in the caller's list. Images
 * load through Universal Image Loader with a per-row progress bar that a listener shows and hides.
 * Tapping a row starts VideoActivity with the row index as a String extra.
 */
package com.braranix.administrator.mocktestcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.VideoData;
import com.braranix.administrator.mocktestcenter.fragmentactivity.VideoActivity;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.MyViewHolder> {
    public ArrayList<VideoData> videoDataArrayList = new ArrayList<>();
    Context context;
    ImageLoader imageLoader;

    /**
     * Keeps the caller's list by reference, so the tap positions are indexes into that same list.
     */
    public VideoListAdapter(Context context, ArrayList<VideoData> videoDataArrayList) {
        this.context = context;
        this.videoDataArrayList = videoDataArrayList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_raw_video, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        VideoData videoData = videoDataArrayList.get(position);
        holder.tv_title.setText(videoData.getVideo_data_title());
        // The URL must not be null. An empty URL skips the load and shows the placeholder, and
        // the progress bar is left untouched.
        if (videoData.getVideo_featured_image_live_url().length() > 0) {
            // The listener is created for each bind and captures this holder, so it updates the
            // progress bar of the row that started the load.
            imageLoader.displayImage(videoData.getVideo_featured_image_live_url(), holder.img_deals, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // Shown when loading begins and hidden by each of the three ending callbacks,
                    // so a failed or cancelled load does not leave it spinning.
                    holder.progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    holder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    holder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    holder.progressBar.setVisibility(View.GONE);
                }

            });
        } else {
            // Cancelling stops any pending load from an earlier row on this recycled view before
            // the placeholder is set.
            imageLoader.cancelDisplayTask(holder.img_deals);
            holder.img_deals.setImageResource(R.drawable.images);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, VideoActivity.class);
                // Sent as a String holding the position captured at bind time, so the receiver has
                // to read it with getStringExtra.
                intent.putExtra("position", ""+position);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return videoDataArrayList.size();
    }

    /**
     * Holds the row's views, including the progress bar that the load listener toggles, all looked
     * up once per holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img_deals;
        TextView tv_title,tv_location;
        public ProgressBar progressBar;
        public MyViewHolder(View itemView) {
            super(itemView);
            img_deals = itemView.findViewById(R.id.img_deals);
            tv_title = itemView.findViewById(R.id.tv_title);
            progressBar = itemView.findViewById(R.id.progress);

        }
    }
}
