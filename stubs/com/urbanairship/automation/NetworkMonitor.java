/*
 * Stand-in for the Airship SDK's NetworkMonitor: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.urbanairship.automation;

public class NetworkMonitor {
    public interface ConnectionListener {
        void onConnectionChanged(boolean isConnected);
    }
}
