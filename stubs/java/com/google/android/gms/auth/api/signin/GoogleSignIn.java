/*
 * Stand-in for Google sign-in, a sign-in service that is not rebuilt here. The sign-in screen is
 * answered (by the user, or a test playing the user) with a result Intent whose extra
 * GoogleSignIn.EXTRA_ACCOUNT_ID names the chosen account; that account is kept until signOut.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The extra of the sign-in screen's result that carries the chosen account's id. */
    public static final String EXTRA_ACCOUNT_ID = "account_id";
    /** The account kept since the last sign-in, or null when signed out. */
    public static GoogleSignInAccount signedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedInAccount;
    }

    /** Keeps the account that the result names; no result or no account fails. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (result == null || !result.isSuccess()) {
            return Tasks.forException(new ApiException(ApiException.SIGN_IN_CANCELLED, "Sign-in cancelled"));
        }
        signedInAccount = result.getSignInAccount();
        return Tasks.forResult(signedInAccount);
    }
}
