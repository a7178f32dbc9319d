/*
 * Holds one student's profile through plain getters and setters: identity, contact and school
 * details, location ids, device details, balances, verification state and coordinates. Many fields
 * start with preset strings, so a new instance is never blank until the setters replace them. The
 * static TABLE and KEY_ strings at the end give text names for most fields. gcm_device_reg,
 * device_id, device_type, current_balance and lifetime_amount have no matching KEY_ constant.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;

public class StudentData implements Serializable
{
    //Fields
    public String student_id;
    /**
     * The preset strings here and on the lines below stay in place until the matching setter runs.
     * Code that checks these fields for null or empty therefore sees a value, even for a student
     * who was never filled in.
     */
    public String student_name = "abcd";
    public String student_email = "student@mail.example";
    /**
     * The field name is capitalised, while KEY_password holds the lower-case text "password". Code
     * that matches keys to fields by exact name has to allow for that difference.
     */
    public String Password = "123456";
    public String school_name = "abcd";
    public String contact_number = "123456789";
    public String gcm_device_reg;
    /**
     * Defaults to true, so a fresh instance counts as active before any data is loaded.
     */
    public boolean active_flag = true;
    public String update_date;
    /**
     * Private, unlike most fields here, so outside code reaches it only through getDevice_id and
     * setDevice_id.
     */
    private String device_id = "1234567890";
    private String device_type = "android";
    public int course_category_id;
    public int country_id;
    public int state_id;
    public int city_id;
    /**
     * These fields have no access modifier, so code outside this package reaches the balances only
     * through the accessors below. Both start at 0.
     */
    int current_balance;
    int lifetime_amount;


    /**
     * Stored as an int rather than a boolean, and starts at 0.
     */
    public int is_email_verified;
    /**
     * Coordinates are kept as strings, so any numeric use needs parsing, and that parsing fails on
     * the null they start with.
     */
    public String latitude;
    public String longitude;
    /**
     * Starts as an empty string rather than null, unlike the other unset string fields.
     */
    private String student_pic_live_url = "";

    public int getCurrent_balance() {
        return current_balance;
    }

    public void setCurrent_balance(int current_balance) {
        this.current_balance = current_balance;
    }

    public int getLifetime_amount() {
        return lifetime_amount;
    }

    public void setLifetime_amount(int lifetime_amount) {
        this.lifetime_amount = lifetime_amount;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getGcm_device_reg() {
        return gcm_device_reg;
    }

    public void setGcm_device_reg(String gcm_device_reg) {
        this.gcm_device_reg = gcm_device_reg;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_email() {
        return student_email;
    }

    public void setStudent_email(String student_email) {
        this.student_email = student_email;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public boolean isActive_flag() {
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

    public int getCourse_category_id() {
        return course_category_id;
    }

    public void setCourse_category_id(int course_category_id) {
        this.course_category_id = course_category_id;
    }

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public int getState_id() {
        return state_id;
    }

    public void setState_id(int state_id) {
        this.state_id = state_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    /**
     * The accessor pair keeps the field's lower-case "is" prefix, so callers must spell the names
     * getis_email_verified and setis_email_verified.
     */
    public int getis_email_verified() {
        return is_email_verified;
    }

    public void setis_email_verified(int is_email_verified) {this.is_email_verified = is_email_verified;}

    public String getStudent_pic_live_url() {
        return student_pic_live_url;
    }

    public void setStudent_pic_live_url(String student_pic_live_url) {
        this.student_pic_live_url = student_pic_live_url;
    }

    //Constants
    public static final String KEY_latitude = "latitude";
    public static final String KEY_longitude = "longitude";
    public static final String KEY_is_email_verified = "is_email_verified";
    /**
     * TABLE names the student record as a whole. Every KEY_ string in this block equals the name
     * of the field it pairs with, except KEY_password.
     */
    public static final String TABLE = "student";
    public static final String KEY_ID = "student_id";
    public static final String KEY_name = "student_name";
    public static final String KEY_email = "student_email";
    public static final String KEY_password = "password";
    public static final String KEY_schoolname = "school_name";
    public static final String KEY_contactnumber = "contact_number";
    public static final String KEY_activeflag = "active_flag";
    public static final String KEY_updatedate = "update_date";
    public static final String KEY_course_category_id = "course_category_id";
    public static final String KEY_country_id = "country_id";
    public static final String KEY_state_id = "state_id";
    public static final String KEY_city_id = "city_id";


    public static final String KEY_student_pic_live_url = "student_pic_live_url";


}
