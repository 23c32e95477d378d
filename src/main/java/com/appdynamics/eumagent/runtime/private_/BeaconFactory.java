/*
 * Abstract factory whose subclasses build a Beacon from a timestamp and an identifier.
 */
package com.appdynamics.eumagent.runtime.private_;

public abstract class BeaconFactory {
    public abstract Beacon create(long timestamp, String id);
}
