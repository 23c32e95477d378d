/*
 * Static helper that writes info-level messages to the Android log under the fixed tag "ADLog".
 */
package com.appdynamics.eumagent.runtime.logging;

import android.util.Log;

public final class ADLog {

    private static final String TAG = "ADLog";

    private ADLog() {
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }
}
