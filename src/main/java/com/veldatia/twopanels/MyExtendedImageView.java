/*
 * ImageView subclass with the three standard constructors, so it can be built in code or inflated
 * from XML. Private helpers resize it in pixels by editing its layout params.
 */
package com.veldatia.twopanels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

public class MyExtendedImageView extends ImageView {
	public MyExtendedImageView(Context context) {
		super(context);
	}
	public MyExtendedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyExtendedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * Needs existing layout params, so it works only once the view has been added to a parent.
	 */
	private void setMyWidth(int width) {
		LayoutParams lp = getLayoutParams();
		lp.width = width;
		requestLayout();
	}
	private void setMyHeight(int height) {
		LayoutParams lp = getLayoutParams();
		lp.height = height;
		requestLayout();
	}
}
