/*
 * Registering in start makes the application report every activity start and stop here. A count of
 * started activities drives the reports: going from 0 to 1 reports foreground and going from 1 to
 * 0 reports background, both through foregroundStateChanged. The configuration-change flag carries
 * from a stop to the following start.
 */
package com.dorbevex.android.internal.lifecycle.foreground;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Follows the app's activities: foreground when the first one starts, background when the last one
 * stops, unless it stops to be recreated for a configuration change.
 */
class DefaultForegroundStateMonitor extends ForegroundStateMonitor implements Application.ActivityLifecycleCallbacks {

    private final Application mApplication;
    private int mStartedActivities;
    private boolean mChangingConfigurations;

    DefaultForegroundStateMonitor(Context context, ForegroundStateListener listener) {
        super(listener);
        mApplication = (Application) context.getApplicationContext();
    }

    @Override
    public void start() {
        // Nothing is counted before this runs, so activities that started earlier are never
        // counted.
        mApplication.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Rotation example: the old activity stops (count 1→0, flag true, no report), the new one
        // starts (count 0→1, flag still true, no report), and then the flag is cleared.
        if (mStartedActivities++ == 0 && !mChangingConfigurations) {
            foregroundStateChanged(true);
        }
        mChangingConfigurations = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mChangingConfigurations = activity.isChangingConfigurations();
        // The guard keeps the count from going negative when a stop has no counted start, for
        // example for an activity that started before start registered the callbacks.
        if (mStartedActivities > 0 && --mStartedActivities == 0 && !mChangingConfigurations) {
            foregroundStateChanged(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
