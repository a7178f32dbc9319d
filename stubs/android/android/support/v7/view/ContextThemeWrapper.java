// A stand-in for the old support library's ContextThemeWrapper (appcompat-v7), which the JZ video player looks through
// when it searches its context for an AppCompatActivity (see android/support/v7/app/AppCompatActivity.java).
package android.support.v7.view;

import android.content.Context;
import android.content.ContextWrapper;

public class ContextThemeWrapper extends ContextWrapper {
    public ContextThemeWrapper(Context base) {
        super(base);
    }
}
