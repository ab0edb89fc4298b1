/*
 * Stand-in for Google Play services' ApiException: a failure with a status code.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public static final int SIGN_IN_REQUIRED = 4;
    public static final int SIGN_IN_CANCELLED = 12501;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
