/*
 * Plain data record for one chapter question with its answer. It holds the question id, its
 * chapter and subject ids, title and answer text, like and error-mark counters, and the subject
 * and chapter names. Accessors read and write the public fields directly with no checks. The
 * fields used by the first accessors are declared further down, which Java allows for instance
 * fields. It is Serializable, so it can be passed whole inside an Intent or Bundle.
 */
package com.braranix.administrator.mocktestcenter.data;

import java.io.Serializable;

public class ChapterQuestion implements Serializable {
    public int chapter_questions_id;
    public int chapter_id;
    public int chapter_subject_id;

    public int getChapter_questions_id() {
        return chapter_questions_id;
    }

    public void setChapter_questions_id(int chapter_questions_id) {
        this.chapter_questions_id = chapter_questions_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getChapter_subject_id() {
        return chapter_subject_id;
    }

    public void setChapter_subject_id(int chapter_subject_id) {
        this.chapter_subject_id = chapter_subject_id;
    }

    public String getChapter_question_title() {
        return chapter_question_title;
    }

    public void setChapter_question_title(String chapter_question_title) {
        this.chapter_question_title = chapter_question_title;
    }

    public String getChapter_question_answer() {
        return chapter_question_answer;
    }

    public void setChapter_question_answer(String chapter_question_answer) {
        this.chapter_question_answer = chapter_question_answer;
    }

    public int getChapter_question_likes() {
        return chapter_question_likes;
    }

    public void setChapter_question_likes(int chapter_question_likes) {
        this.chapter_question_likes = chapter_question_likes;
    }

    public int getChapter_question_errormark() {
        return chapter_question_errormark;
    }

    public void setChapter_question_errormark(int chapter_question_errormark) {
        this.chapter_question_errormark = chapter_question_errormark;
    }

    /**
     * The fields are declared after the accessors that use them; the placement has no effect at
     * run time.
     */
    public String chapter_question_title;
    public String chapter_question_answer ;
    /**
     * The two counters are plain ints that start at 0 and are only ever replaced through their
     * setters, never incremented here.
     */
    public int chapter_question_likes;
    public int chapter_question_errormark ;
    public String subject_name;
    public String chapter_name;


    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }
}
