/*
 * Describes one video entry: its id, course category, title, description, active flag, creation
 * date, video and image links, and a text form of the creation date. Fields are public and also
 * have plain getters and setters, so both paths change the same value. There are no TABLE or KEY_
 * constants in this class.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;

public class VideoData implements Serializable
{
    //Fields
    public int video_data_id;
    /**
     * Ties the video to a course category by an int id, the same kind of id that Subject and
     * StudentData carry.
     */
    public int course_category_id;

    public String getCreated_date_str() {
        return created_date_str;
    }

    public void setCreated_date_str(String created_date_str) {
        this.created_date_str = created_date_str;
    }

    public String video_data_title;
    public String video_data_description;

    /**
     * Starts false, so a new video counts as inactive until setIs_active(true) is called.
     */
    public boolean is_active;
    /**
     * created_date and created_date_str are separate strings, and neither setter fills in the
     * other.
     */
    public String created_date;
    /**
     * Each link comes in two forms, such as video_data_url and video_data_live_url. Both forms are
     * stored as given and are set independently.
     */
    public String video_data_url;
    public String video_data_live_url;
    public String video_featured_image;
    public String video_featured_image_live_url;
    public String created_date_str;

    public int getVideo_data_id() {
        return video_data_id;
    }

    public void setVideo_data_id(int video_data_id) {
        this.video_data_id = video_data_id;
    }

    public int getCourse_category_id() {
        return course_category_id;
    }

    public void setCourse_category_id(int course_category_id) {
        this.course_category_id = course_category_id;
    }

    public String getVideo_data_title() {
        return video_data_title;
    }

    public void setVideo_data_title(String video_data_title) {
        this.video_data_title = video_data_title;
    }

    public String getVideo_data_description() {
        return video_data_description;
    }

    public void setVideo_data_description(String video_data_description) {
        this.video_data_description = video_data_description;
    }

    public String getVideo_data_url() {
        return video_data_url;
    }

    public void setVideo_data_url(String video_data_url) {
        this.video_data_url = video_data_url;
    }

    public boolean isIs_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getVideo_data_live_url() {
        return video_data_live_url;
    }

    public void setVideo_data_live_url(String video_data_live_url) {
        this.video_data_live_url = video_data_live_url;
    }

    public String getVideo_featured_image() {
        return video_featured_image;
    }

    public void setVideo_featured_image(String video_featured_image) {
        this.video_featured_image = video_featured_image;
    }

    public String getVideo_featured_image_live_url() {
        return video_featured_image_live_url;
    }

    public void setVideo_featured_image_live_url(String video_featured_image_live_url) {
        this.video_featured_image_live_url = video_featured_image_live_url;
    }
}
