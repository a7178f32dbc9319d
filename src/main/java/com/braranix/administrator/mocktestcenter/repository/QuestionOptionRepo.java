/*
 * Keeps answer options for questions in the QuestionOptionData table. Each row holds option text,
 * three image fields, a correct-answer flag, an active flag and an update date, and is keyed by
 * question_option_id. The constructor attaches to the DBHelper shared through GlobalProperties,
 * and each reader and writer opens the database, does one insert, update or query, and closes it
 * in finally. getActiveOptions lists the active options of one question, while
 * getActiveOptionsByOptionID finds one option whatever its flag. insertOrUpdate uses the latter to
 * choose between updateOption and insertOption.
 */
package com.braranix.administrator.mocktestcenter.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.braranix.administrator.mocktestcenter.DBHelper;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.data.QuestionOptionData;

import java.util.ArrayList;

public class QuestionOptionRepo {

    /**
     * Set by the constructor from GlobalProperties and shared with the other repositories that
     * take it from there.
     */
    private DBHelper dbHelper;

    /**
     * Reuses the DBHelper stored in GlobalProperties; only when none is stored does it create one
     * from the context and store it for later repositories.
     */
    public QuestionOptionRepo(Context con) {
        if (GlobalProperties.getDBHelperSingleton() == null) {
            dbHelper = new DBHelper(con);
            GlobalProperties.setDBHelperSingleton(dbHelper);
        }
        else {
            dbHelper = GlobalProperties.getDBHelperSingleton();
        }
    }

    public void insertOption (QuestionOptionData optionData) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues content = new ContentValues();
            // Both boolean flags are stored as 1 or 0, the form that the readers test with "== 1"
            // and that the active filter matches with "active_flag = 1".
            content.put("active_flag", optionData.getActive_flag() ? 1:0);
            content.put("is_correct_answer", optionData.getIs_correct_answer() ? 1:0);
            content.put("question_id", optionData.getQuestion_id());
            content.put("option1_text", optionData.getOption1_text());
            content.put("option1_image", optionData.getOption1_image());
            content.put("option1_image_string", optionData.getOption1_image_string());
            content.put("option1_image_live_url", optionData.getOption1_image_live_url());
            // The key is taken from the caller's object as given, and both the update and the
            // by-id lookup match rows by this value.
            content.put("question_option_id", optionData.getQuestion_option_id());
            content.put("update_date", optionData.getUpdate_date());

            db.insert("QuestionOptionData", null, content);

        } catch (Exception e) {
        } finally {
            db.close();
        }
    }

    public ArrayList<QuestionOptionData> getActiveOptions (Integer question_id) throws SQLException {
        ArrayList<QuestionOptionData> list = new ArrayList<QuestionOptionData>();
        // The id goes straight into the SQL text: question 9 gives "... question_id = 9 ", and
        // null gives "= null", which matches nothing, so an empty list is returned.
        String query = "SELECT * FROM QuestionOptionData WHERE active_flag = 1 and question_id = " + question_id + " ";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                // moveToFirst before the do-while makes the body run once per matching row; with
                // four options it runs four times.
                if (cursor.moveToFirst()) {
                    do {
                        QuestionOptionData data = new QuestionOptionData();
                        data.setQuestion_option_id(cursor.getInt(cursor.getColumnIndexOrThrow("question_option_id")));
                        data.setQuestion_id(cursor.getInt(cursor.getColumnIndexOrThrow("question_id")));
                        data.setOption1_text(cursor.getString(cursor.getColumnIndexOrThrow("option1_text")));
                        data.setOption1_image(cursor.getString(cursor.getColumnIndexOrThrow("option1_image")));
                        data.setOption1_image_string(cursor.getString(cursor.getColumnIndexOrThrow("option1_image_string")));
                        data.setOption1_image_live_url(cursor.getString(cursor.getColumnIndexOrThrow("option1_image_live_url")));
                        // For both flags, any stored value other than 1 reads back as false.
                        data.setActive_flag(cursor.getInt(cursor.getColumnIndexOrThrow("active_flag")) == 1 ? true : false);
                        data.setIs_correct_answer(cursor.getInt(cursor.getColumnIndexOrThrow("is_correct_answer")) == 1 ? true : false);
                        data.setUpdate_date(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));

                        list.add(data);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        } finally {
            // Closing in finally releases the database on both paths, and the list, possibly
            // empty, is still returned.
            db.close();
        }
        return list;

    }

    public void updateOption (QuestionOptionData optionData) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues content = new ContentValues();
            content.put("active_flag", optionData.getActive_flag() ? 1:0);
            content.put("is_correct_answer", optionData.getIs_correct_answer() ? 1:0);
            content.put("question_id", optionData.getQuestion_id());
            content.put("option1_text", optionData.getOption1_text());
            content.put("option1_image", optionData.getOption1_image());
            content.put("option1_image_string", optionData.getOption1_image_string());
            content.put("option1_image_live_url", optionData.getOption1_image_live_url());
            // question_option_id is written with the same value the where clause binds, so the
            // matched row keeps its key while all other columns are overwritten.
            content.put("question_option_id", optionData.getQuestion_option_id());
            content.put("update_date", optionData.getUpdate_date());

            // The key is passed as a bound argument through String.valueOf; for example, 17 binds
            // as "17".
            db.update("QuestionOptionData", content, "question_option_id= ?", new String[] {String.valueOf(optionData.getQuestion_option_id())});

        } catch (Exception e) {
        } finally {
            db.close();
        }
    }

    public ArrayList<QuestionOptionData> getActiveOptionsByOptionID (Integer question_option_id) throws SQLException {
        ArrayList<QuestionOptionData> list = new ArrayList<QuestionOptionData>();
        // No active_flag filter is applied, so an inactive option with this id is returned as
        // well. This is the lookup insertOrUpdate relies on to detect an existing row.
        String query = "SELECT * FROM QuestionOptionData WHERE question_option_id = " + question_option_id + " ";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        QuestionOptionData data = new QuestionOptionData();
                        data.setQuestion_option_id(cursor.getInt(cursor.getColumnIndexOrThrow("question_option_id")));
                        data.setQuestion_id(cursor.getInt(cursor.getColumnIndexOrThrow("question_id")));
                        data.setOption1_text(cursor.getString(cursor.getColumnIndexOrThrow("option1_text")));
                        data.setOption1_image(cursor.getString(cursor.getColumnIndexOrThrow("option1_image")));
                        data.setOption1_image_string(cursor.getString(cursor.getColumnIndexOrThrow("option1_image_string")));
                        data.setOption1_image_live_url(cursor.getString(cursor.getColumnIndexOrThrow("option1_image_live_url")));
                        data.setActive_flag(cursor.getInt(cursor.getColumnIndexOrThrow("active_flag")) == 1 ? true : false);
                        data.setIs_correct_answer(cursor.getInt(cursor.getColumnIndexOrThrow("is_correct_answer")) == 1 ? true : false);
                        data.setUpdate_date(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));

                        list.add(data);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        } finally {
            db.close();
        }
        return list;
    }

    /**
     * Example: if an option with question_option_id 17 exists, active or not, the lookup returns
     * one element and updateOption overwrites it. Otherwise insertOption adds a new row. The
     * lookup closes the database before the write opens it again.
     */
    public void insertOrUpdate (QuestionOptionData questionOptionData) {
        if(this.getActiveOptionsByOptionID(questionOptionData.getQuestion_option_id()).size() > 0) {
            this.updateOption(questionOptionData);
        }
        else {
            this.insertOption(questionOptionData);
        }
    }

}
