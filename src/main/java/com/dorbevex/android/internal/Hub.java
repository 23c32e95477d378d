/*
 * The constructor builds the SDK's object graph in dependency order: the device id first, then the
 * database, a URL manager with default protocol and domain, the request manager, and the managers
 * that share them. Every field is final and the getters only return them, so all callers of one
 * Hub share the same instances.
 */
package com.dorbevex.android.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorbevex.android.internal.campaign.CampaignTriggerManager;
import com.dorbevex.android.internal.location.GeofencingLocationRegister;
import com.dorbevex.android.internal.logger.LogManager;
import com.dorbevex.android.internal.network.RequestManager;
import com.dorbevex.android.internal.push.PushManager;
import com.dorbevex.android.internal.service.CampaignWorkerQueue;
import com.dorbevex.android.internal.service.RequestWorkerQueue;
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
    private final PushManager mPushManager;
    private final RequestWorkerQueue mRequestWorkerQueue;
    private final GeofencingLocationRegister mGeofencingLocationRegister;

    public Hub(@NonNull Context appContext) {
        // Must run before any request: RequestManager puts Configuration.getDeviceId into its
        // request bodies, and that value is null until load has run.
        Configuration.load(appContext);
        mDatabase = new Database(appContext);
        // This UrlManager is local and goes only to the request manager built next, so every URL
        // the SDK requests comes through RequestManager.
        UrlManager urlManager = new UrlManager(appContext, DorbeVexSettings.DEFAULT_PROTOCOL, "",
                DorbeVexSettings.DEFAULT_DOMAIN, true);
        mRequestManager = new RequestManager(urlManager, DorbeVexSettings.REQUEST_TIMEOUT);
        mCampaignWorkerQueue = new CampaignWorkerQueue(appContext);
        // The campaign worker queue is created first because LogManager hands campaigns triggered
        // by an area event to it.
        mLogManager = new LogManager(appContext, mDatabase, mCampaignWorkerQueue);
        mPushManager = new PushManager(appContext, mDatabase, mLogManager);
        mRequestWorkerQueue = new RequestWorkerQueue(appContext, mDatabase, mRequestManager);
        // The campaign trigger manager shares the request manager and database, but the Hub does
        // not keep it; only the geofencing register holds a reference.
        mGeofencingLocationRegister = new GeofencingLocationRegister(appContext,
                new CampaignTriggerManager(mRequestManager, mDatabase), mDatabase);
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

    public PushManager getPushManager() {
        return mPushManager;
    }

    public RequestWorkerQueue getRequestWorkerQueue() {
        return mRequestWorkerQueue;
    }

    public GeofencingLocationRegister getGeofencingLocationRegister() {
        return mGeofencingLocationRegister;
    }
}
