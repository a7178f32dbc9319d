/*
 * Collects a new student's details, checks them in a fixed order and sends them to the server as
 * one JSON string. The grade choices come from a background task started at the end of onCreate.
 * Its result arrives in processFinish, which fills the grade spinner and parentCategoryList in
 * matching order, so registerUser can turn the chosen position into a course category id. When the
 * reply carries a student id, the student is stored locally, and after the success dialog's OK the
 * student is saved as the current user and WelcomeActivity opens.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.format.Time;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braranix.administrator.mocktestcenter.AsyncResult;
import com.braranix.administrator.mocktestcenter.BackgroundTask;
import com.braranix.administrator.mocktestcenter.CustomAsyncTaskType;
import com.braranix.administrator.mocktestcenter.Fonts.MyCustomTypeface;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.WelcomeActivity;
import com.braranix.administrator.mocktestcenter.activity_privacypolicy;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.data.CourseCategoryData;
import com.braranix.administrator.mocktestcenter.data.CustomTaskResultData;
import com.braranix.administrator.mocktestcenter.data.StudentData;
import com.braranix.administrator.mocktestcenter.repository.CourseCategoryRepo;
import com.braranix.administrator.mocktestcenter.repository.StudentRepo;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;
import com.braranix.administrator.mocktestcenter.util.Common;
import com.braranix.administrator.mocktestcenter.util.PreferenceConnector;
import com.braranix.administrator.mocktestcenter.util.TextColorAndTextData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.ksoap2.serialization.SoapObject;

public class Registration extends Activity implements AsyncResult {
    /**
     * Created anew for each registration request.
     */
    ConnectionProvider connectionProvider;
    Spinner spinnerGrade;
    TextView tv_login;
    TextView mPrivacyPolicy;

    /**
     * Every category from the task or from the local repository; only the entries whose parent id
     * is 0 reach the spinner.
     */
    ArrayList<CourseCategoryData> categoryList = new ArrayList<>();
    ArrayList<String> categoryNameList = new ArrayList<>();
    /**
     * Ids of the listed top-level categories, kept in the same order as categoryNameList, so
     * spinner position i maps to the id at index i.
     */
    ArrayList<Integer> parentCategoryList = new ArrayList<>();
    public EditText inputPassword;
    public TextInputLayout input_password;
    /**
     * Set from the success dialog's OK handler; OnComplete dismisses it if it has been set.
     */
    DialogInterface dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_register);
        GlobalProperties.setContext(Registration.this);
        final Button btnRegister = (Button) findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerUser();
            }
        });

        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        spinnerGrade = (Spinner) findViewById(R.id.ddlGrade);
        TextColorAndTextData textColorAndTextData = new TextColorAndTextData("*", getResources().getColor(R.color.red));
        ArrayList<TextColorAndTextData> colorList = new ArrayList<>();
        colorList.add(textColorAndTextData);

        // Restyles the view that shows the current choice, which is child 0 of the spinner, with a
        // custom font, black text and size 15. A failed cast, or no child yet, is only logged.
        spinnerGrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    ((TextView) adapterView.getChildAt(0)).setTypeface(MyCustomTypeface.getTypeFace(Registration.this, "fonts/seville_regular.ttf"));
                    ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                    ((TextView) adapterView.getChildAt(0)).setTextSize(15);

                    // Repeats the colour and typeface already set above for any item past the
                    // first.
                    if (i > 0) {
                        ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                        ((TextView) adapterView.getChildAt(0)).setTypeface(MyCustomTypeface.getTypeFace(Registration.this, "fonts/seville_regular.ttf"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        inputPassword = (EditText) findViewById(R.id.txtPassword);
        input_password = (TextInputLayout) findViewById(R.id.input_password);
        // Switches the password field's input type whenever focus changes, and sets the hint again
        // after each switch.
        inputPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The Handler posts to this thread's looper, so the masked type is applied 100
                    // ms after focus arrives rather than at once.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Input is masked while the field has focus.
                            inputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            input_password.setHint("Password");
                        }
                    }, 100);


                } else {
                    // Plain text input shows the entered text unmasked once focus leaves.
                    inputPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    input_password.setHint("Password");
                }
            }
        });

        mPrivacyPolicy = (TextView) findViewById(R.id.lblPrivacyPolicy);


        mPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(Registration.this,
                        activity_privacypolicy.class);
                startActivity(myIntent);
            }
        });

        // Runs last, after spinnerGrade has been found, because processFinish sets that spinner's
        // adapter.
        GetCategories();
    }

    /**
     * The result comes back through processFinish, because this activity is set as the task's
     * delegate before it runs.
     */
    public void GetCategories() {
        BackgroundTask backgroundTask = new BackgroundTask(Registration.this, false);
        backgroundTask.delegate = Registration.this;
        backgroundTask.execute(CustomAsyncTaskType.AsyncTaskTypes.checkdatabaseconfiguration.toString());
    }

    /**
     * The checks run in a fixed order, and only the first failure shows an alert. For example, an
     * empty name together with a bad email reports only the missing name.
     */
    public void registerUser() {

        EditText txtName = (EditText) findViewById(R.id.txtName);
        EditText txtEmail = (EditText) findViewById(R.id.txtEmail);
        EditText txtContactNumber = (EditText) findViewById(R.id.txtContactNumber);
        EditText txtSchoolName = (EditText) findViewById(R.id.txtSchoolName);
        Spinner ddlgrade = (Spinner) findViewById(R.id.ddlGrade);
        // Stays 0 when the spinner has no adapter or an empty one, for instance when processFinish
        // got no categories, and registration then stops at the grade check.
        int gradeCount = 0;
        SpinnerAdapter gradeAdapter = ddlgrade.getAdapter();
        if (gradeAdapter != null) {
            gradeCount = gradeAdapter.getCount();
        }

        if (txtName.getText().toString().trim().equals("")) {
            Common.showAlertDialog(Registration.this, "Please enter name.");
        } else if (txtEmail.getText().toString().trim().equals("")) {
            Common.showAlertDialog(Registration.this, "Please enter email.");
        } else if (inputPassword.getText().toString().trim().equals("")) {
            Common.showAlertDialog(Registration.this, "Please enter password.");
        } else if (!Common.isEmailIdValid(txtEmail.getText().toString().trim())) {
            Common.showAlertDialog(Registration.this, "Please valid email.");
        } else if (txtContactNumber.getText().toString().trim().equals("")) {
            Common.showAlertDialog(Registration.this, "Please enter Contact no.");
        } else if (!isValidPhoneNumber(txtContactNumber.getText().toString())) {
            Common.showAlertDialog(Registration.this, "Please enter valid Contact no.");
        }else if(gradeCount==0){
            Common.showAlertDialog(Registration.this, "Please select Grade.");
        }
        else {

            Time currentDatetime = new Time();
            currentDatetime.setToNow();
            StudentData studentData = new StudentData();
            studentData.setGcm_device_reg(FirebaseInstanceId.getInstance().getToken());
            studentData.setActive_flag(true);
            studentData.setContact_number(txtContactNumber.getText().toString());
            studentData.setPassword(inputPassword.getText().toString());
            studentData.setSchool_name(txtSchoolName.getText().toString());
            studentData.setStudent_name(txtName.getText().toString());
            studentData.setStudent_email(txtEmail.getText().toString());
            int ItemPosition = ddlgrade.getSelectedItemPosition();
            // The selected position picks the matching top-level id; with ids [5, 9], position 1
            // registers the student under category 9.
            studentData.setCourse_category_id(parentCategoryList.get(ItemPosition));
            studentData.setUpdate_date(GlobalProperties.getCurrentDateTime());

            register(studentData);
        }
    }

    /**
     * Rejects input that is made only of letters, then requires 9 to 13 characters inclusive and a
     * full match of Android's phone pattern. Spaces, dashes and '+' count toward the length:
     * "9876543210" passes, "12345678" is too short, and "+91 98765 43210" (15 characters) is too
     * long.
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        if (!Pattern.matches("[a-zA-Z]+", phoneNumber)) {
            return phoneNumber.length() >= 9 && phoneNumber.length() <= 13 && Patterns.PHONE.matcher(phoneNumber).matches();
        }
        return false;
    }

    /**
     * Sends the whole StudentData, serialized by Gson, as a single string property; the reply is
     * parsed as BaseData<StudentData> for Response.
     */
    public void register(StudentData data) {
        connectionProvider = new ConnectionProvider();
        APIRequest apiRequest = new APIRequest();

        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetRegister");

        Gson gson = new Gson();
        String studentJson = gson.toJson(data);

        soapObject.addProperty("studentRegInfo", studentJson);
        apiRequest.setSoapObject(soapObject);
        apiRequest.setActionKey("GetRegister");
        apiRequest.setRequestType(1);
        apiRequest.setResponceType(new TypeToken<BaseData<StudentData>>() {
        }.getType());
        try {
            // The reply goes to a new Response. An encoding failure is only logged, and no alert
            // is shown.
            connectionProvider.doHttpPostRequest(Registration.this, apiRequest, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the registration reply.
     */
    public class Response extends ResponseControllerBase {
        @Override
        public void OnComplete(APIResponseBase responseData, APIRequest apiRequest) {
            super.OnComplete(responseData, apiRequest);
        }

        @Override
        public void OnComplete(APIBaseResponse responseData, APIRequest apiRequest) {
            // Closes a dialog recorded earlier, if any, before the base handling runs.
            if (dialog != null) {
                dialog.dismiss();
            }
            super.OnComplete(responseData, apiRequest);
            BaseData<StudentData> baseData = (BaseData<StudentData>) responseData;

            // A non-null student id marks success; otherwise nothing beyond the base handling
            // happens, and the form stays open.
            if (baseData.getEntityObject().student_id != null) {
                // Kept in the local student table, where LoginActivity finds it after a log-out.
                new StudentRepo(getApplicationContext()).insertStudent(baseData.getEntityObject());
                // The dialog can be cancelled, which leaves the form open even though the student
                // is already in the local table.
                AlertDialog.Builder builder = new AlertDialog.Builder(Registration.this);
                String message = "Account has been created. We have sent an  email with activation link to your registered email id.";

                builder.setMessage(message);
                builder.setTitle("Success");
                builder.setCancelable(true);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Registration.this.dialog = dialog;
                        // The current user is saved only on OK. The activity then finishes, so
                        // Back from WelcomeActivity does not return to this form.
                        PreferenceConnector.setUserData(getApplicationContext(), baseData.getEntityObject());
                        Intent i = new Intent(getApplicationContext(), WelcomeActivity.class);
                        startActivity(i);
                        finish();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }

        @Override
        public void OnFail(APIResponseBase responseData, APIRequest apiRequest) {
            // Failure is left to the base class.
            super.OnFail(responseData, apiRequest);
        }

        @Override
        public void OnNoNetwork(APIResponseBase responseData, APIRequest apiRequest) {
            // No-network handling is also left to the base class.
            super.OnNoNetwork(responseData, apiRequest);
        }
    }

    @Override
    public void processFinish(CustomTaskResultData result) {
        // A list that is present but empty falls back to the active local categories whose parent
        // is 0; otherwise the task's list is used as it is, even when it is null.
        if (result.getLstCategory() != null && result.getLstCategory().size() == 0) {
            CourseCategoryRepo repository = new CourseCategoryRepo(Registration.this);
            categoryList = repository.getParentActiveCategories(0);
        } else {

            categoryList = result.getLstCategory();
        }

        // The spinner is only rebuilt when the task returned a list. Categories A (parent 0, id
        // 5), B (parent 5, id 7) and C (parent 0, id 9) give names [A, C] and ids [5, 9].
        if (result.getLstCategory() != null) {
            categoryNameList.clear();
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryList.get(i).getparent_course_category_id() == 0) {
                    parentCategoryList.add(categoryList.get(i).getcourse_category_id());
                    categoryNameList.add(categoryList.get(i).getcategory_name());
                }
            }
            ArrayAdapter<String> gradeArrayAdapter = new ArrayAdapter<String>(Registration.this, android.R.layout.simple_list_item_1, android.R.id.text1, categoryNameList);
            spinnerGrade.setAdapter(gradeArrayAdapter);
        }
    }
}
