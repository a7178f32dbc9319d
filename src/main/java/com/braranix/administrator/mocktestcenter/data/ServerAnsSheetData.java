/*
 * Bundles one StudentMocktestData with a list of StudentMocktestAnswerData into a single
 * Serializable object. The constructor fills both fields, so the getters return non-null values
 * unless a setter later stores null.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;
import java.util.ArrayList;

public class ServerAnsSheetData implements Serializable
{
    private ArrayList<StudentMocktestAnswerData> lstStudentMockTestAnswer;
    private StudentMocktestData objPStudentMockTest;

    public ServerAnsSheetData()
    {
        // This list is separate from the lstStudentMockTestAnswer list held inside
        // objPStudentMockTest, so adding to one leaves the other unchanged.
        lstStudentMockTestAnswer = new ArrayList<StudentMocktestAnswerData>();
        objPStudentMockTest = new StudentMocktestData();
    }

    public StudentMocktestData getObjPStudentMockTest() {
        return objPStudentMockTest;
    }

    public void setObjPStudentMockTest(StudentMocktestData objPStudentMockTest) {
        this.objPStudentMockTest = objPStudentMockTest;
    }

    public ArrayList<StudentMocktestAnswerData> getLstStudentMockTestAnswer() {
        return lstStudentMockTestAnswer;
    }

    public void setLstStudentMockTestAnswer(ArrayList<StudentMocktestAnswerData> lstStudentMockTestAnswer) {
        this.lstStudentMockTestAnswer = lstStudentMockTestAnswer;
    }
}
