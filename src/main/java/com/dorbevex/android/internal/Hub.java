package com.dorbevex.android.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorbevex.android.internal.logger.LogManager;
import com.dorbevex.android.internal.network.RequestManager;
import com.dorbevex.android.internal.service.CampaignWorkerQueue;
import com.dorbevex.android.internal.storage.Database;

/**
 * Creates and holds the SDK's managers; components get them through
 * FollowAnalyticsInternal.componentInit.
 */
public class Hub {

    private final Database mDatabase;
    private final RequestManager mRequestManager;
    private final LogManager mLogManager;
    private final CampaignWorkerQueue mCampaignWorkerQueue;

    public Hub(@NonNull Context appContext) {
        Configuration.load(appContext);
        mDatabase = new Database(appContext);
        UrlManager urlManager = new UrlManager(appContext, DorbeVexSettings.DEFAULT_PROTOCOL, "",
                DorbeVexSettings.DEFAULT_DOMAIN, true);
        mRequestManager = new RequestManager(urlManager, DorbeVexSettings.REQUEST_TIMEOUT);
        mLogManager = new LogManager(appContext, mDatabase);
        mCampaignWorkerQueue = new CampaignWorkerQueue(appContext);
    }

    public Database getDatabase() {
        return mDatabase;
    }

    public RequestManager getRequestManager() {
        return mRequestManager;
    }

    public LogManager getLogManager() {
        return mLogManager;
    }

    public CampaignWorkerQueue getCampaignWorkerQueue() {
        return mCampaignWorkerQueue;
    }
}
