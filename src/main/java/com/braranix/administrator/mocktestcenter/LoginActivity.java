package com.braranix.administrator.mocktestcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braranix.administrator.mocktestcenter.data.StudentData;
import com.braranix.administrator.mocktestcenter.fragmentactivity.Registration;
import com.braranix.administrator.mocktestcenter.repository.StudentRepo;
import com.braranix.administrator.mocktestcenter.util.Common;
import com.braranix.administrator.mocktestcenter.util.PreferenceConnector;

import java.util.ArrayList;

/**
 * Login screen, opened when no student is stored. A student found by e-mail and password in the
 * local student table is stored with PreferenceConnector and the home screen opens. tv_register
 * opens Registration, whose login link comes back here.
 */
public class LoginActivity extends Activity {
    EditText edtEmail;
    EditText edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edtEmail = (EditText) findViewById(R.id.txtEmail);
        edtPassword = (EditText) findViewById(R.id.txtPassword);

        Button btnLogin = (Button) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginUser();
            }
        });

        TextView tv_register = (TextView) findViewById(R.id.tv_register);
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, Registration.class));
            }
        });
    }

    /**
     * Checks run in order and only the first failure is shown. A wrong e-mail or password keeps
     * this screen open with a message.
     */
    public void loginUser() {
        String email = edtEmail.getText().toString().trim();
        String password = edtPassword.getText().toString();

        if (email.equals("")) {
            Common.showAlertDialog(LoginActivity.this, "Please enter email.");
        } else if (password.trim().equals("")) {
            Common.showAlertDialog(LoginActivity.this, "Please enter password.");
        } else if (!Common.isEmailIdValid(email)) {
            Common.showAlertDialog(LoginActivity.this, "Please enter valid email.");
        } else {
            ArrayList<StudentData> students = new StudentRepo(LoginActivity.this).checkLogin(email, password);
            if (students.size() == 0) {
                Common.showAlertDialog(LoginActivity.this, "Invalid email or password.");
            } else {
                // The student is stored before WelcomeActivity opens, since it greets the stored
                // student. finish() keeps back from returning here.
                PreferenceConnector.setUserData(getApplicationContext(), students.get(0));
                startActivity(new Intent(getApplicationContext(), WelcomeActivity.class));
                finish();
            }
        }
    }
}
