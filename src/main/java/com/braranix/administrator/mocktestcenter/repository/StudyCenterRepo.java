/*
 * Stores and reads study center records in the study_center SQLite table, through a DBHelper
 * shared across repositories via GlobalProperties. Inserts and updates write is_active as 1 or 0.
 * The list readers turn 1 back into true and any other value into false, and the active-only query
 * filters on that same 1. insertOrUpdate chooses between insert and update by first reading rows
 * with the same study_center_id. Each method takes a database from the helper and closes it in its
 * finally block. Failures inside the try blocks are caught, so callers get what was built so far:
 * an empty or partial list, zero, or the default date.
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
import com.braranix.administrator.mocktestcenter.data.StudyCenterData;

import java.util.ArrayList;

public class StudyCenterRepo {

    /**
     * The single helper every method gets its database from; it is set once in the constructor.
     */
    private DBHelper dbHelper;

    /**
     * The first repository built creates the DBHelper with this context and publishes it through
     * GlobalProperties. Later repositories reuse that instance, so their own context is not used
     * for it.
     */
    public StudyCenterRepo(Context context) {
        if (GlobalProperties.getDBHelperSingleton() == null) {
            dbHelper = new DBHelper(context);
            GlobalProperties.setDBHelperSingleton(dbHelper);
        } else {
            dbHelper = GlobalProperties.getDBHelperSingleton();
        }

    }

    /**
     * If getStudyCenterObject finds at least one row with this id, that row is overwritten;
     * otherwise a new row is added. The lookup and the write each open and close the database
     * separately. If the id is null, the query compares with NULL and matches nothing, so the
     * center is inserted; a lookup that fails also returns an empty list and leads to an insert.
     */
    public void insertOrUpdate(StudyCenterData studyCenter) {
        ArrayList<StudyCenterData> list = getStudyCenterObject(studyCenter.getStudy_center_id());
        if (list.size() > 0)
            updateStudyCenter(studyCenter);
        else
            insertStudyCenter(studyCenter);
    }

    /**
     * Writes every field of studyCenter as a new row. Any exception ends here and the method returns
     * normally, so the caller gets no signal whether the row was stored.
     */
    public void insertStudyCenter(StudyCenterData studyCenter) {
        // Opened before the try, so an error opening the database reaches the caller; only errors
        // after this point are caught below.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {

            ContentValues values = new ContentValues();
            // true is stored as 1 and false as 0, the encoding getActiveStudyCenters filters on
            // and the readers map back.
            values.put("is_active", (studyCenter.isIs_active() == true ? 1 : 0));
            values.put("study_center_id", studyCenter.getStudy_center_id());
            values.put("study_center_name", studyCenter.getStudy_center_name());
            values.put("study_center_location", studyCenter.getStudy_center_location());
            values.put("contact_person_name", studyCenter.getContact_person_name());
            values.put("contact_person_email", studyCenter.getContact_person_email());
            values.put("contact_person_contactno", studyCenter.getContact_person_contactno());
            values.put("registered_date", studyCenter.getRegistered_date());
            values.put("study_center_url", studyCenter.getStudy_center_url());
            values.put("study_center_logo_image", studyCenter.getStudy_center_logo_image());
            values.put("study_center_title_color", studyCenter.getStudy_center_title_color());
            values.put("study_center_row_back_color", studyCenter.getStudy_center_row_back_color());
            values.put("study_center_logo_image_live_url", studyCenter.getStudy_center_logo_image_live_url());
            values.put("registered_date_str", studyCenter.getRegistered_date_str());
            values.put("update_date_str", studyCenter.getUpdate_date_str());
            // Inserting Row
            db.insert("study_center", null, values);

        } catch (Exception e) {
        } finally {
            // Runs on both the success and the caught-error path, so the database is closed either
            // way.
            db.close(); // Closing database connection
        }

    }

    /**
     * Overwrites all columns of the row whose study_center_id equals studyCenter's id. If no row matches,
     * nothing changes and no row is added.
     */
    public void updateStudyCenter(StudyCenterData studyCenter) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {

            ContentValues values = new ContentValues();
            values.put("is_active", (studyCenter.isIs_active() == true ? 1 : 0));
            // Written as well, but the WHERE clause matches this same value, so the id of the
            // matched row does not change.
            values.put("study_center_id", studyCenter.getStudy_center_id());
            values.put("study_center_name", studyCenter.getStudy_center_name());
            values.put("study_center_location", studyCenter.getStudy_center_location());
            values.put("contact_person_name", studyCenter.getContact_person_name());
            values.put("contact_person_email", studyCenter.getContact_person_email());
            values.put("contact_person_contactno", studyCenter.getContact_person_contactno());
            values.put("registered_date", studyCenter.getRegistered_date());
            values.put("study_center_url", studyCenter.getStudy_center_url());
            values.put("study_center_logo_image", studyCenter.getStudy_center_logo_image());
            values.put("study_center_title_color", studyCenter.getStudy_center_title_color());
            values.put("study_center_row_back_color", studyCenter.getStudy_center_row_back_color());
            values.put("study_center_logo_image_live_url", studyCenter.getStudy_center_logo_image_live_url());
            values.put("registered_date_str", studyCenter.getRegistered_date_str());
            values.put("update_date_str", studyCenter.getUpdate_date_str());
            // updating Row
            db.update(
                    "study_center", values,
                    "study_center_id= ?",
                    new String[]{String.valueOf(studyCenter.getStudy_center_id())});

        } catch (Exception e) {
        } finally {
            db.close(); // Closing database connection
        }
    }

    /**
     * Returns the rows whose study_center_id equals the given id, mapped with the same column
     * mapping as getActiveStudyCenters. The id is concatenated into the SQL text: for 42 the query
     * ends in WHERE study_center_id = 42. The list is empty when nothing matches or when the query
     * fails before the first row.
     */
    public ArrayList<StudyCenterData> getStudyCenterObject(Long study_center_id) throws SQLException {
        ArrayList<StudyCenterData> list = new ArrayList<StudyCenterData>();
        String selectQuery = "SELECT * FROM study_center"
                + " WHERE study_center_id"
                + " = " + study_center_id + " ";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {

            Cursor c = db.rawQuery(selectQuery, null);
            // With zero rows nothing is mapped and the empty list is returned.
            if (c != null && c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        StudyCenterData studyCenter = new StudyCenterData();
                        // Each column is looked up by name with getColumnIndexOrThrow, so a
                        // missing column throws here, is caught below, and only the rows finished
                        // before it stay in the list.
                        studyCenter.setStudy_center_id(c.getLong(c.getColumnIndexOrThrow("study_center_id")));
                        studyCenter.setStudy_center_name(c.getString(c.getColumnIndexOrThrow(
                                "study_center_name")));
                        studyCenter.setStudy_center_location(c.getString(c.getColumnIndexOrThrow(
                                "study_center_location")));
                        studyCenter.setContact_person_name(c.getString(c.getColumnIndexOrThrow(
                                "contact_person_name")));
                        studyCenter.setContact_person_email(c.getString(c.getColumnIndexOrThrow(
                                "contact_person_email")));
                        studyCenter.setContact_person_contactno(c.getString(c.getColumnIndexOrThrow(
                                "contact_person_contactno")));
                        studyCenter.setRegistered_date(c.getString(c.getColumnIndexOrThrow(
                                "registered_date")));
                        studyCenter.setStudy_center_url(c.getString(c.getColumnIndexOrThrow(
                                "study_center_url")));
                        studyCenter.setStudy_center_logo_image(c.getString(c.getColumnIndexOrThrow(
                                "study_center_logo_image")));
                        studyCenter.setStudy_center_row_back_color(c.getString(c.getColumnIndexOrThrow(
                                "study_center_row_back_color")));
                        studyCenter.setStudy_center_title_color(c.getString(c.getColumnIndexOrThrow(
                                "study_center_title_color")));
                        studyCenter.setStudy_center_logo_image_live_url(c.getString(c.getColumnIndexOrThrow(
                                "study_center_logo_image_live_url")));
                        studyCenter.setRegistered_date_str(c.getString(c.getColumnIndexOrThrow(
                                "registered_date_str")));
                        studyCenter.setUpdate_date_str(c.getString(c.getColumnIndexOrThrow
                                ("update_date_str")));
                        // Only the stored value 1 reads as true; 0 or any other value reads as
                        // false.
                        boolean is_active = (c.getInt(
                                c.getColumnIndexOrThrow("is_active"))
                                == 1 ? true
                                : false);
                        studyCenter.setIs_active(is_active);
                        list.add(studyCenter);
                    } while (c.moveToNext());
                }
            }
            // Safe to close at this point, because every row has already been copied into the
            // list.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception e) {
        } finally {
            db.close(); // Closing database connection
        }
        // Holds every mapped row, or only the rows finished before an exception stopped the loop.
        return list;
    }

    /**
     * Uses the same mapping as getStudyCenterObject, but returns only rows with is_active = 1,
     * which is how inserts and updates store true; rows stored with 0 are left out. The query has
     * no ORDER BY, so rows come back in whatever order SQLite returns them.
     */
    public ArrayList<StudyCenterData> getActiveStudyCenters() throws SQLException {
        ArrayList<StudyCenterData> list = new ArrayList<StudyCenterData>();
        String selectQuery = "SELECT * FROM study_center"
                + " WHERE is_active"
                + " = 1 ";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {

            Cursor c = db.rawQuery(selectQuery, null);
            if (c != null && c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        StudyCenterData studyCenter = new StudyCenterData();
                        studyCenter.setStudy_center_id(c.getLong(c.getColumnIndexOrThrow("study_center_id")));
                        studyCenter.setStudy_center_name(c.getString(c.getColumnIndexOrThrow(
                                "study_center_name")));
                        studyCenter.setStudy_center_location(c.getString(c.getColumnIndexOrThrow(
                                "study_center_location")));
                        studyCenter.setContact_person_name(c.getString(c.getColumnIndexOrThrow(
                                "contact_person_name")));
                        studyCenter.setContact_person_email(c.getString(c.getColumnIndexOrThrow(
                                "contact_person_email")));
                        studyCenter.setContact_person_contactno(c.getString(c.getColumnIndexOrThrow(
                                "contact_person_contactno")));
                        studyCenter.setRegistered_date(c.getString(c.getColumnIndexOrThrow(
                                "registered_date")));
                        studyCenter.setStudy_center_url(c.getString(c.getColumnIndexOrThrow(
                                "study_center_url")));
                        studyCenter.setStudy_center_logo_image(c.getString(c.getColumnIndexOrThrow(
                                "study_center_logo_image")));
                        studyCenter.setStudy_center_row_back_color(c.getString(c.getColumnIndexOrThrow(
                                "study_center_row_back_color")));
                        studyCenter.setStudy_center_title_color(c.getString(c.getColumnIndexOrThrow(
                                "study_center_title_color")));
                        studyCenter.setStudy_center_logo_image_live_url(c.getString(c.getColumnIndexOrThrow(
                                "study_center_logo_image_live_url")));
                        studyCenter.setRegistered_date_str(c.getString(c.getColumnIndexOrThrow(
                                "registered_date_str")));
                        studyCenter.setUpdate_date_str(c.getString(c.getColumnIndexOrThrow
                                ("update_date_str")));
                        boolean is_active = (c.getInt(
                                c.getColumnIndexOrThrow("is_active"))
                                == 1 ? true
                                : false);
                        studyCenter.setIs_active(is_active);
                        list.add(studyCenter);
                    } while (c.moveToNext());
                }
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception e) {
        } finally {
            db.close(); // Closing database connection
        }
        return list;
    }

    /**
     * Counts every row in study_center, active or not, with DatabaseUtils.queryNumEntries. Its
     * long result is cast to int. It returns 0 both for an empty table and when the count fails.
     */
    public int getStudyCentersCount() throws SQLException {
        int count = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            count = (int) DatabaseUtils.queryNumEntries(db, "study_center");
        } catch (Exception e) {
        } finally {
            db.close(); // Closing database connection
        }
        return count;
    }

    /**
     * Returns the highest update_date_str in the table. It falls back to the current date-time
     * from GlobalProperties when the table is empty or the query fails. The highest value is found
     * by text ordering, so it is the latest date only when the stored strings sort chronologically
     * as text, as a year-first format does.
     */
    public String getLastUpdatedDateForStudyCenter() throws SQLException {
        String lastUpdatedDate = GlobalProperties.getCurrentDateTime();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            String selectQuery = "SELECT "
                    + "update_date_str"
                    + " FROM study_center"
                    + " order by update_date_str"
                    + " desc limit 1";

            Cursor c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                // With limit 1 this loop runs at most once: the first moveToNext moves from before
                // the first row onto the single row.
                while (c.moveToNext()) {
                    lastUpdatedDate = c.getString(c.getColumnIndex("update_date_str"));
                }
            }
            c.close();
        } catch (Exception e) {
        } finally {
            db.close(); // Closing database connection
        }
        return lastUpdatedDate;
    }

}
