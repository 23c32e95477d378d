/*
 * Gives the current wall-clock time in epoch milliseconds through one shared method.
 */
package com.dorbevex.android.internal.utils;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
