/*
 * Stand-in for Google sign-in, a sign-in service that is not rebuilt here. The sign-in screen is
 * answered (by the user, or a test playing the user) with a result Intent whose extra
 * GoogleSignIn.EXTRA_ACCOUNT_ID names the chosen account; that account is kept until signOut.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    /** The action of the sign-in screen's Intent. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    /** Finds the kept account; without one, sign-in is required. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.signedInAccount;
        return account != null ? Tasks.forResult(account)
                : Tasks.forException(new ApiException(ApiException.SIGN_IN_REQUIRED, "Sign-in required"));
    }

    public Task<Void> signOut() {
        GoogleSignIn.signedInAccount = null;
        return Tasks.forResult(null);
    }
}
