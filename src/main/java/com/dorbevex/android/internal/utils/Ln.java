/*
 * Wraps android.util.Log so each message is tagged with the simple name of the class given when
 * the logger is made.
 */
package com.dorbevex.android.internal.utils;

import android.util.Log;

/**
 * The SDK's logger, tagged with the class that logs.
 */
public final class Ln {

    private final String mTag;

    public Ln(Class<?> owner) {
        mTag = owner.getSimpleName();
    }

    public void d(String message) {
        Log.d(mTag, message);
    }

    public void e(String message) {
        Log.e(mTag, message);
    }

    public void e(String message, Throwable error) {
        Log.e(mTag, message, error);
    }
}
