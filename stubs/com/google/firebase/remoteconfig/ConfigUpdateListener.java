/*
 * Stand-in for Firebase Remote Config's ConfigUpdateListener: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
