/*
 * Holds one mock test as a flat data object: identity, schedule strings, pricing amounts, display
 * colors, flags, and the question and prize lists. The KEY_ constants hold the string keys for
 * these values, and TABLE names the record set. The getters and setters only read and write
 * fields, with no conversion or check. Most fields are public, so callers can skip the accessors;
 * only four flags are private. No method ties one field to another, so keeping related values
 * consistent (the amounts, or release_date and release_date_str) is up to the code that fills the
 * object.
 */
package com.braranix.administrator.mocktestcenter.data;

import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;

import java.util.ArrayList;

/**
 * Extends APIBaseResponse, so each instance also carries what that base type declares; nothing in
 * this class overrides or calls into it.
 */
public class MockTestData extends APIBaseResponse {

    /**
     * Most keys have the same text as the field they pair with, for example mocktest_id. Some
     * constant names differ from their key text, such as KEY_questionpaper_image_full_url holding
     * testimage_live_url.
     */
    public static final String KEY_ID = "mocktest_id";
    public static final String KEY_test_name = "test_name";
    public static final String KEY_course_category_id = "course_category_id";
    public static final String KEY_release_date = "release_date";
    public static final String KEY_release_date_str = "release_date_str";
    public static final String KEY_enddate = "end_date";
    public static final String KEY_end_date_str = "end_date_str";
    public static final String KEY_notes = "notes";
    public static final String KEY_time_duration = "time_duration";
    public static final String KEY_USE_QUE_TIME_DUR = "use_question_time_duration";
    public static final String KEY_is_free = "is_free";
    public static final String KEY_updatedate = "update_date";
    public static final String KEY_activeflag = "active_flag";
    public static final String KEY_no_questions = "no_questions";
    public static final String KEY_test_image = "test_image";
    /**
     * The key text is is_ChapterQuiz, whose capitals differ from the field is_chapterquiz, so a
     * case-sensitive match between this key and the field name fails.
     */
    public static final String KEY_is_chapterquiz = "is_ChapterQuiz";
    public static final String KEY_test_image_string = "test_image_string";
    public static final String KEY_is_custom = "is_custom";
    public static final String KEY_questionpaper_source = "questionpaper_source";
    public static final String KEY_questionpaper_source_string = "questionpaper_source_string";
    public static final String KEY_questionpaper_actual_amount = "actual_amount";
    public static final String KEY_questionpaper_gst_amount = "gst_amount";
    public static final String KEY_questionpaper_discount_percentage = "discount_percentage";
    public static final String KEY_questionpaper_discount_amount = "discount_amount";
    public static final String KEY_questionpaper_total_amount = "total_amount";
    public static final String KEY_questionpaper_image_full_url = "testimage_live_url";
    public static final String KEY_questionpaperrow_titleback_color = "testrow_backcolor";
    public static final String KEY_questionpaperrow_title_color = "testrow_titlecolor";
    public static final String KEY_questionpaper_summarytitle_color = "testsummarytitle_color";
    public static final String KEY_is_multiple_attempt_allowed = "is_multiple_attempt_allowed";
    public static final String KEY_require_save_result = "require_save_result";
    public static final String KEY_is_leader_board = "is_leader_board";
    public static final String KEY_is_study_center_associated = "is_study_center_associated";
    public static final String KEY_study_center_id = "study_center_id";
    public static final String KEY_is_result_declared = "is_result_declared";
    public static final String KEY_is_private = "is_private";
    public static final String KEY_is_network_required = "is_network_required";
    public static final String KEY_ISInterestedForTest = "ISInterestedForTest";
    public static final String KEY_brief_notes = "brief_notes";
    public int ISInterestedForTest;
    /**
     * Stored as an int rather than a boolean, like ISInterestedForTest and the three private flags
     * below. Callers compare it with a number; the class gives no meaning to any value.
     */
    public int use_question_time_duration;
    /**
     * Starts as an empty string, while end_time starts as null, so code reading both must handle
     * two different unset states.
     */
    public String start_time = "";
    public String end_time;
    public String brief_notes;
    /**
     * Amounts are kept as given. Nothing here derives total_amount from actual_amount, gst_amount
     * or the discounts; as doubles, values such as 0.1 are not exact in binary floating point.
     */
    public double total_amount;
    public double discount_amount, discount_percentage, gst_amount, actual_amount;
    /**
     * Primitive booleans default to false, so an unset value cannot be told apart from a real
     * false.
     */
    public boolean is_chapterquiz, is_custom;
    public String testrow_backcolor, testsummarytitle_color, testrow_titlecolor, testimage_live_url, test_image_string, test_image, questionpaper_source, questionpaper_source_string;
    public int mocktest_id, course_category_id, no_questions;
    /**
     * Separate from lstMockTestQuestions below. Both are null until a setter runs, and each has
     * its own getter, so callers must pick the right one and check for null.
     */
    public ArrayList<MockTestQuestionData> lstTestQuestions;
    public ArrayList<MockTestQuestionData> lstMockTestQuestions;
    public String test_name, release_date, end_date, notes, update_date, end_date_str, release_date_str;
    /**
     * These ints default to 0 and have no KEY_ constant above.
     */
    public int time_duration, is_point_based_exam, total_prize_pool, question_point, can_result_calculated;
    /**
     * Primitive, so never null, unlike the Boolean fields two lines down.
     */
    public boolean is_free, active_flag;
    /**
     * Boxed Long is null when absent; unboxing it into a long at that point throws
     * NullPointerException.
     */
    public Long study_center_id;
    /**
     * Boxed Booleans have three states: true, false and null. A test such as if (getIs_private())
     * throws NullPointerException when the value was never set.
     */
    public Boolean is_leader_board, is_study_center_associated, is_result_declared, is_private;
    /**
     * Capitalized name with no KEY_ constant; it is read and written through the accessors below.
     */
    public String LastTimeResult;

    public String getLastTimeResult() {
        return LastTimeResult;
    }

    public void setLastTimeResult(String lastTimeResult) {
        LastTimeResult = lastTimeResult;
    }

    public String LastTimeAttempted;


    public String getLastTimeAttempted() {
        return LastTimeAttempted;
    }

    public void setLastTimeAttempted(String lastTimeAttempted) {
        LastTimeAttempted = lastTimeAttempted;
    }


    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getCan_result_calculated() {
        return can_result_calculated;
    }

    public void setCan_result_calculated(int can_result_calculated) {
        this.can_result_calculated = can_result_calculated;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public ArrayList<PrizeData> getpMocktest_Prize_Ranks() {
        return pMocktest_Prize_Ranks;
    }

    /**
     * Stores the given reference in place of the default empty list; passing null makes the getter
     * return null.
     */
    public void setpMocktest_Prize_Ranks(ArrayList<PrizeData> pMocktest_Prize_Ranks) {
        this.pMocktest_Prize_Ranks = pMocktest_Prize_Ranks;
    }

    /**
     * Starts as an empty list, so callers can iterate it without a null check unless a setter has
     * put null in.
     */
    public ArrayList<PrizeData> pMocktest_Prize_Ranks = new ArrayList<>();

    public int getQuestion_point() {
        return question_point;
    }


    public void setQuestion_point(int question_point) {
        this.question_point = question_point;
    }


    public int getIs_point_based_exam() {
        return is_point_based_exam;
    }

    public void setIs_point_based_exam(int is_point_based_exam) {
        this.is_point_based_exam = is_point_based_exam;
    }

    public int getTotal_prize_pool() {
        return total_prize_pool;
    }

    public void setTotal_prize_pool(int total_prize_pool) {
        this.total_prize_pool = total_prize_pool;
    }

    public int getUse_question_time_duration() {
        return use_question_time_duration;
    }

    public void setUse_question_time_duration(int use_question_time_duration) {
        this.use_question_time_duration = use_question_time_duration;
    }

    public int getISInterestedForTest() {
        return ISInterestedForTest;
    }

    public void setISInterestedForTest(int ISInterestedForTest) {
        this.ISInterestedForTest = ISInterestedForTest;
    }

    public String getBrief_notes() {
        return brief_notes;
    }

    public void setBrief_notes(String brief_notes) {
        this.brief_notes = brief_notes;
    }

    public String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Unlike most fields, these four are private and can be reached only through their accessors.
     */
    private int is_network_required;
    private int is_multiple_attempt_allowed;
    private int require_save_result;

    /**
     * Has no KEY_ constant, unlike the three private int flags above it.
     */
    private boolean is_student_attempted_test;

    public int getIs_network_required() {
        return is_network_required;
    }

    public void setIs_network_required(int is_network_required) {
        this.is_network_required = is_network_required;
    }

    public int getIs_multiple_attempt_allowed() {
        return is_multiple_attempt_allowed;
    }

    public void setIs_multiple_attempt_allowed(int is_multiple_attempt_allowed) {
        this.is_multiple_attempt_allowed = is_multiple_attempt_allowed;
    }

    /**
     * Despite the is prefix, this returns the int flag, so callers compare it with a number rather
     * than using it as a condition.
     */
    public int isRequire_save_result() {
        return require_save_result;
    }

    public void setRequire_save_result(int require_save_result) {
        this.require_save_result = require_save_result;
    }

    public boolean isIs_student_attempted_test() {
        return is_student_attempted_test;
    }

    public void setIs_student_attempted_test(boolean is_student_attempted_test) {
        this.is_student_attempted_test = is_student_attempted_test;
    }

    public String getEnd_date_str() {
        return end_date_str;
    }

    public void setEnd_date_str(String end_date_str) {
        this.end_date_str = end_date_str;
    }

    public String getRelease_date_str() {
        return release_date_str;
    }

    public void setRelease_date_str(String release_date_str) {
        this.release_date_str = release_date_str;
    }

    /**
     * May return null; see the note on the Boolean fields.
     */
    public Boolean getIs_leader_board() {
        return is_leader_board;
    }

    public void setIs_leader_board(Boolean is_leader_board) {
        this.is_leader_board = is_leader_board;
    }

    public Boolean getIs_study_center_associated() {
        return is_study_center_associated;
    }

    public void setIs_study_center_associated(Boolean is_study_center_associated) {
        this.is_study_center_associated = is_study_center_associated;
    }

    /**
     * Returns null when no study center id was set.
     */
    public Long getStudy_center_id() {
        return study_center_id;
    }

    public void setStudy_center_id(Long study_center_id) {
        this.study_center_id = study_center_id;
    }

    public Boolean getIs_result_declared() {
        return is_result_declared;
    }

    public void setIs_result_declared(Boolean is_result_declared) {
        this.is_result_declared = is_result_declared;
    }

    public Boolean getIs_private() {
        return is_private;
    }

    public void setIs_private(Boolean is_private) {
        this.is_private = is_private;
    }

    public String getTestrow_backcolor() {
        return testrow_backcolor;
    }

    public void setTestrow_backcolor(String testrow_backcolor) {
        this.testrow_backcolor = testrow_backcolor;
    }

    public String getTestsummarytitle_color() {
        return testsummarytitle_color;
    }

    public void setTestsummarytitle_color(String testsummarytitle_color) {
        this.testsummarytitle_color = testsummarytitle_color;
    }

    public String getTestrow_titlecolor() {
        return testrow_titlecolor;
    }

    public void setTestrow_titlecolor(String testrow_titlecolor) {
        this.testrow_titlecolor = testrow_titlecolor;
    }

    public String getTestimage_live_url() {
        return testimage_live_url;
    }

    public void setTestimage_live_url(String testimage_live_url) {
        this.testimage_live_url = testimage_live_url;
    }

    public int getNo_questions() {
        return no_questions;
    }

    public void setNo_questions(int no_questions) {
        this.no_questions = no_questions;
    }

    /**
     * Returns lstMockTestQuestions, not lstTestQuestions; the two lists are never synced.
     */
    public ArrayList<MockTestQuestionData> getLstMockTestQuestions() {
        return lstMockTestQuestions;
    }


    public void setLstMockTestQuestions(ArrayList<MockTestQuestionData> lstMockTestQuestions) {
        this.lstMockTestQuestions = lstMockTestQuestions;
    }


    public int getMocktest_id() {
        return mocktest_id;
    }

    public void setMocktest_id(int mocktest_id) {
        this.mocktest_id = mocktest_id;
    }


    public String getTest_name() {
        return test_name;
    }

    public void setTest_name(String test_name) {
        this.test_name = test_name;
    }

    public int getCourse_category_id() {
        return course_category_id;
    }

    public void setCourse_category_id(int course_category_id) {
        this.course_category_id = course_category_id;
    }

    public String getRelease_date() {
        return release_date;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getTime_duration() {
        return time_duration;
    }

    public void setTime_duration(int time_duration) {
        this.time_duration = time_duration;
    }

    /**
     * Returns the primitive, so the result is false when the value was never set.
     */
    public boolean getIs_free() {
        return is_free;
    }

    public void setIs_free(boolean is_free) {
        this.is_free = is_free;
    }

    public boolean getActive_flag() {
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

    public boolean getIs_chapterquiz() {
        return is_chapterquiz;
    }

    public void setIs_chapterquiz(boolean is_chapterquiz) {
        this.is_chapterquiz = is_chapterquiz;
    }


    public String getTest_image() {
        return test_image;
    }

    public void setTest_image(String test_image) {
        this.test_image = test_image;
    }


    public String getTest_image_string() {
        return test_image_string;
    }

    public void setTest_image_string(String test_image_string) {
        this.test_image_string = test_image_string;
    }


    /**
     * Reads lstTestQuestions, the second of the two independent question lists.
     */
    public ArrayList<MockTestQuestionData> getLstTestQuestions() {
        return lstTestQuestions;
    }

    public void setLstTestQuestions(ArrayList<MockTestQuestionData> lstTestQuestions) {
        this.lstTestQuestions = lstTestQuestions;
    }


    public boolean getIs_custom() {
        return is_custom;
    }

    public void setIs_custom(boolean is_custom) {
        this.is_custom = is_custom;
    }


    public String getQuestionpaper_source() {
        return questionpaper_source;
    }

    public void setQuestionpaper_source(String questionpaper_source) {
        this.questionpaper_source = questionpaper_source;
    }


    public String getQuestionpaper_source_string() {
        return questionpaper_source_string;
    }

    public void setQuestionpaper_source_string(String questionpaper_source_string) {
        this.questionpaper_source_string = questionpaper_source_string;
    }


    /**
     * These pricing accessors use a lowercase letter after get/set, unlike the other accessors in
     * this class.
     */
    public double getactual_amount() {
        return actual_amount;
    }

    public void setactual_amount(double actual_amount) {
        this.actual_amount = actual_amount;
    }

    public double getgst_amount() {
        return gst_amount;
    }

    public void setgst_amount(double gst_amount) {
        this.gst_amount = gst_amount;
    }

    public double getdiscount_percentage() {
        return discount_percentage;
    }

    public void setdiscount_percentage(double discount_percentage) {
        this.discount_percentage = discount_percentage;
    }

    public double getdiscount_amount() {
        return discount_amount;
    }

    public void setdiscount_amount(double discount_amount) {
        this.discount_amount = discount_amount;
    }

    /**
     * Returns the stored total as given; it is not recomputed from the other amounts.
     */
    public double gettotal_amount() {
        return total_amount;
    }

    public void settotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }


    /**
     * Holds the same text as the class's simple name.
     */
    public static final String TABLE = "MockTestData";


}
