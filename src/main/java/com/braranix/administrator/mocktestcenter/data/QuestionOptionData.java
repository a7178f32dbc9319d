/*
 * Holds one answer option of a question and the table and column names used to store it. The KEY_
 * constants name the columns, and each value has a plain getter and setter. option1_image_live_url
 * is private, so only its accessors reach it, while every other field is public and can also be
 * written directly. selected_option_id has no KEY_ constant, so it travels only on the object.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;

public class QuestionOptionData implements Serializable {
    public static final String TABLE = "QuestionOptionData";

    public static final String KEY_ID = "question_option_id";
    public static final String KEY_option1_text = "option1_text";
    public static final String KEY_question_id = "question_id";
    public static final String KEY_option1_image = "option1_image";
    public static final String KEY_is_correct_answer = "is_correct_answer";
    public static final String KEY_activeflag = "active_flag";
    public static final String KEY_updatedate = "update_date";
    public static final String KEY_option1_image_string = "option1_image_string";
    public static final String KEY_option1_image_live_url = "option1_image_live_url";

    /**
     * An int defaulting to 0, so an option with no stored selection reads 0.
     */
    public int selected_option_id;

    public int getSelected_option_id() {
        return selected_option_id;
    }

    public void setSelected_option_id(int selected_option_id) {
        this.selected_option_id = selected_option_id;
    }
    /**
     * The one private field; code that reads the other fields directly must use
     * getOption1_image_live_url for this one.
     */
    private String option1_image_live_url;

    public String getOption1_image_live_url() {
        return option1_image_live_url;
    }

    public void setOption1_image_live_url(String option1_image_live_url) {
        this.option1_image_live_url = option1_image_live_url;
    }

    public int question_option_id,question_id;
    /**
     * The explicit false matches the default for a boolean field. active_flag also starts false,
     * so a new option is neither correct nor active until set.
     */
    public boolean is_correct_answer=false,active_flag;
    /**
     * option1_image, option1_image_string and option1_image_live_url are three separate Strings;
     * setting one leaves the others unchanged.
     */
    public String option1_text,update_date,option1_image,option1_image_string;

    public boolean getActive_flag() {
        return active_flag;
    }

    public void setActive_flag(boolean active_flag) {
        this.active_flag = active_flag;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public boolean getIs_correct_answer() {
        return is_correct_answer;
    }

    public void setIs_correct_answer(boolean is_correct_answer) {
        this.is_correct_answer = is_correct_answer;
    }

    public String getOption1_image() {
        return option1_image;
    }

    public void setOption1_image(String option1_image) {
        this.option1_image = option1_image;
    }

    public String getOption1_text() {
        return option1_text;
    }

    public void setOption1_text(String option1_text) {
        this.option1_text = option1_text;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public int getQuestion_option_id() {
        return question_option_id;
    }

    public void setQuestion_option_id(int question_option_id) {
        this.question_option_id = question_option_id;
    }

    public String getOption1_image_string() {
        return option1_image_string;
    }

    public void setOption1_image_string(String option1_image_string) {
        this.option1_image_string = option1_image_string;
    }

}
