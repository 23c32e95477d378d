/*
 * Stand-in for Google Play services' fused location client (a device service these machines
 * lack): the last location is the newest of the platform LocationManager's GPS and network fixes
 * that the app's permissions allow.
 */
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;

import com.google.android.gms.tasks.Task;

public final class FusedLocationProviderClient {

    private final Context mContext;

    FusedLocationProviderClient(Context context) {
        mContext = context;
    }

    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean fine = granted(Manifest.permission.ACCESS_FINE_LOCATION);
        if (!fine && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return Task.forException(new SecurityException("No location permission"));
        }
        Location best = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        Location gps = fine ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
        if (gps != null && (best == null || gps.getTime() > best.getTime())) {
            best = gps;
        }
        return Task.forResult(best);
    }

    private boolean granted(String permission) {
        return mContext.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
