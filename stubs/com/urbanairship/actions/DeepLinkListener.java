/*
 * Stand-in for the Airship SDK's DeepLinkListener: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.urbanairship.actions;

public interface DeepLinkListener {
    boolean onDeepLink(String deepLink);
}
