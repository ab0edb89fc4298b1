/*
 * Stand-in for Google Play Games, a service that is not rebuilt here: what each account unlocks,
 * submits and saves is kept in memory, per account id, where a test can read it.
 */
package com.google.android.gms.games;

import android.view.View;

public class GamesClient {
    /** Where and how the games popups show, as last set. */
    public static View viewForPopups;
    public static int gravityForPopups;

    GamesClient() {
    }

    public void setViewForPopups(View view) {
        viewForPopups = view;
    }

    public void setGravityForPopups(int gravity) {
        gravityForPopups = gravity;
    }
}
