/*
 * Base activity for campaign screens that registers itself as an internal component and receives
 * the campaign queue, database and log manager from the hub through init. onCreate stores whether
 * component initialization succeeded in hubInitialized, and the subclasses check that flag before
 * loading or logging anything. While the activity lives, the queue's displaying flag is set; on
 * destroy the flag is cleared and the queue is asked whether to show a campaign.
 */
package com.dorbevex.android.internal.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.followanalytics.internal.FaInternalComponent;
import com.followanalytics.internal.FollowAnalyticsInternal;
import com.dorbevex.android.internal.Hub;
import com.dorbevex.android.internal.logger.LogManager;
import com.dorbevex.android.internal.service.CampaignWorkerQueue;
import com.dorbevex.android.internal.storage.Database;

@SuppressLint("Registered")
class FaBaseActivity extends Activity implements FaInternalComponent {

    private CampaignWorkerQueue mCampaignWorkerQueue;
    protected boolean mIsCreatedFromDatabase;
    protected Database database;
    protected LogManager logManager;
    /**
     * True only when componentInit succeeded; guards the queue calls here and the campaign loading
     * in the subclasses.
     */
    protected boolean hubInitialized;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        hubInitialized = FollowAnalyticsInternal.componentInit(this);
        if (!hubInitialized){
            Log.d(getClass().getName(),"FollowAnalytics SDK not initialized...");
        } else {
            // Relies on init having already set mCampaignWorkerQueue; marks a campaign as on
            // screen until onDestroy clears it.
            mCampaignWorkerQueue.isDisplayingCampaign.set(true);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result for request code 100 closes this activity; subclasses reset their state-saved
        // flag for the same code before calling here.
        if (requestCode == 100) {
            finish();
        }
    }

    @Override
    public void init(@NonNull Hub hub) {
        // Copies the hub's shared services into fields read by this class and its subclasses.
        mCampaignWorkerQueue = hub.getCampaignWorkerQueue();
        database = hub.getDatabase();
        logManager = hub.getLogManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hubInitialized) {
            // Cleared before the call so shouldDisplayCampaign runs with no campaign marked as
            // displaying.
            mCampaignWorkerQueue.isDisplayingCampaign.set(false);
            mCampaignWorkerQueue.shouldDisplayCampaign();
        }
    }
}
