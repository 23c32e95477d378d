/*
 * Stand-in for the Airship SDK's RegionEvent: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.urbanairship.analytics.location;

public class RegionEvent {
}
