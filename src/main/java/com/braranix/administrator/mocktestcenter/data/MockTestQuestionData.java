/*
 * Joins one mock test to one question through mocktest_id and question_id, and carries the linked
 * QuestionData along with lists of QuestionData and StudentMocktestAnswerData. Accessors exist
 * only for the ids, flag, date and objQuestion, so the two lists are reached through their public
 * fields.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization also writes objQuestion and both lists, so QuestionData and
 * StudentMocktestAnswerData must be serializable too, or writing throws NotSerializableException.
 */
public class MockTestQuestionData implements Serializable {

    public static final String KEY_ID = "mocktest_question_id";
    public static final String KEY_question_id = "question_id";
    public static final String KEY_mocktest_id = "mocktest_id";

    public static final String KEY_updatedate = "update_date";
    public static final String KEY_activeflag = "active_flag";

    public int mocktest_question_id;
    public int question_id;
    public int mocktest_id;
    public boolean active_flag;
    public String update_date;
    public QuestionData objQuestion;
    /**
     * Both lists start empty rather than null, unlike objQuestion, which stays null until set.
     */
    public ArrayList<QuestionData> lstQuestions = new ArrayList<>();
    public ArrayList<StudentMocktestAnswerData> lstStudentMockTestAnswer = new ArrayList<>();


    public int getMocktest_question_id() {
        return mocktest_question_id;
    }

    public void setMocktest_question_id(int mocktest_question_id) {
        this.mocktest_question_id = mocktest_question_id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public int getMocktest_id() {
        return mocktest_id;
    }

    public void setMocktest_id(int mocktest_id) {
        this.mocktest_id = mocktest_id;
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

    public static final String TABLE = "MockTestQuestionData";

}
