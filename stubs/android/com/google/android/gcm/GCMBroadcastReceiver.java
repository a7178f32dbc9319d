// A stand-in for the legacy GCM client's GCMBroadcastReceiver, because the GCM servers can't be
// reached here: the receiver the manifest declares for GCM's message broadcast
// (com.google.android.c2dm.intent.RECEIVE). It hands each broadcast on, as it came, to the app's
// <package>.GCMIntentService, which handles it on its own thread.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.setClassName(context, getGCMIntentServiceClassName(context));
        context.startService(intent);
    }

    protected String getGCMIntentServiceClassName(Context context) {
        return context.getPackageName() + ".GCMIntentService";
    }
}
