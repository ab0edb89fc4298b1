package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the game's analytics events.
 */
public class MyGameAnalytics {
    private Activity mActivity;
    private FirebaseAnalytics mFirebaseAnalytics;

    public void Create( Activity activity, FirebaseAnalytics firebaseAnalytics )
    {
        mActivity = activity;
        mFirebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Logs one event named strInit1, with the parameters strInit2 = strInit3, strInit4 = strInit5
     * and strInit6 = strInit7.
     */
    public void FirebaseAnalyticsSendLog( String strInit1, String strInit2, String strInit3, String strInit4, String strInit5, String strInit6, String strInit7 )
    {
        Bundle params = new Bundle();
        params.putString( strInit2, strInit3 );
        params.putString( strInit4, strInit5 );
        params.putString( strInit6, strInit7 );
        mFirebaseAnalytics.logEvent( strInit1, params );
    }
}
