/*
 * Robolectric tests of DialogActivity showing a stored campaign in a dialog. One campaign is a
 * classic native alert whose buttons either dismiss it or open a URL for a result. The other is an
 * app evaluation whose answer swaps in a second view with a Rate button. Each test starts the SDK,
 * stores both campaigns, and checks the logs through SdkTestSupport.logs as "type campaignId".
 */
package com.dorbevex.android.internal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorbevex.android.SdkTestSupport;
import com.dorbevex.android.internal.storage.Database;
import com.dorbevex.android.view.AppEvaluationSecondView;
import com.followanalytics.FollowAnalytics;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    /**
     * Native campaign c1 with two buttons: ok has no url, more has one.
     */
    static final String CLASSIC = "{\"id\":\"c1\",\"type\":\"native\",\"title\":\"Hello\",\"body\":\"News inside\","
            + "\"buttons\":[{\"id\":\"ok\",\"text\":\"OK\"},{\"id\":\"more\",\"text\":\"More\",\"url\":\"https://example.com/more\"}]}";
    /**
     * Evaluation e1: its question, both button labels and the answer text shown after each button.
     */
    static final String EVALUATION = "{\"id\":\"e1\",\"type\":\"evaluation\",\"question\":\"Like it?\","
            + "\"positiveButton\":\"Yes\",\"negativeButton\":\"No\",\"positiveAnswer\":\"Thanks!\",\"negativeAnswer\":\"Sorry\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private Database database;

    @Before
    public void startSdk() throws Exception {
        FollowAnalytics.init(app);
        // The database comes from the Hub that init just stored, so the test and the activity read
        // and write the same one.
        database = SdkTestSupport.hub().getDatabase();
        database.saveCampaigns(List.of(SdkTestSupport.campaign(CLASSIC), SdkTestSupport.campaign(EVALUATION)));
    }

    @After
    public void stopSdk() throws Exception {
        SdkTestSupport.stopSdk();
    }

    private static ViewGroup dialogView(DialogActivity activity) {
        return (ViewGroup) shadowOf(activity.dialog).getView();
    }

    private static void tap(ViewGroup view, String text) {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof Button && text.contentEquals(((TextView) view.getChildAt(i)).getText())) {
                view.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static String text(ViewGroup view, int index) {
        return ((TextView) view.getChildAt(index)).getText().toString();
    }

    @Test
    public void aClassicCampaignShowsItsButtonsAndATapLogsTheDismissal() {
        ActivityController<DialogActivity> controller = Robolectric.buildActivity(DialogActivity.class, DialogActivity.getIntent(app, "c1")).setup();
        DialogActivity activity = controller.get();
        assertEquals("Hello", text(dialogView(activity), 0));
        assertEquals("News inside", text(dialogView(activity), 1));

        tap(dialogView(activity), "OK");
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // Two logs in this order, displayed then dismissed; the dismissal's details name the
        // tapped button by its id, ok, not by its text OK.
        assertEquals(List.of("inAppDisplayed c1", "inAppDismissed c1"), SdkTestSupport.logs(database));
        assertEquals("ok", database.getLogs().values().toArray(new org.json.JSONObject[0])[1].optJSONObject("details").optString("button"));

        DialogActivity stays = Robolectric.buildActivity(DialogActivity.class, DialogActivity.getIntent(app, "c1")).setup().get();
        // A button with a url opens it for a result with request code 100 and keeps the activity
        // open until that result arrives.
        tap(dialogView(stays), "More");
        ShadowActivity.IntentForResult opened = shadowOf(stays).getNextStartedActivityForResult();
        assertEquals("https://example.com/more", opened.intent.getDataString());
        assertEquals(100, opened.requestCode);
        assertFalse(stays.isFinishing());
        shadowOf(stays).receiveResult(opened.intent, Activity.RESULT_OK, null);
        assertTrue(stays.isFinishing());
    }

    @Test
    public void anEvaluationShowsTheAnswerViewAndRateOpensTheStore() {
        DialogActivity positive = Robolectric.buildActivity(DialogActivity.class, DialogActivity.getIntent(app, "e1")).setup().get();
        assertEquals("Like it?", text(dialogView(positive), 0));
        // Yes replaces the dialog's content view with an AppEvaluationSecondView showing the
        // positive answer.
        tap(dialogView(positive), "Yes");
        assertTrue(dialogView(positive) instanceof AppEvaluationSecondView);
        assertEquals("Thanks!", text(dialogView(positive), 0));
        tap(dialogView(positive), "Rate");
        Intent store = shadowOf(positive).getNextStartedActivityForResult().intent;
        // Rate opens this app's store page through a market: URI, started for a result.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        DialogActivity negative = Robolectric.buildActivity(DialogActivity.class, DialogActivity.getIntent(app, "e1")).setup().get();
        tap(dialogView(negative), "No");
        assertEquals("Sorry", text(dialogView(negative), 0));
        assertEquals(2, dialogView(negative).getChildCount());
        // Each of the three presses is logged against e1; containsAll ignores order and the
        // display logs around them.
        assertTrue(SdkTestSupport.logs(database).containsAll(List.of(
                "evaluationPositivePressed e1", "evaluationRatePressed e1", "evaluationNegativePressed e1")));
    }

    @Test
    public void backDismissesAndARecreationLogsNothingMore() throws Exception {
        // getParcelableIntent carries the campaign itself rather than an id; its id is renamed to
        // parcelled so its logs stand apart from c1's.
        ActivityController<DialogActivity> controller = Robolectric.buildActivity(DialogActivity.class,
                DialogActivity.getParcelableIntent(app, SdkTestSupport.campaign(CLASSIC.replace("c1", "parcelled")))).setup();
        // recreate rebuilds the activity from its saved state, and the log list below still holds
        // one inAppDisplayed, so the rebuilt activity does not log the display again.
        controller.recreate();
        DialogActivity activity = controller.get();
        assertEquals("Hello", text(dialogView(activity), 0));

        // Back sent to the dialog dismisses it and finishes the activity.
        activity.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(List.of("inAppDisplayed parcelled", "inAppDismissed parcelled"), SdkTestSupport.logs(database));

        // An id missing from the database finishes the activity at once and logs a campaignError
        // for that id.
        DialogActivity unknown = Robolectric.buildActivity(DialogActivity.class, DialogActivity.getIntent(app, "nope")).setup().get();
        assertTrue(unknown.isFinishing());
        assertTrue(SdkTestSupport.logs(database).contains("campaignError nope"));
    }
}
