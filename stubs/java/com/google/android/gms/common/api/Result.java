/*
 * Stand-in for Google Play services' Result: the result of a call; none of its members is called.
 */
package com.google.android.gms.common.api;

public interface Result {
}
