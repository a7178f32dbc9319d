/*
 * Stores and reads a student's mock-test attempts in the StudentMocktestData table of the local
 * database. Every instance shares one DBHelper held in GlobalProperties: the first repository
 * built creates and registers it, and later ones reuse it. Each method gets its own database
 * handle from that helper and closes it in finally, so callers need no set order of calls and no
 * open or close of their own. Writes map a StudentMocktestData object to columns, storing booleans
 * as 1 or 0. Reads filter on active_flag and rebuild new objects row by row, each query filling
 * its own subset of fields. Exceptions raised after a handle is obtained are caught inside the
 * method, so callers then see an empty or partial list, or false.
 */
package com.braranix.administrator.mocktestcenter.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.braranix.administrator.mocktestcenter.DBHelper;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.data.StudentMocktestData;

import java.util.ArrayList;

public class StudentMocktestRepo {

    /**
     * Shared helper taken from, or registered in, GlobalProperties; every method here obtains its
     * database handle from it.
     */
    private DBHelper dbHelper;
    /**
     * The context is used only when no shared helper exists yet; once one is registered, contexts
     * passed to later constructors are ignored.
     */
    public StudentMocktestRepo(Context context){
        if(GlobalProperties.getDBHelperSingleton()==null) {
            dbHelper = new DBHelper(context);
            GlobalProperties.setDBHelperSingleton(dbHelper);
        }else {
            dbHelper = GlobalProperties.getDBHelperSingleton();
        }
    }


    /**
     * Adds one row built from every mapped field of the object, including student_mocktest_id, so
     * the caller supplies the row's key. The value returned by insert is not used, so this method
     * reports nothing back to the caller.
     */
    public void insertStudentMockTests(StudentMocktestData studentMocktestData){

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();

        try{

            ContentValues cVal = new ContentValues();

            // Booleans become 1 or 0 because the read methods test active_flag = 1 and compare
            // with == 1; for example, a false flag is stored as 0 and read back as false.
            cVal.put("active_flag",studentMocktestData.getActive_flag()?1:0);
            cVal.put("student_id",studentMocktestData.getStudent_id());
            cVal.put("mocktest_id",studentMocktestData.getMocktest_id());
            cVal.put("participated_on",studentMocktestData.getParticipated_on());
            cVal.put("marks_obtained",studentMocktestData.getMarks_obtained());
            cVal.put("update_date",studentMocktestData.getUpdate_date());
            cVal.put("student_mocktest_id",studentMocktestData.getStudent_mocktest_id());
            cVal.put("total_marks",studentMocktestData.getTotal_marks());
            cVal.put("percentage",studentMocktestData.getPercentage());
            cVal.put("total_questions",studentMocktestData.getTotal_questions());
            cVal.put("attempted_questions",studentMocktestData.getAttempted_questions());
            cVal.put("is_sync_at_server",studentMocktestData.isIs_sync_at_server()?1:0);
            cVal.put("is_completed",studentMocktestData.getIs_completed());
            cVal.put("cat_id",studentMocktestData.getCat_id());
            cVal.put("participated_on_str",studentMocktestData.getParticipated_on_str());

            db.insert("StudentMocktestData",null,cVal);


        }catch (Exception e){
            e.getMessage();
        }finally {
            // Runs after both a successful insert and a caught exception; the next call gets a
            // handle again from the shared helper.
            db.close();
        }
    }

    /**
     * Rewrites every mapped column of the rows whose student_mocktest_id equals the separate
     * argument. The object's own student_mocktest_id is written too, so the key can change: an
     * object holding B passed with the argument A turns row A into row B. No matching row means
     * nothing changes and no error is raised.
     */
    public void updateStudentMockTests(StudentMocktestData studentMocktestData,String student_mocktest_id){

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();

        try{

            ContentValues cVal = new ContentValues();

            cVal.put("active_flag",studentMocktestData.getActive_flag()?1:0);
            cVal.put("student_id",studentMocktestData.getStudent_id());
            cVal.put("mocktest_id",studentMocktestData.getMocktest_id());
            cVal.put("participated_on",studentMocktestData.getParticipated_on());
            cVal.put("marks_obtained",studentMocktestData.getMarks_obtained());
            cVal.put("update_date",studentMocktestData.getUpdate_date());
            cVal.put("student_mocktest_id",studentMocktestData.getStudent_mocktest_id());
            cVal.put("total_marks",studentMocktestData.getTotal_marks());
            cVal.put("percentage",studentMocktestData.getPercentage());
            cVal.put("total_questions",studentMocktestData.getTotal_questions());
            cVal.put("attempted_questions",studentMocktestData.getAttempted_questions());
            cVal.put("is_sync_at_server",studentMocktestData.isIs_sync_at_server()?1:0);
            cVal.put("is_completed",studentMocktestData.getIs_completed());
            cVal.put("cat_id",studentMocktestData.getCat_id());
            cVal.put("participated_on_str",studentMocktestData.getParticipated_on_str());


            // The key is bound through a placeholder rather than joined into the SQL.
            // String.valueOf on a null String yields the text null, so a null argument matches
            // only a row whose key is that text.
            String where = "student_mocktest_id= ?";
            String[] whereArgs = {
                    String.valueOf(student_mocktest_id)
            };
            db.update("StudentMocktestData",cVal,where,whereArgs);


        }catch (Exception e){
            e.getMessage();
        }finally {
            db.close();
        }
    }
    /**
     * Returns every active attempt of the given student as new objects, in the order SQLite yields
     * the rows. An empty list means either no match or an exception once the query had started.
     * Marks, question counts, ids, dates and percentage are filled; is_completed,
     * is_sync_at_server and cat_id are not read here.
     */
    public ArrayList<StudentMocktestData> getAllActiveStudentMockTests(String student_id) throws SQLException {
        ArrayList<StudentMocktestData> AllData = new ArrayList<>();

        String selectQuery;

        selectQuery = "SELECT * FROM StudentMocktestData WHERE active_flag = 1 and  student_id = ? ";
        Log.i("Query cat_id","==>"+selectQuery);
        // Open database
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        try{
            Cursor dataCursor = db.rawQuery(selectQuery,new String[]{String.valueOf(student_id)});

            if(dataCursor!=null){
                // Checking the count before moveToFirst means an empty result skips the loop and
                // the empty list is returned.
                if(dataCursor.getCount()>0) {
                    if (dataCursor.moveToFirst()) {
                        do {
                            StudentMocktestData studentMocktestData = new StudentMocktestData();

                            studentMocktestData.setMarks_obtained(dataCursor.getDouble(dataCursor.getColumnIndexOrThrow("marks_obtained")));
                            studentMocktestData.setTotal_questions(dataCursor.getInt(dataCursor.getColumnIndexOrThrow("total_questions")));
                            studentMocktestData.setAttempted_questions(dataCursor.getInt(dataCursor.getColumnIndexOrThrow("attempted_questions")));
                            studentMocktestData.setTotal_marks(dataCursor.getDouble(dataCursor.getColumnIndexOrThrow("total_marks")));
                            studentMocktestData.setStudent_id(dataCursor.getString(dataCursor.getColumnIndexOrThrow("student_id")));
                            studentMocktestData.setMocktest_id(dataCursor.getInt(dataCursor.getColumnIndexOrThrow("mocktest_id")));

                            // Each row here already passed active_flag = 1, so this sets true for
                            // all of them.
                            studentMocktestData.setActive_flag(dataCursor.getInt(dataCursor.getColumnIndexOrThrow("active_flag")) == 1);

                            studentMocktestData.setUpdate_date(dataCursor.getString(dataCursor.getColumnIndexOrThrow("update_date")));

                            studentMocktestData.setParticipated_on(dataCursor.getString(dataCursor.getColumnIndexOrThrow("participated_on")));
                            studentMocktestData.setStudent_mocktest_id(dataCursor.getString(dataCursor.getColumnIndexOrThrow("student_mocktest_id")));
                            studentMocktestData.setPercentage(dataCursor.getString(dataCursor.getColumnIndexOrThrow("percentage")));
                            studentMocktestData.setParticipated_on_str(dataCursor.getString(dataCursor.getColumnIndexOrThrow("participated_on_str")));


                            AllData.add(studentMocktestData);
                        } while (dataCursor.moveToNext());
                    }
                }

                // Reached only after every row has been copied into its own object; the objects
                // hold no reference to the cursor, so closing it here leaves the list intact.
                if (dataCursor != null && !dataCursor.isClosed()) {
                    dataCursor.close();
                }
            }}

        catch (Exception e){
            e.getMessage();
            // Unlike the other read methods, this one also prints the stack trace of a caught
            // exception.
            e.printStackTrace();
        }finally {
            db.close();
        }
        return AllData;
    }


    /**
     * Looks up attempts by key, returning each active row with that key. attempted_questions,
     * is_completed, is_sync_at_server and cat_id are not read here. An inactive row with the same
     * key is left out, so the list is empty for it.
     */
    public ArrayList<StudentMocktestData> getStudentMockTestObject(String student_mocktest_id) throws SQLException {
        ArrayList<StudentMocktestData> AllData = new ArrayList<>();

        String selectQuery;

        selectQuery = "SELECT * FROM StudentMocktestData WHERE active_flag = 1 and student_mocktest_id = ? ";
        // Open database
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        try{
            Cursor dataCursor = db.rawQuery(selectQuery,new String[]{String.valueOf(student_mocktest_id)});

            if(dataCursor!=null){
                if(dataCursor.getCount()>0) {
                    if (dataCursor.moveToFirst()) {
                        do {
                            StudentMocktestData studentMocktestData = new StudentMocktestData();

                            studentMocktestData.setMarks_obtained(dataCursor.getDouble(dataCursor.getColumnIndexOrThrow("marks_obtained")));
                            studentMocktestData.setTotal_questions(dataCursor.getInt(dataCursor.getColumnIndexOrThrow("total_questions")));
                            studentMocktestData.setTotal_marks(dataCursor.getDouble(dataCursor.getColumnIndexOrThrow("total_marks")));
                            studentMocktestData.setStudent_id(dataCursor.getString(dataCursor.getColumnIndexOrThrow("student_id")));
                            studentMocktestData.setMocktest_id(dataCursor.getInt(dataCursor.getColumnIndexOrThrow("mocktest_id")));

                            studentMocktestData.setActive_flag(dataCursor.getInt(dataCursor.getColumnIndexOrThrow("active_flag")) == 1);

                            studentMocktestData.setUpdate_date(dataCursor.getString(dataCursor.getColumnIndexOrThrow("update_date")));

                            studentMocktestData.setParticipated_on(dataCursor.getString(dataCursor.getColumnIndexOrThrow("participated_on")));
                            studentMocktestData.setStudent_mocktest_id(dataCursor.getString(dataCursor.getColumnIndexOrThrow("student_mocktest_id")));
                            studentMocktestData.setPercentage(dataCursor.getString(dataCursor.getColumnIndexOrThrow("percentage")));
                            studentMocktestData.setParticipated_on_str(dataCursor.getString(dataCursor.getColumnIndexOrThrow("participated_on_str")));

                            AllData.add(studentMocktestData);
                        } while (dataCursor.moveToNext());
                    }
                }

                if (dataCursor != null && !dataCursor.isClosed()) {
                    dataCursor.close();
                }
            }}

        catch (Exception e){
            e.getMessage();
        }finally {
            db.close();
        }
        return AllData;
    }
    /**
     * Collects every attempt that is active, marked completed (is_completed equal to 1) and not
     * marked as synced. These objects do carry is_completed and is_sync_at_server, but not
     * attempted_questions, percentage or cat_id.
     */
    public ArrayList<StudentMocktestData> getOneStudentMockTestObjectForSync() throws SQLException {
        ArrayList<StudentMocktestData> AllData = new ArrayList<>();

        String selectQuery;

        // The query has no placeholders, so rawQuery is given null selection arguments; the flags
        // appear here as quoted text, while the other queries use a bare 1.
        selectQuery = "SELECT * FROM StudentMocktestData WHERE active_flag = '1' and is_completed = '1' and is_sync_at_server= '0' ";
        // Open database
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        try{
            Cursor dataCursor = db.rawQuery(selectQuery,null);

            if(dataCursor!=null){
                if(dataCursor.getCount()>0) {
                    if (dataCursor.moveToFirst()) {
                        do {
                            StudentMocktestData studentMocktestData = new StudentMocktestData();

                            studentMocktestData.setMarks_obtained(dataCursor.getDouble(dataCursor.getColumnIndexOrThrow("marks_obtained")));
                            studentMocktestData.setTotal_questions(dataCursor.getInt(dataCursor.getColumnIndexOrThrow("total_questions")));
                            studentMocktestData.setTotal_marks(dataCursor.getDouble(dataCursor.getColumnIndexOrThrow("total_marks")));
                            studentMocktestData.setStudent_id(dataCursor.getString(dataCursor.getColumnIndexOrThrow("student_id")));
                            studentMocktestData.setMocktest_id(dataCursor.getInt(dataCursor.getColumnIndexOrThrow("mocktest_id")));

                            studentMocktestData.setActive_flag(dataCursor.getInt(dataCursor.getColumnIndexOrThrow("active_flag")) == 1);

                            studentMocktestData.setUpdate_date(dataCursor.getString(dataCursor.getColumnIndexOrThrow("update_date")));

                            studentMocktestData.setParticipated_on(dataCursor.getString(dataCursor.getColumnIndexOrThrow("participated_on")));
                            studentMocktestData.setStudent_mocktest_id(dataCursor.getString(dataCursor.getColumnIndexOrThrow("student_mocktest_id")));
                            studentMocktestData.setIs_completed(dataCursor.getInt(dataCursor.getColumnIndexOrThrow("is_completed")));
                            // Every row passing is_sync_at_server = '0' reads back as false here.
                            // Once updateStudentMockTests writes the flag as 1, that attempt no
                            // longer matches this query.
                            studentMocktestData.setIs_sync_at_server(dataCursor.getInt(dataCursor.getColumnIndexOrThrow("is_sync_at_server")) == 1);
                            studentMocktestData.setParticipated_on_str(dataCursor.getString(dataCursor.getColumnIndexOrThrow("participated_on_str")));


                            AllData.add(studentMocktestData);
                        } while (dataCursor.moveToNext());
                    }
                }

                if (dataCursor != null && !dataCursor.isClosed()) {
                    dataCursor.close();
                }
            }}

        catch (Exception e){
            e.getMessage();
        }finally {
            db.close();
        }
        return AllData;
    }

    /**
     * Reports whether at least one active row has the given key. Only the row count is checked; no
     * row is turned into an object.
     */
    public boolean isStudentMockTestExists(String student_mocktest_id) throws SQLException {
        ArrayList<StudentMocktestData> AllData = new ArrayList<>();

        boolean returnVal= false;
        String selectQuery;

        selectQuery = "SELECT * FROM StudentMocktestData WHERE active_flag = 1 and student_mocktest_id = ? ";
        // Open database
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        try{
            Cursor dataCursor = db.rawQuery(selectQuery,new String[]{String.valueOf(student_mocktest_id)});

            if(dataCursor!=null){
                if(dataCursor.getCount()>0) {
                    // Any count above zero gives true, so duplicate keys still give true. A row
                    // with active_flag 0 is filtered out by the query, so it gives false.
                    returnVal = true;
                }
            }}

        catch (Exception e){
            e.getMessage();
        }finally {
            db.close();
        }
        return returnVal;
    }
}
