/*
 * Stand-in for the Airship SDK's PushNotificationStatus: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.urbanairship.push;

public class PushNotificationStatus {
}
