/*
 * Defines the app's local SQLite store of students, categories, mock tests, questions, options,
 * attempts and update times through SQLiteOpenHelper. The helper opens MockTestData.db on first
 * use, and onCreate builds every table when the file is new. When the stored schema version is
 * below DATABASE_VERSION, onUpgrade drops the tables and rebuilds them, so schema changes here
 * take effect only by raising that version.
 */
package com.braranix.administrator.mocktestcenter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    //Database Version numbers
    private static final int DATABASE_VERSION = 98;
    /**
     * File name inside the app's database directory. Changing it starts a fresh, empty database
     * and leaves the old file in place.
     */
    private static final String DATABASE_NAME = "MockTestData.db";

    /**
     * Opening is deferred: the file is created, and onCreate or onUpgrade run, only when
     * getReadableDatabase or getWritableDatabase is first called.
     */
    public DBHelper(Context _context) {
        super(_context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * Runs once for a new database file, inside the transaction SQLiteOpenHelper opens for it, so
     * a failing statement rolls back every table. No table declares a primary key or constraint,
     * so keeping ids unique is left to the code that writes rows.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //Tables needed to use Mock Test Center data
        db.execSQL("CREATE TABLE  IF NOT EXISTS  student(student_id TEXT ,student_name TEXT, student_email TEXT, password TEXT, school_name TEXT, contact_number TEXT, active_flag INTEGER, course_category_id INTEGER, country_id INTEGER, state_id INTEGER, city_id INTEGER, is_email_verified INTEGER, longitude TEXT, latitude TEXT, student_pic_live_url TEXT, update_date TEXT )");
        // student_mocktest_id is TEXT both here and in StudentMocktestAnswerData, so rows in the
        // two tables link by matching text values.
        db.execSQL("CREATE TABLE  IF NOT EXISTS  StudentMocktestData(student_mocktest_id TEXT ,student_id TEXT, mocktest_id INTEGER, participated_on TEXT, participated_on_str TEXT, marks_obtained REAL, total_marks REAL, active_flag INTEGER, cat_id INTEGER, total_questions INTEGER, percentage TEXT, attempted_questions INTEGER, is_completed INTEGER, is_sync_at_server INTEGER, update_date TEXT )");
        db.execSQL("CREATE TABLE  IF NOT EXISTS  StudentMocktestAnswerData(student_mocktest_answerid TEXT ,student_id TEXT, student_mocktest_id TEXT, question_id INTEGER, selected_option_id INTEGER, is_correct_answer INTEGER, active_flag INTEGER, is_sync_at_server INTEGER, update_date TEXT )");
        db.execSQL("CREATE TABLE  IF NOT EXISTS  CourseCategoryData(course_category_id INTEGER ,category_name TEXT, parent_course_category_id INTEGER, active_flag INTEGER, course_syllabus TEXT, category_image TEXT, categoryrow_backcolor TEXT, categoryrow_titlecolor TEXT, category_image_full_url TEXT, category_gradient_top TEXT, category_gradient_bottom TEXT, category_inner_image_full_url TEXT, update_date TEXT )");
        // Flags are declared as either INTEGER or INT; SQLite gives both integer affinity, so they
        // store and compare alike. Amounts are REAL.
        db.execSQL("CREATE TABLE  IF NOT EXISTS  MockTestData(mocktest_id INTEGER ,test_name TEXT, course_category_id INTEGER, release_date TEXT, end_date TEXT, notes TEXT, time_duration INTEGER, is_free INTEGER, is_custom INTEGER, active_flag INTEGER, is_ChapterQuiz INTEGER, test_image TEXT, test_image_string TEXT, questionpaper_source TEXT, questionpaper_source_string TEXT, actual_amount REAL, gst_amount REAL, discount_percentage REAL, discount_amount REAL, total_amount REAL, testimage_live_url TEXT, testsummarytitle_color TEXT, testrow_backcolor TEXT, testrow_titlecolor TEXT, is_leader_board INT, is_study_center_associated INT, study_center_id INT, is_result_declared INT, is_private INT, release_date_str TEXT, end_date_str TEXT, require_save_result INT, is_multiple_attempt_allowed INT, is_network_required INT, no_questions INT, use_question_time_duration INT, ISInterestedForTest INT, brief_notes TEXT, update_date TEXT )");
        db.execSQL("CREATE TABLE  IF NOT EXISTS  MockTestQuestionData(mocktest_question_id INTEGER ,question_id INTEGER, mocktest_id INTEGER, active_flag INTEGER, update_date TEXT )");
        db.execSQL("CREATE TABLE  IF NOT EXISTS  QuestionData(question_id INTEGER ,question_text TEXT, course_category_id INTEGER, question_image1 TEXT, question_image1_string TEXT, question_image2 TEXT, question_image2_string TEXT, question_image3 TEXT, question_image3_string TEXT, question_weightage INTEGER, question_image1_live_url TEXT, question_image2_live_url TEXT, question_image3_live_url TEXT, question_time_duration INTEGER, answer_id INTEGER, section_name TEXT, active_flag INTEGER, question_point INTEGER, update_date TEXT )");
        db.execSQL("CREATE TABLE  IF NOT EXISTS  QuestionOptionData(question_option_id INTEGER ,question_id INTEGER, option1_text TEXT, option1_image TEXT, option1_image_string TEXT, is_correct_answer INTEGER, option1_image_live_url TEXT, active_flag INTEGER, update_date TEXT )");
        // Last-updated times are kept as TEXT. The mock-test and single-test variants below add a
        // category_id or mocktest_id column alongside their time.
        db.execSQL("CREATE TABLE  IF NOT EXISTS  DatabaseUpdateCategoriesData(database_update_categories_id TEXT ,categories_last_updatedon TEXT )");
        db.execSQL("CREATE TABLE  IF NOT EXISTS  DatabaseUpdateMockTestsData(database_update_mocktests_id TEXT ,mocktests_last_updatedon TEXT ,category_id INTEGER )");
        db.execSQL("CREATE TABLE  IF NOT EXISTS  DatabaseUpdateSingleMockTestData(database_update_singlemocktest_id TEXT ,mocktest_last_updatedon TEXT ,mocktest_id INTEGER )");
        db.execSQL("CREATE TABLE  IF NOT EXISTS  MockTestQuestionData(mocktest_question_id INTEGER ,question_id INTEGER, mocktest_id INTEGER, active_flag INTEGER, update_date TEXT )");
        db.execSQL("CREATE TABLE  IF NOT EXISTS  study_center(study_center_id INTEGER ,study_center_name TEXT, study_center_location TEXT, contact_person_name TEXT, contact_person_email TEXT, contact_person_contactno TEXT, registered_date TEXT, is_active INTEGER, study_center_logo_image TEXT, study_center_title_color TEXT, study_center_row_back_color TEXT, study_center_logo_image_live_url TEXT, registered_date_str TEXT, update_date_str TEXT, study_center_url TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every local row is discarded on any version change that reaches this method, whatever
        // oldVersion and newVersion are, including student records and attempt results.
        db.execSQL("DROP TABLE IF EXISTS student");
        db.execSQL("DROP TABLE IF EXISTS MockTestData");
        db.execSQL("DROP TABLE IF EXISTS MockTestQuestionData");
        db.execSQL("DROP TABLE IF EXISTS StudentMocktestData");
        db.execSQL("DROP TABLE IF EXISTS StudentMocktestAnswerData");
        db.execSQL("DROP TABLE IF EXISTS QuestionOptionData");
        db.execSQL("DROP TABLE IF EXISTS QuestionData");
        db.execSQL("DROP TABLE IF EXISTS CourseCategoryData");
        db.execSQL("DROP TABLE IF EXISTS DatabaseUpdateCategoriesData");
        db.execSQL("DROP TABLE IF EXISTS DatabaseUpdateMockTestsData");
        db.execSQL("DROP TABLE IF EXISTS DatabaseUpdateSingleMockTestData");
        // IF EXISTS lets these drops pass where the table was never made. onCreate does not create
        // grade, grade_parent_category or PurchasedPaperData.
        db.execSQL("DROP TABLE IF EXISTS grade");
        db.execSQL("DROP TABLE IF EXISTS grade_parent_category");
        db.execSQL("DROP TABLE IF EXISTS PurchasedPaperData");
        db.execSQL("DROP TABLE IF EXISTS study_center");
        // Rebuilds the schema inside the same upgrade transaction, so the new version number is
        // recorded only if all drops and creates succeed.
        onCreate(db);
    }

}
