/*
 * Stand-in for the Google Play services task API (not served by any registry here): a task
 * completes once, with a result or an exception, and runs its listeners then.
 */
package com.google.android.gms.tasks;

/** Completes the task that it hands out. */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
