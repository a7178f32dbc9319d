/*
 * Stores one StudentData in a private SharedPreferences file as a string made by ObjectSerializer,
 * under a detail key and a login key. Reads use readString with an empty default and give a new
 * StudentData when deserializing returns null or throws. setUserData fills both keys, and
 * clearUserData removes them.
 */
package com.braranix.administrator.mocktestcenter.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.braranix.administrator.mocktestcenter.data.StudentData;

import java.io.IOException;

public class PreferenceConnector {
	public static final String	PREF_NAME	= "REVV_PREFShared";
	public static final String USER_DETAIL = "user.detail";
	public static final String USER_LOGIN = "user.login";
	public static final int		MODE		= Context.MODE_PRIVATE;

	public PreferenceConnector() {
	}


	public static void writeString(Context context, String key, String value) {
		// commit writes to storage before it returns, so a read right after it sees the new value.
		getEditor(context).putString(key, value).commit();
	}

	public static String readString(Context context, String key, String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREF_NAME, MODE);
	}

	public static SharedPreferences.Editor getEditor(Context context) {
		return getPreferences(context).edit();
	}

	/**
	 * Callers never get null here, because a missing or unreadable entry becomes an empty
	 * StudentData.
	 */
	public static StudentData getUserData(Context context) {
		String serialized = readString(context, USER_DETAIL, "");
		StudentData ud = null;
		try {
			ud = (StudentData) ObjectSerializer.deserialize(serialized);
		} catch (ClassNotFoundException | IOException e) {
			e.printStackTrace();
		}
		return ud == null ? new StudentData() : ud;
	}



	/**
	 * Reads the login entry, which setUserData fills only when the data has a student id, so this
	 * can stay empty while the detail entry holds data.
	 */
	public static StudentData getUserLogin(Context context) {
		String serialized = readString(context, USER_LOGIN, "");
		StudentData ud = null;
		try {
			ud = (StudentData) ObjectSerializer.deserialize(serialized);
		} catch (ClassNotFoundException | IOException e) {
			e.printStackTrace();
		}
		return ud == null ? new StudentData() : ud;
	}

	/**
	 * If serialization fails, serialized stays empty and that empty value still overwrites the stored
	 * detail entry.
	 */
	public static void setUserData(Context context, StudentData ud) {
			String serialized = "";
			try {
				serialized = ObjectSerializer.serialize(ud);
			} catch (Exception e) {
				e.printStackTrace();
			}
			writeString(context, USER_DETAIL, serialized);
			// The login entry is only kept for data that carries a student id
			if (ud.getStudent_id() != null) {
				writeString(context, USER_LOGIN, serialized);
			}

	}

	public static void clearUserData(Context context) {
		// A null value passed to putString removes the key, so later reads fall back to the empty
		// default.
		writeString(context, USER_DETAIL, null);
		writeString(context, USER_LOGIN, null);
	}

}
