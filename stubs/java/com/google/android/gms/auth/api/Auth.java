/*
 * Stand-in for Google sign-in, a sign-in service that is not rebuilt here. The sign-in screen is
 * answered (by the user, or a test playing the user) with a result Intent whose extra
 * GoogleSignIn.EXTRA_ACCOUNT_ID names the chosen account; that account is kept until signOut.
 */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public final class Auth {
    public static final SignInApi GoogleSignInApi = new SignInApi();

    private Auth() {
    }

    public static final class SignInApi {
        /** Null for no result; a result that is no success when it names no account. */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) return null;
            String id = data.getStringExtra(GoogleSignIn.EXTRA_ACCOUNT_ID);
            return new GoogleSignInResult(id == null ? null : new GoogleSignInAccount(id));
        }
    }
}
