/*
 * Displays an in-app template campaign in an InAppLayout that loads the campaign's content URL,
 * with entry and exit effects and an optional timed close. The campaign arrives either as an ID,
 * read from the database, or as a parcelled object, and onSaveInstanceState stores it back in the
 * same form so a recreated activity finds it again. Closing through onClose or back runs the
 * layout's exit effect and finishes in onAnimationEnd, or finishes at once when no effect runs.
 * onResume records the campaign as displayed, and onDestroy logs the dismissal unless state was
 * saved since the last resume.
 */
package com.dorbevex.android.internal.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import com.dorbevex.android.internal.object.campaigns.Campaign;
import com.dorbevex.android.internal.object.campaigns.InAppTemplateCampaign;
import com.dorbevex.android.internal.object.campaigns.option.DisplayOption;
import com.dorbevex.android.internal.service.CampaignWorkerQueue;
import com.dorbevex.android.internal.utils.DisplaySettingsUtils;
import com.dorbevex.android.view.InAppLayout;
import com.dorbevex.android.webview.CurrentCampaignAdapter;

public class InAppTemplateActivity extends FaBaseActivity implements CurrentCampaignAdapter, Animation.AnimationListener {

    private InAppTemplateCampaign mInAppTemplateCampaign;

    private String mCampaignId = null;
    /**
     * True between onSaveInstanceState and the next onResume or request-code-100 result; while
     * true, onDestroy skips the dismissal log.
     */
    private boolean mDestroyedWithSaveInstanceState;

    private InAppLayout mInAppLayout;

    private DisplayOption mDisplayOption = null;
    /**
     * Read by the timeout callback so a close that fires while the activity is paused is dropped.
     */
    private boolean mIsPaused;
    /**
     * Created with the looper of the thread constructing the activity; holds at most one pending
     * timeout close because onResume clears it before posting.
     */
    private final Handler mTimeoutHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no hub nothing is loaded and the activity stays without content.
        if (!hubInitialized) { return; }

        final Intent intent = getIntent();

        // Saved state takes precedence over the launch intent, so a recreated activity reloads
        // what it saved.
        if (savedInstanceState != null) {
            mCampaignId = savedInstanceState.getString("com.dorbevex.internal.CAMPAIGN_ID");
        } else {
            mCampaignId = intent.getStringExtra("com.dorbevex.internal.CAMPAIGN_ID");
        }

        // An ID means the campaign comes from the database; the flag makes onSaveInstanceState
        // save the ID again rather than the object.
        if (mCampaignId != null) {
            mIsCreatedFromDatabase = true;
            mInAppTemplateCampaign = (InAppTemplateCampaign) database.getCampaign(mCampaignId);
        } else {
            mIsCreatedFromDatabase = false;
            if (savedInstanceState != null){
                mInAppTemplateCampaign = savedInstanceState.getParcelable("com.dorbevex.internal.CAMPAIGN_OBJECT");
            } else {
                mInAppTemplateCampaign = intent.getParcelableExtra("com.dorbevex.internal.CAMPAIGN_OBJECT");
            }
        }

        if (mInAppTemplateCampaign != null) {
            mCampaignId = mInAppTemplateCampaign.getIdentifier();
            mDisplayOption = mInAppTemplateCampaign.getOption();
            mInAppLayout = new InAppLayout(this, mInAppTemplateCampaign.isFullScreen(), mDisplayOption, this);
            setContentView(mInAppLayout);

            // Only a fresh start logs the display, loads content and plays the entry effect; on
            // recreation the layout's state comes back in onRestoreInstanceState.
            if (savedInstanceState==null) {
                // Log the campaign "In App Display" and load new webview content
                logManager.logInAppDisplayed(mCampaignId);
                mInAppLayout.loadUrl(mInAppTemplateCampaign.getContentURL());
                mInAppLayout.applyEntryEffect(this);
            }
        } else {
            // mCampaignId is null here when neither extra nor saved value was present.
            logManager.logCampaignError(mCampaignId, "Unable to create InAppTemplateActivity");
            finish();
        }
    }

    @Override
    public Campaign.CampaignType getCampaignInAppType() {
        return Campaign.CampaignType.IN_APP_TEMPLATE;
    }

    @Override
    public String getCampaignIdentifier() {
        return mCampaignId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (logManager != null) {
            logManager.saveDisplayedCampaign(mCampaignId);
        }
        mDestroyedWithSaveInstanceState = false;
        // Each resume drops the earlier delayed close and posts a new one; postDelayed takes
        // milliseconds. With a timeout of 5000, the campaign closes 5 s after the latest resume
        // unless the activity is paused when the callback runs.
        if (mDisplayOption != null && mDisplayOption.getTimeout() > 0) {
            mTimeoutHandler.removeCallbacksAndMessages(null);
            mTimeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mIsPaused) {
                        onClose();
                    }
                }
            }, mDisplayOption.getTimeout());
        }
        mIsPaused = false;
        DisplaySettingsUtils.immersiveDisplaying(this, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPaused = true;
    }

    @Override
    public void onClose() {
        // When the campaign has a close button, closing waits until the layout shows it; a timeout
        // firing before the button is visible does nothing.
        if (!mDisplayOption.hasCloseButton() || mInAppLayout.isCloseButtonVisible()) {
            // Posted to the main looper so the exit effect and finish run on the main thread
            // whichever thread calls onClose.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // When applyExitEffect returns false, finish directly; otherwise finish waits
                    // for onAnimationEnd, with this activity passed as the listener.
                    if (! mInAppLayout.applyExitEffect(InAppTemplateActivity.this, InAppTemplateActivity.this)) {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onBackPressed() {
        // Only when the layout does not handle back does the close-button rule from onClose apply;
        // otherwise the press is ignored.
        if (! mInAppLayout.goBackEventually()) {
            if (mInAppLayout.isCloseButtonVisible() || !mDisplayOption.hasCloseButton()) {
                if (!mInAppLayout.applyExitEffect(this, this)) {
                    finish();
                }
            }
        }
    }

    public static void launchInAppTemplateCampaignActivity(Context caller, InAppTemplateCampaign campaign) {
        caller.startActivity(createIntent(caller, campaign));
    }

    public static void launchInAppTemplateCampaignActivity(Context caller, String campaignId) {
        caller.startActivity(createIntent(caller, campaignId));
    }

    /**
     * The ID form makes onCreate read the campaign from the database.
     */
    public static Intent createIntent(Context context, String campaignId) {
        Intent intent = new Intent(context, InAppTemplateActivity.class);
        intent.putExtra("com.dorbevex.internal.CAMPAIGN_ID", campaignId);
        return CampaignWorkerQueue.setFlagForStartingActivity(context, intent);
    }

    /**
     * The object form travels as a parcelable extra and is saved back as an object in
     * onSaveInstanceState.
     */
    public static Intent createIntent(Context context, InAppTemplateCampaign campaign) {
        Intent intent = new Intent(context, InAppTemplateActivity.class);
        intent.putExtra("com.dorbevex.internal.CAMPAIGN_OBJECT", campaign);
        return CampaignWorkerQueue.setFlagForStartingActivity(context, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mIsCreatedFromDatabase) {
            outState.putString("com.dorbevex.internal.CAMPAIGN_ID", mCampaignId);
        } else {
            outState.putParcelable("com.dorbevex.internal.CAMPAIGN_OBJECT", mInAppTemplateCampaign);
        }
        mInAppLayout.saveState(outState);
        // Marks the coming destroy as one that should not log a dismissal unless the activity
        // resumes first.
        mDestroyedWithSaveInstanceState = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mInAppLayout.restoreState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // A destroy after a state save, with no resume or request-code-100 result in between, logs
        // no dismissal and keeps the displayed campaign recorded.
        if (hubInitialized && !mDestroyedWithSaveInstanceState) {
            if (logManager != null) {
                logManager.logInAppDismissed(mCampaignId);
                logManager.removeDisplayedCampaign();
            }
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources suppress the window transition, leaving the visual exit to the layout's
        // own effect.
        overridePendingTransition(0,  0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            // A result for code 100 re-arms dismissal logging even if state was saved earlier; the
            // base class then finishes.
            mDestroyedWithSaveInstanceState = false;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
