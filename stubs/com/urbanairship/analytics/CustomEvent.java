/*
 * Stand-in for the Airship SDK's CustomEvent: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.urbanairship.analytics;

public class CustomEvent {
}
