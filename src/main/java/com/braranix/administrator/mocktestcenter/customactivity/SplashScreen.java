/*
 * Launch screen that finds the web service address and checks the app version before sending the
 * user on. onCreate starts the Mobile Ads SDK and runs GetNotePadFileFromServer, which reads a
 * small text file in the background. Its onPostExecute turns that text into the static
 * ConnectionProvider addresses and only then calls getCurrentAppLiverVersion, so the version
 * request goes to the address just read. The Response callback compares the live version code with
 * the installed one. It either shows a blocking update dialog, or plays the logo animation and
 * five seconds later opens LoginActivity or WelcomeActivity; an empty or failed download stops at
 * a toast.
 */
package com.braranix.administrator.mocktestcenter.customactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.gson.reflect.TypeToken;
import com.braranix.administrator.mocktestcenter.GlobalProperties;
import com.braranix.administrator.mocktestcenter.LoginActivity;
import com.braranix.administrator.mocktestcenter.R;
import com.braranix.administrator.mocktestcenter.UILApplication;
import com.braranix.administrator.mocktestcenter.WelcomeActivity;
import com.braranix.administrator.mocktestcenter.data.BaseData;
import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;
import com.braranix.administrator.mocktestcenter.util.PreferenceConnector;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;

import org.ksoap2.serialization.SoapObject;

public class SplashScreen extends Activity {

    /**
     * Created while the activity is built on the main thread, so the delayed Runnable posted to it
     * also runs on the main thread and can start activities.
     */
    Handler handler = new Handler();
    Animation animation;
    Context objContext;
    DialogInterface appDialog;

    //Create strings to hold adress of text file and output data that we will read from file.
    String TextFileURL = System.getProperty("mocktest.config.url", "http://appconfig.example/appip.txt");
    URL url;
    BufferedReader bufferReader;
    /**
     * TextHolder collects the downloaded text and doubles as the success signal: onPostExecute
     * treats an empty value as failure, and both catch blocks reset it to empty.
     */
    String TextHolder = "", TextLine = "";
    ConnectionProvider connectionProvider;

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        objContext = getApplicationContext();
        // Initializes the Mobile Ads SDK with the app id kept in string resources.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        // The config file is read off the main thread; the version check and the navigation both
        // start from this task's onPostExecute, not from onCreate.
        new GetNotePadFileFromServer().execute();

    }


    /**
     * Builds a SOAP request for the GetAppVersion action with no properties added and hands it to
     * ConnectionProvider, with a new Response as the callback. The BaseData type token tells the
     * provider what class to parse the reply into. It is called only from onPostExecute, after the
     * static ConnectionProvider addresses have been filled in.
     */
    public void getCurrentAppLiverVersion() {
        // Create new instance of ConnectionProvider
        connectionProvider = new ConnectionProvider();
        APIRequest request = new APIRequest();
        SoapObject soapObject;
        soapObject = new SoapObject("http://tempuri.org/", "GetAppVersion");
        request.setSoapObject(soapObject);
        request.setRequestType(1);
        request.setActionKey("GetAppVersion");
        Type type = new TypeToken<BaseData>() {
        }.getType();
        request.setResponceType(type);
        try {
            connectionProvider.doHttpPostRequest(SplashScreen.this, request, new Response(), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for the version request. Only the APIBaseResponse form of OnComplete acts on the
     * result; the other overrides pass straight to the base class.
     */
    public class Response extends ResponseControllerBase {

        @Override
        public void OnComplete(APIResponseBase response, APIRequest request) {
            super.OnComplete(response, request);
        }

        @Override
        public void OnComplete(APIBaseResponse response, APIRequest request) {
            super.OnComplete(response, request);
            // Acts only when the request carries the GetAppVersion action key; any other request
            // gets no navigation from here.
            if (request.getActionKey() == "GetAppVersion") {
                // The payload is cast to Double and truncated to an int, so 12.0 becomes 12. The
                // value is also stored in UILApplication.versioncode.
                Double version = (Double) ((BaseData) response).getEntityObject();
                int liveversioncode = version.intValue();
                UILApplication.versioncode = liveversioncode;

                Log.i("Live version code", "==>" + liveversioncode);
                int versioncode = -1;
                Log.i("version code", "==>" + versioncode);

                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    // Installed versionCode from the package manager. For example, installed 11
                    // against live 12 shows the update dialog, while 12 or 13 continues into the
                    // app.
                    int verCode = pInfo.versionCode;

                    if (verCode < liveversioncode) {
                        showUpdateAppDialog();
                    } else {
                        //Spinning object animation for splash screen
                        animation = AnimationUtils.loadAnimation(objContext, R.anim.object_animatd);
                        // Stores the application context in GlobalProperties before the next
                        // screen is started.
                        GlobalProperties.setContext(objContext);

                        //Start main activity after five second and finish current activity
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A stored user with no student id counts as not logged in and
                                // goes to LoginActivity; otherwise WelcomeActivity opens. finish()
                                // in both branches takes the splash off the back stack.
                                if (PreferenceConnector.getUserData(SplashScreen.this).getStudent_id() == null) {
                                    //Start LoginActivity activity
                                    Intent mainScreen = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(mainScreen);
                                    finish();
                                } else {
                                    //Start WelcomeActivity activity
                                    Intent mainScreen = new Intent(getApplicationContext(), WelcomeActivity.class);
                                    startActivity(mainScreen);
                                    finish();
                                }
                            }
                        }, 5000);

                        //Alter the start animation attribute of the imgLogo and start animation
                        findViewById(R.id.imgLogo).setAnimation(animation);
                        // The logo animation starts together with the five-second timer, not after
                        // it.
                        findViewById(R.id.imgLogo).startAnimation(animation);

                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // If the app's own package cannot be found, neither the dialog nor the delayed
                    // navigation happens.
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void OnFail(APIResponseBase response, APIRequest request) {
            super.OnFail(response, request);
        }

        @Override
        public void OnNoNetwork(APIResponseBase response, APIRequest request) {
            super.OnNoNetwork(response, request);
        }

        /**
         * The dialog is not cancelable, so Back cannot dismiss it and its only button leads to the
         * store. No navigation is scheduled on this path, so the splash does not move on.
         */
        public void showUpdateAppDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreen.this);
            builder.setMessage("Hello User! \nWe have uploaded latest version of this application on google play.\nPlease download latest version. ");
            builder.setTitle("Download Latest Version");
            builder.setCancelable(false);
            builder.setPositiveButton("Download", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    appDialog = dialog;
                    // Opens this package's store listing through a market: scheme URI built from
                    // getPackageName().
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            });
            AlertDialog ad = builder.create();
            ad.show();
        }
    }


    //Main AsyncTask class which does the Background operation Call
    public class GetNotePadFileFromServer extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on a background thread. It reads the whole file line by line and joins the lines
         * with no separator, since readLine drops line endings; lines "a" and "b" become "ab".
         */
        @Override
        protected Void doInBackground(Void... params) {

            try {

                url = new URL(TextFileURL);

                //Initializing BufferReader object by taking URL connection.
                bufferReader = new BufferedReader(new InputStreamReader(url.openStream()));

                //Loop is used here to read data one by one and put into TextLine, while storing data into
                //TextLine, each next line of text file we are storing into TextHolder.

                while ((TextLine = bufferReader.readLine()) != null) {

                    TextHolder += TextLine;
                }

                bufferReader.close();

            }
            catch (MalformedURLException e) {
                e.printStackTrace();
                // Clearing the text here makes onPostExecute treat a partial read as a failure.
                TextHolder = "";
            }
            catch (IOException e) {
                e.printStackTrace();
                TextHolder = "";
            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground has finished.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            // Without the config the service address stays as it was and the splash goes no further.
            if (TextHolder.length() == 0) {
                Toast.makeText(objContext, "Network connection not available", Toast.LENGTH_SHORT).show();
                return;
            }
            ConnectionProvider.SERVERURL = "http://"+TextHolder;
            ConnectionProvider.URL  = ConnectionProvider.SERVERURL+"/Mocktestdataservice.svc";
            Log.i("TAG", "SERVERURL :->" + ConnectionProvider.SERVERURL);
            Log.i("TAG", "URL :->" + ConnectionProvider.URL);

            // Called only after both addresses are set, so the version request goes to the address
            // just read.
            getCurrentAppLiverVersion();

            super.onPostExecute(aVoid);
        }
    }

}
