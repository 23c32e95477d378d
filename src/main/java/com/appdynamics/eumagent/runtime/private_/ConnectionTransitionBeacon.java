package com.appdynamics.eumagent.runtime.private_;

import java.io.IOException;

public final class ConnectionTransitionBeacon extends AgentEvent {
    private final String currentConnectionType;
    private final String previousConnectionType;

    public ConnectionTransitionBeacon(final String currentConnectionType, final String previousConnectionType) {
        // Every transition beacon gets a fresh BeaconConfig rather than a shared one.
        super("system-event", new BeaconConfig(), null);
        this.currentConnectionType = currentConnectionType;
        this.previousConnectionType = previousConnectionType;
    }

    @Override
    protected final void writeFields(final BeaconWriter beaconWriter) throws IOException {
        beaconWriter.writeName("event");
        beaconWriter.writeValue("Connection Transition");
        beaconWriter.writeName("ctt");
        beaconWriter.writeValue("dct");
        // current connection type
        beaconWriter.writeName("cct");
        beaconWriter.writeValue(currentConnectionType);
        // previous connection type
        beaconWriter.writeName("pct");
        beaconWriter.writeValue(previousConnectionType);
    }
}
