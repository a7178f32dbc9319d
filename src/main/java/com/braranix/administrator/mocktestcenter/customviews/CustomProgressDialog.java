/*
 * Keeps at most one progress dialog in a static field. showProgDialog builds and shows a dialog
 * only when none is open, so repeated calls keep the first message. hideProgressDialog dismisses
 * it and clears the field, so the next show builds a new one.
 */
package com.braranix.administrator.mocktestcenter.customviews;

import android.app.Activity;
import android.app.ProgressDialog;

public class CustomProgressDialog {
	private static ProgressDialog progressDialog;

	public static void showProgDialog(Activity context, String msgText) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCanceledOnTouchOutside(false);
			// A null message falls back to "Loading....".
			if (msgText == null) {
				progressDialog.setMessage("Loading....");
			} else {
				progressDialog.setMessage(msgText);
			}
			progressDialog.show();
		}
	}

	// method to hide progress dialog
	public static void hideProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
