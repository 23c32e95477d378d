/*
 * load reads the id from private preferences, creating and persisting a random UUID when it is
 * absent, then caches it in a static field that getDeviceId returns. Until load has run,
 * getDeviceId returns null.
 */
package com.dorbevex.android.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorbevex.android.internal.utils.PrefsUtils;

import java.util.UUID;

/**
 * The device id: made once, kept in preferences, and read by the Hub when the SDK starts.
 */
public final class Configuration {

    private static final String PREFERENCES_NAME = "dorbevex_configuration";
    private static final String KEY_DEVICE_ID = "com.dorbevex.prefs.key_device_id";

    /**
     * Volatile so that the value set by load on one thread is visible to getDeviceId on any other
     * thread.
     */
    private static volatile String sDeviceId;

    private Configuration() {
    }

    static void load(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            PrefsUtils.commitOrApply(preferences.edit().putString(KEY_DEVICE_ID, deviceId));
        }
        sDeviceId = deviceId;
    }

    public static String getDeviceId() {
        return sDeviceId;
    }
}
