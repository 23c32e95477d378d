/*
 * Stand-in for the Airship SDK's ConflictEvent: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.urbanairship.contacts;

public class ConflictEvent {
}
