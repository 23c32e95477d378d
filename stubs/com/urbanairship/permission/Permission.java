/*
 * Stand-in for the Airship SDK's Permission: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.urbanairship.permission;

public class Permission {
}
