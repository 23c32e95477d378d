/*
 * Stand-in for the Piano Analytics SDK's User: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package io.piano.analytics;

public class User {
}
