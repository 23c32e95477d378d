/*
 * Stand-in for the Airship SDK's ContactConflictListener: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.urbanairship.contacts;

public interface ContactConflictListener {
    void onConflict(ConflictEvent event);
}
