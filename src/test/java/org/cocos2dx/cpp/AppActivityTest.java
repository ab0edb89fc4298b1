/*
 * Robolectric tests for AppActivity start-up and its static helpers. They cover the timed splash
 * and loading overlays, what start-up sets up, and setup being skipped for an instance that is not
 * the task root. They also check the locale, mail, rate and review calls through the native calls
 * and the started intents.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.crashlytics.g_2;
import com.pivotgames.jewelmatch3.gp.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest extends StartedApp {

    @Test
    public void startShowsSplashThenLoadingThenStartsSound() {
        // Right after start, the splash overlay and its image are attached, with the image inside
        // the frame.
        start();
        assertTrue(attached(activity.imageAnddroid));
        assertEquals(R.drawable.black_popup_small, resourceOf(activity.imageAnddroid));
        assertEquals(R.mipmap.googlesplash, resourceOf(activity.imageAnddroidTest));
        assertEquals(frame(), activity.imageAnddroidTest.getParent());

        // At 3000 the splash gives way to the loading overlay, and background sound has not yet
        // been requested.
        idle(3000);
        assertFalse(attached(activity.imageAnddroid));
        assertFalse(attached(activity.imageAnddroidTest));
        assertEquals(R.drawable.black_popup_big, resourceOf(activity.imageAnddroid2));
        assertEquals(R.mipmap.loadingpage, resourceOf(activity.imageAnddroid2Icon));
        assertTrue(attached(activity.imageAnddroid2Icon));
        assertFalse(nativeCalls.contains("StartPlaySoundBG()"));

        // After 2000 more, the loading overlay is removed and StartPlaySoundBG() is sent exactly
        // once.
        idle(2000);
        assertFalse(attached(activity.imageAnddroid2));
        assertFalse(attached(activity.imageAnddroid2Icon));
        assertEquals(Collections.singletonList("StartPlaySoundBG()"), nativeCalls);
    }

    @Test
    public void startSetsUpChannelServicesAndFocus() {
        start();
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // Start-up is expected to create the notification channel channel_id, store gad_rdp as 1
        // in the activity's private preferences, and record the application context in
        // g_2.started. It should also focus the GL view and register the activity as the app
        // activity.
        assertNotNull(manager.getNotificationChannel("channel_id"));
        assertEquals(1, activity.getPreferences(Context.MODE_PRIVATE).getInt("gad_rdp", 0));
        assertEquals(activity.getApplicationContext(), com.google.firebase.g_2.started);
        assertTrue(Cocos2dxGLSurfaceView.getInstance().isFocused());
        assertEquals(activity, AppActivity.getAppActivity());
    }

    @Test
    public void instanceThatIsNotTaskRootSkipsSetup() {
        AppActivity root = start();
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        // A second instance marked as not the task root keeps the first as the app activity and
        // creates no splash image.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup();
        assertEquals(root, AppActivity.getAppActivity());
        assertNull(second.get().imageAnddroid);
        // Only the root instance's sign-in screen was started.
        assertNotNull(shadowOf(second.get()).getNextStartedActivityForResult());
        assertNull(shadowOf(second.get()).getNextStartedActivityForResult());
    }

    @Test
    public void logoDeleteRemovesOverlayAndStartsSound() {
        start();
        idle(3000);
        // Logo_delete, called while the loading overlay is up, removes it early and sends
        // StartPlaySoundBG() once.
        AppActivity.Logo_delete();
        idle(0);
        assertFalse(attached(activity.imageAnddroid2));
        assertFalse(attached(activity.imageAnddroid2Icon));
        assertEquals(Collections.singletonList("StartPlaySoundBG()"), nativeCalls);
    }

    @Test
    public void localeInfoSendsLanguageCode() {
        start();
        AppActivity.getLocaleInfo();
        // The test environment's default language reports as en.
        assertEquals(Collections.singletonList("fnCurrentCountry(en)"), nativeCalls);
    }

    @Test
    public void sendMailStartsMailtoIntent() {
        start();
        AppActivity.SendMail("Help", "Body text");
        // The mail intent is expected to be ACTION_SENDTO to a mailto address, carrying the
        // subject and body as extras.
        Intent mail = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Help", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body text", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sendMailWithNoMailAppWritesCrashLog() {
        start();
        // checkActivities(true) makes starting an activity with no matching handler throw
        // ActivityNotFoundException. SendMail is expected to catch it and log a single line naming
        // SendMail and that exception.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        AppActivity.SendMail("Help", "Body text");
        assertEquals(1, g_2.lines.size());
        assertTrue(g_2.lines.get(0), g_2.lines.get(0).startsWith(
                "Puzzle Glow Crash Log :: Name = SendMail :: Value = android.content.ActivityNotFoundException"));
    }

    @Test
    public void rateAndReviewOpenStorePages() {
        start();
        Application app = RuntimeEnvironment.getApplication();
        AppActivity.GoRate();
        Intent rate = shadowOf(app).getNextStartedActivity();
        AppActivity.GoReview();
        Intent review = shadowOf(app).getNextStartedActivity();
        // Both store calls open ACTION_VIEW intents: rate goes to a developer page, review to the
        // details page of this package.
        assertEquals(Arrays.asList(Intent.ACTION_VIEW, Intent.ACTION_VIEW), Arrays.asList(rate.getAction(), review.getAction()));
        assertTrue(rate.getDataString().contains("/store/apps/developer?id="));
        assertTrue(review.getDataString().endsWith("details?id=" + activity.getPackageName()));
    }
}
