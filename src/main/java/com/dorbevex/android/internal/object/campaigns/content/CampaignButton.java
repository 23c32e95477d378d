package com.dorbevex.android.internal.object.campaigns.content;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.dorbevex.android.internal.utils.Ln;

import org.json.JSONObject;

/**
 * A button of a native alert: {"id", "text", and an optional "url" that it opens}.
 */
public class CampaignButton {

    private static final Ln logger = new Ln(CampaignButton.class);

    private final String mIdentifier;
    private final String mText;
    private final String mUrl;

    public CampaignButton(@NonNull JSONObject json) {
        mIdentifier = json.optString("id");
        mText = json.optString("text");
        mUrl = json.optString("url", null);
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public String getText() {
        return mText;
    }

    /**
     * Opens the button's URL for a result (request 100), so that the activity stays until that
     * result closes it; false when the button has no URL or nothing opens it.
     */
    public boolean doAction(@NonNull Activity activity) {
        if (mUrl == null) {
            return false;
        }
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)), 100);
            return true;
        } catch (ActivityNotFoundException e) {
            logger.e("Nothing opens " + mUrl, e);
            return false;
        }
    }
}
