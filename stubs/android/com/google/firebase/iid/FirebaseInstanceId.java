// A stand-in for Firebase's FirebaseInstanceId, because the push registration server can't be
// reached here: the device never gets a token, so getToken() answers null.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return null;
    }
}
