package com.dorbevex.android;

import android.content.Context;

import com.followanalytics.FollowAnalytics;
import com.followanalytics.internal.FollowAnalyticsInternal;

import java.lang.reflect.Field;

import sdkserver.SdkServer;

/**
 * Starts the SDK as the host app does, with its settings pointed at the server stand-in, and stops
 * it again between tests.
 */
public final class SdkTestSupport {

    public static final String DOMAIN = "dorbevex.test";

    private SdkTestSupport() {
    }

    public static void startSdk(Context context, SdkServer server) {
        context.getSharedPreferences("dorbevex_preferences", Context.MODE_PRIVATE).edit()
                .putString("com.dorbevex.prefs.key_protocol", "http")
                .putString("com.dorbevex.prefs.key_domain", DOMAIN + ":" + server.getPort())
                .commit();
        FollowAnalytics.init(context);
    }

    public static void stopSdk() throws ReflectiveOperationException {
        Field hub = FollowAnalyticsInternal.class.getDeclaredField("sHub");
        hub.setAccessible(true);
        hub.set(null, null);
    }
}
