// A stand-in for Google Mobile Ads' AdRequest, because the ad servers can't be reached here:
// a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
