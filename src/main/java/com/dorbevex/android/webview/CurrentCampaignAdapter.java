package com.dorbevex.android.webview;

import com.dorbevex.android.internal.object.campaigns.Campaign;

/**
 * The screen that shows an in-app campaign, as its layout sees it.
 */
public interface CurrentCampaignAdapter {

    Campaign.CampaignType getCampaignInAppType();

    String getCampaignIdentifier();

    void onClose();
}
