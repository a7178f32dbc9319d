package com.braranix.administrator.mocktestcenter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.braranix.administrator.mocktestcenter.customactivity.SplashScreen;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import org.json.JSONObject;

/**
 * Receives GCM push messages and turns each one into a status-bar notification.
 */
public class GCMIntentService extends GCMBaseIntentService {

	private static final String TAG = "GCMIntentService";
	private String username;
	private static int notificationNumber = 0;

	public GCMIntentService() {
		super("");
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.e("GCM", "REGISTERD");
		Log.i(TAG, "Device registered: regId = " + registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(TAG, "Device unregistered");
		if (!GCMRegistrar.isRegisteredOnServer(context)) {
			// This callback results from the call to unregister made on
			// ServerUtilities when the registration to the server failed.
			Log.i(TAG, "Ignoring unregister callback");
		}
	}

	/**
	 * Holds the payload across messages. If a payload fails to parse, the notification carries the
	 * previous valid payload, or "hi" before the first one.
	 */
	private String message = "hi";

	/**
	 * Method called on Receiving a new message
	 * */
	@Override
	protected void onMessage(Context context, Intent intent) {
		try {
            // Payload is only taken over when it is valid JSON
            JSONObject messageObj = new JSONObject(intent.getStringExtra("data"));
            message = intent.getStringExtra("data");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
			// A notification is posted for every message, whether or not the payload parsed.
			createNotification(context, message, context.getResources().getString(R.string.app_name));
	}

	/**
	 * Method called on receiving a deleted message
	 * */
	@Override
	protected void onDeletedMessages(Context context, int total) {
	}

	/**
	 * Method called on Error
	 * */
	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i(TAG, "Received recoverable error: " + errorId);
		// The base class decides whether the registration should be retried.
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Create a notification to inform the user that server has sent a message.
	 */
	@SuppressWarnings("deprecation")
	public void createNotification(Context context, String payload,	String appName) {
		
		Intent notificationIntent = new Intent(context, SplashScreen.class);
		notificationIntent.putExtra("payload",payload);
		// The request code is fixed at 0 and FLAG_UPDATE_CURRENT is set, so the same PendingIntent
		// is reused and its "payload" extra is replaced by the newest message.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
			builder.setAutoCancel(true);
			builder.setContentTitle("Notification");
			builder.setContentText("You have a new message");
			builder.setSmallIcon(R.drawable.ic_launcher);
			builder.setContentIntent(contentIntent);
			// Ongoing: the user can't swipe the notification away; tapping it opens the app and
			// dismisses it.
			builder.setOngoing(true);
			builder.setSubText("This is subtext...");
			builder.setNumber(100);
			builder.build();
		Notification myNotication = builder.getNotification();
		// The id is fixed at 11, so each new message replaces the previous notification instead of
		// adding another one.
		manager.notify(11, myNotication);

	}

}
