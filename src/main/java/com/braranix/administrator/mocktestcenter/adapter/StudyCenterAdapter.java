/*
 * Shows study centers in an ArrayAdapter-based list, one row for each entry of the public
 * lstStudyCenter list. Callers fill or change that list and then call updateAdapter so the view
 * redraws. The ArrayAdapter's own item storage is bypassed because getCount and getItem both read
 * lstStudyCenter. getView reuses rows through a view holder kept in each row's tag, then applies
 * the center's name, logo and optional colors.
 */
package com.braranix.administrator.mocktestcenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.data.StudyCenterData;

import java.util.ArrayList;

public class StudyCenterAdapter extends ArrayAdapter<StudyCenterData> implements View.OnClickListener {
    private static final String TAG = "StudyCenterAdapter";
    public ArrayList<StudyCenterData> lstStudyCenter = new ArrayList<>();
    ImageLoader imageLoader;
    /**
     * Holds a row's child views so a recycled row can skip findViewById; it is stored with setTag
     * when the row is first inflated and read back with getTag.
     */
    static class StudyCenterPickerViewHolder
    {
        TextView studycenter_name;
        ImageView iconForStudyCenter;

    }
    public StudyCenterAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        imageLoader = ImageLoader.getInstance();
    }
    /**
     * The count comes from lstStudyCenter, not from the superclass items, so an empty list shows
     * no rows.
     */
    @Override
    public int getCount() {
        return lstStudyCenter.size();
    }

    @Override
    public StudyCenterData getItem(int position) {
        return lstStudyCenter.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudyCenterPickerViewHolder studycenterPickerViewHolder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder is created; otherwise the holder saved in the tag is reused.
        if(convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_studycenter_picker, parent, false);
            studycenterPickerViewHolder = new StudyCenterPickerViewHolder();
            studycenterPickerViewHolder.studycenter_name = convertView.findViewById(R.id.studycenter_name);
            studycenterPickerViewHolder.iconForStudyCenter= convertView.findViewById(R.id.iconForStudyCenter);
            convertView.setTag(studycenterPickerViewHolder);
        }
        else
            studycenterPickerViewHolder = (StudyCenterPickerViewHolder) convertView.getTag();

        final StudyCenterData objStudyCenterData = getItem(position);

        studycenterPickerViewHolder.studycenter_name.setText(objStudyCenterData.getStudy_center_name());
        // The logo is requested only for a non-empty URL, else the placeholder is shown.
        // ImageLoader is a shared singleton and loads the image into the view asynchronously.
        if(objStudyCenterData.getStudy_center_logo_image_live_url()!=null && objStudyCenterData.getStudy_center_logo_image_live_url().length()>0)
        {
            imageLoader.displayImage(objStudyCenterData.getStudy_center_logo_image_live_url(), studycenterPickerViewHolder.iconForStudyCenter);
        }
        else
        {
            // Cancels any load still pending for this recycled ImageView, so an image fetched for
            // an earlier row's URL cannot replace the placeholder afterwards.
            imageLoader.cancelDisplayTask(studycenterPickerViewHolder.iconForStudyCenter);
            studycenterPickerViewHolder.iconForStudyCenter.setImageResource(R.drawable.images);
        }

        // Colors are applied only when given. Color.parseColor accepts forms such as "#RRGGBB" or
        // "#AARRGGBB" and throws IllegalArgumentException on text it cannot parse.
        if(objStudyCenterData.getStudy_center_row_back_color() !=null && !objStudyCenterData.getStudy_center_row_back_color().isEmpty())
        {
            convertView.setBackgroundColor(Color.parseColor(objStudyCenterData.getStudy_center_row_back_color()));
        }

        if(objStudyCenterData.getStudy_center_title_color() !=null && !objStudyCenterData.getStudy_center_title_color().isEmpty())
        {
            studycenterPickerViewHolder.studycenter_name.setTextColor(Color.parseColor(objStudyCenterData.getStudy_center_title_color()));
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Call this after lstStudyCenter changes so the list redraws with the new count and rows.
     */
    public void updateAdapter() {
        notifyDataSetChanged();
    }
}
