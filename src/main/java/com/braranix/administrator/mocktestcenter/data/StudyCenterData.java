/*
 * Describes one study center: its id, name, location, contact person, active flag, logo and link,
 * display colours, and registration and update dates. Every field is private and reached only
 * through its getter and setter, which store and return values unchanged. Unlike the other data
 * classes here, it does not implement Serializable. The TABLE and KEY_ constants give a text name
 * for every field.
 */
package com.braranix.administrator.mocktestcenter.data;

public class StudyCenterData
{
    //Fields
    private long study_center_id;
    /**
     * Contact details are free strings, and the contact number is not numeric here, so leading
     * zeros or symbols are kept as entered.
     */
    private String study_center_name;
    private String study_center_location;
    private String contact_person_name;
    private String contact_person_email;
    private String contact_person_contactno;
    /**
     * Defaults to false, so a new center counts as inactive until setIs_active(true) is called.
     */
    private boolean is_active;
    private String study_center_logo_image;
    private String study_center_url;
    /**
     * Colours are kept as strings, and nothing here checks their format.
     */
    private String study_center_title_color;
    private String study_center_row_back_color;
    /**
     * Held separately from study_center_logo_image, and neither setter derives one from the other.
     */
    private String study_center_logo_image_live_url;
    /**
     * update_date_str has no non-string companion field, while the registration date is kept both
     * as registered_date and as registered_date_str.
     */
    private String update_date_str;

    public String getUpdate_date_str() {
        return update_date_str;
    }

    public void setUpdate_date_str(String update_date_str) {
        this.update_date_str = update_date_str;
    }


    /**
     * Returns the stored text only; it is not formatted from registered_date.
     */
    public String getRegistered_date_str() {
        return registered_date_str;
    }

    public void setRegistered_date_str(String registered_date_str) {
        this.registered_date_str = registered_date_str;
    }

    private String registered_date_str;

    public String getStudy_center_logo_image_live_url() {
        return study_center_logo_image_live_url;
    }

    public void setStudy_center_logo_image_live_url(String study_center_logo_image_live_url) {
        this.study_center_logo_image_live_url = study_center_logo_image_live_url;
    }



    public String getStudy_center_url() {
        return study_center_url;
    }

    public void setStudy_center_url(String study_center_url) {
        this.study_center_url = study_center_url;
    }

    public String getStudy_center_logo_image() {
        return study_center_logo_image;
    }

    public void setStudy_center_logo_image(String study_center_logo_image) {
        this.study_center_logo_image = study_center_logo_image;
    }

    public String getStudy_center_title_color() {
        return study_center_title_color;
    }

    public void setStudy_center_title_color(String study_center_title_color) {
        this.study_center_title_color = study_center_title_color;
    }

    public String getStudy_center_row_back_color() {
        return study_center_row_back_color;
    }

    public void setStudy_center_row_back_color(String study_center_row_back_color) {
        this.study_center_row_back_color = study_center_row_back_color;
    }

    /**
     * registered_date and registered_date_str are set independently, so the two can disagree.
     */
    private String registered_date;
    public long getStudy_center_id() {
        return study_center_id;
    }

    public void setStudy_center_id(long study_center_id) {
        this.study_center_id = study_center_id;
    }

    public String getStudy_center_name() {
        return study_center_name;
    }

    public void setStudy_center_name(String study_center_name) {
        this.study_center_name = study_center_name;
    }

    public String getStudy_center_location() {
        return study_center_location;
    }

    public void setStudy_center_location(String study_center_location) {
        this.study_center_location = study_center_location;
    }

    public String getContact_person_name() {
        return contact_person_name;
    }

    public void setContact_person_name(String contact_person_name) {
        this.contact_person_name = contact_person_name;
    }

    public String getContact_person_email() {
        return contact_person_email;
    }

    public void setContact_person_email(String contact_person_email) {
        this.contact_person_email = contact_person_email;
    }

    public String getContact_person_contactno() {
        return contact_person_contactno;
    }

    public void setContact_person_contactno(String contact_person_contactno) {
        this.contact_person_contactno = contact_person_contactno;
    }

    public String getRegistered_date() {
        return registered_date;
    }

    public void setRegistered_date(String registered_date) {
        this.registered_date = registered_date;
    }

    /**
     * The getter name repeats the field's "is" prefix, giving isIs_active.
     */
    public boolean isIs_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    //Constants
    public static final String TABLE = "study_center";
    /**
     * Each KEY_ string equals its field name, and KEY_ID holds study_center_id.
     * KEY_study_center_logo_live_url is named shorter than its value, which is the full field name
     * study_center_logo_image_live_url.
     */
    public static final String KEY_ID = "study_center_id";
    public static final String KEY_study_center_name = "study_center_name";
    public static final String KEY_study_center_location = "study_center_location";
    public static final String KEY_contact_person_name = "contact_person_name";
    public static final String KEY_contact_person_email = "contact_person_email";
    public static final String KEY_contact_person_contactno = "contact_person_contactno";
    public static final String KEY_registered_date = "registered_date";
    public static final String KEY_is_active = "is_active";
    public static final String KEY_study_center_logo_image = "study_center_logo_image";
    public static final String KEY_study_center_title_color = "study_center_title_color";
    public static final String KEY_study_center_row_back_color = "study_center_row_back_color";
    public static final String KEY_study_center_url = "study_center_url";
    public static final String KEY_study_center_logo_live_url = "study_center_logo_image_live_url";
    public static final String KEY_registered_date_str = "registered_date_str";
    public static final String KEY_update_date_str = "update_date_str";

}
