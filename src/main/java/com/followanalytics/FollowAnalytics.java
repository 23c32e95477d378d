/*
 * Public entry point of the SDK: init builds a Hub and stores it where internal components fetch
 * it through componentInit, and Message describes one inbox entry, either push or in-app.
 */
package com.followanalytics;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorbevex.android.internal.Hub;
import com.followanalytics.internal.FollowAnalyticsInternal;

import org.json.JSONObject;

import java.util.Date;
import java.util.Map;

public final class FollowAnalytics {

    private FollowAnalytics() {
    }

    /**
     * Starts the SDK; the host app calls it once, from its Application.
     */
    public static void init(@NonNull Context context) {
        // Using the application context keeps the Hub from holding an Activity; calling init again
        // replaces the stored Hub with a new one.
        FollowAnalyticsInternal.setHub(new Hub(context.getApplicationContext()));
    }

    /**
     * A push or in-app message kept in the inbox.
     */
    public interface Message {
        String getId();

        String getCampaignId();

        int getNotificationId();

        Date getReceivedDate();

        boolean isRead();

        boolean isNotificationDismissed();

        String getMessageType();

        JSONObject getRawData();

        String getTitle();

        String getBody();

        String getDeepLinkUrl();

        String getCategory();

        Map<String, String> getParams();

        String getUrl();

        String getLayout();

        boolean isInApp();

        boolean isPush();

        boolean isSilentPush();

        void cancelNotification(Context context);
    }
}
