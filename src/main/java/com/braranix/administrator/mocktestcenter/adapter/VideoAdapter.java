/*
 * Shows videos as a title and a featured image loaded with Glide, one row per VideoData in the
 * caller's list. Tapping a row starts VideoActivity with that row's index in the list as an extra.
 */
package com.braranix.administrator.mocktestcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.VideoData;
import com.braranix.administrator.mocktestcenter.fragmentactivity.VideoActivity;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {
    public ArrayList<VideoData> videoDataArrayList = new ArrayList<>();
    Context context;
    ImageLoader imageLoader;

    /**
     * Keeps the caller's list by reference, so the positions sent on tap are indexes into that
     * same list.
     */
    public VideoAdapter(Context context, ArrayList<VideoData> videoDataArrayList) {
        this.context = context;
        this.videoDataArrayList = videoDataArrayList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_video, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        VideoData videoData = videoDataArrayList.get(position);
        holder.tv_title.setText(videoData.getVideo_data_title());
        // The URL must not be null, since length() is called on it. An empty URL skips loading
        // and shows the placeholder.
        if (videoData.getVideo_featured_image_live_url().length() > 0) {
            Glide
                    .with(context)
                    .load(videoData.getVideo_featured_image_live_url())
                    .placeholder(R.drawable.images)
                    .fitCenter()
                    .into(holder.img_deals);
        } else {
            // Clearing cancels any earlier Glide request on this recycled view, so an image meant
            // for another row cannot replace the placeholder.
            Glide.with(context).clear(holder.img_deals);
            holder.img_deals.setImageResource(R.drawable.images);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, VideoActivity.class);
                // The position is sent as a String, so the receiver has to read it with
                // getStringExtra; getIntExtra would return its default. It is the position
                // captured when the row was bound.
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
     * Holds the row's views, looked up once when the holder is created.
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
