/*
 * Stand-in for the Airship SDK's Event: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.urbanairship.analytics;

public class Event {
}
