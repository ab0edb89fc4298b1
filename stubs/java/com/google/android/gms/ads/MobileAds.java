/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it shows no real ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.function.Consumer;

public final class MobileAds {
    private MobileAds() {
    }

    /** Answers on the main looper with the status of the one adapter there is. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(
                new InitializationStatus(Collections.singletonMap(
                        MobileAds.class.getName(), new AdapterStatus("Ready", 0)))));
    }

    /**
     * Not in the real SDK: how every stand-in load answers, later on the main looper, as the
     * service does: loaded for a non-empty ad unit id, failed for an empty one.
     */
    public static void answer(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty()) {
                loaded.run();
            } else {
                failed.accept(new LoadAdError("Invalid request: no ad unit id"));
            }
        });
    }
}
