/*
 * Stores student records in the student table and checks a login against them. Each instance
 * shares the same GlobalProperties-held DBHelper as the other repositories, so whichever is built
 * first creates it. Each method opens a handle and closes it in finally.
 */
package com.braranix.administrator.mocktestcenter.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.braranix.administrator.mocktestcenter.DBHelper;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.data.StudentData;

import java.util.ArrayList;

public class StudentRepo {

    private DBHelper dbHelper;
    /**
     * As in the other repository, the context only matters when no shared helper has been
     * registered yet.
     */
    public StudentRepo(Context context){
        if(GlobalProperties.getDBHelperSingleton()==null) {
            dbHelper = new DBHelper(context);
            GlobalProperties.setDBHelperSingleton(dbHelper);
        }else {
            dbHelper = GlobalProperties.getDBHelperSingleton();
        }
    }


    /**
     * Adds one student row from the object's fields; the caller supplies student_id.
     */
    public void insertStudent(StudentData objStudentData){

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();

        try{

            ContentValues cVal = new ContentValues();

            cVal.put("student_id",objStudentData.getStudent_id());
            // Every inserted student is stored as active, whatever the object holds, so checkLogin
            // can find it straight away.
            cVal.put("active_flag",1);
            cVal.put("contact_number",objStudentData.getContact_number());
            cVal.put("student_email",objStudentData.getStudent_email());
            cVal.put("student_name",objStudentData.getStudent_name());
            cVal.put("password",objStudentData.getPassword());
            cVal.put("school_name",objStudentData.getSchool_name());
            cVal.put("update_date",objStudentData.getUpdate_date());
            cVal.put("course_category_id",objStudentData.getCourse_category_id());
            cVal.put("student_pic_live_url",objStudentData.getStudent_pic_live_url());


            db.insert("student",null,cVal);


        }catch (Exception e){
            e.getMessage();
        }finally {
            db.close();
        }
    }

    /**
     * Returns each active student whose email and password both equal the arguments exactly. An
     * empty list means no match, or an exception once the query had begun. For example, a right
     * email with a wrong password gives no row, and an inactive student gives none either.
     */
    public ArrayList<StudentData> checkLogin(String student_email,String password) throws SQLException {
        ArrayList<StudentData> AllData = new ArrayList<>();

        String selectQuery;

        selectQuery = "SELECT * FROM student WHERE active_flag = 1 and student_email = ? and password = ? ";

        // Open database
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        try{
            // Both values are bound as placeholders. String.valueOf turns a null String argument
            // into the text null.
            Cursor dataCursor = db.rawQuery(selectQuery,new String[]{String.valueOf(student_email),String.valueOf(password)});

            if(dataCursor!=null){
                if(dataCursor.getCount()>0) {
                    if (dataCursor.moveToFirst()) {
                        do {
                            StudentData objData = new StudentData();

                            objData.setStudent_id(dataCursor.getString(dataCursor.getColumnIndexOrThrow("student_id")));
                            objData.setPassword(dataCursor.getString(dataCursor.getColumnIndexOrThrow("password")));
                            objData.setContact_number(dataCursor.getString(dataCursor.getColumnIndexOrThrow("contact_number")));
                            objData.setStudent_email(dataCursor.getString(dataCursor.getColumnIndexOrThrow("student_email")));
                            objData.setStudent_name(dataCursor.getString(dataCursor.getColumnIndexOrThrow("student_name")));
                            objData.setSchool_name(dataCursor.getString(dataCursor.getColumnIndexOrThrow("school_name")));
                            objData.setCourse_category_id(dataCursor.getInt(dataCursor.getColumnIndexOrThrow("course_category_id")));


                            // Always true here, since the query requires active_flag = 1.
                            objData.setActive_flag(dataCursor.getInt(dataCursor.getColumnIndexOrThrow("active_flag")) == 1);

                            objData.setUpdate_date(dataCursor.getString(dataCursor.getColumnIndexOrThrow("update_date")));
                            objData.setStudent_pic_live_url(dataCursor.getString(dataCursor.getColumnIndexOrThrow("student_pic_live_url")));

                            AllData.add(objData);
                        } while (dataCursor.moveToNext());
                    }
                }

                if (dataCursor != null && !dataCursor.isClosed()) {
                    // Closed after all rows are copied out; the returned objects do not depend on
                    // the cursor.
                    dataCursor.close();
                }
            }
        }
        catch (Exception e){
            e.getMessage();
        }finally {
            db.close();
        }
        return AllData;
    }
}
