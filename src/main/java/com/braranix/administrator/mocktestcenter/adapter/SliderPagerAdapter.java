/*
 * Feeds dashboard banners to a ViewPager, one page per DashboardBanner. Each page inflates a
 * layout, has Picasso load the banner's live URL into its image, and is added to the container.
 * The page view itself is the key object, which is why isViewFromObject compares by identity and
 * destroyItem removes that view.
 */
package com.braranix.administrator.mocktestcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.DashboardBanner;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SliderPagerAdapter extends PagerAdapter {
    ArrayList<DashboardBanner> image_arraylist;
    Activity activity;
    private LayoutInflater layoutInflater;

    public SliderPagerAdapter(Activity activity, ArrayList<DashboardBanner> banners) {
        this.activity = activity;
        image_arraylist = banners;

    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched again for each page from the Activity's system services.
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.custom_slider_item, container, false);
        ImageView im_slider = view.findViewById(R.id.img_deals);

        // Picasso loads the image in the background and sets it on im_slider when ready, so the
        // page is returned before the picture appears.
        Picasso.with(activity.getApplicationContext()).load(image_arraylist.get(position).getBanner_live_url()).into(im_slider);

        // The page has to be added to the container here, since the pager shows only views it
        // holds; the same view is returned as the key for this position.
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return image_arraylist.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
