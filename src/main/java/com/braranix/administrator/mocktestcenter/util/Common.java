package com.braranix.administrator.mocktestcenter.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

/**
 * Small UI and network helpers shared by the screens. Uses only framework resources (android.R).
 */
public class Common {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A message with an OK button. A dialog needs an activity window, so for any other context (for example the
     * application context held in GlobalProperties) the message is shown as a toast instead.
     */
    public static void showAlertDialog(Context context, String message) {
        if (context instanceof Activity) {
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /** The email format check. */
    public static boolean isEmailIdValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A focusable popup listing the items; a tap on one goes to the listener, which dismisses the popup. */
    public static PopupWindow popupWindowList(Context context, String[] items, AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(listener);
        return new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }
}
