package com.appdynamics.eumagent.runtime.private_;

import java.util.ArrayList;
import java.util.List;

/**
 * Beacons waiting to be sent. During a session reset new beacons are set aside for the new
 * session; when the reset finishes the old session's beacons are dropped and those join.
 */
public final class BeaconBuffer {

    private final ArrayList<Beacon> beacons = new ArrayList<>();
    private ArrayList<Beacon> newSession;

    public synchronized void add(Beacon beacon) {
        (newSession != null ? newSession : beacons).add(beacon);
    }

    public synchronized void beginSessionReset() {
        newSession = new ArrayList<>();
    }

    public synchronized void finishSessionReset() {
        beacons.clear();
        if (newSession != null) {
            beacons.addAll(newSession);
            newSession = null;
        }
    }

    public synchronized void dropAll() {
        beacons.clear();
        if (newSession != null) {
            newSession.clear();
        }
    }

    public synchronized void addAllTo(List list) {
        list.addAll(beacons);
    }
}
