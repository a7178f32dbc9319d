/*
 * Lets the signed-in student view and edit a profile. onCreate reads the stored student and starts
 * a background task, and that task's processFinish fills the grade spinner with top-level
 * categories. Only then does processFinish call GetStudentDetails, so the form is filled after the
 * grade list exists. The shared Response handler puts the entity of either server reply into
 * objStudent: a details reply fills the form, and an update reply that did not fail stores the
 * student and opens WelcomeActivity. Saving runs updateUser, which checks the form before Update
 * sends it.
 */
package com.braranix.administrator.mocktestcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.CourseCategoryData;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.data.StudentData;
import com.braranix.administrator.mocktestcenter.repository.CourseCategoryRepo;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;
import com.braranix.administrator.mocktestcenter.util.Common;
import com.braranix.administrator.mocktestcenter.util.PreferenceConnector;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.ksoap2.serialization.SoapObject;

public class ProfileActivity extends FragmentActivity implements AsyncResult {
    /**
     * Whole category list from the last task result; only entries whose parent id is 0 reach the
     * spinner.
     */
    ArrayList<CourseCategoryData> categoryList = new ArrayList<CourseCategoryData>();
    /**
     * Spinner labels, kept index for index with parentCategoryList so that a spinner position maps
     * to a category id.
     */
    ArrayList<String> categoryNameList = new ArrayList<String>();
    ArrayList<Integer> parentCategoryList = new ArrayList<Integer>();
    /**
     * Student being edited: each server reply replaces it, and updateUser overwrites its fields
     * just before sending.
     */
    StudentData objStudent = null;
    Spinner spinnerGrade;
    /**
     * Starts as whatever adapter the layout gives the spinner; processFinish swaps in the category
     * adapter, and updateUser treats a count of zero as no grade to choose.
     */
    SpinnerAdapter ddlGradeAdapter;
    public ImageView img_back;
    public EditText name, email, contactno, schoolname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // The stored student stands in until the details reply replaces it.
        objStudent = PreferenceConnector.getUserData(ProfileActivity.this);
        // Starts the category load; the result arrives in processFinish, which then chains the
        // details request.
        GetCategories();
        Button btnSave = (Button) findViewById(R.id.btnSave);
        img_back = (ImageView) findViewById(R.id.img_back);
        name = (EditText) findViewById(R.id.txtName);
        email = (EditText) findViewById(R.id.txtEmail);
        contactno = (EditText) findViewById(R.id.txtContactNumber);
        schoolname = (EditText) findViewById(R.id.txtSchoolName);
        ddlGradeAdapter = ((Spinner) findViewById(R.id.ddlGrade)).getAdapter();

        spinnerGrade = (Spinner) findViewById(R.id.ddlGrade);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateUser();
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Hides the progress view when the layout has one.
        View vProgress = findViewById(R.id.updatedata);
        if (vProgress != null) {
            vProgress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaced with a new instance for each request that GetStudentDetails or Update sends.
     */
    ConnectionProvider connectionProvider;

    /**
     * Runs BackgroundTask with this activity as its delegate, so the result comes back through
     * processFinish.
     */
    public void GetCategories() {
        BackgroundTask streamTask = new BackgroundTask(ProfileActivity.this, false);
        streamTask.delegate = this;
        streamTask.execute(CustomAsyncTaskType.AsyncTaskTypes.checkdatabaseconfiguration.toString());
    }

    /**
     * Checks run in a fixed order: name, email, email format, contact number, contact number
     * format, then a listed grade. The first failure shows one alert and nothing is sent. Only when
     * every check passes are the form values copied into objStudent: the stored student, or the
     * one GetStudentDetails loaded.
     */
    public void updateUser() {
        // Zero when there is no adapter or the adapter holds no grades, and a zero count blocks
        // saving below.
        int totalCount = ddlGradeAdapter!=null?ddlGradeAdapter.getCount():0;

        if (name.getText().toString().trim().equals("")) {
            Common.showAlertDialog(ProfileActivity.this, "Please enter name.");
        } else if (email.getText().toString().trim().equals("")) {
            Common.showAlertDialog(ProfileActivity.this, "Please enter email.");
        } else if (!Common.isEmailIdValid(email.getText().toString().trim())) {
            Common.showAlertDialog(ProfileActivity.this, "Please valid email.");
        } else if (contactno.getText().toString().trim().equals("")) {
            Common.showAlertDialog(ProfileActivity.this, "Please enter Contact no.");
        } else if (!isValidPhoneNumber(contactno.getText().toString())) {
            Common.showAlertDialog(ProfileActivity.this, "Please enter valid Contact no.");
        } else if (totalCount == 0) {
            Common.showAlertDialog(ProfileActivity.this, "Please select Grade.");
        } else {
            Time today = new Time();
            today.setToNow();
            // Attaches the current Firebase token, so the device registration goes to the server
            // along with the profile.
            objStudent.setGcm_device_reg(FirebaseInstanceId.getInstance().getToken());
            objStudent.setContact_number(contactno.getText().toString());
            objStudent.setSchool_name(schoolname.getText().toString());
            objStudent.setStudent_name(name.getText().toString());
            objStudent.setStudent_email(email.getText().toString());
            // The selected position indexes parentCategoryList: with parents [5, 9] and the second
            // label chosen, position 1 gives id 9.
            int positionGrade= ((Spinner)findViewById(R.id.ddlGrade)).getSelectedItemPosition();
            objStudent.setCourse_category_id(parentCategoryList.get(positionGrade));
            objStudent.setUpdate_date(GlobalProperties.getCurrentDateTime());
            //call api for update user details...
            Update(objStudent);
        }
    }

    /**
     * Rejects letters-only text and any length outside 9 to 13 characters before asking
     * Patterns.PHONE. For example, "98765432" fails at 8 characters and "+91 9876543210" fails at
     * 14, while "9876543210" goes on to the pattern check.
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        boolean check;
        if(Pattern.matches("[a-zA-Z]+",phoneNumber) || phoneNumber.length() < 9 || phoneNumber.length() > 13)
        {
            check = false;
        } else {
            check = Patterns.PHONE.matcher(phoneNumber).matches();
        }
        return check;
    }

    /**
     * Asks the server for the student whose id is in the stored user data, not in objStudent, and
     * hands the reply to a new Response.
     */
    public void GetStudentDetails() {
        connectionProvider = new ConnectionProvider();
        APIRequest request = new APIRequest();
        SoapObject RequestPacket = new SoapObject("http://tempuri.org/", "GetStudentDetailById");
        RequestPacket.addProperty("student_id", PreferenceConnector.getUserData(ProfileActivity.this).getStudent_id());
        request.setSoapObject(RequestPacket);
        request.setActionKey("GetStudentDetailById");
        request.setRequestType(1);
        // The type token makes the reply parse as BaseData of StudentData, which Response then
        // casts back.
        request.setResponceType(new TypeToken<BaseData<StudentData>>() {
        }.getType());
        try {
            connectionProvider.doHttpPostRequest(ProfileActivity.this, request, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the replies to both requests this activity sends, telling them apart by the
     * request's action key.
     */
    public class Response extends ResponseControllerBase {
        @Override
        public void OnComplete(APIResponseBase result, APIRequest aType) {
            super.OnComplete(result, aType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void OnComplete(APIBaseResponse result, APIRequest aType) {
            super.OnComplete(result, aType);
            BaseData<StudentData> entity = (BaseData<StudentData>) result;
            // Runs before the action check, so a details reply and an update reply both replace
            // the student being edited.
            objStudent = entity.getEntityObject();
            if (aType.getActionKey() == "UpdateStudentInfo") {
                // A failed update shows no message here and leaves this screen open.
                if (entity.isISFailed() == false) {
                    Common.showAlertDialog(ProfileActivity.this, entity.getMessage());
                    // Stores the returned student before WelcomeActivity starts, because that
                    // screen reads its greeting name from the stored data.
                    PreferenceConnector.setUserData(getApplicationContext(), objStudent);
                    startActivity(new Intent(getApplicationContext(), WelcomeActivity.class));
                    finish();
                }
            } else {
                if (objStudent != null) {
                    ((EditText) findViewById(R.id.txtName)).setText(objStudent.getStudent_name());
                    Log.i("name","==>" + objStudent.getStudent_name());
                    ((EditText) findViewById(R.id.txtEmail)).setText(objStudent.getStudent_email());
                    ((EditText) findViewById(R.id.txtContactNumber)).setText(objStudent.getContact_number());
                    ((EditText) findViewById(R.id.txtSchoolName)).setText(objStudent.getSchool_name());
                    Spinner spinGrade = (Spinner) findViewById(R.id.ddlGrade);
                    // Selects the first grade whose id matches the student's category; with no
                    // match, the spinner keeps its current position.
                    for (int i = 0; i < parentCategoryList.size(); i++) {
                        if (objStudent.getCourse_category_id() == parentCategoryList.get(i)) {
                            spinGrade.setSelection(i);
                            break;
                        }
                    }
                    objStudent.setGcm_device_reg(FirebaseInstanceId.getInstance().getToken());
                }
            }
        }

        @Override
        public void OnFail(APIResponseBase result, APIRequest aType) {
            super.OnFail(result, aType);
        }

        @Override
        public void OnNoNetwork(APIResponseBase result, APIRequest aType) {
            super.OnNoNetwork(result, aType);
        }

    }

    /**
     * Sends the whole student as one JSON string in the studentRegInfo property; the reply reaches
     * Response under the UpdateStudentInfo action key.
     */
    public void Update(StudentData objSudentData) {
        connectionProvider = new ConnectionProvider();
        APIRequest Request = new APIRequest();
        SoapObject RequestPacket = new SoapObject("http://tempuri.org/", "UpdateStudentInfo");
        String data = new Gson().toJson(objSudentData);
        RequestPacket.addProperty("studentRegInfo", data);
        Request.setSoapObject(RequestPacket);
        Request.setActionKey("UpdateStudentInfo");
        Request.setRequestType(1);
        Request.setResponceType(new TypeToken<BaseData<StudentData>>() {
        }.getType());
        try {
            connectionProvider.doHttpPostRequest(ProfileActivity.this, Request, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processFinish(CustomTaskResultData result) {

        // A non-null but empty list from the task falls back to the active top-level categories in
        // the local repository. A null list is kept as null, and the spinner is not rebuilt.
        if (result.getLstCategory() != null && result.getLstCategory().size() == 0) {
            categoryList = new CourseCategoryRepo(this).getParentActiveCategories(0);
        } else {
            categoryList = result.getLstCategory();

        }
        if (result.getLstCategory() != null) {
            categoryNameList.clear();
            for (int i = 0; i < categoryList.size(); i++) {
                // Keeps only entries with parent id 0, adding the id and the name together so that
                // both lists stay aligned.
                if (categoryList.get(i).getparent_course_category_id() == 0) {
                    parentCategoryList.add(categoryList.get(i).getcourse_category_id());
                    categoryNameList.add(categoryList.get(i).getcategory_name());
                }
            }
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(ProfileActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, categoryNameList);
            spinnerGrade.setAdapter(spinnerArrayAdapter);
            // Kept so that updateUser can count the grades.
            ddlGradeAdapter = spinnerArrayAdapter;
        }
        // Requested only after the grades are in place, so the reply can select the student's
        // grade.
        GetStudentDetails();
    }
}
