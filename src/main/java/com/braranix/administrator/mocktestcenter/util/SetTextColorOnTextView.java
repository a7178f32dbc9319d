/*
 * Styles parts of a TextView's current text. For each TextColorAndTextData it finds that phrase
 * and attaches a MyCustomSpannable over it, then puts the styled text back and turns on link
 * movement.
 */
package com.braranix.administrator.mocktestcenter.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class SetTextColorOnTextView {
    TextView textView;
    ArrayList<TextColorAndTextData> textColorAndTextDatas;
    String text;
    Context mContext;
    SpannableStringBuilder sb;


    public SetTextColorOnTextView() {
    }

    public void setTextColor(TextView textView, ArrayList<TextColorAndTextData> textColorAndTextDatas, Context context) {
        this.textView = textView;
        this.textColorAndTextDatas = textColorAndTextDatas;
        text = textView.getText().toString();

        // The builder keeps any spans the text already has, and text holds the plain string used
        // to find the phrase positions.
        sb = new SpannableStringBuilder(textView.getText());
        for (int i = 0; i < textColorAndTextDatas.size(); i++) {
            MyCustomSpannable span = new MyCustomSpannable(textColorAndTextDatas.get(i).getText(), context, textColorAndTextDatas.get(i)) {
                @Override
                public void onClick(View view, String text) {

                }
            };


            // indexOf finds only the first match, so for "Terms and Terms" with the phrase "Terms"
            // the span covers 0 to 5.
            sb.setSpan(span, text.indexOf(textColorAndTextDatas.get(i).getText()), text.indexOf(textColorAndTextDatas.get(i).getText()) + textColorAndTextDatas.get(i).getText().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        this.textView.setText(sb);
        // Clickable spans only get touch events once the view has LinkMovementMethod.
        this.textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
