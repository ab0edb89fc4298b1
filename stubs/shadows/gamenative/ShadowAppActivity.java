/*
 * Stand-in for the game's native side (the cocos2d-x C++ code), which is not built here: a
 * Robolectric shadow that receives AppActivity's native methods, logs each call with its
 * arguments and keeps it, in order, in a list that tests read.
 */
package gamenative;

import android.util.Log;

import org.cocos2dx.cpp.AppActivity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    /** Each call that reached the native side, as "Name(arguments)". */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    static void record(String call) {
        Log.d("Native", call);
        calls.add(call);
    }

    @Implementation
    protected static void StartPlaySoundBG() {
        record("StartPlaySoundBG()");
    }

    @Implementation
    protected static void CompleteAD() {
        record("CompleteAD()");
    }

    @Implementation
    protected static void GoogleConnectedCall() {
        record("GoogleConnectedCall()");
    }

    @Implementation
    protected static void GoogleDisConnectedCall() {
        record("GoogleDisConnectedCall()");
    }

    @Implementation
    protected static void fnCurrentCountry(String strLocale) {
        record("fnCurrentCountry(" + strLocale + ")");
    }

    @Implementation
    protected static void ReciveAdId(String adId, String versionName) {
        record("ReciveAdId(" + adId + ", " + versionName + ")");
    }
}
