/*
 * Data record for one course category, paired with string constants that name a table and its
 * columns. Most fields carry an m_ prefix and have accessors named get/set plus the bare key, such
 * as getcategory_name. The gradient and inner-image fields have no prefix and use accessors with
 * an underscore, such as get_category_gradient_top. Unlike the other records here it is not
 * Serializable. toString returns only the category name.
 */
package com.braranix.administrator.mocktestcenter.data;

public class CourseCategoryData  {
    /**
     * Table and column names for storing a category. The column strings drop the m_ prefix, so
     * KEY_ID is course_category_id while the field is m_course_category_id; the constants do not
     * equal the field names.
     */
    public static final String TABLE = "CourseCategoryData"; // table name
    public static final String KEY_ID = "course_category_id";
    public static final String KEY_parent_course_category_id = "parent_course_category_id";
    public static final String KEY_category_name = "category_name";
    public static final String KEY_category_image = "category_image";
    public static final String KEY_category_image_full_url = "category_image_full_url";
    public static final String KEY_category_inner_image_full_url = "category_inner_image_full_url";
    public static final String KEY_category_gradient_top = "category_gradient_top";
    public static final String KEY_category_gradient_bottom = "category_gradient_bottom";
    public static final String KEY_categoryrow_backcolor = "categoryrow_backcolor";
    public static final String KEY_categoryrow_titlecolor = "categoryrow_titlecolor";
    public static final String KEY_course_syllabus = "course_syllabus";
    /**
     * The column is active_flag, matching the boolean m_active_flag and its accessors
     * getactive_flag and setactive_flag.
     */
    public static final String KEY_activeflag = "active_flag";
    public static final String KEY_updatedate = "update_date";

    public String get_category_gradient_bottom() {
        return  category_gradient_bottom;
    }

    public void set_category_gradient_bottom(String category_gradient_bottom) {
        this.category_gradient_bottom = category_gradient_bottom;
    }

    /**
     * Like the other two fields without a prefix, this one is declared next to its accessors
     * instead of with the m_ group.
     */
    public String category_gradient_bottom;

    public String get_category_inner_image_full_url() {
        return  category_inner_image_full_url;
    }

    public void set_category_inner_image_full_url(String category_inner_image_full_url) {
        this.category_inner_image_full_url = category_inner_image_full_url;
    }

    public String category_inner_image_full_url;

    public String get_category_gradient_top() {
        return  category_gradient_top;
    }

    public void set_category_gradient_top(String category_gradient_top) {
        this.category_gradient_top = category_gradient_top;
    }

    public String category_gradient_top;

    /**
     * Primitive fields start at 0 or false and the String fields at null until a setter or direct
     * assignment fills them.
     */
    public int m_course_category_id;
    public String m_category_name;
    public String m_category_image;
    public String m_category_image_full_url;
    public String m_categoryrow_backcolor;
    public String m_categoryrow_titlecolor;
    public boolean m_active_flag;
    public String m_course_syllabus;
    public String m_update_date;
    /**
     * The parent id is a plain int, so a category with no parent reads 0 unless it is set.
     */
    public int m_parent_course_category_id;

    public String getcategory_image_full_url() {
        return m_category_image_full_url;
    }

    public void setcategory_image_full_url(String category_image_full_url) {
        this.m_category_image_full_url = category_image_full_url;
    }

    public String getcategory_image() {
        return m_category_image;
    }

    public void setcategory_image(String category_image) {
        this.m_category_image = category_image;
    }

    public String getcategoryrow_backcolor() {
        return m_categoryrow_backcolor;
    }

    public void setcategoryrow_backcolor(String categoryrow_backcolor) {
        this.m_categoryrow_backcolor = categoryrow_backcolor;
    }

    public String getcategoryrow_titlecolor() {
        return m_categoryrow_titlecolor;
    }

    public void setcategoryrow_titlecolor(String categoryrow_titlecolor) {
        this.m_categoryrow_titlecolor = categoryrow_titlecolor;
    }

    public int getcourse_category_id() {
        return m_course_category_id;
    }

    public void setcourse_category_id(int course_category_id) {
        this.m_course_category_id = course_category_id;
    }

    public String getcategory_name() {
        return m_category_name;
    }

    public void setcategory_name(String category_name) {
        this.m_category_name = category_name;
    }

    public int getparent_course_category_id() {
        return m_parent_course_category_id;
    }

    public void setparent_course_category_id(int parent_course_category_id) {
        this.m_parent_course_category_id = parent_course_category_id;
    }

    public boolean getactive_flag() {
        return m_active_flag;
    }

    public void setactive_flag(boolean active_flag) {
        this.m_active_flag = active_flag;
    }

    public String getupdate_date() {
        return m_update_date;
    }

    public void setupdate_date(String update_date) {
        this.m_update_date = update_date;
    }

    public String getcourse_syllabus() {
        return m_course_syllabus;
    }

    public void setcourse_syllabus(String course_syllabus) {
        this.m_course_syllabus = course_syllabus;
    }

    /**
     * An adapter that renders items with toString shows just the category name. The method returns
     * null when no name has been set.
     */
    @Override
    public String toString() {
        return m_category_name;
    }
}
