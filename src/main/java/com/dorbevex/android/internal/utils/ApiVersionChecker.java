package com.dorbevex.android.internal.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public final class ApiVersionChecker {

    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private ApiVersionChecker() {
    }

    /**
     * Whether the Google Play services app is installed and enabled on the device.
     */
    public static boolean checkPlayServices(@NonNull Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(PLAY_SERVICES_PACKAGE, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
