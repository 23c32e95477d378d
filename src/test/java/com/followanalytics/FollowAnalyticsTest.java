/*
 * Checks under Robolectric that FollowAnalyticsInternal.componentInit gates components on the SDK
 * being started. Before startSdk it returns false and hands nothing on. Device registration from
 * the device id screen also fails then, and the server records no device. After startSdk every
 * call returns true and hands on the same Hub. That hub's request manager can register a device
 * with the server.
 */
package com.followanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorbevex.android.SdkTestSupport;
import com.dorbevex.android.internal.Hub;
import com.dorbevex.android.internal.activities.DeviceIdActivity;
import com.dorbevex.android.internal.activities.DeviceIdActivityTest;
import com.followanalytics.internal.FaInternalComponent;
import com.followanalytics.internal.FollowAnalyticsInternal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class FollowAnalyticsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Hub> handedOn = new ArrayList<>();
    /**
     * The component only records each Hub it is handed, so the test can count calls and compare
     * instances.
     */
    private final FaInternalComponent component = handedOn::add;

    /**
     * Runs after each test so the next test begins with the SDK stopped, which the pre-init checks
     * rely on.
     */
    @After
    public void stopSdk() throws Exception {
        SdkTestSupport.stopSdk();
    }

    @Test
    public void componentsGetNothingBeforeInitAndTheHubsManagersAfter() throws Exception {
        // The try block closes the server when the test ends, passing or failing.
        try (SdkServer server = new SdkServer(0, SdkTestSupport.REDIRECTION_TOKEN, List.of("good-token"), new JSONArray())) {
            assertFalse(FollowAnalyticsInternal.componentInit(component));
            assertTrue(handedOn.isEmpty());
            DeviceIdActivity activity = DeviceIdActivityTest.launch(app, "dorbevex://good-token@register");
            DeviceIdActivityTest.click(activity, "Register my device Id");
            // Before startSdk the screen reports a connection failure, and the server's device
            // list stays empty.
            assertTrue(DeviceIdActivityTest.awaitResult(activity).startsWith("Could not connect to the server"));
            assertTrue(server.devices.isEmpty());

            SdkTestSupport.startSdk(app, server);
            assertTrue(FollowAnalyticsInternal.componentInit(component));
            assertTrue(FollowAnalyticsInternal.componentInit(component));
            assertEquals(2, handedOn.size());
            // Both calls hand on one shared Hub instance rather than a new one per call.
            assertSame(handedOn.get(0), handedOn.get(1));
            assertNotNull(handedOn.get(0).getDatabase());
            // Registering through the hub's request manager reaches the server, which now records
            // exactly one device.
            assertNotNull(handedOn.get(0).getRequestManager().registerDevice("good-token"));
            assertEquals(1, server.devices.size());
        }
    }
}
