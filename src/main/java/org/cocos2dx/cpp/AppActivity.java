/*
 * Hosts the game's Android activity and exposes static entry points that forward to the one
 * running instance held in mActivity: ads through AdAllMakes, local notifications through
 * MyNorification, analytics, Google Play Games sign-in, achievements, leaderboards and cloud
 * saves. onCreate sets mContext and mActivity only on the task-root instance, so every static
 * entry point needs that to have happened first. Sign-in ends either in onConnected, which builds
 * mSnapshotsClient and loads the save, or in onDisconnected, which clears it; each then reports to
 * native code. A save goes SaveGame_Write, saveSnapshot, waitForClosedAndOpen,
 * processOpenDataOrConflict, writeSnapshot, with SnapshotCoordinator ordering the open and close
 * calls on one save name. Splash and loading overlays are added to the inherited mFrameLayout and
 * taken off again by delayed Handler posts.
 */
package org.cocos2dx.cpp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.g_2;
import com.pivotgames.jewelmatch3.gp.R;
import com.sdkbox.plugin.SDKBoxActivity;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends SDKBoxActivity {
    static final String TAG = "ShapeHolic::Tag";
    /**
     * Application context, set in onCreate and set to null in onDestroy. getAdId returns early
     * while it is null, and SendMail skips starting its intent while it is null.
     */
    private static Context mContext;
    /**
     * Set only in onCreate of the task-root instance and never cleared. Static entry points reach
     * the activity through it, so it must be set before any of them runs.
     */
    private static AppActivity mActivity;
    /**
     * Passed to Init_Ads by AdLoadingStart and returned by isRemoveAds. fnRestoreADViewJNI sets it
     * to false.
     */
    public static boolean _bAdRemove;    // 광고 플레이

    /**
     * Built in onCreate around the FirebaseAnalytics instance. FirebaseAnalyticsSendLog forwards
     * to it.
     */
    public MyGameAnalytics m_MyGameAnalytics;

    /**
     * Request code for the interactive sign-in screen. onActivityResult matches on it to finish
     * sign-in.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_UNUSED = 5001;
    private static final int RC_SAVED_GAMES = 9009;

    /**
     * Save name that waitForClosedAndOpen opens when it gets no usable metadata. SaveGame_Write
     * and onConnected reset it to "ShapeHolicData", the same name writeSnapshot tests to pick
     * mUserSaveData1 as the payload.
     */
    private String currentSaveName = "ShapeHolicData";
    /**
     * Built in onCreate with games sign-in plus the Drive app-folder scope. Its sign-in intent is
     * the fallback both silent sign-in paths use when no account comes back.
     */
    private GoogleSignInClient mGoogleSignInClient=null;
    /**
     * Null until onConnected and null again after onDisconnected. Every snapshot open, commit and
     * discard passes it to SnapshotCoordinator.
     */
    private SnapshotsClient mSnapshotsClient=null;

    /**
     * SaveGame_Write puts new data into it, and loadFromSnapshot replaces it with the snapshot it
     * reads. writeSnapshot takes its mUserSaveData for any snapshot name other than
     * "ShapeHolicData".
     */
    SaveGame mSaveGame = new SaveGame();
    /**
     * Stored by onConnected.
     */
    GoogleSignInAccount mSignedInAccount=null;
    // 광고 start
    public AdAllMakes mAdAllController=null;
    // 광고 End

    public ImageView imageAnddroidTest;
    /**
     * Full-screen black layer shown behind the splash image from onCreate. onCreate's delayed step
     * removes it after 3000 ms.
     */
    public ImageView imageAnddroid;
    /**
     * Full-screen black layer of the loading overlay. ShowADs, ShowResumeAds and onCreate's
     * delayed step each build a new one and overwrite this field. Logo_delete and delayed
     * runnables remove it when it is still attached.
     */
    public ImageView imageAnddroid2;
    /**
     * Centered loading icon drawn over imageAnddroid2. It is created and removed together with
     * that layer.
     */
    public ImageView imageAnddroid2Icon;

    /**
     * Created in onCreate. The fnNotification entry points forward to it.
     */
    private MyNorification mMyNorification;
    /**
     * Set in onConnected. unlockAchives and onShowAchievementsRequested build their own client
     * each time instead of using it.
     */
    private AchievementsClient mAchievementsClient;

    /**
     * Makes signInSilently run at most once per activity instance, so each onResume after the
     * first skips it. The button path ignores this flag.
     */
    private boolean m_isOnceCallGoogleLogin = false;

    /**
     * Sign-in from the game's button: tried again on every call, ending in the sign-in screen when
     * no account is kept.
     */
    public static void GoogleLogin()
    {
        getAppActivity().signInSilently_for_button();
    }

    /**
     * Signs out only when an account is cached. With none, nothing happens and
     * GoogleDisConnectedCall is not sent.
     */
    public static void GoogleLogout()
    {
        getAppActivity().signOut();
    }

    /**
     * Called once the splash or loading overlay has been removed, from onCreate's 2000 ms step and
     * from Logo_delete.
     */
    public static native void StartPlaySoundBG();
    /**
     * Sent after Init_Ads returns in AdLoadingStart.
     */
    public static native void CompleteAD();
    /**
     * Sent from onConnected after the save load has been started.
     */
    public static native void GoogleConnectedCall();
    /**
     * Sent from onDisconnected, and from onActivityResult when a games screen reports
     * RESULT_RECONNECT_REQUIRED.
     */
    public static native void GoogleDisConnectedCall();

    /**
     * Receives the language code that getLocaleInfo reads.
     */
    public static native void fnCurrentCountry(String strLocale);

    /**
     * Posts to the main looper so the controller is built and initialized on the UI thread,
     * whatever thread calls this. The controller is created once and reused, but Init_Ads runs
     * again with the current _bAdRemove on every call.
     */
    public static void AdLoadingStart(){

        Handler handler = new Handler( Looper.getMainLooper() );
        Runnable runnable = new Runnable()
        {
            public void run()
            {
                if (mActivity.mAdAllController == null) {
                    mActivity.mAdAllController = new AdAllMakes();
                }
                mActivity.mAdAllController.Init_Ads( mActivity, _bAdRemove );
                CompleteAD();
            }
        };
        // A zero delay still queues the runnable: it runs after the current main-thread message,
        // not inline.
        handler.postDelayed( runnable, 0 );

    }

    /**
     * Takes both loading views off their parent when they are still attached, then starts
     * background sound. The getParent check makes this harmless when a delayed runnable already
     * removed them.
     */
    public static void Logo_delete(){
        mActivity.runOnUiThread( new Runnable( )
        {
            public void run()
            {
                if( mActivity != null )
                {


                    if (AppActivity.getAppActivity().imageAnddroid2 != null){
                        ViewGroup tmpgroup = (ViewGroup)AppActivity.getAppActivity().imageAnddroid2.getParent();
                        if (tmpgroup != null) {
                            tmpgroup.removeView(AppActivity.getAppActivity().imageAnddroid2);
                        }
                    }

                    if (AppActivity.getAppActivity().imageAnddroid2Icon != null){
                        ViewGroup tmpgroup = (ViewGroup)AppActivity.getAppActivity().imageAnddroid2Icon.getParent();
                        if (tmpgroup != null) {
                            tmpgroup.removeView(AppActivity.getAppActivity().imageAnddroid2Icon);
                        }
                    }

                    // Runs even when there was nothing left to remove. If onCreate's 2000 ms step
                    // also runs, sound can be started twice.
                    StartPlaySoundBG();
                }
            }
        } );
    }

    /**
     * Covers the screen with the black layer and centered loading icon for 1500 ms. For types 6, 7
     * and 9 it also asks the controller for an ad. Example: AdsTypes 7 adds the overlay and calls
     * Show_Admob_Reward, while AdsTypes 8 shows only the overlay.
     */
    public static void ShowADs( int AdsTypes )
    {
        Log.d("### All Light AD Play", "All Light AD Play : " + AdsTypes + " ###" );
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (AppActivity.getAppActivity() != null) {

                    LinearLayout.LayoutParams lparams;

                    lparams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    );

                    AppActivity.getAppActivity().imageAnddroid2 = new ImageView(mActivity);
                    AppActivity.getAppActivity().imageAnddroid2.setLayoutParams(lparams);
                    AppActivity.getAppActivity().imageAnddroid2.setBackgroundResource(R.drawable.black_popup_big);
                    // FrameLayout draws children in the order they are added, so the icon added
                    // next sits above this black layer.
                    mActivity.mFrameLayout.addView(AppActivity.getAppActivity().imageAnddroid2);

                    FrameLayout.LayoutParams lparams2;

                    lparams2 = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    lparams2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

                    AppActivity.getAppActivity().imageAnddroid2Icon = new ImageView(mActivity);
                    AppActivity.getAppActivity().imageAnddroid2Icon.setLayoutParams(lparams2);
                    AppActivity.getAppActivity().imageAnddroid2Icon.setBackgroundResource(R.mipmap.loadingpage);
                    mActivity.mFrameLayout.addView(AppActivity.getAppActivity().imageAnddroid2Icon);

                    // Built inside a main-looper runnable, so the no-argument Handler binds to the
                    // main looper and the removal runs there too.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (AppActivity.getAppActivity() != null) {
                                if (AppActivity.getAppActivity().imageAnddroid2 != null) {
                                    ViewGroup tmpgroup = (ViewGroup) AppActivity.getAppActivity().imageAnddroid2.getParent();
                                    if (tmpgroup != null) {
                                        tmpgroup.removeView(AppActivity.getAppActivity().imageAnddroid2);
                                    }
                                }



                                if (AppActivity.getAppActivity().imageAnddroid2 != null) {
                                    ViewGroup tmpgroup = (ViewGroup) AppActivity.getAppActivity().imageAnddroid2Icon.getParent();
                                    if (tmpgroup != null) {
                                        tmpgroup.removeView(AppActivity.getAppActivity().imageAnddroid2Icon);
                                    }
                                }



                            }
                        }
                    }, 1500);
                }
            }
        };
        handler.postDelayed( runnable, 0 );

        // Each ad request is a separate main-looper post queued after the overlay post, so the
        // overlay is on screen before the controller is asked to show anything.
        if( AdsTypes==6 )
        {
            Handler handler2 = new Handler( Looper.getMainLooper() );
            Runnable runnable2 = new Runnable()
            {
                public void run()
                {
                    if( AppActivity.getAppActivity().mAdAllController != null) { AppActivity.getAppActivity().mAdAllController.Show_Admob_noReward(); }
                }
            };
            handler2.postDelayed( runnable2, 0 );
        }
        else if( AdsTypes==7 )
        {
            Handler handler2 = new Handler( Looper.getMainLooper() );
            Runnable runnable2 = new Runnable()
            {
                public void run()
                {
                    if( AppActivity.getAppActivity().mAdAllController != null) { AppActivity.getAppActivity().mAdAllController.Show_Admob_Reward(); }
                }
            };
            handler2.postDelayed( runnable2, 0 );
        }
        else if( AdsTypes==9 )
        {
            Handler handler2 = new Handler( Looper.getMainLooper() );
            Runnable runnable2 = new Runnable()
            {
                public void run()
                {
                    if( AppActivity.getAppActivity().mAdAllController != null) { AppActivity.getAppActivity().mAdAllController.Show_Admob_noReward_Resume(); }
                }
            };
            handler2.postDelayed( runnable2, 0 );
        }

    }

    /**
     * Only type 6 can return true: it reports the controller's m_bIsRewardAdmob flag. Types 1, 3,
     * 4, 5 and any other value return false. Type 6 reads mAdAllController without a null check,
     * so AdLoadingStart must have run first.
     */
    public static boolean GetADsPossible( int AdsTypes )
    {
        if( AdsTypes ==1 ) {
            return false;  // 안되도록
        }else if( AdsTypes ==3 ) {
            return false;
        } else if( AdsTypes ==4 ) {
            Log.d("GetADsPossible", "GetADsPossible false Facebook");
            return false;
        }else if( AdsTypes ==5 ) {
            return false;  // 안되도록
        }else if( AdsTypes ==6 ) {
            Log.d("GetADsPossible", "GetADMob Able = " + getAppActivity().mAdAllController.m_bIsRewardAdmob);
            return getAppActivity().mAdAllController.m_bIsRewardAdmob;

        } else{
            return false;
        }
    }

    // 1. 기능 함수 include
    public static void fnNotification(String strTitle, String strMessage, String strPushDBNo, String strLocalTag)
    {
        // These three forward their arguments unchanged to MyNorification. They need onCreate to
        // have created mMyNorification on the task-root instance.
        mActivity.mMyNorification.Alarm( strTitle, strMessage, strPushDBNo, strLocalTag );
    }

    public static void fnNotification2(String strTitle, String strMessage, String strPushDBNo, String strLocalTag )
    {
        mActivity.mMyNorification.Alarm2( strTitle, strMessage, strPushDBNo, strLocalTag );
    }

    public static void fnNotificationCancel( String strLocalTag )
    {
        mActivity.mMyNorification.AlarmCancel( strLocalTag );
    }



    // 2. 기본 함수 include
    public static AppActivity getAppActivity()
    {
        // Null until a task-root onCreate runs, and still set after onDestroy.
        return mActivity;
    }

    public static Context getAppContext()
    {
        // Null before onCreate and after onDestroy.
        return mContext;
    }

    public static boolean isRemoveAds()
    {
        // 광고 start
        return _bAdRemove;
        // 광고 end
    }

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Forwards the seven strings in order to MyGameAnalytics. It needs m_MyGameAnalytics from
     * onCreate.
     */
    public static void FirebaseAnalyticsSendLog( String strInit1, String strInit2, String strInit3, String strInit4, String strInit5, String strInit6, String strInit7 )
    {
        Log.d("jni","### FirebaseAnalyticsSendLog ###" );
        mActivity.m_MyGameAnalytics.FirebaseAnalyticsSendLog( strInit1, strInit2, strInit3, strInit4, strInit5, strInit6,strInit7 );
    }

    // Create Start
    public static void SaveGame( String strData )
    {
        // Writes nothing when no account is cached; see SaveGame_Write.
        getAppActivity().SaveGame_Write( strData );
    }

    /**
     * Joins both values into one line and passes it to g_2.a().c. Example: ("SendMail", "x") gives
     * "Puzzle Glow Crash Log :: Name = SendMail :: Value = x".
     */
    public void CrashSendLog(String strLog1, String strLog2 )
    {
        String strCrashLog = "Puzzle Glow Crash Log :: Name = " + strLog1 + " :: Value = " + strLog2;
        g_2.a().c( strCrashLog );
    }


    /**
     * Dropped silently when nobody is signed in. Otherwise the data goes into both mSaveGame and
     * mUserSaveData1, and saveSnapshot(null) opens the snapshot by currentSaveName.
     */
    public void SaveGame_Write( String strData )
    {
        if( isSignedIn() )
        {
            Log.d(TAG,"SaveGame_Write Start " + strData );
            // Reset so the open targets the same name that writeSnapshot compares against, which
            // makes mUserSaveData1 the bytes that get written.
            currentSaveName = "ShapeHolicData";

            String strCrashLog = "Color Glow Crash Point :: SaveGame_Write Start :: " + currentSaveName;
            g_2.a().c( strCrashLog );
            mSaveGame.settingSaveData1( strData );
            mUserSaveData1 = strData;
            // Asynchronous: this returns before the snapshot is opened or written.
            saveSnapshot( null );
        }
    }

    /**
     * The advertising-ID lookup blocks, and the library throws IllegalStateException on the main
     * thread, so callers need a background thread. The method reports to native code only when
     * both the ID and the version name were found.
     */
    public static synchronized void getAdId() {
        String adId = null;
        String versionName = null;
        AdvertisingIdClient.Info idInfo = null;
        // Below KitKat the method returns without reporting anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        if (mContext == null) {
            return;
        }
        // Each failure is only printed and leaves idInfo null.
        try {
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo( mContext );
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        try {
            versionName = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // When the lookup failed, idInfo is null. The NullPointerException from getId is caught
        // and adId stays null.
        try {
            adId = idInfo.getId();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // If either value is missing, ReciveAdId is never called.
        if (adId != null && versionName != null  ) {
            ReciveAdId( adId, versionName );
        }
    }

    public static void getLocaleInfo()
    {
        // Sends only the ISO 639 language code of the default locale, with no region: for example
        // "ko" for a Korean locale or "en" for English.
        fnCurrentCountry( Locale.getDefault().getLanguage() ) ; // 현재 언어 코드
    }

    /**
     * Sets _bAdRemove to false, then passes bSub on to fnBuyADS if the ad controller has been
     * created.
     */
    public static void fnRestoreADViewJNI(boolean bSub ) // NOAD Buy
    {
        Log.d("AD","### fnRestoreADViewJNI ###" );
        _bAdRemove = false;

        if( getAppActivity().mAdAllController != null ) { getAppActivity().mAdAllController.fnBuyADS( bSub ); }
    }

    public static native void ReciveAdId( String adId, String versionName );

    /**
     * ACTION_SENDTO with mailto: data limits the choice to mail apps. When no app can handle it,
     * the ActivityNotFoundException is caught and reported through CrashSendLog instead of
     * reaching the caller.
     */
    public static void SendMail( String title, String body )
    {

        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setType("text/plain");
        email.putExtra(Intent.EXTRA_SUBJECT, title);
        email.putExtra(Intent.EXTRA_TEXT, body);
        email.setData(Uri.parse("mailto:help@studio.example"));
        // Needed because the intent is started from the application context, which is not an
        // activity.
        email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if( getAppContext() != null ) {
                getAppContext().startActivity(email);
            }
        } catch(ActivityNotFoundException ex) {
            getAppActivity().CrashSendLog("SendMail", ex.toString() );
        }
    }

    /**
     * Shows the same 1500 ms overlay as ShowADs. The resume ad is requested inside the same
     * runnable, right after the views are added.
     */
    public static void ShowResumeAds(  )
    {
        Handler handler = new Handler( Looper.getMainLooper() );
        Runnable runnable = new Runnable()
        {
            public void run()
            {
                if (AppActivity.getAppActivity() != null) {

                    LinearLayout.LayoutParams lparams;

                    lparams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    );

                    AppActivity.getAppActivity().imageAnddroid2 = new ImageView(mActivity);
                    AppActivity.getAppActivity().imageAnddroid2.setLayoutParams(lparams);
                    AppActivity.getAppActivity().imageAnddroid2.setBackgroundResource(R.drawable.black_popup_big);
                    mActivity.mFrameLayout.addView(AppActivity.getAppActivity().imageAnddroid2);

                    FrameLayout.LayoutParams lparams2;

                    lparams2 = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    lparams2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

                    AppActivity.getAppActivity().imageAnddroid2Icon = new ImageView(mActivity);
                    AppActivity.getAppActivity().imageAnddroid2Icon.setLayoutParams(lparams2);
                    AppActivity.getAppActivity().imageAnddroid2Icon.setBackgroundResource(R.mipmap.loadingpage);
                    mActivity.mFrameLayout.addView(AppActivity.getAppActivity().imageAnddroid2Icon);

                    if (AppActivity.getAppActivity().mAdAllController != null) {
                        AppActivity.getAppActivity().mAdAllController.Show_Admob_noReward_Resume();
                    }

                    Handler handler = new Handler();

                    // Removes the views held in the fields when it runs, 1500 ms after they were
                    // added.
                    handler.postDelayed(new Runnable() {
                        public void run() {

                            if (AppActivity.getAppActivity() != null) {

                                if (AppActivity.getAppActivity().imageAnddroid2 != null) {
                                    ViewGroup tmpgroup = (ViewGroup) AppActivity.getAppActivity().imageAnddroid2.getParent();
                                    if (tmpgroup != null) {
                                        tmpgroup.removeView(AppActivity.getAppActivity().imageAnddroid2);
                                    }
                                }


                                if (AppActivity.getAppActivity().imageAnddroid2 != null) {
                                    ViewGroup tmpgroup = (ViewGroup) AppActivity.getAppActivity().imageAnddroid2Icon.getParent();
                                    if (tmpgroup != null) {
                                        tmpgroup.removeView(AppActivity.getAppActivity().imageAnddroid2Icon);
                                    }
                                }

                            }
                        }
                    }, 1500);
                }
            }
        };
        handler.postDelayed( runnable, 0 );


    }

    /**
     * Does nothing until AdLoadingStart has created the controller.
     */
    public static void Banner_Show(  )
    {
        if( getAppActivity().mAdAllController != null ) { getAppActivity().mAdAllController.Banner_Visible(); }
    }

    /**
     * Does nothing until AdLoadingStart has created the controller.
     */
    public static void Banner_Hide(  )
    {
        if( getAppActivity().mAdAllController != null ) { getAppActivity().mAdAllController.Banner_Hide(); }
    }

    /**
     * Opens the developer's store listing. There is no null check or ActivityNotFoundException
     * handling, so this needs a live mContext and an app that can view the link.
     */
    public static void GoRate(  )
    {
        Intent newsIntent = new Intent(Intent.ACTION_VIEW);
        newsIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
        newsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getAppContext().startActivity(newsIntent);
    }

    /**
     * Opens this app's own store page, with the same preconditions as GoRate.
     */
    public static void GoReview(  )
    {
        Intent newsIntent = new Intent(Intent.ACTION_VIEW);
        newsIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.pivotgames.jewelmatch3.gp"));
        newsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getAppContext().startActivity(newsIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setEnableVirtualButton( false );
        super.onCreate(savedInstanceState);

        // Skip the setup when this activity is not the root of its task
        if (!isTaskRoot()) {
            // A non-root instance leaves the statics, notifications and analytics as they were.
            // onResume also skips sign-in for it.
            return;
        }

        android.util.Log.d("LoadingText", "Loading Test AppActivity 1");
        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // These two statics are assigned only here. Every static entry point depends on them.
        mContext = this.getApplicationContext();
        mActivity = this;

        // The Drive app-folder scope is what the Play Games saved-games API needs for snapshots.
        mGoogleSignInClient = GoogleSignIn.getClient( this , new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN) .requestScopes(Drive.SCOPE_APPFOLDER) .build() );
        LinearLayout.LayoutParams lparams;

        lparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // The splash is a black background plus a centered splash image, shown from the first
        // frame.
        imageAnddroid = new ImageView(this);
        imageAnddroid.setLayoutParams(lparams);
        imageAnddroid.setBackgroundResource(R.drawable.black_popup_small);
        mFrameLayout.addView( imageAnddroid );


        FrameLayout.LayoutParams lparams2;

        lparams2 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        lparams2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        imageAnddroidTest = new ImageView(this);
        imageAnddroidTest.setLayoutParams(lparams2);
        imageAnddroidTest.setBackgroundResource(R.mipmap.googlesplash);
        mFrameLayout.addView( imageAnddroidTest );

        Handler handler = new Handler();
        // Timeline: the splash is shown from 0 to 3000 ms, then the loading overlay from 3000 to
        // 5000 ms, and background sound starts at about 5000 ms.
        handler.postDelayed(new Runnable() { public void run() {

            LinearLayout.LayoutParams lparams;

            lparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );

            // The overlay is added before the splash views are removed, in the same main-thread
            // message, so the screen goes straight from splash to loading overlay.
            imageAnddroid2 = new ImageView(mActivity);
            imageAnddroid2.setLayoutParams(lparams);
            imageAnddroid2.setBackgroundResource(R.drawable.black_popup_big);
            mActivity.mFrameLayout.addView(imageAnddroid2);

            FrameLayout.LayoutParams lparams2;

            lparams2 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            lparams2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

            imageAnddroid2Icon = new ImageView(mActivity);
            imageAnddroid2Icon.setLayoutParams(lparams2);
            imageAnddroid2Icon.setBackgroundResource(R.mipmap.loadingpage);
            mActivity.mFrameLayout.addView(imageAnddroid2Icon);

            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                public void run() {
                    // Removes the views held in the fields now. If Logo_delete already took them
                    // off, getParent is null and that removal is skipped, but StartPlaySoundBG
                    // still runs.
                    if (mActivity != null) {
                        ViewGroup tmpgroup = (ViewGroup) imageAnddroid2.getParent();
                        if (tmpgroup != null) {
                            tmpgroup.removeView(imageAnddroid2);
                        }
                        tmpgroup = (ViewGroup) imageAnddroid2Icon.getParent();
                        if (tmpgroup != null) {
                            tmpgroup.removeView(imageAnddroid2Icon);
                        }

                        StartPlaySoundBG();
                    }
                }
            }, 2000);

            ViewGroup tmpgroup = (ViewGroup)imageAnddroid.getParent();
            if( tmpgroup != null )
            {
                tmpgroup.removeView( imageAnddroid );
            }

            tmpgroup = (ViewGroup)imageAnddroidTest.getParent();
            if( tmpgroup != null )
            {
                tmpgroup.removeView( imageAnddroidTest );
            }

            }}, 3000);

        // Must be created before any fnNotification call.
        mMyNorification = new MyNorification();
        mMyNorification.Create( mActivity, mContext );

        Log.d("AppMain OnCreate", "AppMain OnCreate _ 2" );

        com.google.firebase.g_2.m(mContext);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance( this );
        m_MyGameAnalytics = new MyGameAnalytics();
        // Must be created before FirebaseAnalyticsSendLog is called.
        m_MyGameAnalytics.Create( this, mFirebaseAnalytics );

        int SDK_INT = Build.VERSION.SDK_INT;
        Log.d("AppMain OnCreate", "Build.VERSION.SDK_INT = "+SDK_INT);
        // Notification channels exist from Android 8.0 (API 26) on. IMPORTANCE_LOW shows
        // notifications on this channel without sound.
        if (SDK_INT >= Build.VERSION_CODES.O)
        {
            // Create channel to show notifications.
            String channelId  = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel( channelId, channelName,
                    NotificationManager.IMPORTANCE_LOW));
        }


        // when requesting an ad
        Bundle extras = new Bundle();
        // Sent as an AdMob network extra under the key "rdp".
        extras.putInt("rdp", 1);//requiredDataProtection
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // save the setting in Shared Preferences
        SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Stored in this activity's private preferences file. commit writes synchronously and
        // returns only once the write is done.
        editor.putInt("gad_rdp", 1);
        editor.commit();

    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy. mActivity is not cleared here.
        mContext=null;

        super.onDestroy();
        android.util.Log.d("onDestroy", "AppActivity OnDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        android.util.Log.d("AppActivity onPause", "AppActivityTestLog onPause 1" );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives focus back to the GL surface view so it gets input again after the activity
        // resumes.
        if (getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance()) {
            Cocos2dxGLSurfaceView.getInstance().requestFocus();
        }
        // Like the rest of the setup, sign-in is left to the task-root instance.
        if (isTaskRoot()) {
            // Because of m_isOnceCallGoogleLogin, this reaches the sign-in service at most once
            // per instance.
            signInSilently();
        }
        android.util.Log.d("AppActivity onResume", "AppActivityTestLog onResume 1" );
    }

    // Achievement start
    //unlockAchievement
    public static void unlockAchievementItem( String achievementID)
    {
        // Ends in unlockAchives, which does nothing unless an account is cached.
        getAppActivity().unlockAchives( achievementID );
    }

    // Leaderboard Start
    public static void unlockLeaderboardItem( String leaderboardID,int nScore)
    {
        // Ends in unlockLeaderboard, which does nothing unless an account is cached.
        getAppActivity().unlockLeaderboard( leaderboardID,nScore );
    }

    /** Waits until the snapshot is closed, then opens it. */
    private Task<SnapshotsClient.DataOrConflict<Snapshot>> waitForClosedAndOpen(
            final SnapshotMetadata snapshotMetadata) {

        // Metadata is used only when it carries a unique name; otherwise currentSaveName is used.
        // Example: saveSnapshot(null) opens "ShapeHolicData".
        final boolean useMetadata =
                (snapshotMetadata != null && snapshotMetadata.getUniqueName() != null);

        if (useMetadata) {
            Log.i(TAG, "Opening snapshot using metadata: " + snapshotMetadata);
        } else {
            Log.i(TAG, "Opening snapshot using currentSaveName: " + currentSaveName);
        }

        final String saveName = useMetadata ? snapshotMetadata.getUniqueName() : currentSaveName;
        // continueWithTask runs its continuation whether waitForClosed succeeds or fails, so the
        // open is attempted either way; the failure listener only logs.
        return SnapshotCoordinator.getInstance().waitForClosed(saveName).addOnFailureListener(
                new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        Log.d(TAG,"Opening snapshot using onFailure: " );
                    }
                }).continueWithTask(
                new Continuation<Result, Task<SnapshotsClient.DataOrConflict<Snapshot>>>() {
                    @Override
                    public Task<SnapshotsClient.DataOrConflict<Snapshot>> then(
                            Task<Result> task) throws Exception {

                        // Open using the metadata if given, otherwise using the current save name.
                        Task<SnapshotsClient.DataOrConflict<Snapshot>> result =
                                useMetadata ? SnapshotCoordinator.getInstance().open(
                                        mSnapshotsClient, snapshotMetadata) :
                                        SnapshotCoordinator.getInstance().open(mSnapshotsClient,
                                                saveName, true);

                        Log.d(TAG,"Opening snapshot using onFailure: 2 " );
                        String strLog = " Crash Point 1 = " + useMetadata+" %% "+saveName;
                        g_2.a().c( strLog );

                        return result.addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception exception) {
                                Log.d(TAG,"Opening snapshot using onFailure: 3");
                            }
                        });
                    }
                });
    }

    /**
     * Sign-in is checked again when the open completes, because the account can change in between.
     * A failed open or a null snapshot ends the save without writing. In a conflict,
     * processOpenDataOrConflict returns the conflict's snapshot, and that is what gets written.
     */
    void saveSnapshot(final SnapshotMetadata snapshotMetadata) {
        waitForClosedAndOpen(snapshotMetadata)
                .addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                    @Override
                    public void onComplete(final Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                        Log.d(TAG,"Writing data to snapshot: " );

                        if( isSignedIn() )
                        {
                            if( task == null )
                            {
                                String strCrashLog = "Color Glow Crash Point :: Task Null :: " + currentSaveName;
                                g_2.a().c( strCrashLog );
                            }
                            else
                            {
                                String strCrashLog = "Color Glow Crash Point :: Task OK :: " + currentSaveName;
                                g_2.a().c( strCrashLog );

                                Log.d(TAG, "save DataOrConflict : 1");
                                // getResult on a failed task would throw, so the method returns
                                // before reading it.
                                if (!task.isSuccessful()) {
                                    // Opening failed, there is no result to read
                                    Log.d(TAG, "save DataOrConflict : open failed");
                                    return;
                                }
                                final SnapshotsClient.DataOrConflict<Snapshot> result = task.getResult();
                                Log.d(TAG, "save DataOrConflict : 2");
                                final Snapshot snapshotToWrite = processOpenDataOrConflict( RC_SAVE_SNAPSHOT, result,0);
                                Log.d(TAG, "save DataOrConflict : 3");
                                if (snapshotToWrite == null) {
                                    // No snapshot available to write to.
                                    Log.d(TAG, "snapshotToWrite null " );
                                    return;
                                }

                                Log.d(TAG, "Writing data to snapshot: " +  snapshotToWrite.getMetadata().getUniqueName());

                                    // writeSnapshot commits and closes through the coordinator.
                                    // The listener below only logs success, and a failure is not
                                    // reported further.
                                    Task<SnapshotMetadata> Snapshot_Task = writeSnapshot(snapshotToWrite);
                                    Snapshot_Task.addOnCompleteListener(new OnCompleteListener<SnapshotMetadata>() {
                                        @Override
                                        public void onComplete(Task<SnapshotMetadata> task) {

                                            if( task.isSuccessful() ) {
                                                Log.i(TAG,"Snapshot saved!");
                                            }
                                        }
                                    });
                            }
                        }
                    }
                });
    }

    /**
     * Builds a fresh client from the cached account on every call. The unlock is fire-and-forget,
     * with no result checked.
     */
    void unlockAchives(String achievementID) {

        Log.d(TAG, "mAchievementsClient unlock = "+achievementID);

        if( isSignedIn() )
        {
            Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                    .unlock(achievementID);
        }
    }
    //Unlock Leaderboard(리더보드)
    void unlockLeaderboard( String leaderboardID, int nScore) {

        // Sends the score with no result checked.
        Log.d(TAG, "unlockLeaderboard unlock = "+leaderboardID+" Score = " + nScore );

        if( isSignedIn() )
        {
            Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                    .submitScore(leaderboardID, nScore);
        }
    }


    //Show Achievement(업적 그리기 보여 주기)
    public static void ShowAchievement()
    {
        // Does nothing unless an account is cached.
        getAppActivity().onShowAchievementsRequested();
    }

    /**
     * These codes are matched in onActivityResult. RC_SAVE_SNAPSHOT and RC_LOAD_SNAPSHOT are only
     * passed to processOpenDataOrConflict.
     */
    private static final int RC_ACHIEVEMENT_UI = 9003;
    private static final int RC_LEADERBOARD_UI = 9004;
    private static final int RC_SAVE_SNAPSHOT = 9004;
    private static final int RC_LOAD_SNAPSHOT = 9005;

    /**
     * Opens the Achievements UI.
     */
    public void onShowAchievementsRequested() {
        // Without a cached account this returns without showing anything or reporting an error.
        if (isSignedIn()) {
            Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                    .getAchievementsIntent()
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            // The result comes back in onActivityResult under RC_ACHIEVEMENT_UI,
                            // which reports a disconnect on RESULT_RECONNECT_REQUIRED.
                            startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                        }
                    });
        }
    }

    //Show LeaderBoard
    public static void ShowLeaderboard1()
    {
        getAppActivity().onShowLeaderBoardsRequested1();
    }

    public void onShowLeaderBoardsRequested1() {
        if (isSignedIn()) {
            Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                    .getAllLeaderboardsIntent()
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            // The result comes back in onActivityResult under RC_LEADERBOARD_UI.
                            startActivityForResult(intent, RC_LEADERBOARD_UI);
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(TAG,"onActivityResult(): Call " + requestCode);

        if( requestCode == RC_SIGN_IN )
        {
            // This first decode is only logged. The outcome below comes from
            // getSignedInAccountFromIntent.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);

            if (result != null) {
                if (result.isSuccess()) {
                    GoogleSignInAccount account = result.getSignInAccount();
                    Log.d(TAG,"onActivityResult()2: success");
                    Log.d(TAG,"onActivityResult()2: account = " +  account.getId());
                }
            }

            // A returned account goes to onConnected. Any ApiException, including the user closing
            // the screen, goes to onDisconnected.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onConnected(account);
            } catch (ApiException apiException) {
                // The ApiException status code indicates the detailed failure reason.
                String message = apiException.getMessage();
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }
                Log.d(TAG,"onActivityResult(): failure = " + resultCode );
                onDisconnected();
            }
        }
        else if( requestCode == RC_ACHIEVEMENT_UI )
        {
            if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
                // The player is no longer signed in
                GoogleDisConnectedCall();
            }

        }
        else if(  requestCode == RC_LEADERBOARD_UI )
        {
            if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
                // The player is no longer signed in
                GoogleDisConnectedCall();

            }

        }
        // Runs for every request code, so the superclass still gets results it handles itself.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Every call builds a new client and tries silent sign-in first. If that fails, the
     * interactive screen opens through mGoogleSignInClient. Listeners added with an activity are
     * removed when it stops, so a result that arrives after that is not handled.
     */
    private void signInSilently_for_button() {
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN) .requestScopes(Drive.SCOPE_APPFOLDER) .build());
        signInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            onConnected(task.getResult());
                        } else {
                            startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
                        }
                    }
                });
    }

    private void signInSilently() {
        if( m_isOnceCallGoogleLogin )
        {
            return;
        }

        // Set before the asynchronous call, so a failed or pending attempt is not retried by later
        // onResume calls; only the button path tries again.
        m_isOnceCallGoogleLogin = true;

        GoogleSignInClient signInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN) .requestScopes(Drive.SCOPE_APPFOLDER) .build());
        signInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete( Task<GoogleSignInAccount> task ) {
                        if (task.isSuccessful()) {
                            onConnected(task.getResult());
                        } else {
                            startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
                        }
                    }
                });
    }

    /**
     * onDisconnected runs when sign-out completes, without looking at whether the task succeeded.
     */
    private void signOut() {
        Log.d(TAG,"signOut()" );
        if( isSignedIn() )
        {
            GoogleSignInClient signInClient = GoogleSignIn.getClient( this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN) .requestScopes(Drive.SCOPE_APPFOLDER) .build());
            signInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete( Task<Void> task )
                {
                    Log.d(TAG, "signOut(): success");
                    onDisconnected();
                }
            });
        }

    }

    private boolean isSignedIn()
    {
        // A cached last account counts as signed in; no request to the server is made.
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    Snapshot processOpenDataOrConflict( int requestCode, SnapshotsClient.DataOrConflict<Snapshot> dataOrConflict,int retryCount)
    {
        // With no conflict it returns the opened snapshot. In a conflict it returns the conflict's
        // getSnapshot(), and resolveConflict is never called.
        if (!dataOrConflict.isConflict())
        {
            // There was no conflict, so return the result of the source.
            return dataOrConflict.getData();
        }
        else
        {
            // There was a conflict.  Return the conflicting Snapshot.
            Log.d(TAG,"processOpenDataOrConflict : Conflict Return" );
            return dataOrConflict.getConflict().getSnapshot();
        }
    }


    /**
     * Performs the actual loading of a snapshot: loads up its data.
     */
    void loadFromSnapshot(final SnapshotMetadata snapshotMetadata) {

        // After the open, the snapshot's bytes go into a new SaveGame that replaces mSaveGame. On
        // IOException the previous mSaveGame is kept. A failed open is only logged.
        waitForClosedAndOpen(snapshotMetadata)
                .addOnFailureListener( new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        Log.d(TAG,"loadFromSnapshot onFailure: 1 " + exception.toString() );
                    }
                })
                .addOnSuccessListener(
                        new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                            @Override
                            public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> result) {
                                // Take the opened Snapshot, or the conflicting one.
                                Snapshot snapshot = processOpenDataOrConflict(RC_LOAD_SNAPSHOT, result,0);
                                Log.d(TAG,"waitForClosedAndOpen onSuccess: 1 ");
                                if (snapshot == null) {
                                    Log.w(TAG, "Conflict was not resolved automatically, waiting for user to resolve.");
                                    return;
                                } else {
                                    try {
                                        final SaveGame jsonData = new SaveGame(
                                                snapshot.getMetadata().getUniqueName(),
                                                snapshot.getSnapshotContents().readFully());

                                        mSaveGame = jsonData;

                                        Log.i(TAG, "Snapshot loaded." + snapshot.getMetadata().getUniqueName() );
                                        // Reads the contents a second time, only for the log line.
                                        Log.i(TAG, "Snapshot loaded = " + snapshot.getSnapshotContents().readFully() );

                                    } catch( IOException e) {
                                        Log.e(TAG, "Error while reading snapshot contents: " + e.getMessage());
                                    }
                                }

                                // Finally, discard and close the snapshot
                                SnapshotCoordinator.getInstance()
                                        .discardAndClose( mSnapshotsClient, snapshot )
                                        .addOnFailureListener( new OnFailureListener() {
                                            @Override
                                            public void onFailure(Exception exception) {
                                                Log.d(TAG,"waitForClosedAndOpen onFailure: 2 " );
                                            }
                                        });
                            }
                        });
    }

    private Task<SnapshotMetadata> writeSnapshot(
            Snapshot snapshot) {


        // The payload is chosen by snapshot name. Example: SaveGame_Write("abc") opens
        // "ShapeHolicData", so the 3 bytes of "abc" in mUserSaveData1 are written. Any other name
        // writes mSaveGame.mUserSaveData.
        Log.d(TAG,"writeSnapshot: " +  snapshot.getMetadata().getUniqueName() );
        // Set the data payload for the snapshot
        if( snapshot.getMetadata().getUniqueName().compareTo("ShapeHolicData") == 0 )
        {
            // String.getBytes uses the platform default charset, which is UTF-8 on Android.
            snapshot.getSnapshotContents().writeBytes( mUserSaveData1.getBytes() );
            Log.d(TAG,"writeSnapshot1 SaveData: " +  mUserSaveData1 );
        }else
        {
            snapshot.getSnapshotContents().writeBytes(mSaveGame.mUserSaveData.getBytes());
            Log.d(TAG,"writeSnapshot Default: " +  mSaveGame.mUserSaveData );
        }
        // Create the change operation
        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                .setDescription("Modified data at: " + Calendar.getInstance().getTime())
                .build();

        // Commit the operation
        return SnapshotCoordinator.getInstance().commitAndClose(mSnapshotsClient, snapshot,
                metadataChange);
    }

    /**
     * Holds the last string passed to SaveGame_Write, and stays null until that first call.
     */
    String mUserSaveData1;

    // 인증 받았을때 거쳐가는 logic
    private void onConnected(GoogleSignInAccount account)
    {
        // Order matters: mSnapshotsClient must exist before loadFromSnapshot opens anything.
        // GoogleConnectedCall is sent right after the load starts, not after it finishes.
        Log.d( TAG,"### onConnected onConnected(): connected to Google APIs ###" );

        // Show game popups at the top of the frame layout
        Games.getGamesClient(this, account).setViewForPopups( mFrameLayout );
        // Popups are laid out at the top of mFrameLayout.
        Games.getGamesClient(this, account).setGravityForPopups(Gravity.TOP);

        mSignedInAccount = account;

        // waitForClosedAndOpen and discardAndClose use this client, so it has to be set before the
        // load below.
        mSnapshotsClient = Games.getSnapshotsClient(this, account);

        currentSaveName = "ShapeHolicData";
        loadFromSnapshot( null );

        Log.d(TAG,"### onConnect Cloud Get Data End ###" );

        GoogleConnectedCall();

        mAchievementsClient = Games.getAchievementsClient( this, GoogleSignIn.getLastSignedInAccount(this) );
    }

    // 로그아웃을 했을때 나가기 전에 logic
    private void onDisconnected()
    {
        // Failed sign-in and sign-out both end here. mSignedInAccount is left as it was, while
        // snapshot work stops having a client.
        Log.d( TAG, "onDisconnected()" );


        mSnapshotsClient = null;

        GoogleDisConnectedCall();
    }

}
