/*
 * Stand-in for Google Play Games, a service that is not rebuilt here: what each account unlocks,
 * submits and saves is kept in memory, per account id, where a test can read it.
 */
package com.google.android.gms.games;

public final class GamesActivityResultCodes {
    /** A games screen closed because the player is no longer signed in. */
    public static final int RESULT_RECONNECT_REQUIRED = 10001;

    private GamesActivityResultCodes() {
    }
}
