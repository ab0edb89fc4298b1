/*
 * Stand-in for Google Play services' exception of the same name, which the advertising id lookup
 * declares.
 */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(String message) {
        super(message);
    }
}
