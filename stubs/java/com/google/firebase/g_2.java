/*
 * Stand-in for Firebase's app start, under the name that AppActivity calls; the name is kept as
 * given. No Firebase service is reached: it keeps the context that the app was started with.
 */
package com.google.firebase;

import android.content.Context;

public final class g_2 {
    /** The application context of the last start, or null before any. */
    public static Context started;

    public static void m(Context context) {
        started = context.getApplicationContext();
    }
}
