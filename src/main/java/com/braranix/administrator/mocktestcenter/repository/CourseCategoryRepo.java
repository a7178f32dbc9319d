/*
 * Reads and writes course category rows in the CourseCategoryData SQLite table through one
 * DBHelper shared app-wide via GlobalProperties. Each read method opens a readable database, runs
 * a query and turns every cursor row into a CourseCategoryData object with the same thirteen
 * column-to-setter steps, then closes the database in finally. The write methods fill
 * ContentValues from the object's getters and insert or update one row. insertOrUpdate ties them
 * together: it looks the id up with getCategoryByID and then calls updateCategory or
 * insertCategory. Exceptions inside the try blocks are caught and dropped, so callers get empty
 * lists, a default date or unchanged rows instead of an error.
 */
package com.braranix.administrator.mocktestcenter.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.braranix.administrator.mocktestcenter.DBHelper;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.data.CourseCategoryData;

import java.util.ArrayList;

/**
 * Holds no state besides dbHelper; every method obtains and closes its own database handle, so the
 * methods can be called in any order.
 */
public class CourseCategoryRepo {
    /**
     * Helper shared through GlobalProperties; once one is registered, every repository built
     * afterwards uses that same instance.
     */
    private DBHelper dbHelper;
    public CourseCategoryRepo(Context context){
        // The first repository constructed creates the helper with its own context and registers
        // it; later constructions reuse it and ignore the context they are passed.
        if(GlobalProperties.getDBHelperSingleton()==null)
        {
            dbHelper = new DBHelper(context);
            GlobalProperties.setDBHelperSingleton(dbHelper);
        }
        else
            dbHelper = GlobalProperties.getDBHelperSingleton();
    }
    /**
     * Counts every row in the table, active or not, unlike the list methods, which keep only rows
     * with active_flag 1; returns 0 if the count throws.
     */
    public int getCategoriesCount() throws SQLException{
        int count = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // queryNumEntries returns a long; the cast to int changes the value only past
            // Integer.MAX_VALUE rows.
            count =(int) DatabaseUtils.queryNumEntries(db,"CourseCategoryData");
        } catch (Exception e) {
            count = 0;
        }
        finally {
            // Closing here means the next call must obtain the database from dbHelper again.
            db.close();
        }
        return count;
    }
    /**
     * Returns the single greatest update_date; with an empty table or a failing query it keeps the
     * current time from GlobalProperties, so the caller cannot tell an empty table from a row
     * stamped now.
     */
    public String getLastUpdatedDateForCategory() throws SQLException {
        String result = GlobalProperties.getCurrentDateTime();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try{
            // The descending sort compares update_date values as stored, so it yields the latest
            // time only if the stored format sorts in time order.
            String query = "SELECT update_date FROM CourseCategoryData order by update_date desc limit 1";
            Cursor cursor = db.rawQuery(query, null);
            // Together, the count check and moveToFirst leave result at its default unless a row
            // actually exists.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex("update_date"));
                }
            }
            // The cursor is closed before the finally block closes the database.
            cursor.close();
        }
        catch (Exception e)
        {
        }
        finally {
            db.close();
        }
        return result;
    }
    /**
     * Returns only rows with active_flag 1, newest update_date first; its query and mapping are
     * the same as getActiveCategories, so both return the same list.
     */
    public  ArrayList<CourseCategoryData> getCategories() throws SQLException {
        // The literal 1 is concatenated into the SQL, giving "active_flag = 1".
        String query = "SELECT * FROM CourseCategoryData WHERE active_flag = " + 1+ " order by update_date desc ";
        ArrayList<CourseCategoryData> arrCategories = new ArrayList<CourseCategoryData>();
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try{
            cursor= db.rawQuery(query, null);
            // With no matching rows the loop is skipped and an empty list, never null, is
            // returned.
            if(cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        CourseCategoryData category = new CourseCategoryData();
                        // Columns are found by name with getColumnIndexOrThrow, so a missing
                        // column throws; the catch drops it and the caller gets only the rows
                        // mapped before that point.
                        category.setcourse_category_id(cursor.getInt(cursor.getColumnIndexOrThrow("course_category_id")));
                        category.setcategory_name(cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
                        category.setparent_course_category_id(cursor.getInt(cursor.getColumnIndexOrThrow("parent_course_category_id")));
                        // Only a stored 1 becomes true; 0, 2 or any other value becomes false,
                        // which fits insertCategory writing 1 or 0.
                        category.setactive_flag((cursor.getInt(cursor.getColumnIndexOrThrow("active_flag")) == 1) ? true : false);
                        category.setupdate_date(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));
                        category.setcourse_syllabus(cursor.getString(cursor.getColumnIndexOrThrow("course_syllabus")));
                        category.setcategory_image(cursor.getString(cursor.getColumnIndexOrThrow("category_image")));
                        category.setcategoryrow_backcolor(cursor.getString(cursor.getColumnIndexOrThrow("categoryrow_backcolor")));
                        category.setcategoryrow_titlecolor(cursor.getString(cursor.getColumnIndexOrThrow("categoryrow_titlecolor")));
                        category.setcategory_image_full_url(cursor.getString(cursor.getColumnIndexOrThrow("category_image_full_url")));
                        category.set_category_gradient_bottom(cursor.getString(cursor.getColumnIndexOrThrow("category_gradient_bottom")));
                        category.set_category_gradient_top(cursor.getString(cursor.getColumnIndexOrThrow("category_gradient_top")));
                        category.set_category_inner_image_full_url(cursor.getString(cursor.getColumnIndexOrThrow("category_inner_image_full_url")));
                        arrCategories.add(category);
                    } while (cursor.moveToNext());
                }
            }
            // The isClosed check keeps the cursor from being closed twice.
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
        return arrCategories;
    }
    /**
     * Same query, same mapping and same ordering as getCategories: active rows only, newest
     * update_date first.
     */
    public  ArrayList<CourseCategoryData> getActiveCategories() throws SQLException {
        String query = "SELECT * FROM CourseCategoryData WHERE active_flag = " + 1+ " order by update_date desc ";
        ArrayList<CourseCategoryData> arrCategories = new ArrayList<CourseCategoryData>();
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try{
            cursor= db.rawQuery(query, null);
            if(cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        CourseCategoryData category = new CourseCategoryData();
                        category.setcourse_category_id(cursor.getInt(cursor.getColumnIndexOrThrow("course_category_id")));
                        category.setcategory_name(cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
                        category.setparent_course_category_id(cursor.getInt(cursor.getColumnIndexOrThrow("parent_course_category_id")));
                        category.setactive_flag((cursor.getInt(cursor.getColumnIndexOrThrow("active_flag")) == 1) ? true : false);
                        category.setupdate_date(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));
                        category.setcourse_syllabus(cursor.getString(cursor.getColumnIndexOrThrow("course_syllabus")));
                        category.setcategory_image(cursor.getString(cursor.getColumnIndexOrThrow("category_image")));
                        category.setcategoryrow_backcolor(cursor.getString(cursor.getColumnIndexOrThrow("categoryrow_backcolor")));
                        category.setcategoryrow_titlecolor(cursor.getString(cursor.getColumnIndexOrThrow("categoryrow_titlecolor")));
                        category.setcategory_image_full_url(cursor.getString(cursor.getColumnIndexOrThrow("category_image_full_url")));
                        category.set_category_gradient_bottom(cursor.getString(cursor.getColumnIndexOrThrow("category_gradient_bottom")));
                        category.set_category_gradient_top(cursor.getString(cursor.getColumnIndexOrThrow("category_gradient_top")));
                        category.set_category_inner_image_full_url(cursor.getString(cursor.getColumnIndexOrThrow("category_inner_image_full_url")));
                        arrCategories.add(category);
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
        return arrCategories;
    }
    /**
     * Returns active rows whose parent matches; the id is concatenated into the SQL, so 4 gives
     * "parent_course_category_id=4". There is no ORDER BY, so rows come back in whatever order
     * SQLite yields.
     */
    public  ArrayList<CourseCategoryData> getParentActiveCategories(int ParentCategoryID) throws SQLException {
        String query = "SELECT * FROM CourseCategoryData WHERE active_flag = " + 1+ " and parent_course_category_id=" + ParentCategoryID ;
        ArrayList<CourseCategoryData> arrCategories = new ArrayList<CourseCategoryData>();
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try{
            cursor= db.rawQuery(query, null);
            if(cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        CourseCategoryData category = new CourseCategoryData();
                        category.setcourse_category_id(cursor.getInt(cursor.getColumnIndexOrThrow("course_category_id")));
                        category.setcategory_name(cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
                        category.setparent_course_category_id(cursor.getInt(cursor.getColumnIndexOrThrow("parent_course_category_id")));
                        category.setactive_flag((cursor.getInt(cursor.getColumnIndexOrThrow("active_flag")) == 1) ? true : false);
                        category.setupdate_date(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));
                        category.setcourse_syllabus(cursor.getString(cursor.getColumnIndexOrThrow("course_syllabus")));
                        category.setcategory_image(cursor.getString(cursor.getColumnIndexOrThrow("category_image")));
                        category.setcategoryrow_backcolor(cursor.getString(cursor.getColumnIndexOrThrow("categoryrow_backcolor")));
                        category.setcategoryrow_titlecolor(cursor.getString(cursor.getColumnIndexOrThrow("categoryrow_titlecolor")));
                        category.setcategory_image_full_url(cursor.getString(cursor.getColumnIndexOrThrow("category_image_full_url")));
                        category.set_category_gradient_bottom(cursor.getString(cursor.getColumnIndexOrThrow("category_gradient_bottom")));
                        category.set_category_gradient_top(cursor.getString(cursor.getColumnIndexOrThrow("category_gradient_top")));
                        category.set_category_inner_image_full_url(cursor.getString(cursor.getColumnIndexOrThrow("category_inner_image_full_url")));
                        arrCategories.add(category);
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
        return arrCategories;
    }
    /**
     * Writes every column including course_category_id, so the new row carries the id supplied by
     * the caller; the insert's return value is not checked and exceptions are dropped, so a failed
     * insert leaves no trace.
     */
    public void insertCategory(CourseCategoryData category)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try{
            ContentValues values = new ContentValues();
            values.put("category_name",category.getcategory_name());
            values.put("parent_course_category_id", category.getparent_course_category_id());
            // Booleans are stored as 1 or 0, the encoding the read methods turn back into true
            // only for 1.
            values.put("active_flag", (category.getactive_flag() ? 1: 0));
            values.put("update_date", category.getupdate_date());
            values.put("course_syllabus", category.getcourse_syllabus());
            values.put("category_image", category.getcategory_image());
            values.put("categoryrow_backcolor", category.getcategoryrow_backcolor());
            values.put("categoryrow_titlecolor", category.getcategoryrow_titlecolor());
            values.put("category_image_full_url", category.getcategory_image_full_url());
            values.put("category_inner_image_full_url", category.get_category_inner_image_full_url());
            values.put("category_gradient_bottom", category.get_category_gradient_bottom());
            values.put("category_gradient_top", category.get_category_gradient_top());
            values.put("course_category_id", category.getcourse_category_id());
            db.insert("CourseCategoryData", null, values);
        }
        catch (Exception e)
        {
        }
        finally {
            db.close();
        }
    }
    /**
     * Overwrites every column except course_category_id, which serves as the WHERE key; if no row
     * has that id the table is left unchanged.
     */
    public void updateCategory(CourseCategoryData category)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("category_name", category.getcategory_name());
            values.put("parent_course_category_id", category.getparent_course_category_id());
            values.put("active_flag", (category.getactive_flag() ? 1 : 0));
            values.put("course_syllabus", category.getcourse_syllabus());
            values.put("update_date", category.getupdate_date());
            values.put("category_image", category.getcategory_image());
            values.put("categoryrow_backcolor", category.getcategoryrow_backcolor());
            values.put("categoryrow_titlecolor", category.getcategoryrow_titlecolor());
            values.put("category_image_full_url", category.getcategory_image_full_url());
            values.put("category_inner_image_full_url", category.get_category_inner_image_full_url());
            values.put("category_gradient_bottom", category.get_category_gradient_bottom());
            values.put("category_gradient_top", category.get_category_gradient_top());
            // The id is bound as a string argument, so id 12 becomes "12" for the ? placeholder.
            db.update("CourseCategoryData", values, "course_category_id= ?", new String[]{String.valueOf(category.getcourse_category_id())});
        }
        catch (Exception e)
        {
        }
        finally {
            db.close();
        }
    }
    /**
     * Returns a list holding the row with that id, or an empty list when none matches;
     * insertOrUpdate decides on this list's size.
     */
    public  ArrayList<CourseCategoryData> getCategoryByID(int CategoryID) throws  SQLException
    {
        // The int id is concatenated into the SQL, so 9 gives "course_category_id = 9".
        String query = "SELECT * FROM CourseCategoryData WHERE course_category_id = " + CategoryID;
        ArrayList<CourseCategoryData> arrCategories = new ArrayList<CourseCategoryData>();
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try{
            cursor= db.rawQuery(query, null);
            if(cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        CourseCategoryData category = new CourseCategoryData();
                        category.setcourse_category_id(cursor.getInt(cursor.getColumnIndexOrThrow("course_category_id")));
                        category.setcategory_name(cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
                        category.setparent_course_category_id(cursor.getInt(cursor.getColumnIndexOrThrow("parent_course_category_id")));
                        category.setactive_flag((cursor.getInt(cursor.getColumnIndexOrThrow("active_flag")) == 1) ? true : false);
                        category.setupdate_date(cursor.getString(cursor.getColumnIndexOrThrow("update_date")));
                        category.setcourse_syllabus(cursor.getString(cursor.getColumnIndexOrThrow("course_syllabus")));
                        category.setcategory_image(cursor.getString(cursor.getColumnIndexOrThrow("category_image")));
                        category.setcategoryrow_backcolor(cursor.getString(cursor.getColumnIndexOrThrow("categoryrow_backcolor")));
                        category.setcategoryrow_titlecolor(cursor.getString(cursor.getColumnIndexOrThrow("categoryrow_titlecolor")));
                        category.setcategory_image_full_url(cursor.getString(cursor.getColumnIndexOrThrow("category_image_full_url")));
                        category.set_category_gradient_bottom(cursor.getString(cursor.getColumnIndexOrThrow("category_gradient_bottom")));
                        category.set_category_gradient_top(cursor.getString(cursor.getColumnIndexOrThrow("category_gradient_top")));
                        category.set_category_inner_image_full_url(cursor.getString(cursor.getColumnIndexOrThrow("category_inner_image_full_url")));
                        arrCategories.add(category);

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
        return arrCategories;
    }
    /**
     * Upsert keyed on course_category_id: if id 7 is already stored, getCategoryByID returns one
     * element and updateCategory rewrites that row; otherwise insertCategory adds a row with id 7.
     * The lookup and the write each open and close the database on their own.
     */
    public void insertOrUpdate(CourseCategoryData category)
    {
        // An exception inside getCategoryByID yields an empty list, which sends this call to
        // insertCategory.
        ArrayList<CourseCategoryData> arrCategoryData = getCategoryByID(category.getcourse_category_id());
        if(arrCategoryData.size() > 0)
            updateCategory(category);
        else
            insertCategory(category);
    }
}
