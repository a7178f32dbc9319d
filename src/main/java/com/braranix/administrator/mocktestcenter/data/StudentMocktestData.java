/*
 * Holds one student's attempt at one mock test. It records the attempt and test ids, when the test
 * was taken, marks and totals, question counts, completion and sync state, prize and category. It
 * also carries the answers in lstStudentMockTestAnswer and the test itself in objMockTest. The
 * constructor creates an empty answer list, and objMockTest starts null. Score and count fields
 * are boxed types that start null, so they must be set before being unboxed. The TABLE and KEY_
 * strings cover only part of the fields.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;
import java.util.ArrayList;

public class StudentMocktestData implements Serializable
{

    //Fields
    public String student_mocktest_id;
    public String student_id;
    public int mocktest_id;
    /**
     * participated_on and participated_on_str are independent strings, and setting one does not
     * fill in the other.
     */
    public String participated_on;
    public String participated_on_str;
    /**
     * The boxed Double and Integer fields start null. Assigning an unset one to a primitive, as in
     * int n = getTotal_questions(), throws NullPointerException.
     */
    public Double marks_obtained;
    public Double total_marks;
    /**
     * The percentage is stored exactly as given and is not computed here. With marks_obtained 45.0
     * and total_marks 60.0, nothing in this class fills in 75.
     */
    public String percentage;
    public Integer total_questions;
    public Integer attempted_questions;
    public boolean active_flag;
    public String update_date;
    /**
     * Has no access modifier and no initialiser, so it starts at 0. Outside this package it is
     * reached only through getIs_point_based_exam and setIs_point_based_exam.
     */
    int is_point_based_exam;
    public int prize_amount;
    public String test_name;
    public Integer getAttempted_questions() {
        return attempted_questions;
    }

    public void setAttempted_questions(Integer attempted_questions) {
        this.attempted_questions = attempted_questions;
    }

    public int getIs_open_for_detail_review() {
        return is_open_for_detail_review;
    }

    public void setIs_open_for_detail_review(int is_open_for_detail_review) {
        this.is_open_for_detail_review = is_open_for_detail_review;
    }

    /**
     * is_open_for_detail_review, question_point, is_point_based_exam, prize_amount, test_name and
     * objMockTest have no KEY_ constant below.
     */
    public int is_open_for_detail_review;

    public int getQuestion_point() {
        return question_point;
    }

    public void setQuestion_point(int question_point) {
        this.question_point = question_point;
    }

    public int question_point;

    public int getIs_point_based_exam() {
        return is_point_based_exam;
    }

    public void setIs_point_based_exam(int is_point_based_exam) {
        this.is_point_based_exam = is_point_based_exam;
    }

    public String getTest_name() {
        return test_name;
    }

    public void setTest_name(String test_name) {
        this.test_name = test_name;
    }

    public String getParticipated_on_str() {
        return participated_on_str;
    }

    public void setParticipated_on_str(String participated_on_str) {
        this.participated_on_str = participated_on_str;
    }

    public int getPrize_amount() {
        return prize_amount;
    }

    public void setPrize_amount(int prize_amount) {
        this.prize_amount = prize_amount;
    }

    /**
     * is_completed is a public int that starts at 0. is_sync_at_server is private and starts
     * false, so it changes only through its setter.
     */
    public int is_completed;
    private boolean is_sync_at_server;

    public int getIs_completed() {
        return is_completed;
    }

    public void setIs_completed(int is_completed) {
        this.is_completed = is_completed;
    }

    public boolean isIs_sync_at_server() {
        return is_sync_at_server;
    }

    public void setIs_sync_at_server(boolean is_sync_at_server) {
        this.is_sync_at_server = is_sync_at_server;
    }


    /**
     * Has a KEY_cat_id constant and no initialiser, so it starts at 0.
     */
    public int cat_id;

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    /**
     * Public, so callers can replace the list directly as well as through the setter. A
     * replacement may be null, which the constructor's empty list otherwise avoids.
     */
    public ArrayList<StudentMocktestAnswerData> lstStudentMockTestAnswer;


    public String getStudent_mocktest_id() {
        return student_mocktest_id;
    }

    public void setStudent_mocktest_id(String student_mocktest_id) {
        this.student_mocktest_id = student_mocktest_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public int getMocktest_id() {
        return mocktest_id;
    }

    public void setMocktest_id(int mocktest_id) {
        this.mocktest_id = mocktest_id;
    }

    public String getParticipated_on() {
        return participated_on;
    }

    public void setParticipated_on(String participated_on) {
        this.participated_on = participated_on;
    }

    public Double getMarks_obtained() {
        return marks_obtained;
    }

    public void setMarks_obtained(Double marks_obtained) {
        this.marks_obtained = marks_obtained;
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



    /**
     * Only the answer list is created here. Every other reference field, objMockTest included,
     * stays null until it is set.
     */
    public StudentMocktestData()
    {
        lstStudentMockTestAnswer = new ArrayList<StudentMocktestAnswerData>();
    }

    public Double getTotal_marks() {
        return total_marks;
    }

    public void setTotal_marks(Double total_marks) {
        this.total_marks = total_marks;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public Integer getTotal_questions() {
        return total_questions;
    }

    public void setTotal_questions(Integer total_questions) {
        this.total_questions = total_questions;
    }

    public ArrayList<StudentMocktestAnswerData> getLstStudentMockTestAnswer() {
        return lstStudentMockTestAnswer;
    }

    public void setLstStudentMockTestAnswer(ArrayList<StudentMocktestAnswerData> lstStudentMockTestAnswer) {
        this.lstStudentMockTestAnswer = lstStudentMockTestAnswer;
    }

    public MockTestData objMockTest;

    public MockTestData getObjMockTest() {
        return objMockTest;
    }

    public void setObjMockTest(MockTestData objMockTest) {
        this.objMockTest = objMockTest;
    }


    //Constants
    public final static String TABLE = "StudentMocktestData";
    /**
     * TABLE, just above, holds the class's own simple name. Each KEY_ string equals the name of
     * the field it pairs with.
     */
    public final static String KEY_ID = "student_mocktest_id";
    public final static String KEY_student_id = "student_id";
    public final static String KEY_mocktest_id = "mocktest_id";
    public final static String KEY_participated_on = "participated_on";
    public final static String KEY_participated_on_str = "participated_on_str";
    public final static String KEY_marks_obtained = "marks_obtained";
    public final static String KEY_total_marks = "total_marks";
    public final static String KEY_percentage = "percentage";
    public final static String KEY_total_questions = "total_questions";
    public final static String KEY_attempted_questions = "attempted_questions";
    public final static String KEY_activeflag = "active_flag";
    public final static String KEY_updatedate = "update_date";
    public final static String KEY_IS_COMPLETED = "is_completed";
    public final static String KEY_IS_SYNC_AT_SERVER = "is_sync_at_server";
    public final static String KEY_cat_id = "cat_id";

}
