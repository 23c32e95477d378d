/*
 * Abstract base for beacons, holding an immutable timestamp and identifier that subclasses set
 * through the constructor.
 */
package com.appdynamics.eumagent.runtime.private_;

public abstract class Beacon {
    public final long timestamp;
    public final String id;

    protected Beacon(long timestamp, String id) {
        this.timestamp = timestamp;
        this.id = id;
    }
}
