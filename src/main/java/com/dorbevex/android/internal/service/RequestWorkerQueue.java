/*
 * Uploads the stored logs on a background thread and deletes them only after the server accepted
 * them. On failure it arms an alarm that broadcasts a force upload to FaSdkReceiver after
 * RETRY_DELAY; on success it cancels any alarm still armed. The alarm's PendingIntent is rebuilt
 * identically each time, which is what lets cancel find the one that was set.
 */
package com.dorbevex.android.internal.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dorbevex.android.internal.listener.FaSdkReceiver;
import com.dorbevex.android.internal.network.RequestManager;
import com.dorbevex.android.internal.storage.Database;
import com.dorbevex.android.internal.utils.Ln;
import com.dorbevex.android.internal.utils.TimeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Sends the stored logs to the server off the main thread. When they can't go, an alarm
 * broadcasts a force upload to FaSdkReceiver later.
 */
public class RequestWorkerQueue {

    private static final Ln logger = new Ln(RequestWorkerQueue.class);

    static final long RETRY_DELAY = TimeUnit.MINUTES.toMillis(15);

    private final Context mContext;
    private final Database mDatabase;
    private final RequestManager mRequestManager;
    /**
     * One thread runs the queued uploads one after another, so two runs never read and delete the
     * same logs at once.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public RequestWorkerQueue(@NonNull Context context, @NonNull Database database, @NonNull RequestManager requestManager) {
        mContext = context;
        mDatabase = database;
        mRequestManager = requestManager;
    }

    public void executePendingActionsInBackground() {
        mExecutor.execute(this::executePendingActions);
    }

    private void executePendingActions() {
        // All stored logs go in one request, oldest first by row id.
        Map<Long, JSONObject> logs = mDatabase.getLogs();
        if (logs.isEmpty()) {
            return;
        }
        if (mRequestManager.sendLogs(new JSONArray(logs.values()))) {
            // Only the ids read above are deleted, so logs saved while the request was running
            // stay for the next run.
            mDatabase.deleteLogs(logs.keySet());
            cancelExecutePendingActionsAlarm();
        } else {
            logger.d("Logs not sent, retry planned");
            // RTC does not wake the device. set replaces an alarm with an equal PendingIntent, so
            // repeated failures keep a single pending retry: a failure at time t schedules the
            // broadcast at t + 900000 ms.
            getAlarmManager().set(AlarmManager.RTC, TimeUtils.getCurrentTimeMillis() + RETRY_DELAY, getForceUploadIntent());
        }
    }

    public void cancelExecutePendingActionsAlarm() {
        getAlarmManager().cancel(getForceUploadIntent());
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    }

    private PendingIntent getForceUploadIntent() {
        // Request code 0 and the same action give an equal PendingIntent on every call, so set and
        // cancel refer to the same alarm.
        return PendingIntent.getBroadcast(mContext, 0,
                FaSdkReceiver.getBroadCastIntent(mContext, FaSdkReceiver.ACTION_FORCE_UPLOAD),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
