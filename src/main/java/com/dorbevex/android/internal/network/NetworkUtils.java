/*
 * Reads the active network through the deprecated NetworkInfo API; the method-level suppression
 * covers those calls.
 */
package com.dorbevex.android.internal.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

public final class NetworkUtils {

    public static final String NETWORK_NONE = "none";

    private NetworkUtils() {
    }

    /**
     * The connected network's type: "wifi", "mobile" or "other"; "none" without one.
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(@NonNull Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both fall through to the
        // same "none" result.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return NETWORK_NONE;
        }
        switch (network.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            // Any other type, such as ethernet, reports "other".
            default:
                return "other";
        }
    }
}
