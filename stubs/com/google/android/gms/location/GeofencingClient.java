/*
 * Stand-in for Google Play services' geofencing client (a device service these machines lack): the
 * device's geofences are kept in memory, at most 100 as on a device.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GeofencingClient {

    static final int MAX_GEOFENCES = 100;

    /** The device's geofences, by request id. */
    public static final Map<String, Geofence> GEOFENCES = new LinkedHashMap<>();

    GeofencingClient() {
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        synchronized (GEOFENCES) {
            int added = 0;
            for (Geofence geofence : request.getGeofences()) {
                added += GEOFENCES.containsKey(geofence.getRequestId()) ? 0 : 1;
            }
            if (GEOFENCES.size() + added > MAX_GEOFENCES) {
                return Task.forException(new ApiException(GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES, "Too many geofences"));
            }
            for (Geofence geofence : request.getGeofences()) {
                GEOFENCES.put(geofence.getRequestId(), geofence);
            }
        }
        return Task.forResult(null);
    }

    public Task<Void> removeGeofences(List<String> requestIds) {
        synchronized (GEOFENCES) {
            for (String requestId : requestIds) {
                GEOFENCES.remove(requestId);
            }
        }
        return Task.forResult(null);
    }
}
