package com.dorbevex.android;

import android.content.Context;

import com.dorbevex.android.internal.Hub;
import com.dorbevex.android.internal.object.campaigns.Campaign;
import com.dorbevex.android.internal.storage.Database;
import com.followanalytics.FollowAnalytics;
import com.followanalytics.internal.FollowAnalyticsInternal;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import sdkserver.SdkServer;

/**
 * Starts the SDK as the host app does, with its settings pointed at the server stand-in, and stops
 * it again between tests.
 */
public final class SdkTestSupport {

    public static final String DOMAIN = "dorbevex.test";
    /** What the server stand-in answers to the SDK's deployment lookup; the hosts file resolves its host. */
    public static final String REDIRECTION_TOKEN = "app";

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
        if (hub() != null) {
            hub().getDatabase().close();
        }
        Field hub = FollowAnalyticsInternal.class.getDeclaredField("sHub");
        hub.setAccessible(true);
        hub.set(null, null);
    }

    /** The started SDK's Hub, as a component gets it. */
    public static Hub hub() {
        Hub[] hub = new Hub[1];
        FollowAnalyticsInternal.componentInit(h -> hub[0] = h);
        return hub[0];
    }

    public static Campaign campaign(String json) throws JSONException {
        return Campaign.fromJson(new JSONObject(json));
    }

    /** Each stored log as "type campaignId". */
    public static List<String> logs(Database database) {
        return database.getLogs().values().stream()
                .map(log -> log.optString("type") + " " + log.optString("campaignId"))
                .collect(Collectors.toList());
    }
}
