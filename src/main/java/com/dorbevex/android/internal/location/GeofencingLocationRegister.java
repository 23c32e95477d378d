/*
 * Keeps the geofences registered with the Play Services GeofencingClient in step with the
 * geofencing areas of monitored campaigns. register reloads campaigns, compares their area ids
 * with the ids stored in SharedPreferences, then removes ids no longer present and adds new areas.
 * The stored list changes only inside the client's success callbacks, so it holds the ids the
 * client confirmed. Every geofence is registered with one PendingIntent obtained from
 * FaSdkReceiver. A version number in the same preferences file clears older data at construction,
 * and the reboot path clears the stored list so that every current area is added again.
 */
package com.dorbevex.android.internal.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.dorbevex.android.internal.campaign.CampaignTriggerManager;
import com.dorbevex.android.internal.listener.FaSdkReceiver;
import com.dorbevex.android.internal.object.campaigns.Campaign;
import com.dorbevex.android.internal.object.campaigns.trigger.CampaignGeofencingArea;
import com.dorbevex.android.internal.storage.Database;
import com.dorbevex.android.internal.utils.Ln;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GeofencingLocationRegister {

    private static final Ln logger = new Ln(GeofencingLocationRegister.class);

    /**
     * Used both to join and to split the stored ids, so an area id containing a comma would not
     * come back as the same id.
     */
    private static final String KEY_SEPARATOR = ",";
    private static final String KEY_VERSION_SHARED_PREFERENCES = "VERSION";
    private static final String KEY_LOADED_GEOFENCES = "LOADED_GEOFENCES";
    /**
     * Written with every save; stored data with a lower or missing version is wiped by
     * migrateGeofenceData.
     */
    private static final Integer VERSION_SHARED_PREFERENCES = 1;
    private static final String PREFS_NAME = "dorbevex_geofencing";

    private final Context mContext;
    private final CampaignTriggerManager campaignTriggerManager;
    private final GeofencingClient mGeofencingClient;
    /**
     * Created once and passed to every addGeofences call, so all transitions are delivered through
     * this one intent.
     */
    private final PendingIntent mPendingIntent;
    private final Database mDatabase;
    private final SharedPreferences mSharedPreferences;

    public GeofencingLocationRegister(@NonNull Context context, @NonNull CampaignTriggerManager campaignTriggerManager, @NonNull Database database) {
        this.mContext = context;
        this.campaignTriggerManager = campaignTriggerManager;
        mGeofencingClient = LocationServices.getGeofencingClient(context);
        mPendingIntent = FaSdkReceiver.getGeofencingPendingIntent(mContext);
        mDatabase = database;
        mSharedPreferences = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Runs before any stored list is read, so data in an older format is never compared.
        migrateGeofenceData();
    }

    public void register() {
        // Refresh campaigns
        campaignTriggerManager.loadCampaigns();
        registerGeofences(campaignTriggerManager.getAllMonitoredGeofencingAreas());
    }

    /**
     * The lock keeps two comparisons on this instance from interleaving, but the stored list is
     * only updated later in the client callbacks.
     */
    private synchronized void registerGeofences(List<CampaignGeofencingArea> geofencingAreas) {
        // A null list does nothing, while an empty list marks every stored id for removal.
        if (geofencingAreas != null) {
            List<String> loadedGeofences = loadGeofenceRequestIdsFromSharedPreferences();

            List<String> geofencesNewIds = new ArrayList<>();
            List<CampaignGeofencingArea> geofencesToAdd = new ArrayList<>();
            List<String> geofencesToRemove = new ArrayList<>();

            // Only add new geofences
            for (CampaignGeofencingArea geofenceArea : geofencingAreas) {
                String areaId = geofenceArea.getAreaId();
                geofencesNewIds.add(areaId);
                // Example: stored [a, b] and current areas [b, c] add c, remove a and leave b
                // registered untouched.
                if (!loadedGeofences.contains(areaId)) {
                    geofencesToAdd.add(geofenceArea);
                }
            }

            // Remove unused geofences
            for (String geofenceRegistered : loadedGeofences) {
                if (!geofencesNewIds.contains(geofenceRegistered)) {
                    geofencesToRemove.add(geofenceRegistered);
                }
            }

            // Remove unused geofences
            if (!geofencesToRemove.isEmpty()) {
                removeGeofencesCampaigns(geofencesToRemove);
            }

            // Add new geofences
            if (!geofencesToAdd.isEmpty()) {
                addGeofencesCampaigns(geofencesToAdd);
            }
        }
    }

    @WorkerThread
    public void unregisterGeofences(Campaign campaign) {
        // Removes by this campaign's own area ids; the stored list is pruned only when the client
        // reports success.
        List<CampaignGeofencingArea> campaignAreas = campaign.getAllMonitoredGeofences();
        List<String> geofenceRequestIdsToRemove = new ArrayList<>();
        if (campaignAreas != null && !campaignAreas.isEmpty()) {
            for (CampaignGeofencingArea geofencingArea : campaignAreas) {
                geofenceRequestIdsToRemove.add(geofencingArea.getAreaId());
            }
            removeGeofencesCampaigns(geofenceRequestIdsToRemove);
        }
    }

    public void registerGeofencesFromReboot() {
        // Register the geofences again from scratch
        clearSharedPreferences();
        register();
    }

    private void migrateGeofenceData() {
        // A missing version reads as 0, so unversioned data is cleared; clearing also drops the
        // version key, which is rewritten on the next save.
        int version = mSharedPreferences.getInt(KEY_VERSION_SHARED_PREFERENCES, 0);
        if (version < VERSION_SHARED_PREFERENCES && clearSharedPreferences()) {
            logger.d("Migrated geofence data to version : " + VERSION_SHARED_PREFERENCES);
        }
    }

    @SuppressLint("CommitPrefEdits")
    private boolean saveGeofenceRequestIdsToSharedPreferences(List<String> geofenceRequestIds) {
        // An empty list joins to an empty string.
        String value = TextUtils.join(KEY_SEPARATOR, geofenceRequestIds);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_LOADED_GEOFENCES, value);
        editor.putInt(KEY_VERSION_SHARED_PREFERENCES, VERSION_SHARED_PREFERENCES);
        return editor.commit();
    }

    private boolean clearSharedPreferences() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.clear();
        return editor.commit();
    }

    @NonNull
    private List<String> loadGeofenceRequestIdsFromSharedPreferences() {
        List<String> geofences = new ArrayList<>();
        // A stored empty string splits into a single empty id, which no area matches, so the next
        // comparison marks it for removal.
        String geofencesValues = mSharedPreferences.getString(KEY_LOADED_GEOFENCES, null);
        if (geofencesValues != null) {
            geofences.addAll(Arrays.asList(geofencesValues.split(KEY_SEPARATOR)));
        }
        return geofences;
    }

    /**
     * Add geofences for FollowAnalytics campaigns.
     *
     * @param geofencingAreas The campaign areas to add
     */
    @SuppressLint("MissingPermission")
    private void addGeofencesCampaigns(List<CampaignGeofencingArea> geofencingAreas) {
        // Adding needs fine location; without it nothing is added and the stored list is
        // unchanged, so these areas count as new on the next register.
        if (FaLocationManager.isPermissionGranted(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Build a list of geofences
            List<Geofence> geofencesToLoad = new ArrayList<>();
            for (CampaignGeofencingArea campaignGeofencingArea : geofencingAreas) {
                // Each area's transition type is looked up in the database by its area id before
                // the Geofence is built.
                geofencesToLoad.add(campaignGeofencingArea.getGeofence(getTransitionType(campaignGeofencingArea.getAreaId())));
            }
            // Add the geofences if needed
            if (geofencesToLoad.isEmpty()) {
                return;
            }
            final GeofencingRequest geofencingRequest = getGeofencingRequest(geofencesToLoad);
            mGeofencingClient
                    .addGeofences(geofencingRequest, mPendingIntent)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            StringBuilder builder = new StringBuilder();
                            builder.append("The following geofences were added with success : ").append("\n");
                            builder.append("-------------").append("\n");
                            // Update the shared preferences file
                            List<String> loadedGeofencesShared = loadGeofenceRequestIdsFromSharedPreferences();
                            for (Geofence geofence : geofencingRequest.getGeofences()) {
                                String geofenceRequestId = geofence.getRequestId();
                                builder.append("Geofence request identifier : ").append(geofenceRequestId).append("\n");
                                loadedGeofencesShared.add(geofenceRequestId);
                            }
                            builder.append("-------------").append("\n");
                            logger.d(builder.toString());
                            saveGeofenceRequestIdsToSharedPreferences(loadedGeofencesShared);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // On any failure the stored list stays as it was, so the same areas
                            // are tried again on the next register; status codes are read only
                            // from ApiException.
                            if (e instanceof ApiException) {
                                int statusCode = ((ApiException) e).getStatusCode();
                                switch (statusCode) {
                                    case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
                                        logger.e("Geofence service is not available now : " + e.getMessage());
                                        break;
                                    case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
                                        logger.e("Too many geofences registered : " + e.getMessage());
                                        break;
                                    case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
                                        logger.e("Too many PendingIntents to the addGeofences() call : " + e.getMessage());
                                        break;
                                    default:
                                        logger.e("Unknown error: " + e.toString());
                                }
                            }
                        }
                    });
        } else {
            logger.d("Location permission is not granted. FollowAnalytics SDK cannot create geofences.");
        }
    }


    private void removeGeofencesCampaigns(final List<String> geofenceRequestIdsToRemove) {
        mGeofencingClient.removeGeofences(geofenceRequestIdsToRemove)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("The following geofences were removed with success : ").append("\n");
                        builder.append("-------------").append("\n");
                        for (String id : geofenceRequestIdsToRemove) {
                            builder.append("Geofence request identifier : ").append(id).append("\n");
                        }
                        builder.append("-------------").append("\n");
                        logger.d(builder.toString());

                        // Update the shared preferences file
                        List<String> registeredGeofences = loadGeofenceRequestIdsFromSharedPreferences();
                        for (String id : geofenceRequestIdsToRemove) {
                            registeredGeofences.remove(id);
                        }
                        saveGeofenceRequestIdsToSharedPreferences(registeredGeofences);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        logger.e("Failed to remove geofences :" + e.toString());
                    }
                });
    }

    /**
     * "EnterArea" gives ENTER and "ExitArea" gives EXIT, ignoring case; anything else, including
     * null, gives both bits (1 | 2 = 3). Calling equalsIgnoreCase on the literal keeps a null
     * event name from throwing.
     */
    private int getTransitionType(String geofenceRequestId) {
        String triggerEventName = mDatabase.getTriggerEventName(geofenceRequestId);
        int transitionType;
        if ("EnterArea".equalsIgnoreCase(triggerEventName)) {
            transitionType = Geofence.GEOFENCE_TRANSITION_ENTER;
        } else if ("ExitArea".equalsIgnoreCase(triggerEventName)) {
            transitionType = Geofence.GEOFENCE_TRANSITION_EXIT;
        } else {
            transitionType = Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT;
        }
        return transitionType;
    }

    private GeofencingRequest getGeofencingRequest(List<Geofence> geofences) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // All geofences of one add go into a single request, so the client accepts or rejects them
        // as one call.
        builder.addGeofences(geofences);
        return builder.build();
    }

}
