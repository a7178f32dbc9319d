/*
 * Reads and writes rows of the QuestionData table, turning each row into a QuestionData object and
 * back. Each instance works through the DBHelper shared via GlobalProperties, and each method gets
 * a database from it and closes that database in its finally block before returning. The two read
 * methods map cursor rows column by column into a new list. insertOrUpdate ties reads to writes:
 * it looks a question up by question_id, then calls updateQuestion or insertQuestions. Boolean
 * active_flag is stored as 1 or 0 and read back as true only for 1.
 */
package com.braranix.administrator.mocktestcenter.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.braranix.administrator.mocktestcenter.DBHelper;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.data.QuestionData;

import java.util.ArrayList;

public class QuestionRepo {

    /**
     * The helper StudentMocktestAnswerRepo obtains the same way; it is set once in the constructor
     * and not reassigned elsewhere in this class.
     */
    private DBHelper dbHelper;

    /**
     * The first repository built while the shared helper is null creates a DBHelper from this
     * Context and stores it in GlobalProperties. Every later construction, of this class or of
     * StudentMocktestAnswerRepo, reuses that instance and does not use its own Context.
     */
    public QuestionRepo(Context context) {
        if (GlobalProperties.getDBHelperSingleton() == null) {
            dbHelper = new DBHelper(context);
            GlobalProperties.setDBHelperSingleton(dbHelper);
        } else {
            dbHelper = GlobalProperties.getDBHelperSingleton();
        }
    }

    /**
     * Returns every row with active_flag 1 in the given course category as new QuestionData
     * objects, in cursor order. The list is empty when nothing matches or the read fails.
     * section_name is not copied, so it keeps QuestionData's own default here.
     */
    public ArrayList<QuestionData> getActiveQuestions(Integer course_category_id) throws SQLException {
        ArrayList<QuestionData> lstData = new ArrayList<QuestionData>();
        QuestionData objEntity;
        // The id is placed straight into the SQL text. A null id yields course_category_id = null,
        // which SQL never treats as true, so the result is empty; 7 yields course_category_id = 7.
        String query = "SELECT * FROM QuestionData WHERE active_flag = 1 and course_category_id = " + course_category_id +" ";


        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor;
        try {
            cursor = database.rawQuery(query, null);
            // With zero rows the loop is skipped and the empty list is returned. moveToFirst
            // guards the do-while so the body runs only when a first row exists.
            if (cursor != null && (cursor.getCount() > 0)) {
                if (cursor.moveToFirst()) {
                    do {
                        objEntity = new QuestionData();
                        // getColumnIndexOrThrow throws if a column is missing from the result.
                        // That exception lands in the catch below, and the method returns whatever
                        // rows were already added.
                        objEntity.setQuestion_id(cursor.getInt(cursor.getColumnIndexOrThrow("question_id")));
                        objEntity.setQuestion_text(cursor.getString(cursor.getColumnIndexOrThrow("question_text")));
                        objEntity.setCourse_category_id(cursor.getInt(cursor.getColumnIndexOrThrow("course_category_id")));
                        // Only a stored 1 becomes true; 0, 2 or any other integer becomes false.
                        objEntity.setActive_flag(cursor.getInt(cursor.getColumnIndexOrThrow("active_flag")) == 1);
                        objEntity.setUpdate_date(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));
                        objEntity.setQuestion_image1(cursor.getString(cursor.getColumnIndexOrThrow("question_image1")));
                        objEntity.setQuestion_image2(cursor.getString(cursor.getColumnIndexOrThrow("question_image2")));
                        objEntity.setQuestion_image3(cursor.getString(cursor.getColumnIndexOrThrow("question_image3")));

                        objEntity.setQuestion_image1_string(cursor.getString(cursor.getColumnIndexOrThrow("question_image1_string")));
                        objEntity.setQuestion_image2_string(cursor.getString(cursor.getColumnIndexOrThrow("question_image2_string")));
                        objEntity.setQuestion_image3_string(cursor.getString(cursor.getColumnIndexOrThrow("question_image3_string")));
                        objEntity.setQuestion_image1_live_url(cursor.getString(cursor.getColumnIndexOrThrow("question_image1_live_url")));
                        objEntity.setQuestion_image2_live_url(cursor.getString(cursor.getColumnIndexOrThrow("question_image2_live_url")));
                        objEntity.setQuestion_image3_live_url(cursor.getString(cursor.getColumnIndexOrThrow("question_image3_live_url")));
                        objEntity.setQuestion_time_duration(cursor.getInt(cursor.getColumnIndexOrThrow("question_time_duration")));
                        objEntity.setQuestion_weightage(cursor.getInt(cursor.getColumnIndexOrThrow("question_weightage")));
                        objEntity.setAnswer_id(cursor.getInt(cursor.getColumnIndexOrThrow("answer_id")));
                        objEntity.setQuestion_point(cursor.getInt(cursor.getColumnIndexOrThrow("question_point")));


                        lstData.add(objEntity);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception ex) {
            ex.getMessage();

        } finally {
            // Runs on success and on failure alike, so the database is closed before the list is
            // returned.
            database.close();
        }
        return lstData;
    }


    /**
     * Returns a list rather than one object: empty when no row has this question_id, otherwise
     * every matching row. Unlike getActiveQuestions it ignores active_flag, so inactive questions
     * are found too. That makes insertOrUpdate update an inactive question rather than add a
     * second row for it.
     */
    public ArrayList<QuestionData> getQuestionByID(Integer ID) throws SQLException {
        ArrayList<QuestionData> lstData = new ArrayList<QuestionData>();
        QuestionData objEntity;
        // A null ID gives question_id = null, which matches no row, so insertOrUpdate then takes
        // the insert path.
        String query = "SELECT * FROM QuestionData WHERE question_id = " + ID +" ";


        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor;
        try {
            cursor = database.rawQuery(query, null);
            if (cursor != null && (cursor.getCount() > 0)) {
                if (cursor.moveToFirst()) {
                    do {
                        objEntity = new QuestionData();
                        objEntity.setQuestion_id(cursor.getInt(cursor.getColumnIndexOrThrow("question_id")));
                        objEntity.setQuestion_text(cursor.getString(cursor.getColumnIndexOrThrow("question_text")));
                        objEntity.setSection_name(cursor.getString(cursor.getColumnIndexOrThrow("section_name")));
                        objEntity.setCourse_category_id(cursor.getInt(cursor.getColumnIndexOrThrow("course_category_id")));
                        objEntity.setActive_flag(cursor.getInt(cursor.getColumnIndexOrThrow("active_flag")) == 1);
                        objEntity.setUpdate_date(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));
                        objEntity.setQuestion_image1(cursor.getString(cursor.getColumnIndexOrThrow("question_image1")));
                        objEntity.setQuestion_image2(cursor.getString(cursor.getColumnIndexOrThrow("question_image2")));
                        objEntity.setQuestion_image3(cursor.getString(cursor.getColumnIndexOrThrow("question_image3")));
                        objEntity.setQuestion_image1_string(cursor.getString(cursor.getColumnIndexOrThrow("question_image1_string")));
                        objEntity.setQuestion_image2_string(cursor.getString(cursor.getColumnIndexOrThrow("question_image2_string")));
                        objEntity.setQuestion_image3_string(cursor.getString(cursor.getColumnIndexOrThrow("question_image3_string")));
                        objEntity.setQuestion_image1_live_url(cursor.getString(cursor.getColumnIndexOrThrow("question_image1_live_url")));
                        objEntity.setQuestion_image2_live_url(cursor.getString(cursor.getColumnIndexOrThrow("question_image2_live_url")));
                        objEntity.setQuestion_image3_live_url(cursor.getString(cursor.getColumnIndexOrThrow("question_image3_live_url")));
                        objEntity.setQuestion_time_duration(cursor.getInt(cursor.getColumnIndexOrThrow("question_time_duration")));
                        objEntity.setQuestion_weightage(cursor.getInt(cursor.getColumnIndexOrThrow("question_weightage")));
                        objEntity.setAnswer_id(cursor.getInt(cursor.getColumnIndexOrThrow("answer_id")));
                        objEntity.setQuestion_point(cursor.getInt(cursor.getColumnIndexOrThrow("question_point")));

                        lstData.add(objEntity);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception ex) {
            ex.getMessage();

        } finally {
            database.close();
        }
        return lstData;
    }


    /**
     * Writes one new row from every field of objData, including question_id and section_name.
     * Exceptions stop at the catch below, so the method returns normally whether or not the row
     * was written.
     */
    public void insertQuestions(QuestionData objData) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            // Converts the boolean to the 1/0 form the read methods expect; for example, false
            // stores 0, and getActiveQuestions then filters that row out.
            Integer activeFlag = 1;
            if (!objData.getActive_flag()) {
                activeFlag = 0;
            }
            values.put("active_flag", activeFlag);
            values.put("course_category_id", objData.getCourse_category_id());
            values.put("question_text", objData.getQuestion_text());
            values.put("question_image1", objData.getQuestion_image1());
            values.put("question_image2", objData.getQuestion_image2());
            values.put("question_image3", objData.getQuestion_image3());
            values.put("question_image1_string", objData.getQuestion_image1_string());
            values.put("question_image2_string", objData.getQuestion_image2_string());
            values.put("question_image3_string", objData.getQuestion_image3_string());
            values.put("question_image1_live_url", objData.getQuestion_image1_live_url());
            values.put("question_image2_live_url", objData.getQuestion_image2_live_url());
            values.put("question_image3_live_url", objData.getQuestion_image3_live_url());
            // question_id comes from the caller rather than being assigned by the database, so the
            // same id can later be found by getQuestionByID and targeted by updateQuestion.
            values.put("question_id", objData.getQuestion_id());
            values.put("update_date", objData.getUpdate_date());
            values.put("question_weightage", objData.getQuestion_weightage());
            values.put("question_time_duration", objData.getQuestion_time_duration());
            values.put("answer_id", objData.getAnswer_id());
            values.put("question_point", objData.getQuestion_point());
            values.put("section_name", objData.getSection_name());


            db.insert("QuestionData", null, values);
        }
        catch (Exception ex)
        {
            ex.getMessage();

        }
        finally {
            db.close();
        }
    }


    /**
     * Overwrites every column except question_id in the rows whose question_id equals objData's.
     * When none match, nothing is written and no row is added.
     */
    public void updateQuestion(QuestionData objData){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("active_flag", objData.getActive_flag()?1:0);
            values.put("course_category_id", objData.getCourse_category_id());
            values.put("question_text", objData.getQuestion_text());
            values.put("question_image1", objData.getQuestion_image1());
            values.put("question_image2", objData.getQuestion_image2());
            values.put("question_image3", objData.getQuestion_image3());
            values.put("question_image1_string", objData.getQuestion_image1_string());
            values.put("question_image2_string", objData.getQuestion_image2_string());
            values.put("question_image3_string", objData.getQuestion_image3_string());
            values.put("question_image1_live_url", objData.getQuestion_image1_live_url());
            values.put("question_image2_live_url", objData.getQuestion_image2_live_url());
            values.put("question_image3_live_url", objData.getQuestion_image3_live_url());
            values.put("update_date", objData.getUpdate_date());
            values.put("question_weightage", objData.getQuestion_weightage());
            values.put("question_time_duration", objData.getQuestion_time_duration());
            values.put("answer_id", objData.getAnswer_id());
            values.put("question_point", objData.getQuestion_point());

            values.put("section_name", objData.getSection_name());

            // The id is passed as a bound argument in its String.valueOf form; for id 42 the
            // argument array is {"42"}.
            db.update("QuestionData", values, "question_id= ?", new String[]{String.valueOf(objData.getQuestion_id())});
        } catch (Exception ex) {
            ex.getMessage();

        } finally {
            db.close();
        }
    }


    /**
     * Decides between update and insert with a separate lookup. getQuestionByID opens and closes
     * the database before either write opens it again, so the check and the write are two separate
     * database sessions.
     */
    public void insertOrUpdate(QuestionData objData) {

        ArrayList<QuestionData> lstData = getQuestionByID(objData.getQuestion_id());
        // Any matching row, even an inactive one, sends the object to updateQuestion. An empty
        // result, including one left by a failed read, sends it to insertQuestions.
        if (lstData.size() > 0) {

            updateQuestion(objData);
        } else {

            insertQuestions(objData);
        }
    }
}
