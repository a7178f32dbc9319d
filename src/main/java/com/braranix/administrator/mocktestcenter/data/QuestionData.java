/*
 * Holds one question with its options and answer data, plus the table and column names used to
 * store it. The KEY_ constants pair with the public fields by column name, and each field also has
 * a plain getter and setter. Each of the three image slots has three independent String forms
 * (image, _string, _live_url) that nothing here links. lstOptions, lstStudentMockTestAnswer and
 * ansObj are created with every instance, so they start empty or fresh rather than null.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionData implements Serializable {
    public static final String TABLE = "QuestionData";

    public static final String KEY_ID = "question_id";
    public static final String KEY_question_text = "question_text";
    public static final String KEY_course_category_id = "course_category_id";
    public static final String KEY_question_image1 = "question_image1";
    public static final String KEY_question_image2 = "question_image2";
    public static final String KEY_question_image3 = "question_image3";
    public static final String KEY_question_weightage = "question_weightage";
    public static final String KEY_question_time_duration = "question_time_duration";
    public static final String KEY_answer_id = "answer_id";
    /**
     * KEY_activeflag and KEY_updatedate map to "active_flag" and "update_date", matching the field
     * names rather than the constant names.
     */
    public static final String KEY_activeflag = "active_flag";
    public static final String KEY_updatedate = "update_date";
    public static final String KEY_question_image1_string = "question_image1_string";
    public static final String KEY_question_image2_string = "question_image2_string";
    public static final String KEY_question_image3_string = "question_image3_string";
    public static final String KEY_question_image1_live_url = "question_image1_live_url";
    public static final String KEY_question_image2_live_url = "question_image2_live_url";
    public static final String KEY_question_image3_live_url = "question_image3_live_url";

    /**
     * The constant's name has a doubled q, but its value is "question_point", which matches the
     * question_point field.
     */
    public static final String KEY_qquestion_point = "question_point";
    public static final String KEY_section_name="section_name";


    /**
     * An int, so it reads 0 when no value has been stored.
     */
    public int question_point;
    public int getQuestion_point() {
        return question_point;
    }

    public void setQuestion_point(int question_point) {
        this.question_point = question_point;
    }

    public String question_image1_live_url;
    public String getQuestion_image1_live_url() {
        return question_image1_live_url;
    }

    public void setQuestion_image1_live_url(String question_image1_live_url) {
        this.question_image1_live_url = question_image1_live_url;
    }

    public String question_image2_live_url;
    public String getQuestion_image2_live_url() {
        return question_image2_live_url;
    }

    public void setQuestion_image2_live_url(String question_image2_live_url) {
        this.question_image2_live_url = question_image2_live_url;
    }
    public String question_image3_live_url;
    public String getQuestion_image3_live_url() {
        return question_image3_live_url;
    }

    public void setQuestion_image3_live_url(String question_image3_live_url) {
        this.question_image3_live_url = question_image3_live_url;
    }

    /**
     * Grouped ints that default to 0. answer_id is a single int, and nothing here ties it to
     * is_correct_answer on the options in lstOptions.
     */
    public int question_id,course_category_id,question_weightage,question_time_duration,answer_id;
    /**
     * A primitive boolean, so an unset question reads as inactive (false), not null.
     */
    public boolean active_flag;
    /**
     * All these Strings default to null; update_date is text, not a parsed date.
     */
    public String question_text,update_date,question_image1,question_image2,question_image3,question_image1_string,question_image2_string,question_image3_string;
    /**
     * Starts as an empty list, so getLstOptions returns a usable list on a new object. It becomes
     * null only if setLstOptions(null) is called.
     */
    public ArrayList<QuestionOptionData> lstOptions=new ArrayList<>();
    public String section_name;

    public String getSection_name(){
        return section_name;
    }
    public void setSection_name(String section_name){
        this.section_name = section_name;
    }



    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this question's options.
     */
    public ArrayList<QuestionOptionData> getLstOptions() {
        return lstOptions;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. The original empty list is dropped.
     */
    public void setLstOptions(ArrayList<QuestionOptionData> lstOptions) {
        this.lstOptions = lstOptions;
    }
    /**
     * Both are public with no accessors and are built per instance. They are not transient, so
     * serializing a QuestionData also serializes them, which works only if
     * StudentMocktestAnswerData is itself Serializable.
     */
    public ArrayList<StudentMocktestAnswerData> lstStudentMockTestAnswer=new ArrayList<>();
    public StudentMocktestAnswerData ansObj=new StudentMocktestAnswerData();

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_text() {
        return question_text;
    }

    public void setQuestion_text(String question_text) {
        this.question_text = question_text;
    }

    public int getCourse_category_id() {
        return course_category_id;
    }

    public void setCourse_category_id(int course_category_id) {
        this.course_category_id = course_category_id;
    }


    public String getQuestion_image1() {
        return question_image1;
    }

    public void setQuestion_image1(String question_image1) {
        this.question_image1 = question_image1;
    }

    public String getQuestion_image2() {
        return question_image2;
    }

    public void setQuestion_image2(String question_image2) {
        this.question_image2 = question_image2;
    }


    public String getQuestion_image3() {
        return question_image3;
    }

    public void setQuestion_image3(String question_image3) {
        this.question_image3 = question_image3;
    }

    public int getQuestion_weightage() {
        return question_weightage;
    }

    public void setQuestion_weightage(int question_weightage) {
        this.question_weightage = question_weightage;
    }

    public int getQuestion_time_duration() {
        return question_time_duration;
    }

    public void setQuestion_time_duration(int question_time_duration) {
        this.question_time_duration = question_time_duration;
    }
    public int getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(int answer_id) {
        this.answer_id = answer_id;
    }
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


    public String getQuestion_image1_string() {
        return question_image1_string;
    }

    public void setQuestion_image1_string(String question_image1_string) {
        this.question_image1_string = question_image1_string;
    }

    public String getQuestion_image2_string() {
        return question_image2_string;
    }

    public void setQuestion_image2_string(String question_image2_string) {
        this.question_image2_string = question_image2_string;
    }

    public String getQuestion_image3_string() {
        return question_image3_string;
    }

    public void setQuestion_image3_string(String question_image3_string) {
        this.question_image3_string = question_image3_string;
    }



}
