/*
 * Switches an activity's window between immersive full screen, with status and navigation bars
 * hidden, and the normal display, by setting system UI flags on the window's decor view.
 */
package com.dorbevex.android.internal.utils;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

public final class DisplaySettingsUtils {

    /**
     * Sticky immersive hides bars again after a swipe shows them; the LAYOUT flags lay content out
     * as if the bars were hidden, so it does not shift when they appear.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

    private DisplaySettingsUtils() {
    }

    /**
     * Full-screen immersive display on, hiding the system bars, or off.
     */
    public static void immersiveDisplaying(@NonNull Activity activity, boolean immersive) {
        // SYSTEM_UI_FLAG_VISIBLE is 0 and clears all these flags.
        activity.getWindow().getDecorView().setSystemUiVisibility(immersive ? IMMERSIVE : View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
