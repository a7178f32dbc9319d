/*
 * Bundle of mock-test data exchanged in one object. It holds lists of tests, test-to-question
 * links, questions and answer options, plus one student attempt and that student's answers. None
 * of the lists are created here, so each stays null until a setter or direct assignment fills it.
 * It is Serializable, but since ArrayList serializes each element, writing it succeeds only if
 * every element type and StudentMocktestData are serializable too.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomDataForMobileData implements Serializable {

    /**
     * Key names exist only for the four content lists, not for the student attempt or the answer
     * list.
     */
    public static final String KEY_lstMockTests = "lstMockTests";
    public static final String KEY_lstMockTestQuestions = "lstMockTestQuestions";
    public static final String KEY_lstQuestions = "lstQuestions";
    public static final String KEY_lstQuestionOptions = "lstQuestionOptions";

    public ArrayList<MockTestData> lstMockTests;
    public ArrayList<MockTestQuestionData> lstMockTestQuestions;
    public ArrayList<QuestionData> lstQuestions;
    public ArrayList<QuestionOptionData> lstQuestionOptions;


    /**
     * Only one attempt is held, next to the list of answers stored in lstStudentMockTestAnswer.
     */
    public StudentMocktestData objPStudentMockTest;

    public void setLstStudentMockTestAnswer(ArrayList<StudentMocktestAnswerData> lstStudentMockTestAnswer) {
        this.lstStudentMockTestAnswer = lstStudentMockTestAnswer;
    }

    /**
     * The setter for this field is declared above it and the getter below it, and both pass the
     * list reference through unchanged.
     */
    public ArrayList<StudentMocktestAnswerData> lstStudentMockTestAnswer;

    public ArrayList<StudentMocktestAnswerData>  getLstStudentMockTestAnswer(){
        return lstStudentMockTestAnswer;
    }


    public StudentMocktestData getObjPStudentMockTest() {
        return objPStudentMockTest;
    }

    public void setObjPStudentMockTest(StudentMocktestData objPStudentMockTest) {
        this.objPStudentMockTest = objPStudentMockTest;
    }


    public ArrayList<MockTestData> getLstMockTests() {
        return lstMockTests;
    }

    public void setLstMockTests(ArrayList<MockTestData> lstMockTests) {
        this.lstMockTests = lstMockTests;
    }

    public ArrayList<MockTestQuestionData> getLstMockTestQuestions() {
        return lstMockTestQuestions;
    }

    public void setLstMockTestQuestions(ArrayList<MockTestQuestionData> lstMockTestQuestions) {
        this.lstMockTestQuestions = lstMockTestQuestions;
    }

    public ArrayList<QuestionData> getLstQuestions() {
        return lstQuestions;
    }

    public void setLstQuestions(ArrayList<QuestionData> lstQuestions) {
        this.lstQuestions = lstQuestions;
    }
    public ArrayList<QuestionOptionData> getLstQuestionOptions() {
        return lstQuestionOptions;
    }

    public void setLstQuestionOptions(ArrayList<QuestionOptionData> lstQuestionOptions) {
        this.lstQuestionOptions = lstQuestionOptions;
    }
}
