/*
 * Covers AppActivity's Google sign-in life cycle and the games features that depend on it.
 * Starting without a kept account opens the sign-in screen under request code 9001. Its answer
 * arrives through signInAs or receiveResult, and the app reports the outcome to native code as
 * GoogleConnectedCall() or GoogleDisConnectedCall(), which the tests read from nativeCalls.
 * Achievements (9003) and leaderboards (9004) record only while an account is signed in, and a
 * RESULT_RECONNECT_REQUIRED answer from their screens is reported as a disconnect.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends StartedApp {

    /**
     * Removes and returns the next screen started for a result, or null when none is waiting, so
     * consecutive calls see successive screens.
     */
    private ShadowActivity.IntentForResult nextScreen() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void startWithoutAccountOpensSignInAndItsAnswerConnects() {
        start();
        ShadowActivity.IntentForResult screen = nextScreen();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, screen.intent.getAction());
        // 9001 is the request code under which the sign-in answer is routed back to the app.
        assertEquals(9001, screen.requestCode);

        signInAs("player1");
        assertEquals(Collections.singletonList("GoogleConnectedCall()"), nativeCalls);
        assertEquals("player1", GoogleSignIn.getLastSignedInAccount(activity).getId());
        // Game popups are anchored at the top of the view group that holds the Cocos2d-x surface.
        assertEquals(frame(), GamesClient.viewForPopups);
        assertEquals(Gravity.TOP, GamesClient.gravityForPopups);
    }

    @Test
    public void cancelledSignInDisconnects() {
        start();
        // A cancelled answer to the sign-in request counts as a disconnect and keeps no account.
        shadowOf(activity).receiveResult(new Intent(GoogleSignInClient.ACTION_SIGN_IN), Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList("GoogleDisConnectedCall()"), nativeCalls);
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
    }

    @Test
    public void keptAccountSignsInSilentlyOnce() {
        GoogleSignIn.signedInAccount = new GoogleSignInAccount("player1");
        start();
        // A kept account skips the sign-in screen entirely.
        assertNull(nextScreen());
        assertEquals(Collections.singletonList("GoogleConnectedCall()"), nativeCalls);
        activity.onPause();
        activity.onResume();
        // Pausing and resuming must not sign in again: there is still only the one connect call.
        assertEquals(1, nativeCalls.size());
    }

    @Test
    public void loginButtonTriesEveryTimeAndLogoutDisconnects() {
        start();
        // Consumes the screen opened by start, so the next two reads see only the screens from the
        // login calls.
        nextScreen();
        AppActivity.GoogleLogin();
        AppActivity.GoogleLogin();
        // Each login while signed out opens its own screen: two calls give two screens.
        assertEquals(9001, nextScreen().requestCode);
        assertEquals(9001, nextScreen().requestCode);

        signInAs("player1");
        AppActivity.GoogleLogin();
        // With an account, login connects again without a screen; idle(0) lets that connect
        // finish.
        idle(0);
        assertNull(nextScreen());
        AppActivity.GoogleLogout();
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
        // Both connects are reported, then the disconnect from the logout.
        assertEquals(Arrays.asList("GoogleConnectedCall()", "GoogleConnectedCall()", "GoogleDisConnectedCall()"), nativeCalls);
        AppActivity.GoogleLogout();
        // A second logout while signed out reports nothing more.
        assertEquals(3, nativeCalls.size());
    }

    @Test
    public void achievementsRecordWhenSignedInAndShowScreen() {
        start();
        nextScreen();
        AppActivity.unlockAchievementItem("ach_first");
        AppActivity.ShowAchievement();
        // Before sign-in, the unlock is dropped and the achievements screen is not opened.
        assertTrue(AchievementsClient.unlocked.isEmpty());
        assertNull(nextScreen());

        signInAs("player1");
        AppActivity.unlockAchievementItem("ach_first");
        assertEquals(Collections.singleton("ach_first"), AchievementsClient.unlocked.get("player1"));
        AppActivity.ShowAchievement();
        ShadowActivity.IntentForResult screen = nextScreen();
        assertEquals(AchievementsClient.ACTION_SHOW_ACHIEVEMENTS, screen.intent.getAction());
        assertEquals(9003, screen.requestCode);
        // A RESULT_RECONNECT_REQUIRED answer from the achievements screen is reported as a
        // disconnect.
        shadowOf(activity).receiveResult(screen.intent, GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
        assertEquals(Arrays.asList("GoogleConnectedCall()", "GoogleDisConnectedCall()"), nativeCalls);
    }

    @Test
    public void leaderboardScoresRecordWhenSignedInAndShowScreen() {
        start();
        nextScreen();
        AppActivity.unlockLeaderboardItem("board_total", 50);
        // The score of 50 sent while signed out is not kept.
        assertTrue(LeaderboardsClient.scores.isEmpty());

        signInAs("player1");
        AppActivity.unlockLeaderboardItem("board_total", 120);
        assertEquals(Long.valueOf(120), LeaderboardsClient.scores.get("player1").get("board_total"));
        AppActivity.ShowLeaderboard1();
        ShadowActivity.IntentForResult screen = nextScreen();
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARDS, screen.intent.getAction());
        assertEquals(9004, screen.requestCode);
        // An ordinary RESULT_OK from the leaderboard screen changes nothing; only the
        // reconnect-required result below reports a disconnect.
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, null);
        assertEquals(Collections.singletonList("GoogleConnectedCall()"), nativeCalls);
        shadowOf(activity).receiveResult(screen.intent, GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
        assertEquals(Arrays.asList("GoogleConnectedCall()", "GoogleDisConnectedCall()"), nativeCalls);
    }
}
