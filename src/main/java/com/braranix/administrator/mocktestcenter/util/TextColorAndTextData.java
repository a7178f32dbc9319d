/*
 * Holds one phrase and the style to give it: a color plus underline and bold flags.
 * SetTextColorOnTextView uses the text to find the phrase. The color can be an int or a string
 * parsed by Color.parseColor.
 */
package com.braranix.administrator.mocktestcenter.util;

import android.graphics.Color;

public class TextColorAndTextData {
    private String text;
    private int textColor;
    /**
     * Stays false unless a constructor or setUnderLine sets it.
     */
    private boolean underLine;
    private boolean bold = false;

    public TextColorAndTextData(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
    }

    public TextColorAndTextData(String text, int textColor, boolean underLine) {
        this.text = text;
        this.textColor = textColor;
        this.underLine = underLine;
    }

    public TextColorAndTextData(String text, String textColor) {
        this.text = text;
        // parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException for strings
        // it does not know.
        this.textColor = Color.parseColor(textColor);
    }

    public TextColorAndTextData(String text, String textColor, boolean underLine) {
        this.text = text;
        this.textColor = Color.parseColor(textColor);
        this.underLine = underLine;
    }

    public boolean isBold() {
        return bold;
    }

    /**
     * Returns this so calls chain, as in new TextColorAndTextData("Login",
     * Color.RED).setBold(true).
     */
    public TextColorAndTextData setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public boolean isUnderLine() {
        return underLine;
    }

    public TextColorAndTextData setUnderLine(boolean underLine) {
        this.underLine = underLine;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
