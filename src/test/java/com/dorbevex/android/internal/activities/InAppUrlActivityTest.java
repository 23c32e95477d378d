/*
 * Checks the screen that shows a "url" campaign's page. The campaign can be handed over in two
 * ways, through getIntent or getParcelableIntent. Each launch must load the campaign URL into the
 * WebView of an InAppLayout with no top padding. Tapping the close button that appears once the
 * page has finished loading finishes the screen, as does back with no WebView history. Display and
 * dismissal are both logged.
 */
package com.dorbevex.android.internal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.dorbevex.android.SdkTestSupport;
import com.dorbevex.android.internal.object.campaigns.InAppUrlCampaign;
import com.dorbevex.android.internal.storage.Database;
import com.followanalytics.FollowAnalytics;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InAppUrlActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopSdk() throws Exception {
        SdkTestSupport.stopSdk();
    }

    @Test
    public void showsItsUrlFullScreenAndCloseOrBackFinishes() throws Exception {
        FollowAnalytics.init(app);
        Database database = SdkTestSupport.hub().getDatabase();
        // A "url" type campaign is parsed into an InAppUrlCampaign, which is what the intent
        // builders accept.
        InAppUrlCampaign campaign = (InAppUrlCampaign) SdkTestSupport.campaign(
                "{\"id\":\"u1\",\"type\":\"url\",\"url\":\"https://example.com/u\",\"displayOption\":{\"closeButton\":true}}");
        database.saveCampaigns(List.of(campaign));

        ActivityController<InAppUrlActivity> controller = Robolectric.buildActivity(InAppUrlActivity.class,
                InAppUrlActivity.getIntent(app, campaign)).setup();
        InAppUrlActivity activity = controller.get();
        WebView webView = InAppTemplateActivityTest.webView(activity);
        assertEquals("https://example.com/u", shadowOf(webView).getLastLoadedUrl());
        // A top padding of zero is how the test checks for full-screen display.
        assertEquals(0, InAppTemplateActivityTest.layout(activity).getPaddingTop());
        // The close button exists only after the page is reported finished, so this call must come
        // before the click on child 1.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.com/u");
        InAppTemplateActivityTest.layout(activity).getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // The log list is checked after destroy, where the dismissal entry is expected next to the
        // display entry.
        assertEquals(List.of("inAppDisplayed u1", "inAppDismissed u1"), SdkTestSupport.logs(database));

        InAppUrlActivity parcelled = Robolectric.buildActivity(InAppUrlActivity.class,
                InAppUrlActivity.getParcelableIntent(app, campaign)).setup().get();
        parcelled.onBackPressed();
        assertTrue(parcelled.isFinishing());
    }
}
