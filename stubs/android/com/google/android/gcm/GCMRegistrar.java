// A stand-in for the legacy GCM client's GCMRegistrar, because the GCM servers can't be reached
// here: the device is never registered on a server.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

    private GCMRegistrar() {
    }

    public static boolean isRegisteredOnServer(Context context) {
        return false;
    }
}
