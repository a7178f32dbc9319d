/*
 * Grid adapter for course categories, one row_category_picker cell per CourseCategoryData. Each
 * cell shows the category name and can also show an image loaded by Glide and a custom title
 * colour. Its background is a left-to-right gradient built from two colour strings. Tapping a cell
 * first stores the category through GlobalProperties.setSelectedCategory and then starts
 * MockTestList. The constructor takes a Fragment and uses its activity as the context, so the
 * fragment must be attached when the adapter is built.
 */
package com.braranix.administrator.mocktestcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.CourseCategoryData;
import com.braranix.administrator.mocktestcenter.fragmentactivity.MockTestList;

import java.util.ArrayList;

public class GridCategoryAdapter  extends RecyclerView.Adapter<GridCategoryAdapter.MyViewHolder>
{
    public ArrayList<CourseCategoryData> course_category_lst=new ArrayList<>();
    ImageLoader imageLoader;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout row;
        ImageView imgForCategory;
        TextView categoryName;
        public  ImageButton btnSyllabus;


        public MyViewHolder(View view) {
            super(view);
            row = view.findViewById(R.id.row);
            imgForCategory = view.findViewById(R.id.iconForCategory);
            categoryName = view.findViewById(R.id.category_name_picker);
            btnSyllabus=view.findViewById(R.id.btnSyllabus_CategoryPicker);
        }
    }
    public Context context;
    public GridCategoryAdapter(ArrayList<CourseCategoryData> course_category_lst, Fragment context)
    {
        this.course_category_lst=course_category_lst;
        this.context = context.getActivity();
        imageLoader = ImageLoader.getInstance();

    }
    @Override
    public GridCategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_category_picker, parent, false);

        return new GridCategoryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GridCategoryAdapter.MyViewHolder holder, int position) {


        final CourseCategoryData objcourse_category = course_category_lst.get(position);
        holder.categoryName.setText(objcourse_category.getcategory_name());
        // Logs the image URL on every bind, including null or empty ones.
        Log.i("Image url", "==>"+objcourse_category.get_category_inner_image_full_url());
        // With a null or empty URL no load is started, and the ImageView is left as it is.
        if (objcourse_category.get_category_inner_image_full_url() != null && objcourse_category.get_category_inner_image_full_url().length() > 0) {
            Glide.with(context)
                    .load(objcourse_category.get_category_inner_image_full_url())
                    .fitCenter()
                    .into(holder.imgForCategory);
        }

        // The colour string goes to Color.parseColor, which accepts forms such as "#RRGGBB" and
        // throws IllegalArgumentException on anything it cannot parse. That exception is not
        // caught here.
        if(objcourse_category.getcategoryrow_titlecolor() != null && !"".equals(objcourse_category.getcategoryrow_titlecolor()))
                holder.categoryName.setTextColor(Color.parseColor(objcourse_category.getcategoryrow_titlecolor()));


        // Any failure in building the gradient, such as a null or unparsable top or bottom colour,
        // is swallowed, and the cell keeps the background it already had.
        try{
            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[] {Color.parseColor(objcourse_category.get_category_gradient_top()),Color.parseColor(objcourse_category.get_category_gradient_bottom())});
            // The radius is in pixels, so 2f gives slightly rounded corners whatever the screen
            // density.
            gd.setCornerRadius(2f);
            gd.setGradientCenter(0.0f,270.0f);
            holder.row.setBackgroundDrawable(gd);
        }catch (Exception ignored){}


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is stored before the activity starts, so it is already set by the
                // time MockTestList is created.
                GlobalProperties.setSelectedCategory(objcourse_category);
                Intent intent = new Intent(context, MockTestList.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return course_category_lst.size();
    }
}
