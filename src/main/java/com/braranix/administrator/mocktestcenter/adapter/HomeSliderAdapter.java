/*
 * PagerAdapter for a ViewPager banner slider that creates one page per DashboardBanner from
 * custom_slider_item. Each page's View is also the key object returned to the pager, so
 * isViewFromObject is an identity check, and destroyItem removes that same View. Glide loads every
 * banner with disk and memory caching turned off, so each newly created page fetches its image
 * again. saveState returns null, so the pager keeps no adapter state across save and restore.
 */
package com.braranix.administrator.mocktestcenter.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.DashboardBanner;

import java.util.ArrayList;

public class HomeSliderAdapter extends PagerAdapter {

    ArrayList<DashboardBanner> imgArray = new ArrayList<>();
    Context mContext;
    /**
     * Overwritten on every instantiateItem, so it only ever refers to the ImageView of the page
     * created most recently.
     */
    public ImageView img_deals;
    public TextView tv_title;

    public HomeSliderAdapter(Context context, ArrayList<DashboardBanner> imgArray) {
        this.imgArray = imgArray;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return imgArray.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the inflated page View itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The container must be a ViewPager, because it is cast to one below when the page is
        // added.
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null root means the layout's own root layout parameters are not
        // applied, and the pager supplies its own when the view is added.
        View itemView = inflater.inflate(R.layout.custom_slider_item, null);

        img_deals = itemView.findViewById(R.id.img_deals);


        // Skipping both the disk cache and the memory cache makes every page creation load the
        // banner again, which means any change on the server shows up at the cost of repeated
        // downloads.
        Glide.with(mContext)
                .load(imgArray.get(position).getBanner_live_url())
                .placeholder(R.drawable.place_holder)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(img_deals);

        ((ViewPager) container).addView(itemView, 0);


        return itemView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
