/*
 * Keeps a student's answers to mock test questions in the StudentMocktestAnswerData table, with
 * student_mocktest_answerid used as the key for updates. Reads select the active rows of one mock
 * test by binding student_mocktest_id as a query argument, and the sync read narrows them to rows
 * whose is_sync_at_server is 0. insertOrUpdate reads the test's answers first and then calls the
 * update or the insert method. Booleans are written as 1 or 0 and read back as true only for 1,
 * and every method closes the database it got from the shared helper before returning.
 */
package com.braranix.administrator.mocktestcenter.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.braranix.administrator.mocktestcenter.DBHelper;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestAnswerData;

import java.util.ArrayList;

public class StudentMocktestAnswerRepo {

    /**
     * The same shared helper QuestionRepo uses, taken from GlobalProperties or stored there by the
     * constructor.
     */
    private DBHelper dbHelper;

    /**
     * Reuses the DBHelper held in GlobalProperties when there is one; otherwise builds one from
     * this Context and stores it for later repositories of either class.
     */
    public StudentMocktestAnswerRepo(Context context){
        if(GlobalProperties.getDBHelperSingleton() == null)
        {
            dbHelper = new DBHelper(context);
            GlobalProperties.setDBHelperSingleton(dbHelper);
        }
        else {
            dbHelper = GlobalProperties.getDBHelperSingleton();
        }
    }


    /**
     * Writes every column, the key included, into the rows whose student_mocktest_answerid equals
     * objData's; if none match, nothing changes. Saving is_sync_at_server as true means the row no
     * longer matches getStudentMockTestAnswersForSync.
     */
    public void updateStudentMockTestAnswer(StudentMocktestAnswerData objData){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("active_flag", objData.getActive_flag()?1:0);
            values.put("student_id", objData.getStudent_id());
            values.put("student_mocktest_id", objData.getStudent_mocktest_id());
            values.put("question_id", objData.getQuestion_id());
            values.put("selected_option_id", objData.getSelected_option_id());
            values.put("update_date", objData.getUpdate_date());
            values.put("is_correct_answer", objData.getIs_correct_answer()?1:0);
            values.put("student_mocktest_answerid", objData.getStudent_mocktest_answerid());
            values.put("is_sync_at_server", objData.isIs_sync_at_server()?1:0);

            db.update("StudentMocktestAnswerData", values, "student_mocktest_answerid= ?", new String[]{String.valueOf(objData.getStudent_mocktest_answerid())});

        } catch (Exception ex) {
            ex.getMessage();

        } finally {
            db.close();
        }
    }


    /**
     * Adds a new row carrying the caller's student_mocktest_answerid. Exceptions end at the catch
     * below, so the method returns normally whether or not the row was written.
     */
    public void insertStudentMockTestAnswer(StudentMocktestAnswerData objData) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("active_flag", objData.getActive_flag()?1:0);
            values.put("student_id", objData.getStudent_id());
            values.put("student_mocktest_id", objData.getStudent_mocktest_id());
            values.put("question_id", objData.getQuestion_id());
            values.put("selected_option_id", objData.getSelected_option_id());
            values.put("update_date", objData.getUpdate_date());
            values.put("is_correct_answer", objData.getIs_correct_answer()?1:0);
            values.put("student_mocktest_answerid", objData.getStudent_mocktest_answerid());
            values.put("is_sync_at_server", objData.isIs_sync_at_server()?1:0);


            db.insert("StudentMocktestAnswerData", null, values);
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
     * Returns the active answers of one mock test as new objects in cursor order, or an empty list
     * when there are none or the read fails. is_sync_at_server is not copied into these objects;
     * the sync read below does copy it.
     */
    public ArrayList<StudentMocktestAnswerData> getStudentMockTestAnswers(String student_mocktest_id) throws SQLException {
        ArrayList<StudentMocktestAnswerData> lstData = new ArrayList<StudentMocktestAnswerData>();
        StudentMocktestAnswerData objEntity;
        String query = "SELECT * FROM StudentMocktestAnswerData WHERE active_flag = 1 and student_mocktest_id = ? ";


        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor;
        try {
            // Binding student_mocktest_id as an argument keeps it out of the SQL text, so the
            // value is compared exactly as given.
            cursor = database.rawQuery(query, new String[]{student_mocktest_id});
            if (cursor != null && (cursor.getCount() > 0)) {
                if (cursor.moveToFirst()) {
                    do {
                        objEntity = new StudentMocktestAnswerData();
                        objEntity.setSelected_option_id(cursor.getInt(cursor.getColumnIndexOrThrow("selected_option_id")));
                        objEntity.setStudent_id(cursor.getString(cursor.getColumnIndexOrThrow("student_id")));
                        objEntity.setActive_flag(cursor.getInt(cursor.getColumnIndexOrThrow("active_flag"))==1);
                        objEntity.setUpdate_date(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));
                        objEntity.setStudent_mocktest_id(cursor.getString(cursor.getColumnIndexOrThrow("student_mocktest_id")));
                        objEntity.setQuestion_id(cursor.getInt(cursor.getColumnIndexOrThrow("question_id")));
                        // Only a stored 1 reads as true, for both active_flag and
                        // is_correct_answer.
                        objEntity.setIs_correct_answer(cursor.getInt(cursor.getColumnIndexOrThrow("is_correct_answer"))==1);
                        objEntity.setStudent_mocktest_answerid(cursor.getString(cursor.getColumnIndexOrThrow("student_mocktest_answerid")));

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
     * Uses the same mapping as getStudentMockTestAnswers plus is_sync_at_server. It is limited to
     * active rows of this mock test whose sync flag is still 0.
     */
    public ArrayList<StudentMocktestAnswerData> getStudentMockTestAnswersForSync(String student_mocktest_id) throws SQLException {
        ArrayList<StudentMocktestAnswerData> lstData = new ArrayList<StudentMocktestAnswerData>();
        StudentMocktestAnswerData objEntity;
        String query = "SELECT * FROM StudentMocktestAnswerData WHERE active_flag = '1' and is_sync_at_server = '0' and student_mocktest_id = ? ";


        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor;
        try {
            cursor = database.rawQuery(query, new String[]{student_mocktest_id});
            if (cursor != null && (cursor.getCount() > 0)) {
                if (cursor.moveToFirst()) {
                    do {
                        objEntity = new StudentMocktestAnswerData();
                        objEntity.setSelected_option_id(cursor.getInt(cursor.getColumnIndexOrThrow("selected_option_id")));
                        objEntity.setStudent_id(cursor.getString(cursor.getColumnIndexOrThrow("student_id")));
                        objEntity.setActive_flag(cursor.getInt(cursor.getColumnIndexOrThrow("active_flag"))==1);
                        objEntity.setUpdate_date(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));
                        objEntity.setStudent_mocktest_id(cursor.getString(cursor.getColumnIndexOrThrow("student_mocktest_id")));
                        objEntity.setQuestion_id(cursor.getInt(cursor.getColumnIndexOrThrow("question_id")));
                        objEntity.setIs_correct_answer(cursor.getInt(cursor.getColumnIndexOrThrow("is_correct_answer"))==1);
                        objEntity.setStudent_mocktest_answerid(cursor.getString(cursor.getColumnIndexOrThrow("student_mocktest_answerid")));
                        objEntity.setIs_sync_at_server(cursor.getInt(cursor.getColumnIndexOrThrow("is_sync_at_server"))==1);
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
     * Updates when the mock test's answers already hold this student_mocktest_answerid, otherwise
     * inserts. The update targets the same student_mocktest_answerid.
     */
    public void insertOrUpdate(StudentMocktestAnswerData objData) {

        // Scans every active answer of the same mock test. An answer stored with active_flag 0 is
        // not seen, so a matching inactive row leads to an insert rather than an update.
        boolean exists = false;
        for (StudentMocktestAnswerData objStored : getStudentMockTestAnswers(objData.getStudent_mocktest_id())) {
            // TextUtils.equals accepts nulls and treats two nulls as equal, so an incoming answer
            // with a null id matches a stored row with a null id. Once exists is true, the ||
            // keeps it true for the rest of the loop.
            exists = exists || TextUtils.equals(objStored.getStudent_mocktest_answerid(), objData.getStudent_mocktest_answerid());
        }
        if (exists) {

            updateStudentMockTestAnswer(objData);
        } else {

            insertStudentMockTestAnswer(objData);
        }
    }

}
