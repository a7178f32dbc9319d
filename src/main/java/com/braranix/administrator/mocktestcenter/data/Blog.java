/*
 * Plain data record for one blog post. It holds numeric ids for the post and its category, a
 * title, two featured-image strings, the post body, a video link, an active flag, and the
 * category's name and description. Every field is public and also has a getter and setter that
 * read or write it directly with no checks, so null strings and zero ids pass through unchanged.
 * It implements Serializable, so an instance can travel whole inside an Intent or Bundle; renaming
 * or retyping a field changes its serialized form.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;

public class Blog implements Serializable{

   /**
    * Int fields default to 0 when never set, so a 0 id cannot be told apart from a missing one.
    */
   public int blog_id ;
   public int blog_category_id ;
   public String blog_title ;
   public String blog_featured_image ;
   public String blog_featured_image_live_url ;
   public String blog_post_data ;
   public String blog_video_url ;
   /**
    * Defaults to false when unset; its getter follows the boolean naming pattern and is called
    * isIs_active.
    */
   public boolean is_active ;
   public String blog_category_name ;
   public String blog_category_description ;

    public int getBlog_id() {
        return blog_id;
    }

    public void setBlog_id(int blog_id) {
        this.blog_id = blog_id;
    }

    public int getBlog_category_id() {
        return blog_category_id;
    }

    public void setBlog_category_id(int blog_category_id) {
        this.blog_category_id = blog_category_id;
    }

    public String getBlog_title() {
        return blog_title;
    }

    public void setBlog_title(String blog_title) {
        this.blog_title = blog_title;
    }

    public String getBlog_featured_image() {
        return blog_featured_image;
    }

    public void setBlog_featured_image(String blog_featured_image) {
        this.blog_featured_image = blog_featured_image;
    }

    public String getBlog_featured_image_live_url() {
        return blog_featured_image_live_url;
    }

    public void setBlog_featured_image_live_url(String blog_featured_image_live_url) {
        this.blog_featured_image_live_url = blog_featured_image_live_url;
    }

    public String getBlog_post_data() {
        return blog_post_data;
    }

    public void setBlog_post_data(String blog_post_data) {
        this.blog_post_data = blog_post_data;
    }

    public String getBlog_video_url() {
        return blog_video_url;
    }

    public void setBlog_video_url(String blog_video_url) {
        this.blog_video_url = blog_video_url;
    }

    public boolean isIs_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public String getBlog_category_name() {
        return blog_category_name;
    }

    public void setBlog_category_name(String blog_category_name) {
        this.blog_category_name = blog_category_name;
    }

    public String getBlog_category_description() {
        return blog_category_description;
    }

    public void setBlog_category_description(String blog_category_description) {
        this.blog_category_description = blog_category_description;
    }
}
