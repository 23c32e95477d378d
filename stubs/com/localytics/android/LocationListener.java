/*
 * Stand-in for the Localytics SDK's LocationListener: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.localytics.android;

public interface LocationListener {
    void localyticsDidTriggerRegions(java.util.List regions, Region.Event event);

    void localyticsDidUpdateLocation(android.location.Location location);

    void localyticsDidUpdateMonitoredGeofences(java.util.List added, java.util.List removed);
}
