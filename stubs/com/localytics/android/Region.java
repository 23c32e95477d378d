/*
 * Stand-in for the Localytics SDK's Region: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.localytics.android;

public class Region {
    public static class Event {
    }
}
