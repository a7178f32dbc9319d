/*
 * Holds one question's row on an answer sheet: its ids and position, whether it is checked, and
 * which option index is chosen. It also carries the question and option list the row refers to.
 * objQuestion and lstOptions are separate references, and nothing here keeps them linked.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionOptionOmrSheetData implements Serializable {


    public int mocktest_question_id,question_id,question_index;

    /**
     * A boxed Integer, so it starts null, and null can mean no option chosen, as distinct from
     * index 0.
     */
    public Integer checked_Option_Index;

    /**
     * Java lets a field and a method share the name isChecked; setChecked writes this field.
     */
    public boolean isChecked;


    public boolean isChecked() {
        return isChecked;
    }
    public void setChecked(boolean checked) {
        isChecked = checked;
    }





    public Integer getChecked_Option_Index() {
        return checked_Option_Index;
    }

    public void setChecked_Option_Index(Integer checked_Option_Index) {
        this.checked_Option_Index = checked_Option_Index;
    }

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

    public int getQuestion_index() {
        return question_index;
    }

    public void setQuestion_index(int question_index) {
        this.question_index = question_index;
    }

    public QuestionData getObjQuestion() {
        return objQuestion;
    }

    public void setObjQuestion(QuestionData objQuestion) {
        this.objQuestion = objQuestion;
    }

    public ArrayList<QuestionOptionData> getLstOptions() {
        return lstOptions;
    }

    public void setLstOptions(ArrayList<QuestionOptionData> lstOptions) {
        this.lstOptions = lstOptions;
    }

    public QuestionData objQuestion;
    /**
     * Unlike in QuestionData, this list is not initialised, so getLstOptions returns null until
     * setLstOptions is called.
     */
    public ArrayList<QuestionOptionData> lstOptions;



}
