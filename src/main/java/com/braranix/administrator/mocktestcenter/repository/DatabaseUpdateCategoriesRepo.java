/*
 * Keeps timestamp rows in the DatabaseUpdateCategoriesData table, each identified by a string
 * database_update_categories_id and holding a categories_last_updatedon value. Like the other
 * repositories it uses the app-wide DBHelper from GlobalProperties, and each method opens and
 * closes its own database. Insert writes both columns, update rewrites only the timestamp for one
 * id, and the read returns every row. Exceptions are caught and dropped, so a failure shows up
 * only as no change or an empty list.
 */
package com.braranix.administrator.mocktestcenter.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.braranix.administrator.mocktestcenter.DBHelper;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.data.DatabaseUpdateCategoriesData;

import java.util.ArrayList;

public class DatabaseUpdateCategoriesRepo {
    private DBHelper dbHelper;
    /**
     * Uses the helper registered in GlobalProperties and creates and registers one only when none
     * exists yet.
     */
    public DatabaseUpdateCategoriesRepo(Context context){
        if(GlobalProperties.getDBHelperSingleton()==null)
        {
            dbHelper = new DBHelper(context);
            GlobalProperties.setDBHelperSingleton(dbHelper);
        }
        else
            dbHelper = GlobalProperties.getDBHelperSingleton();
    }
    //this is to function insert the database update categories
    public void insertdatabase_update_categories(DatabaseUpdateCategoriesData dataupdatecategories){
        // Writes the id from the object together with the timestamp; nothing here checks whether a
        // row with that id already exists.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try{
            ContentValues values = new ContentValues();
            values.put("categories_last_updatedon", dataupdatecategories.getCategories_last_updatedon());
            values.put("database_update_categories_id", dataupdatecategories.getDatabase_update_categories_id());
            db.insert("DatabaseUpdateCategoriesData", null, values);
        }
        catch (Exception e){
        }
        finally {
            db.close();
        }
    }
    //function to update the categories
    public void updatedatabase_update_categories(DatabaseUpdateCategoriesData dataupdateCategories){
        // Rewrites only categories_last_updatedon; the object's id string is bound to the
        // placeholder, so other rows are untouched and an unknown id changes nothing.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try{
            ContentValues values = new ContentValues();
            values.put("categories_last_updatedon", dataupdateCategories.getCategories_last_updatedon());
            db.update("DatabaseUpdateCategoriesData", values, "database_update_categories_id= ?", new String[]{dataupdateCategories.getDatabase_update_categories_id()});
        }
        catch (Exception e){
        }
        finally {
            db.close();
        }
    }
    //this is to return the database update categories.
    public  ArrayList<DatabaseUpdateCategoriesData> getdatabase_update_categories() throws SQLException {
        // No WHERE clause: every row is returned, in whatever order SQLite yields them.
        String query = "SELECT * FROM DatabaseUpdateCategoriesData";
        ArrayList<DatabaseUpdateCategoriesData> arrdatabase_update_categories = new ArrayList<DatabaseUpdateCategoriesData>();
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try{
            cursor= db.rawQuery(query, null);
            // An empty table skips the loop and returns an empty list, not null.
            if(cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        DatabaseUpdateCategoriesData databaseupdateCategories = new DatabaseUpdateCategoriesData();
                        databaseupdateCategories.setCategories_last_updatedon(cursor.getString(cursor.getColumnIndexOrThrow("categories_last_updatedon")));
                        // The id is read back as a string, the same form the update binds it in.
                        databaseupdateCategories.setDatabase_update_categories_id(cursor.getString(cursor.getColumnIndexOrThrow("database_update_categories_id")));
                        arrdatabase_update_categories.add(databaseupdateCategories);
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
        return arrdatabase_update_categories;
    }
}
