/*
 * Stand-in for Google sign-in, a sign-in service that is not rebuilt here. The sign-in screen is
 * answered (by the user, or a test playing the user) with a result Intent whose extra
 * GoogleSignIn.EXTRA_ACCOUNT_ID names the chosen account; that account is kept until signOut.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;

    public GoogleSignInAccount(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
