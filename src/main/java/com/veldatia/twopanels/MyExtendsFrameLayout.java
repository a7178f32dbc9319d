/*
 * FrameLayout subclass with the standard code and XML constructors. Private helpers change its
 * width or height in pixels through its layout params and then request a new layout pass.
 */
package com.veldatia.twopanels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MyExtendsFrameLayout extends FrameLayout {

    public MyExtendsFrameLayout(Context context) {
        super(context);
    }

    public MyExtendsFrameLayout(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyExtendsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * getLayoutParams returns null until the layout is attached to a parent, so this must be
     * called only after that.
     */
    private void setMyWidth(int width) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width;
        requestLayout();
    }

    private void setMyHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        requestLayout();
    }

}
