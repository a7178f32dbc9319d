/*
 * Serializable holder for one row of the general_data table, whose name and three column names are
 * given as constants that match the public fields, with plain accessors.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;

public class GeneralData implements Serializable {

    //Names of Tables and columns
    public static final String TABLE = "general_data";
    public static final String KEY_ID = "general_data_id";
    /**
     * The constant is named KEY_aboutus_data, but its value, about_us_data, matches the field name
     * rather than the constant's spelling.
     */
    public static final String KEY_aboutus_data = "about_us_data";
    public static final String KEY_updatedate = "update_date";

    public int general_data_id ;
    public String about_us_data ;
    public String update_date ;

    public int getGeneral_data_id() {
        return general_data_id;
    }

    public void setGeneral_data_id(int general_data_id) {
        this.general_data_id = general_data_id;
    }

    public String getAbout_us_data() {
        return about_us_data;
    }

    public void setAbout_us_data(String about_us_data) {
        this.about_us_data = about_us_data;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }
}
