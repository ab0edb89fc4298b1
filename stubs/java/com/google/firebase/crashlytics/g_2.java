/*
 * Stand-in for the crash-log service, under the names that AppActivity calls; the names are kept
 * as given. No report leaves the device: each line is logged and kept in order.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class g_2 {
    private static final g_2 INSTANCE = new g_2();
    /** Every line received, in order. */
    public static final List<String> lines = new CopyOnWriteArrayList<>();

    public static g_2 a() {
        return INSTANCE;
    }

    public void c(String line) {
        Log.d("CrashLog", line);
        lines.add(line);
    }
}
