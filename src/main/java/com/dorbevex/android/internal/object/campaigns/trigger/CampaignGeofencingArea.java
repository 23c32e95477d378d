/*
 * Reads a circular area from JSON and turns it into a Play services geofence whose request id is
 * the area id, so a geofence event can be traced back to its area. Parsing is strict: a missing or
 * non-numeric key throws JSONException from the constructor.
 */
package com.dorbevex.android.internal.object.campaigns.trigger;

import androidx.annotation.NonNull;

import com.google.android.gms.location.Geofence;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A circular area that triggers a campaign: {"id", "latitude", "longitude", "radius" in meters}.
 */
public class CampaignGeofencingArea {

    private final String mAreaId;
    private final double mLatitude;
    private final double mLongitude;
    private final float mRadius;

    public CampaignGeofencingArea(@NonNull JSONObject json) throws JSONException {
        mAreaId = json.getString("id");
        mLatitude = json.getDouble("latitude");
        mLongitude = json.getDouble("longitude");
        // Read as a double and narrowed to float, the type that setCircularRegion takes for the
        // radius.
        mRadius = (float) json.getDouble("radius");
    }

    public String getAreaId() {
        return mAreaId;
    }

    /**
     * The circular geofence of this area, watching the given transitions.
     */
    public Geofence getGeofence(int transitionTypes) {
        // With NEVER_EXPIRE the geofence stays registered until it is removed by its request id.
        return new Geofence.Builder()
                .setRequestId(mAreaId)
                .setCircularRegion(mLatitude, mLongitude, mRadius)
                .setTransitionTypes(transitionTypes)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .build();
    }
}
