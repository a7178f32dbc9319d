/*
 * Stores and reads per-mock-test "last updated on" records in the DatabaseUpdateSingleMockTestData
 * SQLite table. The constructor attaches to the DBHelper kept in GlobalProperties, which the other
 * repositories read from the same place. Each of the three data methods opens the database, runs
 * one insert, update or query, and closes it in a finally block. The read maps rows back to
 * DatabaseUpdateSingleMockTestData objects using the same three columns the insert writes.
 */
package com.braranix.administrator.mocktestcenter.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.braranix.administrator.mocktestcenter.DBHelper;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.data.DatabaseUpdateSingleMockTestData;

import java.util.ArrayList;

public class DatabaseUpdateSingleMocktestRepo {

    /**
     * Set once by the constructor and used for every open; it is the same helper the other
     * repositories get from GlobalProperties.
     */
    private DBHelper dbHelper;

    public void insertdatabase_update_singlemocktest (DatabaseUpdateSingleMockTestData databaseUpdateSingleMockTestData) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {

            ContentValues content = new ContentValues();
            // All three columns are written here, and the read maps each of them back, so a stored
            // row round-trips with the same values.
            content.put("mocktest_last_updatedon", databaseUpdateSingleMockTestData.getMocktest_last_updatedon());
            content.put("mocktest_id", databaseUpdateSingleMockTestData.getMocktest_id());
            content.put("database_update_singlemocktest_id", databaseUpdateSingleMockTestData.getDatabase_update_singlemocktest_id());
            db.insert("DatabaseUpdateSingleMockTestData", null, content);

        } catch (Exception e) {
        } finally {
            db.close();
        }
    }

    public void updatedatabase_update_singlemocktest (DatabaseUpdateSingleMockTestData databaseUpdateSingleMockTestData) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {

            ContentValues content = new ContentValues();
            content.put("mocktest_last_updatedon", databaseUpdateSingleMockTestData.getMocktest_last_updatedon());
            // Only the timestamp column changes, on every row whose mocktest_id equals the given
            // id; the id is written into the where text, e.g. 12 gives "mocktest_id=12".
            db.update("DatabaseUpdateSingleMockTestData", content,"mocktest_id=" + databaseUpdateSingleMockTestData.getMocktest_id(), null);

        } catch (Exception e) {
        } finally {
            db.close();
        }
    }


    public ArrayList<DatabaseUpdateSingleMockTestData> getdatabase_update_singlemocktest (Integer mocktest_id) throws SQLException {
        ArrayList<DatabaseUpdateSingleMockTestData> list = new ArrayList<DatabaseUpdateSingleMockTestData>();
        // A null id produces "mocktest_id = null", which matches no row in SQL, so the method
        // returns an empty list.
        String query = "SELECT * FROM DatabaseUpdateSingleMockTestData WHERE mocktest_id = " + mocktest_id;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                // moveToFirst positions on the first row before the do-while, so the body runs
                // once per row; with two matching rows it runs twice, and moveToNext returns false
                // after the second.
                if (cursor.moveToFirst()) {
                    do {
                        DatabaseUpdateSingleMockTestData data = new DatabaseUpdateSingleMockTestData();
                        data.setMocktest_id(cursor.getInt(cursor.getColumnIndexOrThrow("mocktest_id")));
                        data.setDatabase_update_singlemocktest_id(cursor.getString(cursor.getColumnIndexOrThrow("database_update_singlemocktest_id")));
                        data.setMocktest_last_updatedon(cursor.getString(cursor.getColumnIndexOrThrow("mocktest_last_updatedon")));
                        list.add(data);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        } finally {
            // Running in finally closes the database on both the normal and the exception path,
            // and the list is returned either way, empty if no row was read.
            db.close();
        }
        return list;
    }

    /**
     * Reuses the DBHelper stored in GlobalProperties; only when none is stored does it create one
     * from the given context and store it for later repositories.
     */
    public DatabaseUpdateSingleMocktestRepo(Context con) {
        if (GlobalProperties.getDBHelperSingleton() == null) {
            dbHelper = new DBHelper(con);
            GlobalProperties.setDBHelperSingleton(dbHelper);
        }
        else {
            dbHelper = GlobalProperties.getDBHelperSingleton();
        }
    }
}
