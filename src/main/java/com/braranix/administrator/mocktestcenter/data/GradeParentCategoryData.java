/*
 * Serializable row object linking a grade id to a parent category id, with its own row id and
 * update date. The constants give the table name and four column names, and each public field has
 * a plain getter and setter.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;

public class GradeParentCategoryData implements Serializable  {

    //Names of Tables and columns
    public static final String TABLE = "grade_parent_category";
    public static final String KEY_ID = "grade_parent_category_id";
    public static final String KEY_GRADE_ID = "grade_id";
    public static final String KEY_Parent_Category_ID = "parent_category_id";
    public static final String KEY_updatedate = "update_date";

    /**
     * The three ids are int, so an unset id reads as 0, and nothing here checks that grade_id or
     * parent_category_id point at existing rows.
     */
    public int grade_parent_category_id ;
    public int grade_id ;
    public int parent_category_id ;
    /**
     * Unlike the other fields it has no column constant, so it is not among the named columns of
     * grade_parent_category.
     */
    public String parent_category_name;
    public String update_date ;

    public int getGrade_parent_category_id() {
        return grade_parent_category_id;
    }

    public void setGrade_parent_category_id(int grade_parent_category_id) {
        this.grade_parent_category_id = grade_parent_category_id;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public int getParent_category_id() {
        return parent_category_id;
    }

    public void setParent_category_id(int parent_category_id) {
        this.parent_category_id = parent_category_id;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public String getParent_category_name() {
        return parent_category_name;
    }

    public void setParent_category_name(String parent_category_name) {
        this.parent_category_name = parent_category_name;
    }
}
