/*
 * Stand-in for Google Play services' exception of the same name, which the advertising id lookup
 * declares.
 */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
