/*
 * Stand-in for the Airship SDK's AirshipRuntimeConfig: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.urbanairship.config;

public class AirshipRuntimeConfig {
    public interface ConfigChangeListener {
        void onConfigUpdated();
    }
}
