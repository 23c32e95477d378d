/*
 * Drives the SDK's broadcast receiver through each of its entry points against a local SdkServer.
 * These are boot, session, forced upload, network changes, geofence transitions, local
 * notifications and their open and delete intents. setUp starts the SDK with two geofenced
 * campaigns and fine location permission, and clears the static geofence map of the
 * GeofencingClient the tests use. Uploads are observed by polling server.logs, and started
 * activities through the application shadow. The geofencing test shows that campaigns triggered
 * together are started one at a time, each after the previous screen is destroyed.
 */
package com.dorbevex.android.internal.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.dorbevex.android.SdkTestSupport;
import com.dorbevex.android.internal.Hub;
import com.dorbevex.android.internal.activities.InAppUrlActivity;
import com.dorbevex.android.internal.inbox.FollowMessage;
import com.dorbevex.android.internal.inbox.InboxManager;
import com.dorbevex.android.internal.object.campaigns.Campaign;
import com.dorbevex.android.internal.push.PushManager;
import com.dorbevex.android.internal.storage.Database;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class FaSdkReceiverTest {

    /**
     * The two event spellings, "enterarea" and "ExitArea", differ in case, yet they register as
     * enter and exit transitions. GeofencingLocationRegisterTest reuses this list.
     */
    public static final String CAMPAIGNS = "["
            + "{\"id\":\"enter\",\"type\":\"url\",\"url\":\"https://example.com/in\","
            + "\"geofencing\":{\"event\":\"enterarea\",\"areas\":[{\"id\":\"a1\",\"latitude\":48.85,\"longitude\":2.35,\"radius\":200}]}},"
            + "{\"id\":\"exit\",\"type\":\"native\",\"title\":\"Bye\","
            + "\"geofencing\":{\"event\":\"ExitArea\",\"areas\":[{\"id\":\"a2\",\"latitude\":45.76,\"longitude\":4.83,\"radius\":300}]}}]";

    private final Application app = RuntimeEnvironment.getApplication();
    private final FaSdkReceiver receiver = new FaSdkReceiver();
    private SdkServer server;
    private Hub hub;

    @Before
    public void startSdk() throws Exception {
        // GEOFENCES is static, so it is cleared to keep registrations from an earlier test out of
        // the assertions.
        GeofencingClient.GEOFENCES.clear();
        // Fine location is granted because without it no geofence is added, as
        // GeofencingLocationRegisterTest shows.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server = new SdkServer(0, SdkTestSupport.REDIRECTION_TOKEN, List.of(), new JSONArray(CAMPAIGNS));
        SdkTestSupport.startSdk(app, server);
        hub = SdkTestSupport.hub();
    }

    @After
    public void stop() throws Exception {
        server.close();
        SdkTestSupport.stopSdk();
    }

    /**
     * Polls every 10 ms for up to 500 rounds, about five seconds, then asserts the exact count. A
     * slow upload fails the test, and so does an extra one.
     */
    static void awaitUpload(SdkServer server, int count) throws InterruptedException {
        for (int i = 0; i < 500 && server.logs.size() < count; i++) {
            Thread.sleep(10);
        }
        assertEquals(count, server.logs.size());
    }

    /**
     * Every message uses notification id 1, so the reposted notification is found under its
     * campaign-id tag and id 1.
     */
    private static FollowMessage push(String id, boolean read, boolean dismissed) {
        FollowMessage message = new FollowMessage();
        message.setId(id);
        message.setCampaignId("campaign-" + id);
        message.setNotificationId(1);
        message.setTitle("Title " + id);
        message.setIsPush(true);
        message.setIsRead(read);
        message.setIsNotificationDismissed(dismissed);
        return message;
    }

    @Test
    public void bootRegistersTheGeofencesSendsPendingLogsAndPostsUnreadNotificationsAgain() throws Exception {
        // This log is written before the boot broadcast, so boot has a pending entry to upload.
        hub.getLogManager().logInAppDisplayed("pending");
        Database database = hub.getDatabase();
        // Of these three rows, only the unread one that was not dismissed should be posted again.
        database.save(push("unread", false, false), InboxManager.FILTER_TYPE_NOTIFICATION);
        database.save(push("read", true, false), InboxManager.FILTER_TYPE_NOTIFICATION);
        database.save(push("dismissed", false, true), InboxManager.FILTER_TYPE_NOTIFICATION);

        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals(Set.of("a1", "a2"), GeofencingClient.GEOFENCES.keySet());
        awaitUpload(server, 1);
        assertEquals("pending", server.logs.get(0).getString("campaignId"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("Title unread", shadowOf(notifications).getNotification("campaign-unread", 1).extras.getString(Notification.EXTRA_TITLE));

        // After a restart, a further register call must leave the server's deploymentLookups count
        // at 1.
        SdkTestSupport.stopSdk();
        SdkTestSupport.startSdk(app, server);
        SdkTestSupport.hub().getGeofencingLocationRegister().register();
        assertEquals(1, server.deploymentLookups.get());
    }

    @Test
    public void sessionForceUploadAndConnectivityHandleThePendingLogs() throws Exception {
        // Only the session-closed entry is expected from the session broadcast followed by a
        // forced upload.
        receiver.onReceive(app, new Intent(FaSdkReceiver.ACTION_SESSION));
        receiver.onReceive(app, FaSdkReceiver.getBroadCastIntent(app, FaSdkReceiver.ACTION_FORCE_UPLOAD));
        awaitUpload(server, 1);
        assertEquals("sessionClosed", server.logs.get(0).getString("type"));

        // SDK_INT is static, so it is forced to M for the network branch and restored in the
        // finally block. Otherwise later tests would run with the altered value.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            hub.getLogManager().logInAppDisplayed("online");
            // With an active Wi-Fi network, the network broadcast uploads the "online" entry,
            // which brings the server's total to 2.
            receiver.onReceive(app, new Intent(FaSdkReceiver.ACTION_NETWORK));
            awaitUpload(server, 2);

            // With the server closed the upload cannot succeed. The test then waits, up to about
            // five seconds, for a retry alarm whose intent is ACTION_FORCE_UPLOAD.
            server.close();
            hub.getLogManager().logInAppDisplayed("offline");
            hub.getRequestWorkerQueue().executePendingActionsInBackground();
            AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            for (int i = 0; i < 500 && shadowOf(alarms).getScheduledAlarms().isEmpty(); i++) {
                Thread.sleep(10);
            }
            assertEquals(FaSdkReceiver.ACTION_FORCE_UPLOAD,
                    shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getAction());
            // When no network is active, the network broadcast removes the pending retry alarm.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            receiver.onReceive(app, new Intent(FaSdkReceiver.ACTION_NETWORK));
            assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    private Intent geofencing(int transition, String... areaIds) {
        // The intent is copied from the receiver's own geofencing PendingIntent, so it carries the
        // same target and action that Play services would use. The transition and the triggering
        // area ids are added as GeofencingEvent extras.
        Intent intent = shadowOf(FaSdkReceiver.getGeofencingPendingIntent(app)).getSavedIntent();
        intent.putExtra(GeofencingEvent.EXTRA_TRANSITION, transition);
        intent.putStringArrayListExtra(GeofencingEvent.EXTRA_TRIGGERING_IDS, new ArrayList<>(List.of(areaIds)));
        return intent;
    }

    @Test
    public void aGeofenceEnterOrExitIsLoggedPerAreaAndItsCampaignsShowOneAtATime() throws Exception {
        // register runs before "both" is added, so "both" exists only in the database and is still
        // matched by area id.
        hub.getGeofencingLocationRegister().register();
        List<Campaign> campaigns = new ArrayList<>(hub.getDatabase().getCampaigns());
        campaigns.add(SdkTestSupport.campaign("{\"id\":\"both\",\"type\":\"url\",\"url\":\"https://example.com/both\","
                + "\"geofencing\":{\"event\":\"EnterArea\",\"areas\":[{\"id\":\"a1\",\"latitude\":48.85,\"longitude\":2.35,\"radius\":200},"
                + "{\"id\":\"a3\",\"latitude\":48.86,\"longitude\":2.34,\"radius\":100}]}}"));
        hub.getDatabase().saveCampaigns(campaigns);

        // Each triggering id is logged on its own, including a9, which no campaign uses. A
        // repeated enter is logged again. The dwell transition and the event carrying an error
        // code add no entry, which gives the five entries below.
        receiver.onReceive(app, geofencing(Geofence.GEOFENCE_TRANSITION_ENTER, "a1", "a3", "a9"));
        receiver.onReceive(app, geofencing(Geofence.GEOFENCE_TRANSITION_ENTER, "a1"));
        receiver.onReceive(app, geofencing(Geofence.GEOFENCE_TRANSITION_EXIT, "a2"));
        receiver.onReceive(app, geofencing(Geofence.GEOFENCE_TRANSITION_DWELL, "a1"));
        receiver.onReceive(app, geofencing(Geofence.GEOFENCE_TRANSITION_ENTER, "a2").putExtra(GeofencingEvent.EXTRA_ERROR_CODE, 1000));

        List<String> logs = new ArrayList<>();
        hub.getDatabase().getLogs().values().forEach(log -> logs.add(log.optString("type") + " " + log.optJSONObject("details").optString("area")));
        assertEquals(List.of("areaEntered a1", "areaEntered a3", "areaEntered a9", "areaEntered a1", "areaExited a2"), logs);
        // Only one activity is started at a time, with "enter" before "both". The next campaign
        // starts only after the current screen is destroyed.
        for (String next : List.of("enter", "both")) {
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(next, started.getStringExtra("com.dorbevex.internal.CAMPAIGN_ID"));
            assertNull(shadowOf(app).getNextStartedActivity());
            Robolectric.buildActivity(InAppUrlActivity.class, started).setup().destroy();
        }
        // The native "exit" campaign also starts an activity, but only after the url screens are
        // done.
        assertEquals("exit", shadowOf(app).getNextStartedActivity().getStringExtra("com.dorbevex.internal.CAMPAIGN_ID"));
    }

    @Test
    public void notificationsReachThePushManager() {
        // A local notification is posted under its campaign id as the tag and its notification id,
        // so "c1" and 5 locate it.
        Intent local = FaSdkReceiver.getBroadCastIntent(app, FaSdkReceiver.ACTION_LOCAL_NOTIFICATION)
                .putExtra(PushManager.EXTRA_MESSAGE_ID, "m1")
                .putExtra(PushManager.EXTRA_CAMPAIGN_ID, "c1")
                .putExtra(PushManager.EXTRA_NOTIFICATION_ID, 5)
                .putExtra(PushManager.EXTRA_TITLE, "Sale")
                .putExtra(PushManager.EXTRA_DEEP_LINK, "shop://sale");
        receiver.onReceive(app, local);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getNotification("c1", 5);
        assertEquals("Sale", posted.extras.getString(Notification.EXTRA_TITLE));

        // Replaying the notification's content intent through the receiver marks the message read,
        // opens its deep link and logs notificationOpened for the campaign.
        receiver.onReceive(app, shadowOf(posted.contentIntent).getSavedIntent());
        Database database = hub.getDatabase();
        assertTrue(database.getFollowPushMessage("m1").isRead());
        assertEquals("shop://sale", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(List.of("notificationOpened c1"), SdkTestSupport.logs(database));

        assertFalse(database.getFollowPushMessage("m1").isNotificationDismissed());
        // The delete intent is what sets the dismissed flag, so opening alone must leave it false.
        receiver.onReceive(app, shadowOf(posted.deleteIntent).getSavedIntent());
        assertTrue(database.getFollowPushMessage("m1").isNotificationDismissed());
    }

    @Test
    public void beforeInitTheReceiverDoesNothing() throws Exception {
        // Once the SDK is stopped, a boot broadcast must register no geofences and start no
        // activity.
        SdkTestSupport.stopSdk();
        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(GeofencingClient.GEOFENCES.isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
