/*
 * Stores per-category timestamps for mock test data in the DatabaseUpdateMockTestsData table, each
 * row holding category_id, database_update_mocktests_id and mocktests_last_updatedon. It uses the
 * DBHelper shared through GlobalProperties, and each method opens and closes its own database.
 * Rows are written by insert, changed by update and read by getdatabase_update_mocktests; update
 * and read both select by category_id rather than by the row id. Exceptions are caught and
 * dropped, so a failure shows up only as no change or an empty list.
 */
package com.braranix.administrator.mocktestcenter.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.braranix.administrator.mocktestcenter.DBHelper;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.data.DatabaseUpdateMockTestsData;

import java.util.ArrayList;

public class DatabaseUpdateMocktestsRepo {
    private DBHelper dbHelper;
    /**
     * Uses the helper registered in GlobalProperties and creates and registers one only when none
     * exists yet.
     */
    public DatabaseUpdateMocktestsRepo(Context context){
        if(GlobalProperties.getDBHelperSingleton()==null)
        {
            dbHelper = new DBHelper(context);
            GlobalProperties.setDBHelperSingleton(dbHelper);
        }
        else
            dbHelper = GlobalProperties.getDBHelperSingleton();
    }

    //function to insert the database_update_mocktests.
    public void insertdatabase_update_mocktests(DatabaseUpdateMockTestsData databaseUpdateMockTests){
        // Writes all three columns, including the caller's database_update_mocktests_id; nothing
        // here checks for an existing row with the same category_id, and if two exist, update and
        // the lookup act on both.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try{
            ContentValues values = new ContentValues();
            values.put("mocktests_last_updatedon", databaseUpdateMockTests.getMocktests_last_updatedon());
            values.put("category_id", databaseUpdateMockTests.getCategory_id());
            values.put("database_update_mocktests_id", databaseUpdateMockTests.getDatabase_update_mocktests_id());
            db.insert("DatabaseUpdateMockTestsData", null, values);
        }
        catch (Exception e){
        }
        finally {
            db.close();
        }
    }
    //this is to function update the mocktests
    public void updatedatabase_update_mocktests(DatabaseUpdateMockTestsData dataupdatemocktests){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try{
            ContentValues values = new ContentValues();
            values.put("mocktests_last_updatedon", dataupdatemocktests.getMocktests_last_updatedon());
            // category_id is concatenated into the WHERE clause, so 3 gives "category_id=3"; every
            // row in that category gets the new timestamp, and database_update_mocktests_id plays
            // no part.
            db.update("DatabaseUpdateMockTestsData", values, "category_id=" + dataupdatemocktests.getCategory_id(), null);
        }
        catch (Exception e){
        }
        finally {
            db.close();
        }
    }
    // return the database update mocktest data
    public  ArrayList<DatabaseUpdateMockTestsData> getdatabase_update_mocktests(Integer categoryID) throws SQLException {
        // categoryID is an Integer, so 5 yields "category_id = 5", while null is rendered as
        // "category_id = null", which SQL never treats as true, so the list comes back empty.
        String query = "SELECT * FROM DatabaseUpdateMockTestsData WHERE category_id = " + categoryID;
        ArrayList<DatabaseUpdateMockTestsData> arrdatabase_update_mocktests = new ArrayList<DatabaseUpdateMockTestsData>();
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try{
            cursor= db.rawQuery(query, null);
            // With no matching row the loop is skipped and an empty list, not null, is returned.
            if(cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        DatabaseUpdateMockTestsData databaseUpdateMockTests = new DatabaseUpdateMockTestsData();
                        // category_id is read back as an int and the row id as a string.
                        databaseUpdateMockTests.setCategory_id(cursor.getInt(cursor.getColumnIndexOrThrow("category_id")));
                        databaseUpdateMockTests.setDatabase_update_mocktests_id(cursor.getString(cursor.getColumnIndexOrThrow("database_update_mocktests_id")));
                        databaseUpdateMockTests.setMocktests_last_updatedon(cursor.getString(cursor.getColumnIndexOrThrow("mocktests_last_updatedon")));
                        arrdatabase_update_mocktests.add(databaseUpdateMockTests);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor!=null)
            {
                if(!cursor.isClosed())
                {
                    cursor.close();
                }
            }
        }
        catch (Exception e)
        {
        }
        finally {
            db.close();
        }
        return arrdatabase_update_mocktests;
    }
}
