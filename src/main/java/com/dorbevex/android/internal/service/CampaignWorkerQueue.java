package com.dorbevex.android.internal.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dorbevex.android.internal.activities.DialogActivity;
import com.dorbevex.android.internal.activities.InAppTemplateActivity;
import com.dorbevex.android.internal.activities.InAppUrlActivity;
import com.dorbevex.android.internal.object.campaigns.Campaign;
import com.dorbevex.android.internal.object.campaigns.InAppUrlCampaign;

import java.util.Collection;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Campaigns waiting for display, shown one at a time: isDisplayingCampaign is set from the moment
 * the queue starts a campaign's screen until the screen goes, which then asks for the next one.
 */
public class CampaignWorkerQueue {

    public final AtomicBoolean isDisplayingCampaign = new AtomicBoolean(false);

    private final Context mContext;
    private final Queue<Campaign> mWaitingCampaigns = new ConcurrentLinkedQueue<>();
    private String mDisplayedCampaignId;

    public CampaignWorkerQueue(@NonNull Context context) {
        mContext = context;
    }

    /**
     * Queues the campaigns that neither wait already nor are on screen.
     */
    public synchronized void addCampaigns(@NonNull Collection<Campaign> campaigns) {
        for (Campaign campaign : campaigns) {
            String id = campaign.getIdentifier();
            boolean onScreen = isDisplayingCampaign.get() && id.equals(mDisplayedCampaignId);
            if (!onScreen && mWaitingCampaigns.stream().noneMatch(waiting -> id.equals(waiting.getIdentifier()))) {
                mWaitingCampaigns.add(campaign);
            }
        }
    }

    /**
     * Starts the screen of the next waiting campaign when none is on screen. The screens load the
     * campaign by its id from the database.
     */
    public synchronized void shouldDisplayCampaign() {
        if (isDisplayingCampaign.get()) {
            return;
        }
        Campaign campaign = mWaitingCampaigns.poll();
        if (campaign == null) {
            return;
        }
        isDisplayingCampaign.set(true);
        mDisplayedCampaignId = campaign.getIdentifier();
        Intent intent;
        switch (campaign.getCampaignType()) {
            case IN_APP_TEMPLATE:
                intent = InAppTemplateActivity.createIntent(mContext, campaign.getIdentifier());
                break;
            case IN_APP_URL:
                intent = InAppUrlActivity.getIntent(mContext, (InAppUrlCampaign) campaign);
                break;
            default:
                intent = DialogActivity.getIntent(mContext, campaign.getIdentifier());
                break;
        }
        mContext.startActivity(intent);
    }

    /**
     * A screen started from a context that is no activity needs a new task.
     */
    public static Intent setFlagForStartingActivity(@NonNull Context context, @NonNull Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
