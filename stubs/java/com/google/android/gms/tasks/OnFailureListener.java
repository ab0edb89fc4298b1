/*
 * Stand-in for the Google Play services task API (not served by any registry here): a task
 * completes once, with a result or an exception, and runs its listeners then.
 */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
