/*
 * Base class for the Robolectric tests of AppActivity. Before each test, it resets the static
 * collections and flags that the app and the Google service classes write into. start() takes the
 * activity through its full launch life cycle, and after each test the main looper runs on for ten
 * seconds. Helpers let tests run queued main-thread work, inspect views and answer the sign-in
 * screen.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.SnapshotsClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.g_2;

import gamenative.ShadowAppActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

/** Starts AppActivity as its host does, with every stand-in emptied first. */
public abstract class StartedApp {
    /**
     * Refers to the same static list in which ShadowAppActivity records native calls, so clearing
     * it here clears it for the shadow too.
     */
    protected final List<String> nativeCalls = ShadowAppActivity.calls;
    protected AppActivity activity;

    @Before
    public void clearStandIns() {
        // These holders are static, so without clearing them each test would see what earlier
        // tests in the same run recorded; nulling signedInAccount makes a test start signed out
        // unless it sets an account before start().
        nativeCalls.clear();
        g_2.lines.clear();
        FirebaseAnalytics.events.clear();
        FullScreenAd.shown.clear();
        GoogleSignIn.signedInAccount = null;
        AchievementsClient.unlocked.clear();
        LeaderboardsClient.scores.clear();
        SnapshotsClient.saved.clear();
        // The ad-removal flag is static on AppActivity and would otherwise carry over from one
        // test to the next.
        AppActivity._bAdRemove = false;
    }

    /** Lets pending work finish, so no snapshot stays open for the next test. */
    @After
    public void drainMainLooper() {
        idle(10_000);
    }

    protected AppActivity start() {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // sign-in and the cloud load begin here.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        return activity;
    }

    protected static void idle(long millis) {
        // Runs every main-looper task due within millis of simulated time; idle(0) runs only what
        // is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static boolean attached(View view) {
        return view != null && view.getParent() != null;
    }

    protected static int resourceOf(View view) {
        // Returns the resource id that the view's background drawable was created from, so tests
        // can tell which drawable resource a view shows.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    protected ViewGroup frame() {
        // Returns the view group that holds the Cocos2d-x GL surface view, found as that view's
        // parent.
        return (ViewGroup) org.cocos2dx.lib.Cocos2dxGLSurfaceView.getInstance().getParent();
    }

    /** Answers the sign-in screen as the user who picks {@code accountId}, then lets the cloud load end. */
    protected void signInAs(String accountId) {
        Intent data = new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_ID, accountId);
        shadowOf(activity).receiveResult(new Intent(com.google.android.gms.auth.api.signin.GoogleSignInClient.ACTION_SIGN_IN),
                android.app.Activity.RESULT_OK, data);
        idle(0);
    }
}
