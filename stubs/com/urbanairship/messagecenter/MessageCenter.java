/*
 * Stand-in for the Airship SDK's MessageCenter: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.urbanairship.messagecenter;

public class MessageCenter {
    public interface OnShowMessageCenterListener {
        boolean onShowMessageCenter(String messageId);
    }
}
