/*
 * Holds one dashboard banner's content, image path, type, source id, start and end dates, course
 * category and two URLs as a Serializable value object. All ten fields are public, so code can
 * read and write them directly as well as through the getter and setter pairs, which only return
 * or store the field.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;

public class DashboardBanner implements Serializable {
    /**
     * Every field starts at 0 or an empty string, so a new banner has no null fields; a setter
     * passed null stores null, and the dates are kept as strings with no parsing or range check
     * here.
     */
    public int banner_id = 0;
    public String banner_content = "";
    public String banner_image_path ="";
    public String banner_type = "";
    /**
     * Typed int like banner_id and course_category_id, so an unset value reads as 0 rather than
     * null.
     */
    public int banner_type_source_id = 0;
    public String banner_start_date = "";
    public String banner_end_date = "";
    public int course_category_id = 0;
    public String banner_full_url ="";
    public String banner_live_url ="";

    public int getCourse_category_id() {
        return course_category_id;
    }

    public void setCourse_category_id(int course_category_id) {
        this.course_category_id = course_category_id;
    }

    public int getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(int banner_id) {
        this.banner_id = banner_id;
    }

    public String getBanner_content() {
        return banner_content;
    }

    public void setBanner_content(String banner_content) {
        this.banner_content = banner_content;
    }

    public String getBanner_image_path() {
        return banner_image_path;
    }

    public void setBanner_image_path(String banner_image_path) {
        this.banner_image_path = banner_image_path;
    }

    public String getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public int getBanner_type_source_id() {
        return banner_type_source_id;
    }

    public void setBanner_type_source_id(int banner_type_source_id) {
        this.banner_type_source_id = banner_type_source_id;
    }

    public String getBanner_start_date() {
        return banner_start_date;
    }

    public void setBanner_start_date(String banner_start_date) {
        this.banner_start_date = banner_start_date;
    }

    public String getBanner_end_date() {
        return banner_end_date;
    }

    public void setBanner_end_date(String banner_end_date) {
        this.banner_end_date = banner_end_date;
    }

    public String getBanner_full_url() {
        return banner_full_url;
    }

    public void setBanner_full_url(String banner_full_url) {
        this.banner_full_url = banner_full_url;
    }

    public String getBanner_live_url() {
        return banner_live_url;
    }

    public void setBanner_live_url(String banner_live_url) {
        this.banner_live_url = banner_live_url;
    }
}
