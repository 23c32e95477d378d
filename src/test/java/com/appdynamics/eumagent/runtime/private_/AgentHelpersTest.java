/*
 * Robolectric tests of helper types: Factory making PersistedBeacon instances with the given
 * timestamp and id, BeaconData.withRequestData copying every field except the request ones, and
 * BeaconData.getViewFieldValue reading a View field by name.
 */
package com.appdynamics.eumagent.runtime.private_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgentHelpersTest {

    @Test
    public void theFactoryMakesPersistedBeacons() {
        Beacon beacon = new Factory().create(1234L, "beacon-1");
        assertTrue(beacon instanceof PersistedBeacon);
        assertEquals(1234L, beacon.timestamp);
        assertEquals("beacon-1", beacon.id);
    }

    @Test
    public void withRequestDataSetsTheRequestAndKeepsTheRest() {
        BeaconData data = new BeaconData("key", 3, "page", "device", "session", "wifi", "carrier", 50L,
                "Home", "app://home", 200, "agent", "/old", "a=1", Map.of(), "15", "2.0", null);
        Map<String, String> params = Map.of("b", "2");

        BeaconData copy = data.withRequestData("/new", params, "b=2");
        assertEquals("/new", copy.path);
        assertEquals("b=2", copy.query);
        // assertSame, not assertEquals: the copy must keep the very map instance passed in, not a
        // copy of it.
        assertSame(params, copy.params);
        // Spot checks on fields outside the request shows they carry over, including the boxed
        // Long duration and Integer status code.
        assertEquals("key", copy.appKey);
        assertEquals(3, copy.sessionNumber);
        assertEquals(Long.valueOf(50L), copy.durationMs);
        assertEquals(Integer.valueOf(200), copy.statusCode);
        assertEquals("2.0", copy.appVersion);
    }

    @Test
    public void readsAViewFieldElseOneOfItsListenerInfo() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setId(42);
        assertEquals(42, BeaconData.getViewFieldValue(view, "mID"));
        // On Android, mOnClickListener is a field of the view's listener info, which is created
        // only when a listener is set, so here null comes back instead of an error.
        assertNull(BeaconData.getViewFieldValue(view, "mOnClickListener"));

        View.OnClickListener click = v -> { };
        view.setOnClickListener(click);
        assertSame(click, BeaconData.getViewFieldValue(view, "mOnClickListener"));
        // A null view also gives null.
        assertNull(BeaconData.getViewFieldValue(null, "mID"));
    }
}
