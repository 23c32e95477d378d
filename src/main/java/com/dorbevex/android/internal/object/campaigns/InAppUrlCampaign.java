/*
 * URL campaign: the constructor requires a url and wraps the optional displayOption object. A
 * static helper builds the explicit intent for InAppUrlActivity.
 */
package com.dorbevex.android.internal.object.campaigns;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dorbevex.android.internal.activities.InAppUrlActivity;
import com.dorbevex.android.internal.object.campaigns.option.DisplayOption;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A web page shown full screen: "url" and "displayOption".
 */
public class InAppUrlCampaign extends Campaign {

    private final String mUrl;
    private final DisplayOption mDisplayOption;

    InAppUrlCampaign(@NonNull JSONObject json) throws JSONException {
        super(json);
        // getString throws when url is missing, so Campaign.fromJson rejects the campaign.
        mUrl = json.getString("url");
        // When displayOption is absent or not an object, DisplayOption receives null.
        mDisplayOption = new DisplayOption(json.optJSONObject("displayOption"));
    }

    @Override
    public CampaignType getCampaignType() {
        return CampaignType.IN_APP_URL;
    }

    public String getUrl() {
        return mUrl;
    }

    public DisplayOption getDisplayOption() {
        return mDisplayOption;
    }

    /**
     * The intent that shows a URL campaign.
     */
    public static Intent getIntentTargetHandlerForDisplay(@NonNull Context context) {
        // The intent names only the target activity; nothing about the campaign is added here.
        return new Intent(context, InAppUrlActivity.class);
    }
}
