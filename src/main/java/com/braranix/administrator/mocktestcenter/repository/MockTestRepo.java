/*
 * Reads and writes rows of the local SQLite table MockTestData and maps each row to and from a
 * MockTestData object. Three list queries pick tests by fixed flag combinations: plain tests
 * within one category, leader-board tests in the child categories of a parent category, and
 * study-center tests in those child categories for one study center. A lookup by mocktest_id
 * drives insertOrUpdate, which chooses between an insert and an update on the same table. Every
 * method except the count gets its database from one DBHelper shared through GlobalProperties and
 * closes that database before it returns.
 */
package com.braranix.administrator.mocktestcenter.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.braranix.administrator.mocktestcenter.DBHelper;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.data.MockTestData;

import java.util.ArrayList;

/**
 * Every method issues its own query and builds new MockTestData objects, so the class has no
 * cache. The dbHelper field is its only state, and each instance shares that helper with other
 * code through GlobalProperties.
 */
public class MockTestRepo {

    /**
     * Set once in the constructor and never reassigned. It is the helper that GlobalProperties
     * holds, or the one this constructor registered there, so all repositories built after the
     * first one use the same instance.
     */
    private DBHelper dbHelper;

    /**
     * Only the first construction uses the context; later constructions ignore it and reuse the
     * registered helper. Two threads constructing at the same moment could each see null and each
     * create a helper, because the check and the set are separate calls.
     */
    public MockTestRepo(Context context){
        // A null result means no helper has been registered yet. This is the only case in which a
        // new DBHelper is created.
        if(GlobalProperties.getDBHelperSingleton() == null){
            dbHelper = new DBHelper(context);
            // Registering the new helper here makes the next repository take the else branch and
            // share this instance instead of opening another helper.
            GlobalProperties.setDBHelperSingleton(dbHelper);
        }else{
            // Reuse path: the context passed in is not used at all.
            dbHelper = GlobalProperties.getDBHelperSingleton();
        }
    }

    // view_order is matched against the is_ChapterQuiz column
    public ArrayList<MockTestData> getActiveMockTests(Integer course_category_id,int view_order) throws SQLException {
        // The list is created before the query runs, so callers always get a non-null list. It is
        // empty when no row matches or when an error occurs before the first row is added.
        ArrayList<MockTestData> listOfMockTestData = new ArrayList<MockTestData>();
        // Values are joined into the SQL text, so no selection arguments are passed to rawQuery.
        // For example, course_category_id 5 and view_order 1 give "... course_category_id = 5 and
        // is_ChapterQuiz = 1 ". If course_category_id is null, the text reads "course_category_id
        // = null", which matches no row in SQL, so the result is an empty list.
        String query = "SELECT * FROM MockTestData WHERE active_flag = 1 and is_leader_board = 0 and is_study_center_associated = 0 and course_category_id = " + course_category_id + " and "
                + "is_ChapterQuiz = "+view_order +" ";

        // The database is obtained outside the try block, so a failure here is thrown to the
        // caller, not caught below. The finally block that closes the database only covers code
        // from the try onward.
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try{

            // The second argument is null because the query text already holds every value.
            cursor = db.rawQuery(query, null);

            //if TABLE has rows
            if (cursor != null && cursor.getCount()>0 ) {
                //Loop through the table rows
                if (cursor.moveToFirst()){
                    // The do/while loop runs only after moveToFirst has placed the cursor on a
                    // row, so the first row is mapped before moveToNext is ever called. The loop
                    // ends when moveToNext returns false after the last row.
                    do {
                        // A new object is created for every row, so no two list entries share
                        // state.
                        MockTestData mockTestData = new MockTestData();
                        // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                        // missing from the result. The catch below stops the loop at that point,
                        // so a missing column yields only the rows added before it, which usually
                        // means an empty list.
                        mockTestData.setMocktest_id(cursor.getInt(cursor.getColumnIndexOrThrow("mocktest_id")));
                        mockTestData.setTest_name(cursor.getString(cursor.getColumnIndexOrThrow("test_name")));
                        mockTestData.setCourse_category_id(cursor.getInt(cursor.getColumnIndexOrThrow("course_category_id")));
                        // Only the stored integer 1 becomes true; 0 or any other integer becomes
                        // false. The insert and update methods write active_flag, is_ChapterQuiz,
                        // is_free and is_custom as 1 or 0 to match this check.
                        mockTestData.setActive_flag(cursor.getInt(cursor.getColumnIndexOrThrow("active_flag"))== 1? true:false);
                        // Dates are copied as the stored strings, with no parsing or reformatting.
                        mockTestData.setUpdate_date(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));
                        mockTestData.setRelease_date(cursor.getString(cursor.getColumnIndexOrThrow("release_date")));
                        mockTestData.setEnd_date(cursor.getString(cursor.getColumnIndexOrThrow("end_date")));
                        mockTestData.setNotes(cursor.getString(cursor.getColumnIndexOrThrow("notes")));
                        mockTestData.setTime_duration(cursor.getInt(cursor.getColumnIndexOrThrow("time_duration")));
                        mockTestData.setTest_image(cursor.getString(cursor.getColumnIndexOrThrow("test_image")));
                        mockTestData.setTest_image_string(cursor.getString(cursor.getColumnIndexOrThrow("test_image_string")));
                        mockTestData.setIs_free(cursor.getInt(cursor.getColumnIndexOrThrow("is_free"))== 1? true:false);
                        mockTestData.setIs_chapterquiz(cursor.getInt(cursor.getColumnIndexOrThrow("is_ChapterQuiz")) == 1 ? true : false);
                        mockTestData.setIs_custom(cursor.getInt(cursor.getColumnIndexOrThrow("is_custom"))== 1? true:false);
                        mockTestData.setQuestionpaper_source(cursor.getString(cursor.getColumnIndexOrThrow("questionpaper_source")));
                        mockTestData.setQuestionpaper_source_string(cursor.getString(cursor.getColumnIndexOrThrow("questionpaper_source_string")));
                        mockTestData.setTestimage_live_url(cursor.getString(cursor.getColumnIndexOrThrow("testimage_live_url")));
                        mockTestData.setTestsummarytitle_color(cursor.getString(cursor.getColumnIndexOrThrow("testsummarytitle_color")));
                        mockTestData.setTestrow_backcolor(cursor.getString(cursor.getColumnIndexOrThrow("testrow_backcolor")));
                        mockTestData.setTestrow_titlecolor(cursor.getString(cursor.getColumnIndexOrThrow("testrow_titlecolor")));
                        mockTestData.setIs_leader_board(cursor.getInt(cursor.getColumnIndexOrThrow("is_leader_board"))== 1? true:false);
                        mockTestData.setIs_study_center_associated(cursor.getInt(cursor.getColumnIndexOrThrow("is_study_center_associated"))== 1? true:false);
                        // study_center_id is read as a long, the same type that
                        // getStudyCenterExams uses to filter on it.
                        mockTestData.setStudy_center_id(cursor.getLong(cursor.getColumnIndexOrThrow("study_center_id")));
                        mockTestData.setIs_result_declared(cursor.getInt(cursor.getColumnIndexOrThrow("is_result_declared"))== 1? true:false);
                        mockTestData.setIs_private(cursor.getInt(cursor.getColumnIndexOrThrow("is_private"))== 1? true:false);
                        // Price fields are read as doubles. No arithmetic links total, discount,
                        // GST and actual amounts here; each column is copied as stored.
                        mockTestData.settotal_amount(cursor.getDouble(cursor.getColumnIndexOrThrow("total_amount")));
                        mockTestData.setdiscount_amount(cursor.getDouble(cursor.getColumnIndexOrThrow("discount_amount")));
                        mockTestData.setactual_amount(cursor.getDouble(cursor.getColumnIndexOrThrow("actual_amount")));
                        mockTestData.setgst_amount(cursor.getDouble(cursor.getColumnIndexOrThrow("gst_amount")));
                        mockTestData.setdiscount_percentage(cursor.getDouble(cursor.getColumnIndexOrThrow("discount_percentage")));
                        // Unlike the flags above, these six columns stay as raw ints on the
                        // object, with no test against 1.
                        mockTestData.setRequire_save_result(cursor.getInt(cursor.getColumnIndexOrThrow("require_save_result")));
                        mockTestData.setIs_multiple_attempt_allowed(cursor.getInt(cursor.getColumnIndexOrThrow("is_multiple_attempt_allowed")));
                        mockTestData.setIs_network_required(cursor.getInt(cursor.getColumnIndexOrThrow("is_network_required")));
                        mockTestData.setNo_questions(cursor.getInt(cursor.getColumnIndexOrThrow("no_questions")));
                        mockTestData.setUse_question_time_duration(cursor.getInt(cursor.getColumnIndexOrThrow("use_question_time_duration")));
                        mockTestData.setISInterestedForTest(cursor.getInt(cursor.getColumnIndexOrThrow("ISInterestedForTest")));
                        mockTestData.setBrief_notes(cursor.getString(cursor.getColumnIndexOrThrow("brief_notes")));

                        //puts each object inside ArrayList
                        listOfMockTestData.add(mockTestData);
                    }while(cursor.moveToNext());
                }
            }
            // Reached only when no exception occurred. The cursor is closed before the database is
            // closed in finally.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){
            // Any exception from the query or from a column lookup ends up here. The method then
            // continues to the return and hands back whatever rows were added before the failure.
            e.getMessage();
        }finally{
            // Runs after both success and caught failure, so every call closes the database it
            // opened at the start.
            db.close();
        }

        // The caller cannot tell an empty result from a failed read, because both return an empty
        // list.
        return listOfMockTestData;
    }
    /**
     * Returns active leader-board tests, not tied to a study center, in the categories whose
     * parent is the given category. The row mapping matches getActiveMockTests and also fills
     * release_date_str and end_date_str.
     */
    public ArrayList<MockTestData> getLeaderBoardExams(Integer course_category_id) throws SQLException {
        ArrayList<MockTestData> listOfMockTestData = new ArrayList<MockTestData>();
        // The subquery lists the child categories of the given id. For id 3, it selects every
        // course_category_id whose parent_course_category_id is 3. A test filed directly under
        // category 3 is not matched unless category 3 is also listed as its own child.
        String childCategoryQuery = "(SELECT course_category_id FROM CourseCategoryData"
                + " WHERE parent_course_category_id = " + course_category_id + " )";
        // Requires is_leader_board = 1 and is_study_center_associated = 0. The is_ChapterQuiz
        // column is not filtered, so chapter quizzes and other tests both appear.
        String query = "SELECT * FROM MockTestData WHERE active_flag = 1 and is_leader_board = 1 and is_study_center_associated=0 and course_category_id in "+childCategoryQuery +" ";

        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try{

            // If the subquery finds no child categories, the IN list is empty and the query
            // returns no rows, so the method returns an empty list.
            cursor = db.rawQuery(query, null);

            //if TABLE has rows
            if (cursor != null && cursor.getCount()>0 ) {
                //Loop through the table rows
                if (cursor.moveToFirst()){
                    do {
                        MockTestData mockTestData = new MockTestData();
                        mockTestData.setMocktest_id(cursor.getInt(cursor.getColumnIndexOrThrow("mocktest_id")));
                        mockTestData.setTest_name(cursor.getString(cursor.getColumnIndexOrThrow("test_name")));
                        mockTestData.setCourse_category_id(cursor.getInt(cursor.getColumnIndexOrThrow("course_category_id")));
                        mockTestData.setActive_flag(cursor.getInt(cursor.getColumnIndexOrThrow("active_flag"))== 1? true:false);
                        mockTestData.setUpdate_date(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));
                        mockTestData.setRelease_date(cursor.getString(cursor.getColumnIndexOrThrow("release_date")));
                        mockTestData.setEnd_date(cursor.getString(cursor.getColumnIndexOrThrow("end_date")));
                        mockTestData.setNotes(cursor.getString(cursor.getColumnIndexOrThrow("notes")));
                        mockTestData.setTime_duration(cursor.getInt(cursor.getColumnIndexOrThrow("time_duration")));
                        mockTestData.setTest_image(cursor.getString(cursor.getColumnIndexOrThrow("test_image")));
                        mockTestData.setTest_image_string(cursor.getString(cursor.getColumnIndexOrThrow("test_image_string")));
                        mockTestData.setIs_free(cursor.getInt(cursor.getColumnIndexOrThrow("is_free"))== 1? true:false);
                        mockTestData.setIs_chapterquiz(cursor.getInt(cursor.getColumnIndexOrThrow("is_ChapterQuiz")) == 1 ? true : false);
                        mockTestData.setIs_custom(cursor.getInt(cursor.getColumnIndexOrThrow("is_custom"))== 1? true:false);
                        mockTestData.setQuestionpaper_source(cursor.getString(cursor.getColumnIndexOrThrow("questionpaper_source")));
                        mockTestData.setQuestionpaper_source_string(cursor.getString(cursor.getColumnIndexOrThrow("questionpaper_source_string")));
                        mockTestData.setTestimage_live_url(cursor.getString(cursor.getColumnIndexOrThrow("testimage_live_url")));
                        mockTestData.setTestsummarytitle_color(cursor.getString(cursor.getColumnIndexOrThrow("testsummarytitle_color")));
                        mockTestData.setTestrow_backcolor(cursor.getString(cursor.getColumnIndexOrThrow("testrow_backcolor")));
                        mockTestData.setTestrow_titlecolor(cursor.getString(cursor.getColumnIndexOrThrow("testrow_titlecolor")));
                        mockTestData.setIs_leader_board(cursor.getInt(cursor.getColumnIndexOrThrow("is_leader_board"))== 1? true:false);
                        mockTestData.setIs_study_center_associated(cursor.getInt(cursor.getColumnIndexOrThrow("is_study_center_associated"))== 1? true:false);
                        mockTestData.setStudy_center_id(cursor.getLong(cursor.getColumnIndexOrThrow("study_center_id")));
                        mockTestData.setIs_result_declared(cursor.getInt(cursor.getColumnIndexOrThrow("is_result_declared"))== 1? true:false);
                        mockTestData.setIs_private(cursor.getInt(cursor.getColumnIndexOrThrow("is_private"))== 1? true:false);

                        // The _str date columns are read only by this method, getStudyCenterExams
                        // and getMockTestObject, not by getActiveMockTests.
                        mockTestData.setRelease_date_str(cursor.getString(cursor.getColumnIndexOrThrow("release_date_str")));
                        mockTestData.setEnd_date_str(cursor.getString(cursor.getColumnIndexOrThrow("end_date_str")));
                        mockTestData.settotal_amount(cursor.getDouble(cursor.getColumnIndexOrThrow("total_amount")));
                        mockTestData.setdiscount_amount(cursor.getDouble(cursor.getColumnIndexOrThrow("discount_amount")));
                        mockTestData.setactual_amount(cursor.getDouble(cursor.getColumnIndexOrThrow("actual_amount")));
                        mockTestData.setgst_amount(cursor.getDouble(cursor.getColumnIndexOrThrow("gst_amount")));
                        mockTestData.setdiscount_percentage(cursor.getDouble(cursor.getColumnIndexOrThrow("discount_percentage")));
                        mockTestData.setRequire_save_result(cursor.getInt(cursor.getColumnIndexOrThrow("require_save_result")));
                        mockTestData.setIs_multiple_attempt_allowed(cursor.getInt(cursor.getColumnIndexOrThrow("is_multiple_attempt_allowed")));
                        mockTestData.setIs_network_required(cursor.getInt(cursor.getColumnIndexOrThrow("is_network_required")));
                        mockTestData.setNo_questions(cursor.getInt(cursor.getColumnIndexOrThrow("no_questions")));
                        mockTestData.setUse_question_time_duration(cursor.getInt(cursor.getColumnIndexOrThrow("use_question_time_duration")));
                        mockTestData.setISInterestedForTest(cursor.getInt(cursor.getColumnIndexOrThrow("ISInterestedForTest")));
                        mockTestData.setBrief_notes(cursor.getString(cursor.getColumnIndexOrThrow("brief_notes")));

                        //puts each object inside ArrayList
                        listOfMockTestData.add(mockTestData);
                    }while(cursor.moveToNext());
                }
            }
            // Same cleanup order as in getActiveMockTests: the cursor is closed first, then the
            // database in finally.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){
            // A failed query or a missing column ends the loop; the list built up to that row is
            // returned.
            e.getMessage();
        }finally{
            // The shared helper's database is closed after every leader-board read.
            db.close();
        }

        // The list is never null; it is empty when nothing matched or the read failed early.
        return listOfMockTestData;
    }

    /**
     * Returns active tests linked to one study center (is_study_center_associated = 1,
     * is_leader_board = 0) in the child categories of course_category_id. Both conditions must
     * hold, so a matching test filed directly under the parent category is left out.
     */
    public ArrayList<MockTestData> getStudyCenterExams(long study_center_id,int course_category_id) throws SQLException {
        ArrayList<MockTestData> listOfMockTestData = new ArrayList<MockTestData>();
        String childCategoryQuery = "(SELECT course_category_id FROM CourseCategoryData"
                + " WHERE parent_course_category_id = " + course_category_id + " )";
        // For study_center_id 42 and course_category_id 7, the query ends with "course_category_id
        // in (SELECT course_category_id FROM CourseCategoryData WHERE parent_course_category_id =
        // 7 ) and study_center_id=42". Both ids are primitives here, so neither can produce the
        // text "null".
        String query = "SELECT * FROM MockTestData WHERE active_flag = 1 and is_leader_board = 0 and is_study_center_associated=1 " +
                "and course_category_id in "+childCategoryQuery +" and " +
                "study_center_id="+study_center_id;
        // Writes the complete SQL text to the Android log at info level on every call.
        Log.i("Query cat_id","==>"+query);
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try{

            // Runs with no selection arguments, as in the other list queries.
            cursor = db.rawQuery(query, null);

            //if TABLE has rows
            if (cursor != null && cursor.getCount()>0 ) {
                //Loop through the table rows
                if (cursor.moveToFirst()){
                    do {
                        MockTestData mockTestData = new MockTestData();
                        mockTestData.setMocktest_id(cursor.getInt(cursor.getColumnIndexOrThrow("mocktest_id")));
                        mockTestData.setTest_name(cursor.getString(cursor.getColumnIndexOrThrow("test_name")));
                        mockTestData.setCourse_category_id(cursor.getInt(cursor.getColumnIndexOrThrow("course_category_id")));
                        mockTestData.setActive_flag(cursor.getInt(cursor.getColumnIndexOrThrow("active_flag"))== 1? true:false);
                        mockTestData.setUpdate_date(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));
                        mockTestData.setRelease_date(cursor.getString(cursor.getColumnIndexOrThrow("release_date")));
                        mockTestData.setEnd_date(cursor.getString(cursor.getColumnIndexOrThrow("end_date")));
                        mockTestData.setNotes(cursor.getString(cursor.getColumnIndexOrThrow("notes")));
                        mockTestData.setTime_duration(cursor.getInt(cursor.getColumnIndexOrThrow("time_duration")));
                        mockTestData.setTest_image(cursor.getString(cursor.getColumnIndexOrThrow("test_image")));
                        mockTestData.setTest_image_string(cursor.getString(cursor.getColumnIndexOrThrow("test_image_string")));
                        mockTestData.setIs_free(cursor.getInt(cursor.getColumnIndexOrThrow("is_free"))== 1? true:false);
                        mockTestData.setIs_chapterquiz(cursor.getInt(cursor.getColumnIndexOrThrow("is_ChapterQuiz")) == 1 ? true : false);
                        mockTestData.setIs_custom(cursor.getInt(cursor.getColumnIndexOrThrow("is_custom"))== 1? true:false);
                        mockTestData.setQuestionpaper_source(cursor.getString(cursor.getColumnIndexOrThrow("questionpaper_source")));
                        mockTestData.setQuestionpaper_source_string(cursor.getString(cursor.getColumnIndexOrThrow("questionpaper_source_string")));
                        mockTestData.setTestimage_live_url(cursor.getString(cursor.getColumnIndexOrThrow("testimage_live_url")));
                        mockTestData.setTestsummarytitle_color(cursor.getString(cursor.getColumnIndexOrThrow("testsummarytitle_color")));
                        mockTestData.setTestrow_backcolor(cursor.getString(cursor.getColumnIndexOrThrow("testrow_backcolor")));
                        mockTestData.setTestrow_titlecolor(cursor.getString(cursor.getColumnIndexOrThrow("testrow_titlecolor")));
                        mockTestData.setIs_leader_board(cursor.getInt(cursor.getColumnIndexOrThrow("is_leader_board"))== 1? true:false);
                        mockTestData.setIs_study_center_associated(cursor.getInt(cursor.getColumnIndexOrThrow("is_study_center_associated"))== 1? true:false);
                        // The row's study_center_id equals the argument for every row returned,
                        // because the query filters on it.
                        mockTestData.setStudy_center_id(cursor.getLong(cursor.getColumnIndexOrThrow("study_center_id")));
                        mockTestData.setIs_result_declared(cursor.getInt(cursor.getColumnIndexOrThrow("is_result_declared"))== 1? true:false);
                        mockTestData.setIs_private(cursor.getInt(cursor.getColumnIndexOrThrow("is_private"))== 1? true:false);

                        mockTestData.setRelease_date_str(cursor.getString(cursor.getColumnIndexOrThrow("release_date_str")));
                        mockTestData.setEnd_date_str(cursor.getString(cursor.getColumnIndexOrThrow("end_date_str")));
                        mockTestData.settotal_amount(cursor.getDouble(cursor.getColumnIndexOrThrow("total_amount")));
                        mockTestData.setdiscount_amount(cursor.getDouble(cursor.getColumnIndexOrThrow("discount_amount")));
                        mockTestData.setactual_amount(cursor.getDouble(cursor.getColumnIndexOrThrow("actual_amount")));
                        mockTestData.setgst_amount(cursor.getDouble(cursor.getColumnIndexOrThrow("gst_amount")));
                        mockTestData.setdiscount_percentage(cursor.getDouble(cursor.getColumnIndexOrThrow("discount_percentage")));
                        mockTestData.setRequire_save_result(cursor.getInt(cursor.getColumnIndexOrThrow("require_save_result")));
                        mockTestData.setIs_multiple_attempt_allowed(cursor.getInt(cursor.getColumnIndexOrThrow("is_multiple_attempt_allowed")));
                        mockTestData.setIs_network_required(cursor.getInt(cursor.getColumnIndexOrThrow("is_network_required")));
                        mockTestData.setNo_questions(cursor.getInt(cursor.getColumnIndexOrThrow("no_questions")));
                        mockTestData.setUse_question_time_duration(cursor.getInt(cursor.getColumnIndexOrThrow("use_question_time_duration")));
                        mockTestData.setISInterestedForTest(cursor.getInt(cursor.getColumnIndexOrThrow("ISInterestedForTest")));
                        mockTestData.setBrief_notes(cursor.getString(cursor.getColumnIndexOrThrow("brief_notes")));

                        //puts each object inside ArrayList
                        listOfMockTestData.add(mockTestData);
                    }while(cursor.moveToNext());
                }
            }
            // Only the success path closes the cursor; the finally block closes the database.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){
            // On failure, the rows mapped before the error are still returned.
            e.getMessage();
        }finally{
            // The database is closed after each call, like the other read methods.
            db.close();
        }

        // Returns an empty list when the center has no matching active tests in those categories.
        return listOfMockTestData;
    }

    /**
     * Looks up rows by mocktest_id with no other filter, so inactive, leader-board and
     * study-center tests are all returned. insertOrUpdate uses only the size of this list to
     * decide whether a row exists.
     */
    public ArrayList<MockTestData> getMockTestObject(Integer mocktest_id) throws SQLException {
        ArrayList<MockTestData> listOfMockTestData = new ArrayList<MockTestData>();
        // A null mocktest_id produces "mocktest_id = null", which matches nothing. The result is
        // an empty list, and insertOrUpdate then takes the insert path.
        String query = "SELECT * FROM MockTestData WHERE mocktest_id = " + mocktest_id + " ";

        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try{

            // The result holds every row with this id; the code does not limit it to one.
            cursor = db.rawQuery(query, null);

            //if TABLE has rows
            if (cursor != null && cursor.getCount()>0 ) {
                //Loop through the table rows
                if (cursor.moveToFirst()){
                    do {
                        MockTestData mockTestData = new MockTestData();
                        // Uses the same mapping as getLeaderBoardExams, including the two _str
                        // date columns, so the object holds every column these reads map.
                        mockTestData.setMocktest_id(cursor.getInt(cursor.getColumnIndexOrThrow("mocktest_id")));
                        mockTestData.setTest_name(cursor.getString(cursor.getColumnIndexOrThrow("test_name")));
                        mockTestData.setCourse_category_id(cursor.getInt(cursor.getColumnIndexOrThrow("course_category_id")));
                        mockTestData.setActive_flag(cursor.getInt(cursor.getColumnIndexOrThrow("active_flag"))== 1? true:false);
                        mockTestData.setUpdate_date(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));
                        mockTestData.setRelease_date(cursor.getString(cursor.getColumnIndexOrThrow("release_date")));
                        mockTestData.setEnd_date(cursor.getString(cursor.getColumnIndexOrThrow("end_date")));
                        mockTestData.setNotes(cursor.getString(cursor.getColumnIndexOrThrow("notes")));
                        mockTestData.setTime_duration(cursor.getInt(cursor.getColumnIndexOrThrow("time_duration")));
                        mockTestData.setTest_image(cursor.getString(cursor.getColumnIndexOrThrow("test_image")));
                        mockTestData.setTest_image_string(cursor.getString(cursor.getColumnIndexOrThrow("test_image_string")));
                        mockTestData.setIs_free(cursor.getInt(cursor.getColumnIndexOrThrow("is_free"))== 1? true:false);
                        mockTestData.setIs_chapterquiz(cursor.getInt(cursor.getColumnIndexOrThrow("is_ChapterQuiz")) == 1 ? true : false);
                        mockTestData.setIs_custom(cursor.getInt(cursor.getColumnIndexOrThrow("is_custom"))== 1? true:false);
                        mockTestData.setQuestionpaper_source(cursor.getString(cursor.getColumnIndexOrThrow("questionpaper_source")));
                        mockTestData.setQuestionpaper_source_string(cursor.getString(cursor.getColumnIndexOrThrow("questionpaper_source_string")));
                        mockTestData.setTestimage_live_url(cursor.getString(cursor.getColumnIndexOrThrow("testimage_live_url")));
                        mockTestData.setTestsummarytitle_color(cursor.getString(cursor.getColumnIndexOrThrow("testsummarytitle_color")));
                        mockTestData.setTestrow_backcolor(cursor.getString(cursor.getColumnIndexOrThrow("testrow_backcolor")));
                        mockTestData.setTestrow_titlecolor(cursor.getString(cursor.getColumnIndexOrThrow("testrow_titlecolor")));
                        mockTestData.setIs_leader_board(cursor.getInt(cursor.getColumnIndexOrThrow("is_leader_board"))== 1? true:false);
                        mockTestData.setIs_study_center_associated(cursor.getInt(cursor.getColumnIndexOrThrow("is_study_center_associated"))== 1? true:false);
                        mockTestData.setStudy_center_id(cursor.getLong(cursor.getColumnIndexOrThrow("study_center_id")));
                        mockTestData.setIs_result_declared(cursor.getInt(cursor.getColumnIndexOrThrow("is_result_declared"))== 1? true:false);
                        mockTestData.setIs_private(cursor.getInt(cursor.getColumnIndexOrThrow("is_private"))== 1? true:false);
                        mockTestData.setRelease_date_str(cursor.getString(cursor.getColumnIndexOrThrow("release_date_str")));
                        mockTestData.setEnd_date_str(cursor.getString(cursor.getColumnIndexOrThrow("end_date_str")));
                        mockTestData.settotal_amount(cursor.getDouble(cursor.getColumnIndexOrThrow("total_amount")));
                        mockTestData.setdiscount_amount(cursor.getDouble(cursor.getColumnIndexOrThrow("discount_amount")));
                        mockTestData.setactual_amount(cursor.getDouble(cursor.getColumnIndexOrThrow("actual_amount")));
                        mockTestData.setgst_amount(cursor.getDouble(cursor.getColumnIndexOrThrow("gst_amount")));
                        mockTestData.setdiscount_percentage(cursor.getDouble(cursor.getColumnIndexOrThrow("discount_percentage")));
                        mockTestData.setRequire_save_result(cursor.getInt(cursor.getColumnIndexOrThrow("require_save_result")));
                        mockTestData.setIs_multiple_attempt_allowed(cursor.getInt(cursor.getColumnIndexOrThrow("is_multiple_attempt_allowed")));
                        mockTestData.setIs_network_required(cursor.getInt(cursor.getColumnIndexOrThrow("is_network_required")));
                        mockTestData.setNo_questions(cursor.getInt(cursor.getColumnIndexOrThrow("no_questions")));
                        mockTestData.setUse_question_time_duration(cursor.getInt(cursor.getColumnIndexOrThrow("use_question_time_duration")));
                        mockTestData.setISInterestedForTest(cursor.getInt(cursor.getColumnIndexOrThrow("ISInterestedForTest")));
                        // brief_notes is the last column mapped, the same in all four read
                        // methods.
                        mockTestData.setBrief_notes(cursor.getString(cursor.getColumnIndexOrThrow("brief_notes")));
                        //puts each object inside ArrayList
                        listOfMockTestData.add(mockTestData);
                    }while(cursor.moveToNext());
                }
            }
            // Closes the cursor before the finally block closes the database.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){
            // A failure here makes insertOrUpdate see an empty list and attempt an insert.
            e.getMessage();
        }finally{
            // The database is closed before the caller can run the follow-up insert or update.
            db.close();
        }

        // Callers checking for existence should test whether the list is empty, not whether it is
        // null.
        return listOfMockTestData;
    }

    /**
     * Writes one new row built from every field of the object, including mocktest_id, which the
     * caller supplies rather than the database generating it.
     */
    public void insertMockTests(MockTestData mockTestData){
        // The database is obtained outside the try block, so an error while opening it is thrown
        // to the caller.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try{


            ContentValues values = new ContentValues();

            // Booleans are stored as 1 or 0, because the read methods treat only 1 as true.
            values.put("active_flag", mockTestData.getActive_flag() ? 1 : 0);
            values.put("course_category_id", mockTestData.getCourse_category_id());
            values.put("end_date", mockTestData.getEnd_date());
            values.put("release_date", mockTestData.getRelease_date());
            // The row keeps the caller's id, so later lookups by this id find it.
            values.put("mocktest_id", mockTestData.getMocktest_id());
            values.put("is_ChapterQuiz", mockTestData.getIs_chapterquiz() ? 1 : 0);
            values.put("is_free", mockTestData.getIs_free() ? 1 : 0);
            values.put("is_custom", mockTestData.getIs_custom() ? 1 : 0);
            values.put("notes", mockTestData.getNotes());
            values.put("test_image", mockTestData.getTest_image());
            values.put("test_image_string", mockTestData.getTest_image_string());
            values.put("questionpaper_source", mockTestData.getQuestionpaper_source());
            values.put("questionpaper_source_string", mockTestData.getQuestionpaper_source_string());
            values.put("testimage_live_url", mockTestData.getTestimage_live_url());
            values.put("testsummarytitle_color", mockTestData.getTestsummarytitle_color());
            values.put("testrow_backcolor", mockTestData.getTestrow_backcolor());
            values.put("testrow_titlecolor", mockTestData.getTestrow_titlecolor());
            values.put("total_amount", mockTestData.gettotal_amount());
            values.put("discount_amount", mockTestData.getdiscount_amount());
            values.put("gst_amount", mockTestData.getgst_amount());
            values.put("discount_percentage", mockTestData.getdiscount_percentage());
            values.put("actual_amount", mockTestData.getactual_amount());

            // These values are passed as the getters return them, without the explicit 1/0
            // conversion used above. The read side still expects 1 for true.
            values.put("is_leader_board", mockTestData.getIs_leader_board());
            values.put("is_study_center_associated", mockTestData.getIs_study_center_associated());
            values.put("study_center_id", mockTestData.getStudy_center_id());
            values.put("is_result_declared", mockTestData.getIs_result_declared());
            values.put("is_private", mockTestData.getIs_private());
            values.put("test_name", mockTestData.getTest_name());
            values.put("time_duration", mockTestData.getTime_duration());
            values.put("update_date", mockTestData.getUpdate_date());
            values.put("end_date_str", mockTestData.getEnd_date_str());
            values.put("release_date_str", mockTestData.getRelease_date_str());
            // require_save_result goes through an is-prefixed getter but is read back as an int
            // column.
            values.put("require_save_result", mockTestData.isRequire_save_result());
            values.put("is_multiple_attempt_allowed", mockTestData.getIs_multiple_attempt_allowed());
            values.put("is_network_required", mockTestData.getIs_network_required());

            values.put("no_questions", mockTestData.getNo_questions());
            values.put("use_question_time_duration", mockTestData.getUse_question_time_duration());
            values.put("ISInterestedForTest", mockTestData.getISInterestedForTest());
            // The column set matches updateMockTests plus mocktest_id.
            values.put("brief_notes", mockTestData.getBrief_notes());
            // Inserting Row
            db.insert("MockTestData", null, values);

        }catch (Exception e){
            // SQLiteDatabase.insert reports a constraint or conflict failure by returning -1
            // instead of throwing, so such a failure does not reach this block.
            e.getMessage();
        }finally {
            // The database is closed whether the insert succeeded or not.
            db.close();
        }
    }

    // Updating single mock test
    public void updateMockTests(MockTestData mockTestData){
        // Overwrites every mapped column of each row whose mocktest_id matches the object's id. If
        // no row matches, nothing is written.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try{
            // mocktest_id is left out of the values. It appears only in the where clause, bound as
            // a string argument, so the key of the row being updated never changes.
            ContentValues values = new ContentValues();

            // Booleans are converted to 1 or 0 here, the same as on insert, so reads after an
            // update see the same values.
            values.put("active_flag", mockTestData.getActive_flag() ? 1 : 0);
            values.put("course_category_id", mockTestData.getCourse_category_id());
            values.put("end_date", mockTestData.getEnd_date());
            values.put("release_date", mockTestData.getRelease_date());
            values.put("is_ChapterQuiz", mockTestData.getIs_chapterquiz() ? 1 : 0);
            values.put("is_free", mockTestData.getIs_free() ? 1 : 0);
            values.put("is_custom", mockTestData.getIs_custom() ? 1 : 0);
            values.put("notes", mockTestData.getNotes());
            values.put("test_image", mockTestData.getTest_image());
            values.put("test_image_string", mockTestData.getTest_image_string());
            values.put("questionpaper_source", mockTestData.getQuestionpaper_source());
            values.put("questionpaper_source_string", mockTestData.getQuestionpaper_source_string());
            values.put("testimage_live_url", mockTestData.getTestimage_live_url());
            values.put("testsummarytitle_color", mockTestData.getTestsummarytitle_color());
            values.put("testrow_backcolor", mockTestData.getTestrow_backcolor());
            values.put("testrow_titlecolor", mockTestData.getTestrow_titlecolor());

            // Price columns are written as the getters return them, replacing the stored amounts
            // completely.
            values.put("total_amount", mockTestData.gettotal_amount());
            values.put("discount_amount", mockTestData.getdiscount_amount());
            values.put("gst_amount", mockTestData.getgst_amount());
            values.put("discount_percentage", mockTestData.getdiscount_percentage());
            values.put("actual_amount", mockTestData.getactual_amount());
            values.put("test_name", mockTestData.getTest_name());
            values.put("time_duration", mockTestData.getTime_duration());
            values.put("update_date", mockTestData.getUpdate_date());
            // As on insert, these flags are stored without the explicit 1/0 conversion.
            values.put("is_leader_board", mockTestData.getIs_leader_board());
            values.put("is_study_center_associated", mockTestData.getIs_study_center_associated());
            values.put("study_center_id", mockTestData.getStudy_center_id());
            values.put("is_result_declared", mockTestData.getIs_result_declared());
            values.put("is_private", mockTestData.getIs_private());
            values.put("end_date_str", mockTestData.getEnd_date_str());
            values.put("release_date_str", mockTestData.getRelease_date_str());
            values.put("require_save_result", mockTestData.isRequire_save_result());
            values.put("is_multiple_attempt_allowed", mockTestData.getIs_multiple_attempt_allowed());
            values.put("is_network_required", mockTestData.getIs_network_required());
            values.put("no_questions", mockTestData.getNo_questions());
            values.put("use_question_time_duration", mockTestData.getUse_question_time_duration());
            values.put("ISInterestedForTest", mockTestData.getISInterestedForTest());
            // The last value before the update call; the values hold the same columns as insert,
            // minus mocktest_id.
            values.put("brief_notes", mockTestData.getBrief_notes());
            // updating row
            db.update("MockTestData", values, "mocktest_id= ?", new String[]{String.valueOf(mockTestData.getMocktest_id())});
        }catch (Exception e){
            // Any exception from the update ends here; the method returns normally either way.
            e.getMessage();
        }finally {
            // Closes the database after the update, the same as every other write.
            db.close();
        }
    }

    /**
     * Makes two separate calls: a full read by id, then either an update or an insert. Each call
     * opens and closes the database on its own. For id 12, if the lookup returns at least one row,
     * the row is updated; if it returns none, a new row is inserted.
     */
    public void insertOrUpdate(MockTestData mockTestData){
        // A failed lookup also returns an empty list, which sends this method down the insert
        // path.
        ArrayList<MockTestData> list =  this.getMockTestObject(mockTestData.getMocktest_id());
        // Any non-empty result, including more than one row with the same id, leads to a single
        // update that rewrites every matching row.
        if(list.size() > 0){
            this.updateMockTests(mockTestData);
        }else{
            this.insertMockTests(mockTestData);
        }
    }

    /**
     * Counts every row of MockTestData, with no filter on active_flag or any other column. Unlike
     * the other methods, it does not close the database.
     */
    public int getActiveMockTestsCount() throws SQLException {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // DatabaseUtils.queryNumEntries returns a long, which is cast to int here.
        return (int) DatabaseUtils.queryNumEntries(db, "MockTestData");
    }
}
