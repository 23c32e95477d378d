/*
 * Saves a SharedPreferences editor's pending changes with commit, which writes synchronously and
 * blocks the calling thread until done.
 */
package com.dorbevex.android.internal.utils;

import android.content.SharedPreferences;

public final class PrefsUtils {

    private PrefsUtils() {
    }

    public static void commitOrApply(SharedPreferences.Editor editor) {
        editor.commit();
    }
}
