package example;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbevex.android.SdkTestSupport;
import com.dorbevex.android.internal.activities.DeviceIdActivity;
import com.dorbevex.android.internal.activities.DeviceIdActivityTest;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdkserver.SdkServer;

/**
 * The host app's part: starts the SDK against the server stand-in, opens the device id screen from
 * a URI carrying a registration token, registers, and prints what the screen shows.
 * Run: mvn -q test -Dtest=DeviceIdExample
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (SdkServer server = new SdkServer(0, SdkTestSupport.REDIRECTION_TOKEN, List.of("my-token"), new JSONArray())) {
            SdkTestSupport.startSdk(app, server);
            DeviceIdActivity screen = DeviceIdActivityTest.launch(app, "dorbevex://my-token@register");
            DeviceIdActivityTest.click(screen, "Register my device Id");
            DeviceIdActivityTest.awaitResult(screen);

            ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            for (int i = 0; i < root.getChildCount(); i++) {
                System.out.println(((TextView) root.getChildAt(i)).getText());
            }
        }
    }
}
