/*
 * Stand-in for the Airship SDK's AirshipChannelListener: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.urbanairship.channel;

public interface AirshipChannelListener {
    void onChannelCreated(String channelId);
}
