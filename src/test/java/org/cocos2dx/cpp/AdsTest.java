/*
 * Robolectric tests for AppActivity's ad calls. Each test starts the app, lets the start-up
 * overlays finish and clears the recorded native calls. It then drives the static entry points and
 * checks the banner views in the window, the overlays, which full-screen ad units were shown, what
 * GetADsPossible reports and which native calls were made. In these tests, show types 6, 7 and 9
 * stand for the stage interstitial, the rewarded ad and the resume interstitial.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenAd;
import com.pivotgames.jewelmatch3.gp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends StartedApp {

    @Before
    public void startApp() {
        start();
        // 5000 covers the 3000 and the 2000 that AppActivityTest waits before the splash and
        // loading overlays are gone.
        idle(5000);
        // Cleared so that each test's assertions see only the calls it made itself.
        nativeCalls.clear();
    }

    /**
     * Walks the whole window view tree depth first and returns every AdView found.
     */
    private List<AdView> banners() {
        List<AdView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View view, List<AdView> found) {
        if (view instanceof AdView) found.add((AdView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private void loadAds() {
        AppActivity.AdLoadingStart();
        // idle(0) lets the work that AdLoadingStart posts run before a test looks at the result.
        idle(0);
    }

    @Test
    public void adLoadingStartMakesControllerOnceAndLoadsAds() {
        loadAds();
        AdAllMakes controller = activity.mAdAllController;
        assertEquals(Collections.singletonList("CompleteAD()"), nativeCalls);
        assertEquals(1, banners().size());
        assertEquals(View.VISIBLE, banners().get(0).getVisibility());
        assertTrue(AppActivity.GetADsPossible(6));

        loadAds();
        // A second load keeps the same controller and sends CompleteAD() again.
        assertSame(controller, activity.mAdAllController);
        assertEquals(Arrays.asList("CompleteAD()", "CompleteAD()"), nativeCalls);
    }

    @Test
    public void bannerStaysHiddenWhenAdsWereBought() {
        AppActivity._bAdRemove = true;
        loadAds();
        assertEquals(View.GONE, banners().get(0).getVisibility());
    }

    @Test
    public void interstitialShowsBehindOverlayThenReloads() {
        loadAds();
        AppActivity.ShowADs(6);
        idle(0);
        assertTrue(attached(activity.imageAnddroid2));
        assertEquals(R.mipmap.loadingpage, resourceOf(activity.imageAnddroid2Icon));
        assertEquals(Collections.singletonList(activity.getString(R.string.admob_Interstitial_stage_list)), FullScreenAd.shown);

        // After 1500 the overlay and its icon are gone, and a second show succeeds, so a new ad
        // was loaded after the first was shown.
        idle(1500);
        assertFalse(attached(activity.imageAnddroid2));
        assertFalse(attached(activity.imageAnddroid2Icon));
        AppActivity.ShowADs(6);
        idle(0);
        assertEquals(2, FullScreenAd.shown.size());
    }

    @Test
    public void rewardedShowGivesRewardAndLoadsNext() {
        loadAds();
        AppActivity.ShowADs(7);
        shadowOf(Looper.getMainLooper()).runOneTask(); // overlay
        // Running the main looper one task at a time stops between the show and the next load;
        // there, type 6 reads false, and idle(0) then runs the load so that it reads true.
        shadowOf(Looper.getMainLooper()).runOneTask(); // show; the next load is still pending
        // RewardTypeCall(3) is the reward reaching native code.
        assertEquals(Arrays.asList("CompleteAD()", "RewardTypeCall(3)"), nativeCalls);
        assertEquals(Collections.singletonList(activity.getString(R.string.admob_rewarded_video)), FullScreenAd.shown);
        assertFalse(AppActivity.GetADsPossible(6));
        idle(0);
        assertTrue(AppActivity.GetADsPossible(6));
    }

    @Test
    public void resumeAdShowsFromBothEntries() {
        loadAds();
        String resume = activity.getString(R.string.admob_Interstitial_resume);
        AppActivity.ShowADs(9);
        idle(0);
        AppActivity.ShowResumeAds();
        idle(0);
        assertTrue(attached(activity.imageAnddroid2Icon));
        // Type 9 and ShowResumeAds both show the resume unit, once each.
        assertEquals(Arrays.asList(resume, resume), FullScreenAd.shown);
        idle(1500);
        assertFalse(attached(activity.imageAnddroid2Icon));
    }

    @Test
    public void otherTypeShowsOnlyOverlayAndNeverReward() {
        loadAds();
        AppActivity.ShowADs(3);
        idle(0);
        assertTrue(attached(activity.imageAnddroid2));
        assertTrue(FullScreenAd.shown.isEmpty());
        // Even after a load, each of these types reads false.
        for (int type : new int[] {1, 3, 4, 5, 7}) assertFalse(AppActivity.GetADsPossible(type));
    }

    @Test
    public void adNotReadyStartsLoadInsteadOfShowing() {
        AppActivity.AdLoadingStart();
        // Only the controller task runs, so the two shows below find no ad ready; the test then
        // expects type 6 to be possible and a third show to succeed.
        shadowOf(Looper.getMainLooper()).runOneTask(); // controller made, its loads not yet answered
        AppActivity.ShowADs(6);
        AppActivity.ShowADs(7);
        idle(0);
        assertTrue(FullScreenAd.shown.isEmpty());
        assertTrue(AppActivity.GetADsPossible(6));
        AppActivity.ShowADs(6);
        idle(0);
        assertEquals(1, FullScreenAd.shown.size());
    }

    @Test
    public void bannerFollowsShowHideAndRestore() {
        loadAds();
        AdView banner = banners().get(0);
        AppActivity.Banner_Hide();
        assertEquals(View.GONE, banner.getVisibility());
        AppActivity.Banner_Show();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // fnRestoreADViewJNI(true) hides the banner without setting the remove-ads state that
        // isRemoveAds reports.
        AppActivity.fnRestoreADViewJNI(true);
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(AppActivity.isRemoveAds());
        AppActivity.fnRestoreADViewJNI(false);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void adIdReachesNativeFromWorkerThreadOnly() throws Exception {
        AppActivity.getAdId(); // on the main thread the lookup refuses, so nothing is sent
        assertTrue(nativeCalls.isEmpty());

        AtomicReference<Throwable> failure = new AtomicReference<>();
        for (int i = 0; i < 2; i++) {
            Thread worker = new Thread(AppActivity::getAdId);
            // A failure in a worker thread would not fail the test by itself, so each uncaught
            // exception is kept and checked after the joins.
            worker.setUncaughtExceptionHandler((thread, e) -> failure.set(e));
            worker.start();
            worker.join();
        }
        assertEquals(null, failure.get());
        assertEquals(2, nativeCalls.size());
        // The expected form is ReciveAdId with a 36-character id of hex digits and dashes, then
        // 1.0; the next assertion expects both calls to carry the same id.
        assertTrue(nativeCalls.get(0), nativeCalls.get(0).matches("ReciveAdId\\([0-9a-f-]{36}, 1\\.0\\)"));
        assertEquals(nativeCalls.get(0), nativeCalls.get(1));
        assertNotNull(activity);
    }
}
