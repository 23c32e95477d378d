/*
 * Stand-in for the Localytics SDK's InboxListAdapter: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.localytics.android;

public class InboxListAdapter {
    public interface Listener {
        void didFinishLoadingCampaigns();
    }
}
