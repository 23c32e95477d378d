/*
 * Builds every created Beacon as a PersistedBeacon holding the given timestamp and id.
 */
package com.appdynamics.eumagent.runtime.private_;

public final class Factory extends BeaconFactory {
    @Override
    public final Beacon create(long timestamp, String id) {
        return new PersistedBeacon(timestamp, id);
    }
}
