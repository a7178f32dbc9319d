/*
 * Reads and writes links between mock tests and questions in the MockTestQuestionData table. Each
 * row ties a mocktest_question_id to a mocktest_id and a question_id and carries an active flag
 * and an update date. The constructor attaches to the DBHelper shared through GlobalProperties.
 * Each reader and writer opens the database, runs one query or write, and closes it in finally.
 * The three readers share the same row-mapping code and differ only in their filter: active rows
 * of one mock test, all active rows, or one mocktest_question_id whatever its flag. insertOrUpdate
 * chains that last reader with either the insert or the update, so it opens and closes the
 * database twice per call.
 */
package com.braranix.administrator.mocktestcenter.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.braranix.administrator.mocktestcenter.DBHelper;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.data.MockTestQuestionData;

import java.util.ArrayList;

public class MocktestQuestionRepo {

    /**
     * Set by the constructor from GlobalProperties and shared with the other repositories that
     * take it from there.
     */
    private DBHelper dbHelper;

    public ArrayList<MockTestQuestionData> getActiveMockTestQuestions (Integer mock_test_id) throws SQLException {
        ArrayList<MockTestQuestionData> list = new ArrayList<MockTestQuestionData>();
        // The id is placed straight into the SQL text: 5 gives "... active_flag = 1 and
        // mocktest_id = 5 ", and null gives "= null", which matches nothing, so the list comes
        // back empty.
        String query = "SELECT * FROM MockTestQuestionData WHERE active_flag = 1 and mocktest_id = " + mock_test_id + " ";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                // moveToFirst before the do-while makes the body run once per row, the first one
                // included.
                if (cursor.moveToFirst()) {
                    do {
                        MockTestQuestionData data = new MockTestQuestionData();
                        data.setMocktest_question_id(cursor.getInt(cursor.getColumnIndexOrThrow("mocktest_question_id")));
                        data.setMocktest_id(cursor.getInt(cursor.getColumnIndexOrThrow("mocktest_id")));
                        data.setQuestion_id(cursor.getInt(cursor.getColumnIndexOrThrow("question_id")));
                        // The flag is stored as 1 or 0, and any value other than 1 reads back as
                        // false.
                        data.setActive_flag(cursor.getInt(cursor.getColumnIndexOrThrow("active_flag")) == 1 ? true : false);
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


    public ArrayList<MockTestQuestionData> getAllActiveMockTestQuestions () throws SQLException {
        ArrayList<MockTestQuestionData> list = new ArrayList<MockTestQuestionData>();
        // There is no mock test filter, so this returns every active link across all mock tests.
        // The query has no ORDER BY, so the rows come back in whatever order SQLite yields them.
        String query = "SELECT * FROM MockTestQuestionData WHERE active_flag = 1 ";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        MockTestQuestionData data = new MockTestQuestionData();
                        data.setMocktest_question_id(cursor.getInt(cursor.getColumnIndexOrThrow("mocktest_question_id")));
                        data.setMocktest_id(cursor.getInt(cursor.getColumnIndexOrThrow("mocktest_id")));
                        data.setQuestion_id(cursor.getInt(cursor.getColumnIndexOrThrow("question_id")));
                        data.setActive_flag(cursor.getInt(cursor.getColumnIndexOrThrow("active_flag")) == 1 ? true : false);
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
            // Closing in finally releases the database on both paths before the list, possibly
            // empty, is returned.
            db.close();
        }
        return list;
    }

    /**
     * Reuses the DBHelper stored in GlobalProperties; only when none is stored does it build one
     * from the context and store it for the other repositories.
     */
    public MocktestQuestionRepo(Context con) {
        if (GlobalProperties.getDBHelperSingleton() == null) {
            dbHelper = new DBHelper(con);
            GlobalProperties.setDBHelperSingleton(dbHelper);
        }
        else {
            dbHelper = GlobalProperties.getDBHelperSingleton();
        }
    }

    public void insertMockTestQuestion (MockTestQuestionData mockTestQuestionData) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues content = new ContentValues();
            // The boolean is stored as 1 or 0, the form that the readers' "== 1" test and their
            // "active_flag = 1" filters expect.
            content.put("active_flag", mockTestQuestionData.getActive_flag() ? 1 : 0);
            // The key comes from the caller's object as given. Both the update and the by-id
            // lookup match rows by this value.
            content.put("mocktest_question_id", mockTestQuestionData.getMocktest_question_id());
            content.put("mocktest_id", mockTestQuestionData.getMocktest_id());
            content.put("question_id", mockTestQuestionData.getQuestion_id());
            content.put("update_date", mockTestQuestionData.getUpdate_date());

            db.insert("MockTestQuestionData", null, content);

        } catch (Exception e) {
        } finally {
            db.close();
        }
    }

    public ArrayList<MockTestQuestionData> getActiveMockTestQuestionByMTQuestionID (Integer mock_test_question_id) throws SQLException {
        ArrayList<MockTestQuestionData> list = new ArrayList<MockTestQuestionData>();
        // Unlike the other readers, this one has no active_flag filter, so inactive rows are
        // returned too. As a result, insertOrUpdate treats an inactive row as existing and updates
        // it.
        String query = "SELECT * FROM MockTestQuestionData WHERE mocktest_question_id = " + mock_test_question_id + " ";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        MockTestQuestionData data = new MockTestQuestionData();
                        data.setMocktest_question_id(cursor.getInt(cursor.getColumnIndexOrThrow("mocktest_question_id")));
                        data.setMocktest_id(cursor.getInt(cursor.getColumnIndexOrThrow("mocktest_id")));
                        data.setQuestion_id(cursor.getInt(cursor.getColumnIndexOrThrow("question_id")));
                        data.setActive_flag(cursor.getInt(cursor.getColumnIndexOrThrow("active_flag")) == 1 ? true : false);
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

    public void updateMockTestQuestion (MockTestQuestionData mockTestQuestionData) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues content = new ContentValues();
            // mocktest_question_id is not among the values, so the matched row keeps its key while
            // every other column is overwritten.
            content.put("active_flag", mockTestQuestionData.getActive_flag() ? 1:0);
            content.put("mocktest_id", mockTestQuestionData.getMocktest_id());
            content.put("question_id", mockTestQuestionData.getQuestion_id());
            content.put("update_date", mockTestQuestionData.getUpdate_date());
            // The id is passed as a bound argument through String.valueOf; for example, 42 binds
            // as "42".
            db.update("MockTestQuestionData", content, "mocktest_question_id= ?", new String[] {String.valueOf(mockTestQuestionData.getMocktest_question_id())});
        } catch (Exception e) {
        } finally {
            db.close();
        }
    }

    public void insertOrUpdate (MockTestQuestionData data) {
        // Example: if a row with mocktest_question_id 42 exists, active or not, the lookup returns
        // one element and that row is updated. If no such row exists, the lookup returns an empty
        // list and a new row is inserted. The lookup closes the database before the write reopens
        // it.
        if (this.getActiveMockTestQuestionByMTQuestionID(data.getMocktest_question_id()).size() > 0) {
            this.updateMockTestQuestion(data);
        }
        else {
            this.insertMockTestQuestion(data);
        }
    }

}
