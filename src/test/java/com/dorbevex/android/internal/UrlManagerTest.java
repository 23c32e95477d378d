/*
 * Tests how UrlManager builds endpoint URLs from protocol, environment, domain, a per-service
 * subdomain flag and a redirection token. It also checks how values saved in the SDK's shared
 * preferences override the constructor's defaults.
 */
package com.dorbevex.android.internal;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlManagerTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void buildsEachHostFormWithAndWithoutTheEnvironmentSubdomain() {
        // Empty environment with subdomains on: logs go to tok.dvx.io, attribute upload to
        // sor-tok, and auth and device registration to their fixed auth and api hosts.
        UrlManager manager = new UrlManager(mContext, "https", "", "dvx.io", true);
        manager.setRedirectionToken("tok");

        assertEquals("https://tok.dvx.io/api/logs", manager.getSendLogsUrl().toString());
        assertEquals("https://sor-tok.dvx.io/api/attribute_values", manager.getUploadAttributeUrl().toString());
        assertEquals("https://auth.dvx.io/api/deployment", manager.getAuthUrl().toString());
        assertEquals("https://api.dvx.io/api/user_test_devices/register_device_id",
                manager.getDeviceRegistrationURL().toString());

        // A non-empty environment is joined with a dash, giving tok-qa and api-qa; this manager
        // never set a token, so tok comes from the one set above.
        UrlManager qa = new UrlManager(mContext, "https", "qa", "dvx.io", true);
        assertEquals("https://tok-qa.dvx.io/api/campaigns", qa.getCampaignsUrl().toString());
        assertEquals("https://api-qa.dvx.io/api/user_test_devices/register_device_id",
                qa.getDeviceRegistrationURL().toString());

        // With subdomains off, every endpoint sits on the bare domain.
        UrlManager flat = new UrlManager(mContext, "https", "", "dvx.io", false);
        assertEquals("https://dvx.io/api/logs", flat.getSendLogsUrl().toString());
        assertEquals("https://dvx.io/api/deployment", flat.getAuthUrl().toString());
    }

    @Test
    public void settingsOverrideTheDefaultsAndTheTokenOutlivesTheManager() {
        new UrlManager(mContext, "https", "", "dvx.io", true).setRedirectionToken("kept");
        mContext.getSharedPreferences("dorbevex_preferences", Context.MODE_PRIVATE).edit()
                .putString(UrlManager.KEY_PROTOCOL, "http")
                .putString(UrlManager.KEY_ENVIRONMENT, "dev")
                .putString(UrlManager.KEY_DOMAIN, "local.test:8080")
                .commit();

        // The saved protocol, environment and domain with its port win over https, empty and
        // dvx.io, while the token kept from the first manager fills the prefix.
        UrlManager manager = new UrlManager(mContext, "https", "", "dvx.io", true);
        assertEquals("http://kept-dev.local.test:8080/api/logs", manager.getSendLogsUrl().toString());

        // A null token leaves the stored one in place, since a fresh manager still builds
        // kept-dev.
        manager.setRedirectionToken(null);
        assertEquals("http://kept-dev.local.test:8080/api/logs",
                new UrlManager(mContext, "https", "", "dvx.io", true).getSendLogsUrl().toString());
    }
}
