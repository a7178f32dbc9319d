/*
 * Records one student's answer to one question in a mock test. It holds the test attempt and
 * question the answer belongs to, the chosen option, whether it was correct, the time taken and
 * whether it has been sent to the server. Fields are public and also have getters and setters, so
 * either path changes the same value. The TABLE and KEY_ strings name most fields, but
 * answer_time_taken, SelectedRadioButtonID and objQuestion have none.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;

public class StudentMocktestAnswerData implements Serializable
{
    //Fields
    public String student_mocktest_answerid;
    public String student_id;
    public String student_mocktest_id;
    /**
     * objQuestion and question_id are set separately, and nothing in this class keeps the two in
     * step.
     */
    public QuestionData objQuestion;
    public int question_id;
    public int selected_option_id;
    /**
     * Kept apart from selected_option_id. Neither setter updates the other, so the two values can
     * differ.
     */
    public int SelectedRadioButtonID;
    /**
     * Both flags default to false, so a new answer counts as incorrect and inactive until they are
     * set.
     */
    public boolean is_correct_answer;
    public boolean active_flag;
    public String update_date;

    public int getAnswer_time_taken() {
        return answer_time_taken;
    }

    public void setAnswer_time_taken(int answer_time_taken) {
        this.answer_time_taken = answer_time_taken;
    }

    /**
     * A plain int with no unit given here, starting at 0.
     */
    public int answer_time_taken;

    public boolean isIs_sync_at_server() {
        return is_sync_at_server;
    }

    public void setIs_sync_at_server(boolean is_sync_at_server) {
        this.is_sync_at_server = is_sync_at_server;
    }

    /**
     * Starts false, so a new answer counts as not yet synced until setIs_sync_at_server(true) is
     * called.
     */
    public boolean is_sync_at_server;




    public String getStudent_mocktest_answerid() {
        return student_mocktest_answerid;
    }

    public void setStudent_mocktest_answerid(String student_mocktest_answerid) {
        this.student_mocktest_answerid = student_mocktest_answerid;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getStudent_mocktest_id() {
        return student_mocktest_id;
    }

    public void setStudent_mocktest_id(String student_mocktest_id) {
        this.student_mocktest_id = student_mocktest_id;
    }


    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public int getSelected_option_id() {
        return selected_option_id;
    }

    public void setSelected_option_id(int selected_option_id) {
        this.selected_option_id = selected_option_id;
    }

    /**
     * The boolean getters here use the "get" prefix, while isIs_sync_at_server uses "is", so
     * callers must use each name as written.
     */
    public boolean getIs_correct_answer() {
        return is_correct_answer;
    }

    public void setIs_correct_answer(boolean is_correct_answer) {
        this.is_correct_answer = is_correct_answer;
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

    public QuestionData getObjQuestion() {
        return objQuestion;
    }

    public void setObjQuestion(QuestionData objQuestion) {
        this.objQuestion = objQuestion;
    }

    public int getSelectedRadioButtonID() {
        return SelectedRadioButtonID;
    }

    public void setSelectedRadioButtonID(int selectedRadioButtonID) {
        SelectedRadioButtonID = selectedRadioButtonID;
    }

    //Constants
    public final static String TABLE = "StudentMocktestAnswerData";
    public final static String KEY_is_correct_answer = "is_correct_answer";
    public final static String KEY_ID = "student_mocktest_answerid";
    public final static String KEY_activeflag = "active_flag";
    public final static String KEY_updatedate = "update_date";
    public final static String KEY_student_mocktest_id = "student_mocktest_id";
    public final static String KEY_student_id = "student_id";
    public final static String KEY_question_id = "question_id";
    public final static String KEY_selected_option_id = "selected_option_id";
    public final static String KEY_IS_SYNC_AT_SERVER = "is_sync_at_server";

}
