/*
 * Stand-in for Google Play services' geofencing event (a device service these machines lack): the
 * transition, the triggering geofences' request ids and the error code, read from the extras of
 * the intent that a geofence transition sends.
 */
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class GeofencingEvent {

    public static final String EXTRA_TRANSITION = "com.google.android.gms.location.extra.TRANSITION";
    public static final String EXTRA_TRIGGERING_IDS = "com.google.android.gms.location.extra.TRIGGERING_IDS";
    public static final String EXTRA_ERROR_CODE = "com.google.android.gms.location.extra.ERROR_CODE";

    private final int mTransition;
    private final int mErrorCode;
    private final List<Geofence> mTriggeringGeofences = new ArrayList<>();

    private GeofencingEvent(Intent intent) {
        mTransition = intent.getIntExtra(EXTRA_TRANSITION, -1);
        mErrorCode = intent.getIntExtra(EXTRA_ERROR_CODE, -1);
        ArrayList<String> ids = intent.getStringArrayListExtra(EXTRA_TRIGGERING_IDS);
        for (String id : ids == null ? new ArrayList<String>() : ids) {
            mTriggeringGeofences.add(new Geofence.Builder().setRequestId(id).setTransitionTypes(mTransition).build());
        }
    }

    /** Null when the intent carries no geofencing event. */
    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null || !(intent.hasExtra(EXTRA_TRANSITION) || intent.hasExtra(EXTRA_ERROR_CODE))) {
            return null;
        }
        return new GeofencingEvent(intent);
    }

    public boolean hasError() {
        return mErrorCode != -1;
    }

    public int getGeofenceTransition() {
        return mTransition;
    }

    public List<Geofence> getTriggeringGeofences() {
        return mTriggeringGeofences;
    }
}
