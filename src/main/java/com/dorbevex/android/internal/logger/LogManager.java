/*
 * Every public log method funnels into the synchronized log(type, campaignId, details). That
 * method creates a session UUID when none exists and saves a JSON record through Database. Area
 * events also scan the stored campaigns for ones whose trigger event and area match, and queue
 * them on CampaignWorkerQueue for display. The displayed campaign id is kept apart in private
 * preferences and is written or removed through PrefsUtils.commitOrApply.
 */
package com.dorbevex.android.internal.logger;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbevex.android.internal.object.campaigns.Campaign;
import com.dorbevex.android.internal.service.CampaignWorkerQueue;
import com.dorbevex.android.internal.storage.Database;
import com.dorbevex.android.internal.utils.Ln;
import com.dorbevex.android.internal.utils.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stores the SDK's logs in the database, each with its campaign, details, time and session, until
 * they are uploaded; and keeps which campaign is on screen.
 */
public class LogManager {

    private static final Ln logger = new Ln(LogManager.class);

    private static final String PREFERENCES_NAME = "dorbevex_log_manager";
    private static final String KEY_DISPLAYED_CAMPAIGN = "displayed_campaign";

    /**
     * These strings are stored in each record's "type" field.
     */
    public static final String LOG_IN_APP_DISPLAYED = "inAppDisplayed";
    public static final String LOG_IN_APP_DISMISSED = "inAppDismissed";
    public static final String LOG_EVALUATION_POSITIVE = "evaluationPositivePressed";
    public static final String LOG_EVALUATION_NEGATIVE = "evaluationNegativePressed";
    public static final String LOG_EVALUATION_RATE = "evaluationRatePressed";
    public static final String LOG_CAMPAIGN_ERROR = "campaignError";
    public static final String LOG_NOTIFICATION_OPENED = "notificationOpened";
    public static final String LOG_SESSION_CLOSED = "sessionClosed";
    public static final String LOG_AREA_ENTERED = "areaEntered";
    public static final String LOG_AREA_EXITED = "areaExited";

    /**
     * Compared case-insensitively with Campaign.getTriggerEvent to choose the campaigns that an
     * area event starts.
     */
    private static final String TRIGGER_ENTER_AREA = "EnterArea";
    private static final String TRIGGER_EXIT_AREA = "ExitArea";

    private final Database mDatabase;
    private final CampaignWorkerQueue mCampaignWorkerQueue;
    private final SharedPreferences mPreferences;
    /**
     * All records share this id until closeSession clears it. It is only read and written under
     * this object's lock, because log and closeSession are both synchronized.
     */
    private String mSessionId;

    public LogManager(@NonNull Context context, @NonNull Database database, @NonNull CampaignWorkerQueue campaignWorkerQueue) {
        mDatabase = database;
        mCampaignWorkerQueue = campaignWorkerQueue;
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void logInAppDisplayed(String campaignId) {
        // With no details the record has no "details" key, because org.json's put removes a key
        // when it is given null.
        log(LOG_IN_APP_DISPLAYED, campaignId, null);
    }

    public void logInAppDismissed(String campaignId) {
        log(LOG_IN_APP_DISMISSED, campaignId, null);
    }

    public void logInAppDismissed(String campaignId, String buttonId) {
        // The details become {"button": buttonId}.
        log(LOG_IN_APP_DISMISSED, campaignId, "button", buttonId);
    }

    public void logEvaluationBoosterPosPressed(String campaignId) {
        log(LOG_EVALUATION_POSITIVE, campaignId, null);
    }

    public void logEvaluationBoosterNegPressed(String campaignId) {
        log(LOG_EVALUATION_NEGATIVE, campaignId, null);
    }

    public void logEvaluationRatePressed(String campaignId) {
        log(LOG_EVALUATION_RATE, campaignId, null);
    }

    public void logCampaignError(@Nullable String campaignId, String message) {
        // campaignId may be null, which leaves the record without a campaignId key; the details
        // are {"message": message}.
        log(LOG_CAMPAIGN_ERROR, campaignId, "message", message);
    }

    public void logNotificationOpened(String campaignId) {
        log(LOG_NOTIFICATION_OPENED, campaignId, null);
    }

    /**
     * Logs the session's end; the next log opens a new session.
     */
    public synchronized void closeSession() {
        // The closing record carries the current session id, and one is created first if none
        // exists yet.
        log(LOG_SESSION_CLOSED, null, null);
        // The lock is held across both steps, so no other thread's record can land in the closing
        // session after its close record.
        mSessionId = null;
    }

    public void logUserEnteredArea(String areaId) {
        logArea(LOG_AREA_ENTERED, TRIGGER_ENTER_AREA, areaId);
    }

    public void logUserExitedArea(String areaId) {
        logArea(LOG_AREA_EXITED, TRIGGER_EXIT_AREA, areaId);
    }

    /**
     * Logs the area event, then hands the campaigns that this event in this area triggers to the
     * queue for display.
     */
    private void logArea(String type, String triggerEvent, String areaId) {
        // The event is logged before any matching, so the log exists even when no campaign is
        // triggered.
        log(type, null, "area", areaId);
        List<Campaign> triggered = new ArrayList<>();
        for (Campaign campaign : mDatabase.getCampaigns()) {
            // Campaigns without geofencing have a null trigger event, and equalsIgnoreCase(null)
            // is false, so they never match.
            if (triggerEvent.equalsIgnoreCase(campaign.getTriggerEvent()) && campaign.monitorsArea(areaId)) {
                triggered.add(campaign);
            }
        }
        // The queue is only touched when something matched. For example, an ExitArea event in an
        // area that only EnterArea campaigns monitor queues nothing.
        if (!triggered.isEmpty()) {
            mCampaignWorkerQueue.addCampaigns(triggered);
            mCampaignWorkerQueue.shouldDisplayCampaign();
        }
    }

    public void saveDisplayedCampaign(String campaignId) {
        // This replaces any id saved earlier; only one displayed campaign is kept.
        PrefsUtils.commitOrApply(mPreferences.edit().putString(KEY_DISPLAYED_CAMPAIGN, campaignId));
    }

    public void removeDisplayedCampaign() {
        PrefsUtils.commitOrApply(mPreferences.edit().remove(KEY_DISPLAYED_CAMPAIGN));
    }

    private void log(String type, @Nullable String campaignId, String detailName, String detail) {
        try {
            // A failure while building the details is logged and the record is dropped, so callers
            // never see an exception.
            log(type, campaignId, new JSONObject().put(detailName, detail));
        } catch (JSONException e) {
            logger.e("Log not stored", e);
        }
    }

    private synchronized void log(String type, @Nullable String campaignId, @Nullable JSONObject details) {
        // Created lazily, so a new session begins with the first record after construction or
        // after closeSession.
        if (mSessionId == null) {
            mSessionId = UUID.randomUUID().toString();
        }
        try {
            // Record shape: type, campaignId, details, time in epoch milliseconds, and session. A
            // null campaignId or details leaves that key out.
            mDatabase.saveLog(new JSONObject()
                    .put("type", type)
                    .put("campaignId", campaignId)
                    .put("details", details)
                    .put("time", System.currentTimeMillis())
                    .put("session", mSessionId));
        } catch (JSONException e) {
            logger.e("Log not stored", e);
        }
    }
}
