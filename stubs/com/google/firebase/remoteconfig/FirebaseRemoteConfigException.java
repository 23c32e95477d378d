/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigException: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
}
