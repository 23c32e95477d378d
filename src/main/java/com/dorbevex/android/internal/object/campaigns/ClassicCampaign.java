/*
 * A native alert campaign. Title and body are read leniently and default to empty strings; each
 * entry of the optional buttons array becomes a CampaignButton.
 */
package com.dorbevex.android.internal.object.campaigns;

import androidx.annotation.NonNull;

import com.dorbevex.android.internal.object.campaigns.content.CampaignButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A native alert: "title", "body" and "buttons".
 */
public class ClassicCampaign extends Campaign {

    private final String mTitle;
    private final String mBody;
    private final List<CampaignButton> mButtons = new ArrayList<>();

    ClassicCampaign(@NonNull JSONObject json) throws JSONException {
        super(json);
        mTitle = json.optString("title");
        mBody = json.optString("body");
        JSONArray buttons = json.optJSONArray("buttons");
        // The null check in the loop condition treats a missing buttons array as no buttons. An
        // entry that is not an object throws and rejects the whole campaign.
        for (int i = 0; buttons != null && i < buttons.length(); i++) {
            mButtons.add(new CampaignButton(buttons.getJSONObject(i)));
        }
    }

    @Override
    public CampaignType getCampaignType() {
        return CampaignType.NATIVE_ALERT;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getBody() {
        return mBody;
    }

    public List<CampaignButton> getButtons() {
        // Returns the internal list itself, so a caller's changes reach this campaign.
        return mButtons;
    }
}
