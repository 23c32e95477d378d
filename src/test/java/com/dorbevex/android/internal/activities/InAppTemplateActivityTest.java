/*
 * Checks the in-app template screen. A campaign id is turned into an intent, and the activity
 * shows that campaign's content URL in a WebView hosted by an InAppLayout. setUp saves two
 * template campaigns. "timed" closes itself 5000 ms after display. "closable" has a close button
 * and a fade exit effect. The tests read the view tree through the two static helpers, which
 * InAppUrlActivityTest reuses, and they compare the display and dismissal entries that the SDK
 * writes to its database.
 */
package com.dorbevex.android.internal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.dorbevex.android.SdkTestSupport;
import com.dorbevex.android.internal.storage.Database;
import com.dorbevex.android.view.InAppLayout;
import com.followanalytics.FollowAnalytics;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InAppTemplateActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Database database;

    /**
     * The SDK must be initialised before its hub can hand out the database. Both campaigns are
     * stored before any activity is launched with their ids.
     */
    @Before
    public void startSdk() throws Exception {
        FollowAnalytics.init(app);
        database = SdkTestSupport.hub().getDatabase();
        database.saveCampaigns(List.of(
                SdkTestSupport.campaign("{\"id\":\"timed\",\"type\":\"template\",\"contentUrl\":\"https://example.com/t\","
                        + "\"displayOption\":{\"timeout\":5000}}"),
                SdkTestSupport.campaign("{\"id\":\"closable\",\"type\":\"template\",\"contentUrl\":\"https://example.com/c\","
                        + "\"displayOption\":{\"closeButton\":true,\"exitEffect\":\"fade\"}}")));
    }

    @After
    public void stopSdk() throws Exception {
        SdkTestSupport.stopSdk();
    }

    /**
     * The InAppLayout is taken as the first child of the window's content view, so a change to
     * that view hierarchy breaks both activity tests.
     */
    static InAppLayout layout(Activity activity) {
        return (InAppLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static WebView webView(Activity activity) {
        // The WebView is expected at index 0 of the layout, and the close button at index 1.
        return (WebView) layout(activity).getChildAt(0);
    }

    private static ActivityController<InAppTemplateActivity> launch(Application app, String campaignId) {
        // setup() drives create, start and resume, so the content is loaded and the display is
        // already logged when this returns.
        return Robolectric.buildActivity(InAppTemplateActivity.class, InAppTemplateActivity.createIntent(app, campaignId)).setup();
    }

    @Test
    public void loadsItsContentAndClosesAfterItsTimeoutUnlessPaused() {
        ActivityController<InAppTemplateActivity> controller = launch(app, "timed");
        assertEquals("https://example.com/t", shadowOf(webView(controller.get())).getLastLoadedUrl());
        // 4900 ms is still below the 5000 ms timeout. The extra 200 ms brings the total to 5100
        // ms, which passes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(controller.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(controller.get().isFinishing());
        // The log list is read only after the activity has been driven to destroy, and by then it
        // must hold both the display and the dismissal entry.
        controller.pause().stop().destroy();
        assertEquals(List.of("inAppDisplayed timed", "inAppDismissed timed"), SdkTestSupport.logs(database));

        // This activity is paused right after setup. Idling 6000 ms, past the 5000 ms timeout,
        // must not finish it, so the countdown only runs while the activity is resumed.
        ActivityController<InAppTemplateActivity> paused = launch(app, "timed").pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertFalse(paused.get().isFinishing());
    }

    @Test
    public void closesOnlyOnceItsCloseButtonShowsAndBackGoesThroughTheHistoryFirst() {
        InAppTemplateActivity activity = launch(app, "closable").get();
        WebView webView = webView(activity);
        // Calling onClose before the page has finished loading must neither show the close button
        // nor close the screen.
        activity.onClose();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(layout(activity).isCloseButtonVisible());

        // When the shadow WebView reports history, back must call goBack exactly once instead of
        // finishing.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // Reporting the page as finished is what adds the close button as the layout's second
        // child. The button's click handler then finishes the activity.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.com/c");
        Button close = (Button) layout(activity).getChildAt(1);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
