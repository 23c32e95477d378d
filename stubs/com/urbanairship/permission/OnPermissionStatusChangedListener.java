/*
 * Stand-in for the Airship SDK's OnPermissionStatusChangedListener: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.urbanairship.permission;

public interface OnPermissionStatusChangedListener {
    void onPermissionStatusChanged(Permission permission, PermissionStatus status);
}
