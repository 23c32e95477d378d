package com.followanalytics.internal;

import androidx.annotation.NonNull;

import com.dorbevex.android.internal.Hub;

public final class FollowAnalyticsInternal {

    private static volatile Hub sHub;

    private FollowAnalyticsInternal() {
    }

    public static void setHub(@NonNull Hub hub) {
        sHub = hub;
    }

    /**
     * Hands the started SDK's Hub to the component; false, and nothing handed on, before the SDK
     * is started.
     */
    public static boolean componentInit(@NonNull FaInternalComponent component) {
        Hub hub = sHub;
        if (hub == null) {
            return false;
        }
        component.init(hub);
        return true;
    }
}
