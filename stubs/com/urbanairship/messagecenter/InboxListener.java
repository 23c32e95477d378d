/*
 * Stand-in for the Airship SDK's InboxListener: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.urbanairship.messagecenter;

public interface InboxListener {
    void onInboxUpdated();
}
