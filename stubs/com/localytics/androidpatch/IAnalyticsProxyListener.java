/*
 * Stand-in for the Localytics SDK's IAnalyticsProxyListener: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.localytics.androidpatch;

public interface IAnalyticsProxyListener {
    void localyticsDidTagEvent(String eventName, java.util.Map attributes, long customerValueIncrease);

    void localyticsSessionDidOpen(boolean isFirst, boolean isUpgrade, boolean isResume);

    void localyticsSessionWillClose();

    void localyticsSessionWillOpen(boolean isFirst, boolean isUpgrade, boolean isResume);
}
