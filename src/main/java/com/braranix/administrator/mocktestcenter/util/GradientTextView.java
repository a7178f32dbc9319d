package com.braranix.administrator.mocktestcenter.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text runs from its text colour at the left to a darker shade of it at the
 * right, so setTextColor still decides the colour.
 */
public class GradientTextView extends TextView {

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = getCurrentTextColor();
        int darker = Color.argb(Color.alpha(color), Color.red(color) / 2, Color.green(color) / 2, Color.blue(color) / 2);
        getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, color, darker, Shader.TileMode.CLAMP));
        super.onDraw(canvas);
    }
}
