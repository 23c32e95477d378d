/*
 * Checks how geofences for campaign areas are kept in sync. The SDK starts with the two geofenced
 * campaigns of FaSdkReceiverTest. The register keeps the loaded area ids, comma-joined, in the
 * "dorbevex_geofencing" preferences and mirrors them in the static GEOFENCES map. register adds
 * each area with its campaign's transition and radius, and drops ids that are no longer current.
 * Another register with unchanged data adds nothing, while the reboot entry point adds everything
 * again. Without fine location, nothing is added.
 */
package com.dorbevex.android.internal.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorbevex.android.SdkTestSupport;
import com.dorbevex.android.internal.listener.FaSdkReceiverTest;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class GeofencingLocationRegisterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * LOADED_GEOFENCES holds the comma-joined ids that the register believes are added, and
     * VERSION is kept next to it.
     */
    private final SharedPreferences stored = app.getSharedPreferences("dorbevex_geofencing", Context.MODE_PRIVATE);
    private SdkServer server;

    @Before
    public void startSdk() throws Exception {
        GeofencingClient.GEOFENCES.clear();
        server = new SdkServer(0, SdkTestSupport.REDIRECTION_TOKEN, List.of(), new JSONArray(FaSdkReceiverTest.CAMPAIGNS));
        SdkTestSupport.startSdk(app, server);
    }

    @After
    public void stop() throws Exception {
        server.close();
        SdkTestSupport.stopSdk();
    }

    private List<String> storedIds() {
        // An empty or missing value splits to a single empty string, which is why the last test
        // expects [""].
        return Arrays.asList(stored.getString("LOADED_GEOFENCES", "").split(","));
    }

    @Test
    public void registerAddsNewAreasWithTheirTransitionAndRemovesStaleOnes() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GeofencingLocationRegister register = SdkTestSupport.hub().getGeofencingLocationRegister();
        // This seeds a stale state: a stored id and a client geofence that no current campaign
        // uses.
        stored.edit().putString("LOADED_GEOFENCES", "stale").putInt("VERSION", 1).commit();
        GeofencingClient.GEOFENCES.put("stale", new Geofence.Builder().setRequestId("stale").setTransitionTypes(1).build());

        // The stale id must leave both the client map and the stored list. a1 gets the enter
        // transition with radius 200, and a2 gets exit.
        register.register();
        assertEquals(Set.of("a1", "a2"), GeofencingClient.GEOFENCES.keySet());
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER, GeofencingClient.GEOFENCES.get("a1").getTransitionTypes());
        assertEquals(Geofence.GEOFENCE_TRANSITION_EXIT, GeofencingClient.GEOFENCES.get("a2").getTransitionTypes());
        assertEquals(200f, GeofencingClient.GEOFENCES.get("a1").getRadius(), 0f);
        assertTrue(storedIds().containsAll(List.of("a1", "a2")));
        assertTrue(!storedIds().contains("stale"));

        // After the client map is cleared, a second register with unchanged campaigns adds
        // nothing. registerGeofencesFromReboot adds both areas again.
        GeofencingClient.GEOFENCES.clear();
        register.register();
        assertTrue(GeofencingClient.GEOFENCES.isEmpty());
        register.registerGeofencesFromReboot();
        assertEquals(Set.of("a1", "a2"), GeofencingClient.GEOFENCES.keySet());

        // Unregistering the "enter" campaign removes only its area a1, and the stored list's last
        // entry becomes a2.
        register.unregisterGeofences(SdkTestSupport.hub().getDatabase().getCampaign("enter"));
        assertEquals(Set.of("a2"), GeofencingClient.GEOFENCES.keySet());
        assertEquals(List.of("a2"), storedIds().subList(storedIds().size() - 1, storedIds().size()));
    }

    @Test
    public void withoutFineLocationNoGeofenceIsAdded() {
        // Coarse permission alone is not enough to add geofences, and the stored list stays empty.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SdkTestSupport.hub().getGeofencingLocationRegister().register();
        assertTrue(GeofencingClient.GEOFENCES.isEmpty());
        assertEquals(List.of(""), storedIds());
    }
}
