/*
 * Pairs a course subject id and name with the id and name of its course category. Access is
 * through public fields and matching getters and setters, and the whole object can be serialized.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;

public class Subject implements Serializable
{


    public int course_subject_id;
    /**
     * course_category_id and course_category_name are set separately, and nothing here keeps the
     * name in step with the id.
     */
    public int course_category_id;
    public String subject_name;
    public String course_category_name;

    public int getCourse_subject_id() {
        return course_subject_id;
    }

    public void setCourse_subject_id(int course_subject_id) {
        this.course_subject_id = course_subject_id;
    }

    public int getCourse_category_id() {
        return course_category_id;
    }

    public void setCourse_category_id(int course_category_id) {
        this.course_category_id = course_category_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getCourse_category_name() {
        return course_category_name;
    }

    public void setCourse_category_name(String course_category_name) {
        this.course_category_name = course_category_name;
    }


}
