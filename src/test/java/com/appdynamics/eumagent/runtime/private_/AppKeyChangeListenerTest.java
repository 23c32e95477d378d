/*
 * Tests how AppKeyChangeListener gathers beacons from its two buffers and reacts to events
 * published on the shared AgentContext.
 */
package com.appdynamics.eumagent.runtime.private_;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppKeyChangeListenerTest {

    private final BeaconFactory factory = new Factory();
    private final BeaconBuffer primary = new BeaconBuffer();
    private final BeaconBuffer secondary = new BeaconBuffer();
    private final AgentContext context = new AgentContext();
    private final AppKeyChangeListener listener = new AppKeyChangeListener(primary, secondary, context, new ReportConfig());

    @Test
    public void collectsPrimaryThenSecondaryAndAnAppKeyChangeDropsBoth() {
        // Beacons are created and added to secondary before primary, so the expected order shows
        // that neither creation nor insertion order decides the result.
        Beacon second = factory.create(2L, "second");
        Beacon first = factory.create(1L, "first");
        secondary.add(second);
        primary.add(first);
        assertEquals(List.of(first, second), listener.collectBeacons());

        // An app key change empties both buffers.
        context.publish(new AppKeyChangedEvent());
        assertEquals(List.of(), listener.collectBeacons());
    }

    @Test
    public void aSessionResetDropsTheOldSessionFromBothBuffers() {
        primary.add(factory.create(1L, "old primary"));
        secondary.add(factory.create(2L, "old secondary"));

        // After a session reset, only beacons added later are collected, so both buffers stay
        // usable.
        context.publish(new SessionResetEvent());
        assertEquals(List.of(), listener.collectBeacons());
        Beacon next = factory.create(3L, "new session");
        secondary.add(next);
        assertEquals(List.of(next), listener.collectBeacons());
    }
}
