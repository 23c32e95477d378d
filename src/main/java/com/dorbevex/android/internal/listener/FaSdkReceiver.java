/*
 * Broadcast receiver that routes system and SDK broadcasts to managers taken from Hub in init.
 * onReceive does nothing unless componentInit(this) returns true, then compares the action, mostly
 * ignoring case, against each known action in a fixed order. Boot triggers geofence
 * re-registration, pending request execution and redisplay of unread notifications, and
 * connectivity changes start or cancel pending work. The static helpers build explicit intents
 * aimed at this receiver, including the PendingIntent used for geofence transitions.
 */
package com.dorbevex.android.internal.listener;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.followanalytics.internal.FaInternalComponent;
import com.followanalytics.internal.FollowAnalyticsInternal;
import com.dorbevex.android.internal.Hub;
import com.dorbevex.android.internal.location.GeofencingLocationRegister;
import com.dorbevex.android.internal.logger.LogManager;
import com.dorbevex.android.internal.network.NetworkUtils;
import com.dorbevex.android.internal.push.PushManager;
import com.dorbevex.android.internal.service.RequestWorkerQueue;
import com.dorbevex.android.internal.utils.Ln;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

public class FaSdkReceiver extends BroadcastReceiver implements FaInternalComponent {

    /**
     * Handled only below Android N; on N and later this action matches no branch and the broadcast
     * is ignored.
     */
    public static final String ACTION_NETWORK = "android.net.conn.CONNECTIVITY_CHANGE";

    private static final String ACTION_BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED";
    private static final String ACTION_REBOOT_COMPLETED = "android.intent.action.REBOOT";

    public static final String ACTION_FORCE_UPLOAD = "com.dorbevex.android.send";
    public static final String ACTION_LOCAL_NOTIFICATION = "com.dorbevex.android.notification.locale";
    public static final String ACTION_NOTIFICATION = "com.dorbevex.android.notification.content";
    public static final String ACTION_NOTIFICATION_BUTTON = "com.dorbevex.android.notification.button";
    public static final String ACTION_SESSION = "com.dorbevex.android.session";
    public static final String ACTION_DISMISS_NOTIFICATION = "com.dorbevex.android.notification.dismiss";

    private static final String ACTION_GEOFENCING = "com.dorbevex.android.geofencing";

    private final Ln logger = new Ln(FaSdkReceiver.class);

    /**
     * These four references are null until init runs and are used by every action branch.
     */
    private RequestWorkerQueue mRequestWorkerQueue;
    private LogManager logManager;
    private PushManager pushManager;
    private GeofencingLocationRegister geofencingLocationRegister;

    @Override
    public void init(@NonNull Hub hub) {
        logManager = hub.getLogManager();
        pushManager = hub.getPushManager();
        geofencingLocationRegister = hub.getGeofencingLocationRegister();
        mRequestWorkerQueue = hub.getRequestWorkerQueue();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action arriving before the SDK is ready is dropped after a debug log entry.
        if (!FollowAnalyticsInternal.componentInit(this)) {
            Log.d(FaSdkReceiver.class.getName(), "FollowAnalytics SDK not initialized...");
            return;
        }

        final String action = intent.getAction();

        // BOOT_COMPLETED is compared with exact case, while the reboot action ignores case.
        if (ACTION_REBOOT_COMPLETED.equalsIgnoreCase(action) || ACTION_BOOT_COMPLETED.equals(action)) {
            geofencingLocationRegister.registerGeofencesFromReboot();
            mRequestWorkerQueue.executePendingActionsInBackground();
            pushManager.displayUnReadNotifications();
            return;
        }

        // Closes the current session through LogManager and stops there.
        if(ACTION_SESSION.equalsIgnoreCase(action)) {
            logManager.closeSession();
            return;
        }

        // No return follows, so the later checks still run, but none of them equal this action.
        if (ACTION_FORCE_UPLOAD.equalsIgnoreCase(action)) {
            mRequestWorkerQueue.executePendingActionsInBackground();
        }

        if(ACTION_NETWORK.equalsIgnoreCase(action) && Build.VERSION.SDK_INT < Build.VERSION_CODES.N ) {
            onConnectivityChanged(context);
            return;
        }

        if(ACTION_GEOFENCING.equalsIgnoreCase(action)) {
            processGeofencing(intent);
            return;
        }

        if (ACTION_NOTIFICATION.equalsIgnoreCase(action)) {
            pushManager.processNotificationContentAction(intent);
            return;
        }

        if (ACTION_LOCAL_NOTIFICATION.equalsIgnoreCase(action)) {
            pushManager.processLocalNotification(intent);
        }

        if (ACTION_DISMISS_NOTIFICATION.equalsIgnoreCase(action)) {
            pushManager.markAsDismissed(intent);
        }
    }

    /**
     * The component is set explicitly, so only this receiver class gets the broadcast.
     */
    public static Intent getBroadCastIntent(Context context, String action) {
        Intent intent = new Intent(context, FaSdkReceiver.class);
        intent.setAction(action);
        return intent;
    }

    /**
     * Ignores null events, events with errors and transitions other than enter or exit, such as
     * dwell. Each triggering geofence is logged by its request id as an entry or an exit.
     */
    private void processGeofencing(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        if (geofencingEvent == null
                || geofencingEvent.hasError()
                || (geofencingEvent.getGeofenceTransition() != Geofence.GEOFENCE_TRANSITION_ENTER &&
                    geofencingEvent.getGeofenceTransition()  != Geofence.GEOFENCE_TRANSITION_EXIT )) {
            return;
        }

        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

        for (Geofence geofence:triggeringGeofences) {
            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                logManager.logUserExitedArea(geofence.getRequestId());
            } else {
                logManager.logUserEnteredArea(geofence.getRequestId());
            }
        }
    }

    /**
     * A null network type or "none", in any case, cancels the pending-actions alarm; any other
     * type runs the pending actions.
     */
    private void onConnectivityChanged(Context context) {
        final String networkType = NetworkUtils.getNetworkType(context);
        logger.d("Connectivity changed");
        if (networkType != null && !networkType.equalsIgnoreCase("none")) {
            mRequestWorkerQueue.executePendingActionsInBackground();
        } else {
            mRequestWorkerQueue.cancelExecutePendingActionsAlarm();
        }
    }

    /**
     * With request code 0 and FLAG_UPDATE_CURRENT, repeated calls return the same PendingIntent
     * for this action, with its extras updated.
     */
    public static PendingIntent getGeofencingPendingIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, getBroadCastIntent(context, ACTION_GEOFENCING), PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
