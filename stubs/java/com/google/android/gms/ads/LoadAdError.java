/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it shows no real ad.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
