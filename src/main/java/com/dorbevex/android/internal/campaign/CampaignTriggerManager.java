/*
 * loadCampaigns fetches the server list through RequestManager, parses each entry with
 * Campaign.fromJson, and saves the parsed campaigns to the database.
 * getAllMonitoredGeofencingAreas reads the stored campaigns back and flattens their areas. The
 * database is the only state the two share, so the areas reflect the last load that saved.
 */
package com.dorbevex.android.internal.campaign;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.dorbevex.android.internal.network.RequestManager;
import com.dorbevex.android.internal.object.campaigns.Campaign;
import com.dorbevex.android.internal.object.campaigns.trigger.CampaignGeofencingArea;
import com.dorbevex.android.internal.storage.Database;
import com.dorbevex.android.internal.utils.Ln;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The campaigns and what triggers them: refreshed from the server, kept in the database.
 */
public class CampaignTriggerManager {

    private static final Ln logger = new Ln(CampaignTriggerManager.class);

    private final RequestManager mRequestManager;
    private final Database mDatabase;

    public CampaignTriggerManager(@NonNull RequestManager requestManager, @NonNull Database database) {
        mRequestManager = requestManager;
        mDatabase = database;
    }

    /**
     * Fetches the campaign list and saves it; when the server can't be reached, keeps what the
     * database holds.
     */
    @WorkerThread
    public void loadCampaigns() {
        JSONArray list = mRequestManager.fetchCampaigns();
        if (list == null) {
            return;
        }
        List<Campaign> campaigns = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            try {
                // Each entry parses on its own: an entry that is malformed or has an unknown type
                // is logged and skipped. For example, three entries with one bad entry save two
                // campaigns.
                campaigns.add(Campaign.fromJson(list.getJSONObject(i)));
            } catch (JSONException e) {
                logger.e("Campaign skipped", e);
            }
        }
        // An empty server list, or a list whose entries all failed, still reaches saveCampaigns,
        // as an empty list.
        mDatabase.saveCampaigns(campaigns);
    }

    public List<CampaignGeofencingArea> getAllMonitoredGeofencingAreas() {
        List<CampaignGeofencingArea> areas = new ArrayList<>();
        for (Campaign campaign : mDatabase.getCampaigns()) {
            areas.addAll(campaign.getAllMonitoredGeofences());
        }
        // Areas keep campaign order, and an area monitored by two campaigns appears twice.
        return areas;
    }
}
