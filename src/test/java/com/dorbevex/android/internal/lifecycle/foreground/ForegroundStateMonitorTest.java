/*
 * Checks that the foreground monitor reports app-level changes rather than activity-level ones.
 * The listener must hear true once when the first activity appears and false once when the last
 * one stops. Recreating an activity and switching between two activities must produce no extra
 * calls.
 */
package com.dorbevex.android.internal.lifecycle.foreground;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ForegroundStateMonitorTest {

    @Test
    public void reportsEachChangeOnceWhileActivitiesComeAndGoAndNoneOnRecreation() {
        List<Boolean> heard = new ArrayList<>();
        // choose picks a monitor for the application, and start begins the notifications. Each
        // boolean passed to the listener is recorded in order.
        ForegroundStateMonitor.choose(RuntimeEnvironment.getApplication(), heard::add).start();

        // The recreate of the first activity and the start of the second both happen while an
        // activity is already visible. Stopping the first still leaves the second running, so only
        // a single true has been heard.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup().recreate();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        assertEquals(List.of(true), heard);

        // Stopping the last visible activity adds exactly one false.
        second.pause().stop();
        assertEquals(List.of(true, false), heard);
    }
}
