/*
 * RecyclerView adapter that shows one row per Blog, with its title and featured image, in a layout
 * inflated from custom_raw_video. Tapping a row opens BlogDetailActivity and passes the blog id as
 * a String extra. The adapter keeps the list passed to its constructor by reference, so the item
 * count and the rows follow whatever that list holds when the RecyclerView next binds.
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
import com.braranix.administrator.mocktestcenter.data.Blog;
import com.braranix.administrator.mocktestcenter.fragmentactivity.BlogDetailActivity;

import java.util.ArrayList;

public class BlogListAdapter extends RecyclerView.Adapter<BlogListAdapter.MyViewHolder> {
    public ArrayList<Blog> blogArrayList = new ArrayList<Blog>();
    ImageLoader imageLoader;
    Context context;
    boolean isSubCategory;
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img_deals;
        TextView tv_title,tv_location;
        public ProgressBar progressBar;


        public MyViewHolder(View view) {
            super(view);
            img_deals=view.findViewById(R.id.img_deals);
            tv_title=view.findViewById(R.id.tv_title);
            progressBar = view.findViewById(R.id.progress);

        }
    }

    /**
     * The context starts BlogDetailActivity on every tap and is used for Glide, so it has to be
     * able to start activities.
     */
    public BlogListAdapter(Context context, ArrayList<Blog> blogArrayList, boolean isSubCategory) {
        this.context=context;
        this.isSubCategory = isSubCategory;
        this.blogArrayList=blogArrayList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public BlogListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_raw_video, parent, false);

        return new BlogListAdapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(BlogListAdapter.MyViewHolder holder, int position) {
        // A final local is needed so the click listener created below captures this row's blog and
        // not a later one.
        final Blog blog = blogArrayList.get(position);
        holder.tv_title.setText(blog.getBlog_title());
        // Glide loads the image only when a URL is present, and shows the placeholder while
        // loading. Without a URL the placeholder is shown.
        if (blog.getBlog_featured_image_live_url().length() > 0) {
            Glide.with(context)
                    .load(blog.getBlog_featured_image_live_url())
                    .placeholder(R.drawable.images)
                    .fitCenter()
                    .into(holder.img_deals);
        } else {
            // Clearing cancels any Glide request still pending on this recycled view, so an image
            // from the row it showed before cannot arrive after the placeholder is set.
            Glide.with(context).clear(holder.img_deals);
            holder.img_deals.setImageResource(R.drawable.images);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BlogDetailActivity.class);
                // Concatenating with "" turns the id into a String extra, so the receiver has to
                // read "blog_id" with getStringExtra, not as a number.
                intent.putExtra("blog_id", "" +blog.getBlog_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return blogArrayList.size();
    }

}
