/*
 * Template campaign: contentUrl is required, a missing fullScreen reads as false, and the optional
 * displayOption object is wrapped in a DisplayOption.
 */
package com.dorbevex.android.internal.object.campaigns;

import androidx.annotation.NonNull;

import com.dorbevex.android.internal.object.campaigns.option.DisplayOption;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A template shown in the in-app layout: "contentUrl", "fullScreen" and "displayOption".
 */
public class InAppTemplateCampaign extends Campaign {

    private final String mContentUrl;
    private final boolean mFullScreen;
    private final DisplayOption mOption;

    InAppTemplateCampaign(@NonNull JSONObject json) throws JSONException {
        super(json);
        // getString throws when contentUrl is missing, so Campaign.fromJson rejects the campaign.
        mContentUrl = json.getString("contentUrl");
        mFullScreen = json.optBoolean("fullScreen");
        // optJSONObject gives null when the key is absent or not an object, and that null is
        // passed to DisplayOption unchanged.
        mOption = new DisplayOption(json.optJSONObject("displayOption"));
    }

    @Override
    public CampaignType getCampaignType() {
        return CampaignType.IN_APP_TEMPLATE;
    }

    public DisplayOption getOption() {
        return mOption;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    public String getContentURL() {
        return mContentUrl;
    }
}
