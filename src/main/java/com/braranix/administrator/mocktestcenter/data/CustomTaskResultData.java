/*
 * Carries the outcome of one task as a single mutable object: a category id, two strings naming
 * functions, a result message, a test result string, a last-updated time and five lists of course
 * categories, mock tests, questions, grades and grade-to-parent-category links. Every field is
 * private and reached only through its getter and setter, and each of these only reads or stores
 * the field, with no checks or copying. Nothing is set at construction, so a fresh instance has
 * every field null until the caller fills in what it needs.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.util.ArrayList;

public class CustomTaskResultData {

    /**
     * Boxed Integer, so it stays null until setCateggoryID is called; reading it into an int
     * before then throws NullPointerException from auto-unboxing.
     */
    private Integer CateggoryID;

    private String FunctionNeedToCall;

    private String ResultMessage;
    private String asyncFunctionName;
    private String testresult;

    private String LastUpdatedTime;

    /**
     * The list fields have no initial value, so a getter on an instance whose setter was never
     * called returns null, not an empty list.
     */
    private ArrayList<CourseCategoryData> lstCategory;

    private ArrayList<MockTestData> lstTests;

    private ArrayList<QuestionData> lstQuestions;

    private ArrayList<GradeData> lstGrade;

    private ArrayList<GradeParentCategoryData> lstGradeParentCategory;

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.ResultMessage = resultMessage;
    }

    public String getAsyncFunctionName() {
        return asyncFunctionName;
    }

    public void setAsyncFunctionName(String asyncFunctionName) {
        this.asyncFunctionName = asyncFunctionName;
    }

    public ArrayList<MockTestData> getLstTests() {
        return lstTests;
    }

    /**
     * The setter keeps the caller's list itself, so later changes made through either reference
     * show up in both.
     */
    public void setLstTests(ArrayList<MockTestData> lstTests) {
        this.lstTests = lstTests;
    }

    public ArrayList<QuestionData> getLstQuestions() {
        return lstQuestions;
    }

    public void setLstQuestions(ArrayList<QuestionData> lstQuestions) {
        this.lstQuestions = lstQuestions;
    }

    public ArrayList<GradeData> getLstGrade() {
        return lstGrade;
    }

    public void setLstGrade(ArrayList<GradeData> lstGrade) {
        this.lstGrade = lstGrade;
    }

    public ArrayList<GradeParentCategoryData> getLstGradeParentCategory() {
        return lstGradeParentCategory;
    }

    public void setLstGradeParentCategory(ArrayList<GradeParentCategoryData> lstGradeParentCategory) {
        this.lstGradeParentCategory = lstGradeParentCategory;
    }




    public String getFunctionNeedToCall() {
        return FunctionNeedToCall;
    }

    public void setFunctionNeedToCall(String functionNeedToCall) {
        FunctionNeedToCall = functionNeedToCall;
    }

    public Integer getCateggoryID() {
        return CateggoryID;
    }

    public void setCateggoryID(Integer categgoryID) {
        CateggoryID = categgoryID;
    }

    public String getLastUpdatedTime() {
        return LastUpdatedTime;
    }

    public void setLastUpdatedTime(String lastUpdatedTime) {
        LastUpdatedTime = lastUpdatedTime;
    }


    public ArrayList<CourseCategoryData> getLstCategory() {
        return lstCategory;
    }

    public void setLstCategory(ArrayList<CourseCategoryData> lstCategory) {
        this.lstCategory = lstCategory;
    }


    public String getTestresult() {
        return testresult;
    }

    public void setTestresult(String testresult) {
        this.testresult = testresult;
    }
}
