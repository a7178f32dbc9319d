// A stand-in for the old support library's AppCompatActivity (appcompat-v7), which the JZ video player was built against:
// it asks whether its context is one, to show or hide the action bar. appcompat-v7's resources clash with AndroidX
// appcompat's in one aapt run, so it can't sit beside it. The app's screens are AndroidX activities, never this class.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
