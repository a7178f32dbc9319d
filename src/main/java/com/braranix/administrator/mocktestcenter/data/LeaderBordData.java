/*
 * Extends BaseResponseData with the details of one mock test as shown on a leader board: its id,
 * name, category, question count, dates and duration, review and result flags, prize and payment
 * amounts, display colours and image URLs, question paper source and URLs, and study-center and
 * private-test settings. Every getter returns its field and every setter stores its argument with
 * no checks, so no value here is derived from another. Fields are a mix of public ones, which
 * other code can write directly, and private ones, reached only through their accessors. Boolean
 * getters use an isIs_ prefix; under JavaBeans naming isIs_free yields the property name is_free,
 * matching the field.
 */
package com.braranix.administrator.mocktestcenter.data;

public class LeaderBordData extends BaseResponseData  {

    /**
     * Start and end times are public Strings, so this getter is not the only read path, and no
     * time format is enforced.
     */
    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    //properties for Mock TEsts
    public String start_time;
    public String end_time;
    /**
     * Held as int, not boolean, and left at its default 0 until set, so it can carry any int
     * rather than just two states; nothing here limits its range.
     */
    public int is_open_for_review;

    public int getIs_open_for_review() {
        return is_open_for_review;
    }

    public void setIs_open_for_review(int is_open_for_review) {
        this.is_open_for_review = is_open_for_review;
    }


    /**
     * Starts at 0 explicitly; as an int, the prize pool has no fractional part.
     */
    public int total_prize_pool=0;

    public int getTotal_prize_pool() {
        return total_prize_pool;
    }

    public void setTotal_prize_pool(int total_prize_pool) {
        this.total_prize_pool = total_prize_pool;
    }

    /**
     * Another int flag starting at 0, kept separate from is_result_declared, which is a boolean;
     * the class does not tie the two together.
     */
    public int can_result_calculated = 0;
    public int getCan_result_calculated() {
        return can_result_calculated;
    }

    public void setCan_result_calculated(int can_result_calculated) {
        this.can_result_calculated = can_result_calculated;
    }

    /**
     * The five amount fields are doubles that default to 0.0, and each is stored as given:
     * total_amount is never computed here from actual_amount, gst_amount and the discount fields,
     * so any consistency between them depends on whoever sets them.
     */
    public double actual_amount ;

    public double getActual_amount() {
        return actual_amount;
    }

    public void setActual_amount(double actual_amount) {
        this.actual_amount = actual_amount;
    }

    public double gst_amount ;

    public double getGst_amount() {
        return gst_amount;
    }

    public void setGst_amount(double gst_amount) {
        this.gst_amount = gst_amount;
    }

    /**
     * discount_percentage and discount_amount are held independently; setting one does not update
     * the other.
     */
    public double discount_percentage ;

    public double getDiscount_percentage() {
        return discount_percentage;
    }

    public void setDiscount_percentage(double discount_percentage) {
        this.discount_percentage = discount_percentage;
    }

    public double discount_amount ;

    public double getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(double discount_amount) {
        this.discount_amount = discount_amount;
    }

    public double total_amount ;

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    //end propoerties

    public String testsummarytitle_color;


    public String getTestsummarytitle_color() {
        return testsummarytitle_color;
    }

    public void setTestsummarytitle_color(String testsummarytitle_color) {
        this.testsummarytitle_color = testsummarytitle_color;
    }

    /**
     * The colour fields are plain Strings with no format check, and they stay null until set.
     */
    public String testrow_backcolor;
    public String testrow_titlecolor;

    public String getTestrow_backcolor() {
        return testrow_backcolor;
    }

    public void setTestrow_backcolor(String testrow_backcolor) {
        this.testrow_backcolor = testrow_backcolor;
    }

    public String getTestrow_titlecolor() {
        return testrow_titlecolor;
    }

    public void setTestrow_titlecolor(String testrow_titlecolor) {
        this.testrow_titlecolor = testrow_titlecolor;
    }

    public String testimage_live_url ;

    public String getTestimage_live_url() {
        return testimage_live_url;
    }

    public void setTestimage_live_url(String testimage_live_url) {
        this.testimage_live_url = testimage_live_url;
    }


    /**
     * Private with an explicit false default, like is_result_declared below, so both read false
     * until set.
     */
    private boolean is_student_attempted_test = false;

    public boolean isIs_student_attempted_test() {
        return is_student_attempted_test;
    }

    public void setIs_student_attempted_test(boolean is_student_attempted_test) {
        this.is_student_attempted_test = is_student_attempted_test;
    }

    private boolean is_result_declared = false;

    public boolean isIs_result_declared() {
        return is_result_declared;
    }

    public void setIs_result_declared(boolean is_result_declared) {
        this.is_result_declared = is_result_declared;
    }

        /**
         * From here on the fields are private, so they can be changed only through their setters.
         */
        private int mocktest_id;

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

    private String test_name;

    public int getCourse_category_id() {
        return course_category_id;
    }

    public void setCourse_category_id(int course_category_id) {
        this.course_category_id = course_category_id;
    }

    private int course_category_id;


    /**
     * no_questions is stored as given and is not checked against lstTestQuestions.
     */
    public int getNo_questions() {
        return no_questions;
    }

    public void setNo_questions(int no_questions) {
        this.no_questions = no_questions;
    }

    private int no_questions;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    private String category_name;

    public String getRelease_date() {
        return release_date;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    private String release_date;

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    private String end_date;


    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    private String notes;


    /**
     * A float, so fractional durations are kept; no unit is fixed by this class.
     */
    public float getTime_duration() {
        return time_duration;
    }

    public void setTime_duration(float time_duration) {
        this.time_duration = time_duration;
    }

    private float time_duration;

    public boolean isIs_free() {
        return is_free;
    }

    public void setIs_free(boolean is_free) {
        this.is_free = is_free;
    }

    private boolean is_free ;


    /**
     * active_flag alone uses a plain is prefix, so its bean property name is active_flag.
     */
    public boolean isActive_flag() {
        return active_flag;
    }

    public void setActive_flag(boolean active_flag) {
        this.active_flag = active_flag;
    }

    private boolean active_flag;

    /**
     * Despite its name, the question list is a single String, not a collection, and this class
     * never parses it.
     */
    public String getLstTestQuestions() {
        return lstTestQuestions;
    }

    public void setLstTestQuestions(String lstTestQuestions) {
        this.lstTestQuestions = lstTestQuestions;
    }

    private String lstTestQuestions;

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    private String update_date ;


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
     * test_image and test_image_string are separate fields, and setting one leaves the other
     * unchanged.
     */
    private String test_image;
    private String test_image_string;



    public boolean isIs_ChapterQuiz() {
        return is_ChapterQuiz;
    }

    public void setIs_ChapterQuiz(boolean is_ChapterQuiz) {
        this.is_ChapterQuiz = is_ChapterQuiz;
    }

    private boolean is_ChapterQuiz;

    public boolean isIs_custom() {
        return is_custom;
    }

    public void setIs_custom(boolean is_custom) {
        this.is_custom = is_custom;
    }

    private boolean is_custom;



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
     * questionpaper_source and its _string counterpart, like the two question paper URLs below,
     * are independent Strings with no link enforced between them.
     */
    private String questionpaper_source;
    private String questionpaper_source_string;

    public String getQuestionpaper_full_url() {
        return questionpaper_full_url;
    }

    public void setQuestionpaper_full_url(String questionpaper_full_url) {
        this.questionpaper_full_url = questionpaper_full_url;
    }

    public String getQuestionpaper_live_url() {
        return questionpaper_live_url;
    }

    public void setQuestionpaper_live_url(String questionpaper_live_url) {
        this.questionpaper_live_url = questionpaper_live_url;
    }

    private String questionpaper_full_url;
    private String questionpaper_live_url;

    /**
     * Private boolean defaulting to false, like is_ChapterQuiz and is_custom; all three are
     * independent, so more than one can be true at once.
     */
    public boolean isIs_leader_board() {
        return is_leader_board;
    }

    public void setIs_leader_board(boolean is_leader_board) {
        this.is_leader_board = is_leader_board;
    }

    private boolean is_leader_board;


    //For Study Center Test
    public boolean isIs_study_center_associated() {
        return is_study_center_associated;
    }

    public void setIs_study_center_associated(boolean is_study_center_associated) {
        this.is_study_center_associated = is_study_center_associated;
    }

    public int getStudy_center_id() {
        return study_center_id;
    }

    public void setStudy_center_id(int study_center_id) {
        this.study_center_id = study_center_id;
    }

    /**
     * study_center_id defaults to 0 and is kept even when is_study_center_associated is false;
     * nothing here clears one when the other changes.
     */
    private boolean is_study_center_associated;
    private int study_center_id;

    //End

    // For PRivate Test
    public boolean isIs_private() {
        return is_private;
    }

    public void setIs_private(boolean is_private) {
        this.is_private = is_private;
    }

    public String getAuth_key() {
        return auth_key;
    }

    public void setAuth_key(String auth_key) {
        this.auth_key = auth_key;
    }

    /**
     * auth_key is stored independently of is_private, so it may hold a value while is_private is
     * false, and getAuth_key returns it as stored.
     */
    private boolean is_private;
    private String auth_key;
    //End

}
