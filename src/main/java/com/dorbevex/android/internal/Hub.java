package com.dorbevex.android.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorbevex.android.internal.network.RequestManager;
import com.dorbevex.android.internal.storage.Database;

/**
 * Creates and holds the SDK's managers; components get them through
 * FollowAnalyticsInternal.componentInit.
 */
public class Hub {

    private final Database mDatabase;
    private final RequestManager mRequestManager;

    public Hub(@NonNull Context appContext) {
        Configuration.load(appContext);
        mDatabase = new Database(appContext);
        UrlManager urlManager = new UrlManager(appContext, DorbeVexSettings.DEFAULT_PROTOCOL, "",
                DorbeVexSettings.DEFAULT_DOMAIN, true);
        mRequestManager = new RequestManager(urlManager, DorbeVexSettings.REQUEST_TIMEOUT);
    }

    public Database getDatabase() {
        return mDatabase;
    }

    public RequestManager getRequestManager() {
        return mRequestManager;
    }
}
