/*
 * Robolectric tests of DeviceIdActivity talking to a local SdkServer that knows one registration
 * token. The screen shows the device id, copies it to the clipboard, and registers it under the
 * token carried before the @ in the launching URI. A failed registration shows the server's error
 * or a toast, and Dismiss opens the host app's launcher activity.
 */
package com.dorbevex.android.internal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorbevex.android.SdkTestSupport;
import com.dorbevex.android.internal.Configuration;

import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SdkServer server;

    @Before
    public void startServer() throws Exception {
        // startSdk reads this server's port back through getPort and writes it into the SDK's
        // domain setting, so the SDK sends its requests here.
        server = new SdkServer(0, SdkTestSupport.REDIRECTION_TOKEN, List.of("good-token"), new JSONArray());
    }

    @After
    public void stop() throws Exception {
        // stopSdk closes the database and clears the stored Hub, so each test starts the SDK
        // afresh.
        server.close();
        SdkTestSupport.stopSdk();
    }

    public static DeviceIdActivity launch(Context context, String uri) {
        Intent intent = new Intent(context, DeviceIdActivity.class);
        // A null uri leaves the intent without data, which the dismiss test relies on.
        if (uri != null) {
            intent.setData(Uri.parse(uri));
        }
        return Robolectric.buildActivity(DeviceIdActivity.class, intent).setup().get();
    }

    private static ViewGroup root(Activity activity) {
        // android.R.id.content is the container the activity's content view is added to, so child
        // 0 is the activity's own root layout.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static void click(Activity activity, String text) {
        ViewGroup root = root(activity);
        for (int i = 0; i < root.getChildCount(); i++) {
            // contentEquals compares with the CharSequence from getText without turning it into a
            // String; the first matching button is clicked, and no match fails the test.
            if (root.getChildAt(i) instanceof Button && text.contentEquals(((Button) root.getChildAt(i)).getText())) {
                root.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** The result text once the register task has answered. */
    public static String awaitResult(Activity activity) throws InterruptedException {
        TextView result = (TextView) root(activity).getChildAt(0);
        // Polls up to 500 times at 10 ms, about five seconds, draining the main looper each time
        // so work posted to the main thread can update the text; on time-out it returns the empty
        // text.
        for (int i = 0; i < 500 && result.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.getText().toString();
    }

    @Test
    public void showsCopiesAndRegistersTheDeviceIdWithTheTokenOfTheUri() throws Exception {
        SdkTestSupport.startSdk(app, server);
        String deviceId = Configuration.getDeviceId();
        // good-token is the part before the @, and it matches the token the server was built with.
        DeviceIdActivity activity = launch(app, "dorbevex://good-token@register");

        TextView shown = (TextView) root(activity).getChildAt(1);
        // The shown text may carry a label before the id, so only its end is compared.
        assertTrue(shown.getText().toString().endsWith(deviceId));
        click(activity, "Copy in clipboard");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(deviceId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(activity, "Register my device Id");
        assertEquals("Your device is successfully registered under the name: \n\n Test device " + deviceId,
                awaitResult(activity));
        // The server recorded the device under the same name the activity showed.
        assertEquals("Test device " + deviceId, server.devices.get(deviceId));
    }

    @Test
    public void anUnknownTokenShowsTheServersMessageAndNoTokenTheToast() throws Exception {
        SdkTestSupport.startSdk(app, server);
        DeviceIdActivity activity = launch(app, "dorbevex://bad-token@register");
        click(activity, "Register my device Id");
        assertEquals("Unknown registration token", awaitResult(activity));

        // A URI with no token part fails with a toast instead of result text, and nothing is
        // registered on the server.
        click(launch(app, "dorbevex://register"), "Register my device Id");
        assertEquals("Unknown error occurred", ShadowToast.getTextOfLatestToast());
        assertTrue(server.devices.isEmpty());
    }

    @Test
    public void dismissStartsTheAppsLaunchActivity() {
        ComponentName main = new ComponentName(app, "com.example.host.MainActivity");
        // Registering an activity with a MAIN and LAUNCHER filter gives the package manager a
        // launch activity for this app to resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

        DeviceIdActivity activity = launch(app, null);
        click(activity, "Dismiss");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(main, started.getComponent());
        // CLEAR_TASK is set, so the launch activity starts in a cleared task.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
