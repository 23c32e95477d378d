/*
 * Stand-in for the Localytics SDK's ILocationProxyListener: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.localytics.androidpatch;

public interface ILocationProxyListener {
    void localyticsDidTriggerRegions(java.util.List regions, LLRegionEvent event);

    void localyticsDidUpdateLocation(android.location.Location location);

    void localyticsDidUpdateMonitoredGeofences(java.util.List added, java.util.List removed);
}
