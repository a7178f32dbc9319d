/*
 * Plain data record for one chapter of a course subject: its id, name, owning course_subject_id,
 * two image strings, a brief, references and the subject's name. All fields are public and their
 * getters and setters copy values straight through, so nulls and zeros are kept as given. It is
 * Serializable, so it can be passed whole between components, and every field is part of that
 * form.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;

public class Chapter implements Serializable {

    public int chapter_id;

    public String chapter_name;

    public int course_subject_id;

    public String chapter_image_url;
    /**
     * The accessors for this field sit between the field groups. Field order does not affect
     * behavior, and Java lets the later fields be used from anywhere in the class.
     */
    public String chapter_image_url_live_url ;

    public String getChapter_image_url_live_url() {
        return chapter_image_url_live_url;
    }

    public void setChapter_image_url_live_url(String chapter_image_url_live_url) {
        this.chapter_image_url_live_url = chapter_image_url_live_url;
    }

    /**
     * These three strings have no defaults and stay null until set.
     */
    public String chapter_brief;
    public String chapter_references;
    public String subject_name;

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public int getCourse_subject_id() {
        return course_subject_id;
    }

    public void setCourse_subject_id(int course_subject_id) {
        this.course_subject_id = course_subject_id;
    }

    public String getChapter_image_url() {
        return chapter_image_url;
    }

    public void setChapter_image_url(String chapter_image_url) {
        this.chapter_image_url = chapter_image_url;
    }

    public String getChapter_brief() {
        return chapter_brief;
    }

    public void setChapter_brief(String chapter_brief) {
        this.chapter_brief = chapter_brief;
    }

    public String getChapter_references() {
        return chapter_references;
    }

    public void setChapter_references(String chapter_references) {
        this.chapter_references = chapter_references;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }
}
