/*
 * Drives Google Mobile Ads for the game's activity: a top banner, two interstitial slots loaded
 * from different ad unit string resources, and one rewarded slot. Init_Ads must run first, since
 * it stores the activity that every load and show uses, and it starts all four loads only once SDK
 * initialization completes. Each full-screen slot is a field that a load callback fills and that
 * dismissal or a failed show clears before starting the next load, so a slot normally holds one
 * ready ad. The Show methods show the held ad or, when the slot is empty, only start a load; an
 * earned reward is passed to native code through RewardTypeCall.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.pivotgames.jewelmatch3.gp.R;

import java.util.Map;

public class AdAllMakes {
    /**
     * Set by fnBuyADS and read only there.
     */
    private boolean m_isBuyADS = false;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAdResume;
    private RewardedAd mRewardedAd;
    /**
     * Builder whose built request the banner is loaded with.
     */
    AdRequest.Builder adRequestBuilder;
    private AdView adView = null;
    private Activity m_Activity = null;
    private AppActivity MainAppActivity = null;
    /**
     * Wanted banner visibility; the banner's first load applies it, and Banner_Hide and
     * Banner_Visible change it.
     */
    public boolean m_bIsBannerShow = true;
    /**
     * True from a successful rewarded load until a show begins; while true, a failed reload leaves
     * the held ad in place.
     */
    public boolean m_bIsRewardAdmob = false;
    /**
     * Becomes true after the first banner load, so later banner loads no longer reset visibility
     * from m_bIsBannerShow.
     */
    public boolean bFirstShow = false;
    /**
     * Static copy of the activity given to Init_Ads, reachable without an instance.
     */
    public static Activity m_StaticActivity;

    private final String TAG = "AdAllMakes";

    /**
     * Each call adds a new full-screen RelativeLayout over the activity content and places addView
     * in it by a case-insensitive position name. The constant is the receiver of equalsIgnoreCase,
     * so a null or unknown name does not throw and falls to the last branch, top centre, the same
     * as "top".
     */
    private static void addToRootView(Activity curActivity, View addView, String position){
        // Create a layout to be displayed on top of the Apps current layout
        RelativeLayout layout = new  RelativeLayout(curActivity);
        // Add this layout as an additional view to the Apps existing layout
        curActivity.addContentView(layout,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        // Create the layout parameters and add the rules for the requested position
        RelativeLayout.LayoutParams lParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        if ("top".equalsIgnoreCase(position)) {
            lParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        else if ("bottom".equalsIgnoreCase(position)) {
            lParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        else if ("right".equalsIgnoreCase(position)) {
            lParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lParam.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        else if ("left".equalsIgnoreCase(position)){
            lParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lParam.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        else if ("center".equalsIgnoreCase(position)) {
            lParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        else if ("top_left".equalsIgnoreCase(position) || "left_top".equalsIgnoreCase(position) ){
            lParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        else if ("top_right".equalsIgnoreCase(position) || "right_top".equalsIgnoreCase(position) ){
            lParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        else if ("bottom_left".equalsIgnoreCase(position) || "left_bottom".equalsIgnoreCase(position) ){
            lParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        else if ("bottom_right".equalsIgnoreCase(position) || "right_bottom".equalsIgnoreCase(position) ){
            lParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }else {
            lParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        layout.addView(addView,lParam);
        // Keeps the overlay layout itself from taking focus.
        layout.setFocusable(false);
    }

    public void Banner_Hide()
    {
        // Clearing the flag first means a banner that has not loaded yet still starts hidden when
        // its first load arrives.
        m_bIsBannerShow = false;
        if (adView != null) {
            Log.d("Banner_Hide Call", "Banner_Hide Call 1");
            adView.setVisibility(View.GONE);

        }
    }

    /**
     * Hides the current banner without touching m_bIsBannerShow, so a banner whose first load
     * comes later follows the flag rather than this call.
     */
    public void Banner_InVisible()
    {
        if (adView != null) {
            Log.d("Banner_Hide Call", "Banner_Hide Call 2");
            adView.setVisibility(View.GONE);

        }
    }

    public void Banner_Visible()
    {
        // Setting the flag makes a banner that is still loading appear on its first load.
        m_bIsBannerShow = true;
        Log.d("BlockPuzzle: Blossom", "BlockPuzzle: Blossom  Banner_Visible 1");
        // Before loadBannerAd has run, adView is null and only the flag changes.
        if (adView != null) {
            Log.d("BlockPuzzle: Blossom", "BlockPuzzle: Blossom  Banner_Visible 2");
            adView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * With no interstitial held this only starts a load and shows nothing; a later call is needed
     * once it has loaded.
     */
    public void Show_Admob_noReward(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(m_Activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            loadmInterstitialAd();
        }
    }

    /**
     * Same pattern as Show_Admob_noReward, but for the resume slot and its own ad unit.
     */
    public void Show_Admob_noReward_Resume(){
        if (mInterstitialAdResume != null) {
            mInterstitialAdResume.show(m_Activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            loadmInterstitia_ResumeAd();
        }
    }

    public void Show_Admob_Reward(){
        Log.d("OpenBiddingTest", "Show_Admob_Reward 1.");
        // An empty slot starts a load and returns; nothing is shown and RewardTypeCall is not
        // reached.
        if (mRewardedAd == null) {
            Log.d(TAG, "The rewarded interstitial ad wasn't ready yet.");
            loadRewardedVideoAd();
            return;
        }
        // Set before show so that dismissal or a failed show clears the slot and starts loading
        // the next rewarded ad.
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                mRewardedAd = null;
                Log.d(TAG, "onAdDismissedFullScreenContent");
                loadRewardedVideoAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                mRewardedAd = null;
                loadRewardedVideoAd();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "onAdShowedFullScreenContent");
            }
        });
        Activity activityContext = m_Activity;
        // Cleared before showing, so a reload that fails during or after this show empties the
        // slot instead of keeping the ad.
        m_bIsRewardAdmob = false;
        mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // Handle the reward.
                Log.d(TAG, "The user earned the reward.");
                int rewardAmount = rewardItem.getAmount();
                String rewardType = rewardItem.getType();
                mRewardedAd = null;
                // Clears the slot, then notifies native code with the value 3.
                RewardTypeCall(3);
            }
        });
    }

    /**
     * Fills the resume slot from the admob_Interstitial_resume ad unit. On success the ad is
     * stored and given callbacks that clear the slot and load again after it is dismissed or fails
     * to show. On a failed load the slot stays empty and nothing retries until
     * Show_Admob_noReward_Resume is called.
     */
    private void loadmInterstitia_ResumeAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                m_Activity,
                m_Activity.getString(R.string.admob_Interstitial_resume),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAdResume reference will be null until
                        // an ad is loaded.
                        mInterstitialAdResume = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                mInterstitialAdResume = null;
                                Log.d(TAG, "The ad was dismissed.");
                                loadmInterstitia_ResumeAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                mInterstitialAdResume = null;
                                Log.d(TAG, "The ad failed to show.");
                                loadmInterstitia_ResumeAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d(TAG, "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAdResume = null;
                    }
                });
    }

    /**
     * Same cycle as loadmInterstitia_ResumeAd, for mInterstitialAd and the
     * admob_Interstitial_stage_list ad unit.
     */
    private void loadmInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                m_Activity,
                m_Activity.getString(R.string.admob_Interstitial_stage_list),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                mInterstitialAd = null;
                                Log.d(TAG, "The ad was dismissed.");
                                loadmInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                mInterstitialAd = null;
                                Log.d(TAG, "The ad failed to show.");
                                loadmInterstitialAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d(TAG, "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Creates a new AdView of the fixed BANNER size, places it at top centre through addToRootView
     * and requests an ad for the admob_banner unit. Each call adds another view and overlay;
     * Init_Ads calls it once, after initialization.
     */
    private void loadBannerAd() {
        adView = new AdView(m_Activity);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("Admob Banner","onAdClosed ");
            }
            @Override
            public void onAdLoaded() {

                Log.d("Admob Banner","onAdLoaded + " + m_bIsBannerShow);
                // Only the first load applies the flag; after that, visibility changes come only
                // from the Banner methods.
                if(bFirstShow == false){
                    adView.setVisibility(m_bIsBannerShow ? View.VISIBLE : View.GONE);
                    bFirstShow = true;
                }

            }
            @Override
            public void onAdOpened() {
                Log.d("Admob Banner","onAdOpened");
            }
        });
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(m_Activity.getString(R.string.admob_banner));

        AdRequest adRequest = new AdRequest.Builder().build();
        adRequestBuilder = new AdRequest.Builder();

        addToRootView(m_Activity,adView,"top");
        adView.loadAd(adRequestBuilder.build());
    }

    /**
     * Stores the activity, which must be an AppActivity or the cast throws ClassCastException, and
     * shows the banner unless isBuyADS is true. Loads start inside the initialization listener, so
     * no slot can fill before the SDK reports completion.
     */
    public void Init_Ads(Activity activity, boolean isBuyADS) {
        m_Activity = activity;
        m_StaticActivity = activity;
        m_bIsBannerShow = !isBuyADS;
        MainAppActivity = (AppActivity) activity;
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                // Logs each adapter's description and latency; nothing else reads the status map.
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }

                loadBannerAd();
                loadmInterstitialAd();
                loadmInterstitia_ResumeAd();
                loadRewardedVideoAd();

            }
        });
    }

    /**
     * true hides the banner through Banner_InVisible, which leaves m_bIsBannerShow unchanged;
     * false shows it and sets the flag.
     */
    public void fnBuyADS(boolean isADS) {
        Log.d("AD", "### fnBuyADS ###");
        m_isBuyADS = isADS;
        Log.d("AD", "### fnBuyADS " + isADS + " ###");
        if (!m_isBuyADS) {
            Banner_Visible();
        } else {
            Banner_InVisible();
        }
    }

    /**
     * Implemented in the native library; Show_Admob_Reward calls it with 3 when a reward is
     * earned.
     */
    public static native void RewardTypeCall(int RewardType);

    public void Reset_Reward_video() {
        Log.d("OpenBiddingTest", "Reset_Reward_video 1.");
        // Starts a new rewarded load even if an ad is already held; the loaded ad replaces it.
        // A failed load keeps it.
        loadRewardedVideoAd();
    }
    public void createAndLoadRewardedAd() {

    }

    public void ShowVangle_Reward() {

    }

    public void ShowVangle_NoReward() {

    }

    /**
     * Fills mRewardedAd from the admob_rewarded_video ad unit; a successful load replaces any ad
     * already held.
     */
    private void loadRewardedVideoAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(m_Activity,  m_Activity.getString(R.string.admob_rewarded_video),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        // Marks the new ad as not yet shown, which protects it from being cleared
                        // by a later failed load.
                        m_bIsRewardAdmob = true;
                        Log.d(TAG, "Ad was loaded RewardVideo.");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        Log.d(TAG, "Ad was onAdFailedToLoad RewardVideo2.");
                        // A failed reload keeps a rewarded ad that is loaded and not yet shown.
                        if (m_bIsRewardAdmob) return;
                        mRewardedAd = null;
                        m_bIsRewardAdmob = false;
                    }
                });
    }
}
