/*
 * Stand-in for the Localytics SDK's InboxRefreshListener: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.localytics.android;

public interface InboxRefreshListener {
    void localyticsRefreshedInboxCampaigns(java.util.List campaigns);
}
