/*
 * Stand-in for Google Play services' ApiException: a failure with a status code.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public static final int SIGN_IN_REQUIRED = 4;
    public static final int SIGN_IN_CANCELLED = 12501;

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
