/*
 * Checks that the campaign queue counts a campaign as on screen while its activity lives and holds
 * back the next campaign meanwhile. Once the first activity is destroyed, the queue starts the
 * next campaign in a new task.
 */
package com.dorbevex.android.internal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dorbevex.android.SdkTestSupport;
import com.dorbevex.android.internal.object.campaigns.Campaign;
import com.dorbevex.android.internal.service.CampaignWorkerQueue;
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
public class FaBaseActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopSdk() throws Exception {
        SdkTestSupport.stopSdk();
    }

    @Test
    public void aCampaignIsOnScreenWhileItsActivityLivesThenTheNextOneStarts() throws Exception {
        FollowAnalytics.init(app);
        CampaignWorkerQueue queue = SdkTestSupport.hub().getCampaignWorkerQueue();
        Campaign first = SdkTestSupport.campaign("{\"id\":\"u1\",\"type\":\"url\",\"url\":\"https://example.com/1\"}");
        Campaign next = SdkTestSupport.campaign("{\"id\":\"t2\",\"type\":\"template\",\"contentUrl\":\"https://example.com/2\"}");
        SdkTestSupport.hub().getDatabase().saveCampaigns(List.of(first, next));

        ActivityController<InAppUrlActivity> controller = Robolectric.buildActivity(InAppUrlActivity.class,
                InAppUrlActivity.getIntent(app, (com.dorbevex.android.internal.object.campaigns.InAppUrlCampaign) first)).setup();
        // setup takes the activity through resume, and by then the queue's isDisplayingCampaign
        // flag is set.
        assertTrue(queue.isDisplayingCampaign.get());
        queue.addCampaigns(List.of(next));
        // While u1 is showing, asking the queue to display starts nothing.
        queue.shouldDisplayCampaign();
        assertNull(shadowOf(app).getNextStartedActivity());

        InAppUrlActivity activity = controller.get();
        Intent other = new Intent(Intent.ACTION_VIEW);
        // Here a cancelled result from an unrelated view intent is enough to finish the campaign
        // activity.
        activity.startActivityForResult(other, 100);
        shadowOf(activity).receiveResult(other, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();

        // The flag stays set after destroy because the queued t2 has taken the screen over.
        assertTrue(queue.isDisplayingCampaign.get());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InAppTemplateActivity.class.getName(), started.getComponent().getClassName());
        // The template type picks InAppTemplateActivity, and the id travels as an extra. NEW_TASK
        // is required because the start comes from the application context rather than an
        // activity.
        assertEquals("t2", started.getStringExtra("com.dorbevex.internal.CAMPAIGN_ID"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
