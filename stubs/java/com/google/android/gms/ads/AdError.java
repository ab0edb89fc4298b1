/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it shows no real ad.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
