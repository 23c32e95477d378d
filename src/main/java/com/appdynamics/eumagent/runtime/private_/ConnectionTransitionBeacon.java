/*
 * Builds a system-event beacon recording a network connection change: it writes a fixed event
 * name, a fixed "ctt" value, then the current and previous connection types.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.io.IOException;

public final class ConnectionTransitionBeacon extends AgentEvent {
    private final String currentConnectionType;
    private final String previousConnectionType;

    public ConnectionTransitionBeacon(final String currentConnectionType, final String previousConnectionType) {
        super("system-event", new BeaconConfig(), null);
        this.currentConnectionType = currentConnectionType;
        this.previousConnectionType = previousConnectionType;
    }

    @Override
    protected final void writeFields(final BeaconWriter beaconWriter) throws IOException {
        // Each name call must come directly before its value call so the writer pairs them
        // correctly.
        beaconWriter.name("event");
        beaconWriter.value("Connection Transition");
        beaconWriter.name("ctt");
        beaconWriter.value("dct");
        // current connection type
        beaconWriter.name("cct");
        beaconWriter.value(currentConnectionType);
        // previous connection type
        beaconWriter.name("pct");
        beaconWriter.value(previousConnectionType);
    }
}
