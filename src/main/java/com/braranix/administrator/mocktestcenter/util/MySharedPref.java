package com.braranix.administrator.mocktestcenter.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.braranix.administrator.mocktestcenter.UILApplication;

/**
 * The app's own preference file, UILApplication.myPref ("mock_pref"), opened once with the application context.
 */
public class MySharedPref {
    private final SharedPreferences preferences;

    public MySharedPref(Context context) {
        preferences = context.getSharedPreferences(UILApplication.myPref, Context.MODE_PRIVATE);
    }
}
