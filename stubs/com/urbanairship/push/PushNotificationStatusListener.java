/*
 * Stand-in for the Airship SDK's PushNotificationStatusListener: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.urbanairship.push;

public interface PushNotificationStatusListener {
    void onChange(PushNotificationStatus status);
}
