/*
 * fromJson chooses the subclass from "type". The shared constructor then reads the id and the
 * optional geofencing block before the subclass reads its own fields. The received JSONObject is
 * kept as it is, and toJson and parceling both expose it. createFromParcel calls fromJson again,
 * so a campaign rebuilt from a parcel goes through the same parsing and checks.
 */
package com.dorbevex.android.internal.object.campaigns;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbevex.android.internal.inbox.FollowMessage;
import com.dorbevex.android.internal.object.campaigns.trigger.CampaignGeofencingArea;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A campaign, read from the JSON that the server sends and the database keeps:
 * {"id", "type": "native" | "evaluation" | "template" | "url", the fields of its kind, and an
 * optional "geofencing": {"event": "EnterArea" | "ExitArea", "areas": [area, ...]}}.
 * It parcels as that JSON.
 */
public abstract class Campaign implements Parcelable {

    public enum CampaignType {
        NATIVE_ALERT, EVALUATION, IN_APP_TEMPLATE, IN_APP_URL
    }

    /**
     * This is the very object that was passed in, so later changes to it change toJson and the
     * parcel output.
     */
    private final JSONObject mJson;
    private final String mIdentifier;
    private final String mTriggerEvent;
    private final List<CampaignGeofencingArea> mGeofencingAreas = new ArrayList<>();

    protected Campaign(@NonNull JSONObject json) throws JSONException {
        mJson = json;
        mIdentifier = json.getString("id");
        JSONObject geofencing = json.optJSONObject("geofencing");
        // When geofencing is present, "event" and "areas" are both required; if either is missing
        // getString or getJSONArray throws and the campaign is rejected.
        mTriggerEvent = geofencing == null ? null : geofencing.getString("event");
        // Without geofencing an empty array is used, so the campaign monitors no areas and has a
        // null trigger event.
        JSONArray areas = geofencing == null ? new JSONArray() : geofencing.getJSONArray("areas");
        for (int i = 0; i < areas.length(); i++) {
            mGeofencingAreas.add(new CampaignGeofencingArea(areas.getJSONObject(i)));
        }
    }

    @NonNull
    public static Campaign fromJson(@NonNull JSONObject json) throws JSONException {
        String type = json.getString("type");
        // The cases come from FollowMessage constants; any other type throws, and
        // CampaignTriggerManager catches that and skips the entry.
        switch (type) {
            case FollowMessage.TYPE_NATIVE:
                return new ClassicCampaign(json);
            case FollowMessage.TYPE_EVALUATION:
                return new EvaluationCampaign(json);
            case FollowMessage.TYPE_TEMPLATE:
                return new InAppTemplateCampaign(json);
            case FollowMessage.TYPE_URL:
                return new InAppUrlCampaign(json);
            default:
                throw new JSONException("Unknown campaign type: " + type);
        }
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public abstract CampaignType getCampaignType();

    public List<CampaignGeofencingArea> getAllMonitoredGeofences() {
        // A read-only view of the live list: callers can read the areas but cannot add or remove
        // them.
        return Collections.unmodifiableList(mGeofencingAreas);
    }

    public boolean monitorsArea(String areaId) {
        for (CampaignGeofencingArea area : mGeofencingAreas) {
            // The area id comparison is exact and case-sensitive, unlike LogManager's
            // case-insensitive check of the trigger event.
            if (area.getAreaId().equals(areaId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * "EnterArea" or "ExitArea" for a campaign triggered by its geofencing areas, else null.
     */
    @Nullable
    public String getTriggerEvent() {
        return mTriggerEvent;
    }

    public JSONObject toJson() {
        return mJson;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the JSON text is written; the subclass fields are rebuilt from it when the parcel
        // is read.
        dest.writeString(mJson.toString());
    }

    public static final Creator<Campaign> CREATOR = new Creator<Campaign>() {
        @Override
        public Campaign createFromParcel(Parcel source) {
            try {
                return fromJson(new JSONObject(source.readString()));
            } catch (JSONException e) {
                // JSON in a parcel that does not parse, or that has an unknown type, surfaces as
                // IllegalArgumentException instead of a null campaign.
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public Campaign[] newArray(int size) {
            return new Campaign[size];
        }
    };
}
