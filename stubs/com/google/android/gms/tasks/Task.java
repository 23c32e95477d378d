/*
 * Stand-in for Google Play services' tasks API (a device service these machines lack): the
 * in-process stand-ins complete their work at once, so a task is done when it is made and each
 * listener hears its outcome when added.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public final class Task<TResult> {

    private final TResult mResult;
    private final Exception mException;

    private Task(TResult result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(@NonNull Exception exception) {
        return new Task<>(null, exception);
    }

    public Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener) {
        if (mException == null) {
            listener.onSuccess(mResult);
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
        if (mException != null) {
            listener.onFailure(mException);
        }
        return this;
    }
}
