/*
 * Base for monitors that track whether the app is in the foreground and tell a listener about each
 * change. Subclasses implement start and report states through foregroundStateChanged, which drops
 * repeats.
 */
package com.dorbevex.android.internal.lifecycle.foreground;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

public abstract class ForegroundStateMonitor {

    final ForegroundStateListener listener;
    private boolean foregroundState;

    ForegroundStateMonitor(ForegroundStateListener listener) {
        this.listener = listener;
    }

    /**
     * The stored state starts false, so a first report of background does not notify the listener.
     */
    void foregroundStateChanged(boolean isForeground) {
        if(foregroundState == isForeground) {
            return;
        }

        foregroundState = isForeground;
        listener.foregroundStateChanged(isForeground);
    }

    public abstract void start();

    public boolean isForeground() {
        return foregroundState;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static ForegroundStateMonitor choose(Context context, ForegroundStateListener listener) {
        return new DefaultForegroundStateMonitor(context, listener);
    }

    public interface ForegroundStateListener {
        void foregroundStateChanged(boolean isForeground);
    }
}
