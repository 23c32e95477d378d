/*
 * Stand-in for the Airship SDK's AnalyticsListener: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.urbanairship.analytics;

public interface AnalyticsListener {
    void onCustomEventAdded(CustomEvent event);

    void onFeatureFlagInteractedEventAdded(Event event);

    void onRegionEventAdded(com.urbanairship.analytics.location.RegionEvent event);

    void onScreenTracked(String screen);
}
