/*
 * A Beacon subtype that adds nothing and passes its timestamp and id straight to Beacon.
 */
package com.appdynamics.eumagent.runtime.private_;

public final class PersistedBeacon extends Beacon {
    public PersistedBeacon(long timestamp, String id) {
        super(timestamp, id);
    }
}
