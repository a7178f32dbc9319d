/*
 * Shows the privacy policy web page inside the app. onCreate passes the fixed address to
 * startWebView, which sets up a WebView, shows a loading dialog and loads the page. Link taps stay
 * in the same view, the first finished page closes the dialog, and load errors appear as a short
 * toast. onDestroy closes the dialog if the user leaves before loading ends.
 */
package com.braranix.administrator.mocktestcenter;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.braranix.administrator.mocktestcenter.server.APIBaseResponse;
import com.braranix.administrator.mocktestcenter.server.APIRequest;
import com.braranix.administrator.mocktestcenter.server.APIResponseBase;
import com.braranix.administrator.mocktestcenter.server.ConnectionProvider;
import com.braranix.administrator.mocktestcenter.server.ResponseControllerBase;

public class activity_privacypolicy extends AppCompatActivity {
    ConnectionProvider connectionProvider;
    private ProgressDialog progressDialog;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacypolicy);

        startWebView("http://www.papers-site.example/PrivacyPolicy.aspx");
    }

    @Override
    protected void onDestroy() {
        // Left before the page finished: the dialog goes with the screen.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
    private void startWebView(String url) {

        WebView webView = (WebView) findViewById(R.id.webPrivacyPolicyUrl);

        //Enabling JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        // Draw the scroll bars over the content, outside the padding
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);


        webView.getSettings().setBuiltInZoomControls(true);
        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit the screen, while the built-in zoom lets the user zoom back in.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        //Instantiating the progress dialog

        progressDialog =  new ProgressDialog(this);
        // Shown before the page starts loading, then dismissed by onPageFinished or onDestroy.
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        //To load url into webview
        webView.setWebViewClient(new WebViewClient() {
            //Overriding WebViewClient methods
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link here and returns true, so navigation stays in this WebView
                // instead of moving to another app.
                view.loadUrl(url);
                return true;
            }

            // Can run for later pages too; the showing check turns those calls into no-ops, and
            // the dialog is never shown again.
            public void onPageFinished(WebView view, String url) {
                //checking if progress dialog is showing or not
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(activity_privacypolicy.this, "Error:" + description, Toast.LENGTH_SHORT).show();
            }
        });
        webView.loadUrl(url);
    }

    public class Response extends ResponseControllerBase {
        @Override
        public void OnComplete(APIResponseBase result, APIRequest aType) {
            super.OnComplete(result, aType);
        }

        @Override
        public void OnComplete(APIBaseResponse result, APIRequest aType) {
            super.OnComplete(result, aType);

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

}
