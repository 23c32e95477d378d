/*
 * Displays an in-app URL campaign full screen in an InAppLayout that loads the campaign's URL,
 * with no exit effect or timeout. Launch intents target the handler returned by
 * InAppUrlCampaign.getIntentTargetHandlerForDisplay and carry either the campaign ID, for a
 * database lookup in onCreate, or the whole parcelled campaign. Saved state and dismissal logging
 * in onDestroy follow the same flag-based scheme as the template activity.
 */
package com.dorbevex.android.internal.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.dorbevex.android.internal.object.campaigns.Campaign;
import com.dorbevex.android.internal.object.campaigns.InAppUrlCampaign;
import com.dorbevex.android.internal.service.CampaignWorkerQueue;
import com.dorbevex.android.internal.utils.DisplaySettingsUtils;
import com.dorbevex.android.view.InAppLayout;
import com.dorbevex.android.webview.CurrentCampaignAdapter;

public class InAppUrlActivity extends FaBaseActivity implements CurrentCampaignAdapter {

    private InAppUrlCampaign mInAppUrlCampaign;

    private String mCampaignId = null;
    private boolean mDestroyedWithSaveInstanceState;
    private InAppLayout screenView;

    /**
     * Static helper with a different signature from Activity.getIntent(); the intent carries only
     * the ID, so onCreate reads the campaign from the database.
     */
    public static Intent getIntent(@NonNull Context context, @NonNull InAppUrlCampaign campaign){
        Intent intent = new Intent(InAppUrlCampaign.getIntentTargetHandlerForDisplay(context));
        fillIntentExtras(intent, campaign);
        return CampaignWorkerQueue.setFlagForStartingActivity(context, intent);
    }

    public static void fillIntentExtras(@NonNull Intent intent, @NonNull InAppUrlCampaign campaign){
        // Writes only the identifier; the campaign object itself is not put in the intent.
        intent.putExtra("com.dorbevex.internal.CAMPAIGN_ID", campaign.getIdentifier());
    }

    @VisibleForTesting
    public static Intent getParcelableIntent(@NonNull Context context, @NonNull InAppUrlCampaign campaign) {
        // Carries the full campaign as a parcelable, which onCreate uses only when no ID extra is
        // present.
        Intent intent = new Intent(InAppUrlCampaign.getIntentTargetHandlerForDisplay(context));
        intent.putExtra("com.dorbevex.internal.CAMPAIGN_OBJECT", campaign);
        return CampaignWorkerQueue.setFlagForStartingActivity(context, intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView and before the hub check, since window features must be
        // set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (!hubInitialized) { return; }

        final Intent intent = getIntent();

        if (savedInstanceState != null) {
            mCampaignId = savedInstanceState.getString("com.dorbevex.internal.CAMPAIGN_ID");
        } else {
            mCampaignId = intent.getStringExtra("com.dorbevex.internal.CAMPAIGN_ID");
        }

        // An ID leads to a database read, and the flag makes onSaveInstanceState store the ID
        // rather than the object.
        if (mCampaignId != null) {
            mIsCreatedFromDatabase = true;
            mInAppUrlCampaign = (InAppUrlCampaign) database.getCampaign(mCampaignId);
        } else {
            mIsCreatedFromDatabase = false;
            if (savedInstanceState != null){
                mInAppUrlCampaign = savedInstanceState.getParcelable("com.dorbevex.internal.CAMPAIGN_OBJECT");
            } else {
                mInAppUrlCampaign = intent.getParcelableExtra("com.dorbevex.internal.CAMPAIGN_OBJECT");
            }
        }

        if (mInAppUrlCampaign != null) {
            mCampaignId = mInAppUrlCampaign.getIdentifier();
            // Passing true makes every URL campaign full screen, unlike template campaigns, where
            // the value comes from the campaign.
            screenView = new InAppLayout(this, true, mInAppUrlCampaign.getDisplayOption(), this);
            setContentView(screenView);

            // Only a fresh start logs the display and loads the URL; a recreated layout restores
            // its own state.
            if (savedInstanceState==null) {
                // Log the campaign "In App Display" and load new webview content
                logManager.logInAppDisplayed(mCampaignId);
                screenView.loadUrl(mInAppUrlCampaign.getUrl());
            }
        } else {
            // mCampaignId is null here when neither extra nor saved value was present.
            logManager.logCampaignError(mCampaignId, "Unable to create InAppUrlActivity");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (logManager != null) {
            logManager.saveDisplayedCampaign(mCampaignId);
        }
        DisplaySettingsUtils.immersiveDisplaying(this, false);
        // Resuming re-arms dismissal logging for a later destroy.
        mDestroyedWithSaveInstanceState = false;
    }

    @Override
    public Campaign.CampaignType getCampaignInAppType() {
        return Campaign.CampaignType.IN_APP_URL;
    }

    @Override
    public String getCampaignIdentifier() {
        return mCampaignId;
    }

    @Override
    public void onClose() {
        // Finishes at once; no close-button check or exit effect applies here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // When the layout does not handle back, the activity finishes.
        if (! screenView.goBackEventually()) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mIsCreatedFromDatabase) {
            outState.putString("com.dorbevex.internal.CAMPAIGN_ID", mCampaignId);
        } else {
            outState.putParcelable("com.dorbevex.internal.CAMPAIGN_OBJECT", mInAppUrlCampaign);
        }
        screenView.saveState(outState);
        // Marks the coming destroy as one that should not log a dismissal unless the activity
        // resumes first.
        mDestroyedWithSaveInstanceState = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        screenView.restoreState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // A destroy after a state save, with no resume or request-code-100 result in between, logs
        // no dismissal and keeps the displayed campaign recorded.
        if (hubInitialized && !mDestroyedWithSaveInstanceState) {
            if (logManager != null) {
                logManager.logInAppDismissed(mCampaignId);
                logManager.removeDisplayedCampaign();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            // A result for code 100 re-arms dismissal logging even if state was saved earlier; the
            // base class then finishes.
            mDestroyedWithSaveInstanceState = false;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
