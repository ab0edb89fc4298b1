/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it shows no real ad.
 */
package com.google.android.gms.ads;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Not in the real SDK: what the interstitial and rewarded stand-ins share. */
public abstract class FullScreenAd {
    /** The ad unit id of each ad shown, in order. */
    public static final List<String> shown = new CopyOnWriteArrayList<>();

    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad: the callback hears that it was shown, then dismissed. */
    protected void play() {
        shown.add(adUnitId);
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
