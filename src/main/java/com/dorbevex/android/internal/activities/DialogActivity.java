/*
 * Shows a native in-app campaign as an AlertDialog hosted by this activity. The campaign comes
 * either as an id looked up in the database or as a Parcelable object, from the intent on first
 * launch or from saved state after recreation. onCreate resolves the campaign, and onPostResume
 * shows the dialog that matches its type: a classic campaign, or an evaluation campaign at one of
 * three DialogView stages. Views call back into the tap handlers, which log the action, move
 * between evaluation stages or finish. Flags stop a recreated activity from logging the display
 * again and stop a saved-state teardown from logging a dismissal.
 */
package com.dorbevex.android.internal.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.followanalytics.internal.FaInternalComponent;
import com.dorbevex.android.FAWebView;
import com.dorbevex.android.R;
import com.dorbevex.android.internal.object.campaigns.Campaign;
import com.dorbevex.android.internal.object.campaigns.ClassicCampaign;
import com.dorbevex.android.internal.object.campaigns.EvaluationCampaign;
import com.dorbevex.android.internal.object.campaigns.content.CampaignButton;
import com.dorbevex.android.internal.service.CampaignWorkerQueue;
import com.dorbevex.android.internal.utils.Ln;
import com.dorbevex.android.view.AppEvaluationSecondView;
import com.dorbevex.android.view.AppEvaluationView;
import com.dorbevex.android.view.NativeInAppView;

import java.lang.reflect.Field;

public class DialogActivity extends FaBaseActivity implements FaInternalComponent {
    /**
     * Bundle key holding the DialogView name, so a recreated activity reopens at the same
     * evaluation stage.
     */
    private static final String EXTRA_DIALOG_VIEW_STATE = "EXTRA_DIALOG_VIEW_STATE";

    private static final Ln logger = new Ln(DialogActivity.class);

    private String mCampaignId;
    /**
     * True only when rebuilt from saved state. It suppresses a second logInAppDisplayed.
     */
    private boolean mCreatedFromSaveInstanceState = false;
    private DialogView mDialogViewState = DialogView.DEFAULT;

    private Campaign campaign;
    /**
     * Stays null until onPostResume shows a dialog. Once set, later resumes do not show a second
     * dialog.
     */
    public AlertDialog dialog;

    /**
     * Set true on each resume and cleared in onSaveInstanceState, so a teardown after saving state
     * does not log a dismissal.
     */
    private boolean shouldSendInAppDismissedLog;
    private boolean mDismissLoggedByButton;

    public static Intent getIntent(Context context, String campaignId) {
        Intent intent = new Intent(context, DialogActivity.class);

        // The id path makes onCreate load the campaign from the database.
        intent.putExtra("com.dorbevex.internal.CAMPAIGN_ID", campaignId);

        return CampaignWorkerQueue.setFlagForStartingActivity(context, intent);
    }

    public static Intent getParcelableIntent(Context context, Campaign campaign) {
        Intent intent = new Intent(context, DialogActivity.class);

        // The object path is used only when no id extra is present, so Campaign must be
        // Parcelable.
        intent.putExtra("com.dorbevex.internal.CAMPAIGN_OBJECT", campaign);

        return CampaignWorkerQueue.setFlagForStartingActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The theme comes from a platform style looked up by reflection. If the lookup fails,
            // the error is logged and the default theme stays.
            setTheme(getHoloDialogTheme());
        } catch (Exception e) {
            logger.e("cannot set app theme", e);
        }

        // Without the hub, no campaign is resolved and the activity is not finished. campaign
        // stays null, so the resume callbacks show and log nothing.
        if (!hubInitialized) {
            return;
        }

        if (savedInstanceState != null) {
            mCreatedFromSaveInstanceState = true;
            // A missing key falls back to DEFAULT. An unknown name would make valueOf throw.
            mDialogViewState = DialogView.valueOf(savedInstanceState.getString(EXTRA_DIALOG_VIEW_STATE, DialogView.DEFAULT.name()));
            mCampaignId = savedInstanceState.getString("com.dorbevex.internal.CAMPAIGN_ID");
        } else {
            mCampaignId = getIntent().getStringExtra("com.dorbevex.internal.CAMPAIGN_ID");
        }

        // An id takes precedence over an object. mIsCreatedFromDatabase decides which of the two
        // onSaveInstanceState writes back.
        if (mCampaignId != null) {
            mIsCreatedFromDatabase = true;
            campaign = database.getCampaign(mCampaignId);
        } else {
            mIsCreatedFromDatabase = false;

            if (savedInstanceState != null) {
                campaign = savedInstanceState.getParcelable("com.dorbevex.internal.CAMPAIGN_OBJECT");
            } else {
                campaign = getIntent().getParcelableExtra("com.dorbevex.internal.CAMPAIGN_OBJECT");
            }
        }

        if (campaign == null) {
            // finish() does not stop this method. The null campaign is what makes onResume and
            // onPostResume skip their work.
            logManager.logCampaignError(mCampaignId, "Unable to create DialogActivity");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (campaign != null && logManager != null) {
            // Recorded on every resume and removed in onDestroy under the same conditions as the
            // dismissal log.
            logManager.saveDisplayedCampaign(campaign.getIdentifier());
        }

        shouldSendInAppDismissedLog = true;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        if (dialog == null && campaign != null) {
            displayCampaignDialog(campaign, mDialogViewState);
        }
    }

    @Override
    public void onDestroy() {
        if (hubInitialized) {
            // Logs only when the hub is ready, a campaign exists and no state was saved since the
            // last resume.
            if (campaign != null && shouldSendInAppDismissedLog && logManager != null) {
                if (!mDismissLoggedByButton) {
                    logManager.logInAppDismissed(campaign.getIdentifier());
                }
                logManager.removeDisplayedCampaign();
            }
        }

        super.onDestroy();
    }

    private void displayCampaignDialog(@NonNull Campaign campaign, DialogView dialogViewState) {
        logger.d("Dialog Activity #displayCampaignDialog   " + campaign.getCampaignType().name());

        if (campaign instanceof ClassicCampaign) {
            displayClassicCampaignDialog((ClassicCampaign) campaign);
        } else if (campaign instanceof EvaluationCampaign) {
            switch (dialogViewState) {
                case DEFAULT:
                    displayEvaluationCampaignDialog((EvaluationCampaign) campaign);
                    break;
                case POSITIVE:
                case NEGATIVE:
                    displayEvaluationAnswerDialog((EvaluationCampaign) campaign, dialogViewState);
                    break;
                default:
                    break;
            }
        } else {
            logger.e("Not a native campaign, will not be displayed");

            // Finishing before the display log means a non-native campaign is never logged as
            // displayed.
            finish();

            return;
        }

        // Only a fresh creation logs the display. The evaluation answer stages call
        // displayEvaluationAnswerDialog directly, so they do not log it again.
        if (!mCreatedFromSaveInstanceState) {
            logManager.logInAppDisplayed(campaign.getIdentifier());
        }
    }

    private void displayClassicCampaignDialog(ClassicCampaign classicCampaign) {
        AlertDialog.Builder builder = getDialogBuilder();
        builder.setView(new NativeInAppView(this, classicCampaign));
        mapBackButtonToDismiss(builder);

        dialog = builder.create();
        dialog.show();
    }

    private void displayEvaluationCampaignDialog(EvaluationCampaign evaluationCampaign) {
        AlertDialog.Builder builder = getDialogBuilder();
        builder.setView(new AppEvaluationView(this, evaluationCampaign));
        mapBackButtonToDismiss(builder);

        dialog = builder.create();
        dialog.show();
    }

    private void displayEvaluationAnswerDialog(EvaluationCampaign evaluationCampaign, DialogView dialogViewState) {
        AlertDialog.Builder builder = getDialogBuilder();
        builder.setView(new AppEvaluationSecondView(this, evaluationCampaign, dialogViewState));
        mapBackButtonToDismiss(builder);

        dialog = builder.create();
        dialog.show();

        // Stored after showing, so a later save reopens the same answer stage.
        mDialogViewState = dialogViewState;
    }

    private void mapBackButtonToDismiss(AlertDialog.Builder builder) {
        // Non-cancelable turns off the default back handling. The key listener below handles back
        // instead, dismissing the dialog and finishing on the first back event, since the key
        // action is not checked.
        builder.setCancelable(false);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();

                    finish();
                }

                return false;
            }
        });
    }

    @Override
    public void finish() {
        // Closes the dialog together with the activity so its window does not outlive it.
        if (dialog != null) {
            dialog.dismiss();
        }

        super.finish();
    }

    private AlertDialog.Builder getDialogBuilder() {
        return new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.AppDialogStyle)
        );
    }

    private int getHoloDialogTheme() throws NoSuchFieldException, IllegalAccessException {
        // Reflection errors propagate to the try in onCreate, which logs them.
        Field field = android.R.style.class.getDeclaredField("Theme_Holo_Light_Panel");

        return (Integer) field.get(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes back the same source onCreate used, so the next onCreate takes the same branch.
        if (mIsCreatedFromDatabase) {
            outState.putString("com.dorbevex.internal.CAMPAIGN_ID", mCampaignId);
        } else {
            outState.putParcelable("com.dorbevex.internal.CAMPAIGN_OBJECT", campaign);
        }

        outState.putString(EXTRA_DIALOG_VIEW_STATE, mDialogViewState.name());

        shouldSendInAppDismissedLog = false;

        super.onSaveInstanceState(outState);
    }

    public void onNativeAlertCustomButtonTapped(@NonNull CampaignButton button) {
        // campaign is non-null here because a dialog, and so a button, exists only once a campaign
        // was resolved.
        logManager.logInAppDismissed(campaign.getIdentifier(), button.getIdentifier());
        // The tap already logged the dismissal with the button id, so onDestroy must not log it
        // again, even after onResume. When doAction returns true the activity stays open.
        mDismissLoggedByButton = true;

        // When doAction returns true, the activity and its dialog stay open.
        if (!button.doAction(DialogActivity.this)) {
            finish();
        }
    }

    public void onEvaluationNegativeButtonTapped(EvaluationCampaign evaluationCampaign) {
        // The current dialog is dismissed before the answer dialog replaces the dialog field.
        dialog.dismiss();

        logManager.logEvaluationBoosterNegPressed(evaluationCampaign.getIdentifier());
        displayEvaluationAnswerDialog(evaluationCampaign, DialogView.NEGATIVE);
    }

    public void onEvaluationPositiveButtonTapped(EvaluationCampaign evaluationCampaign) {
        dialog.dismiss();

        logManager.logEvaluationBoosterPosPressed(evaluationCampaign.getIdentifier());
        displayEvaluationAnswerDialog(evaluationCampaign, DialogView.POSITIVE);
    }

    public void onEvaluationRateButtonTapped(EvaluationCampaign evaluationCampaign) {
        logManager.logEvaluationRatePressed(evaluationCampaign.getIdentifier());

        // On success the activity stays under the store page. When it resumes, onPostResume does
        // not show a second dialog because dialog is still set.
        if (!FAWebView.openAppPageInPlayStore(DialogActivity.this)) {
            logger.e("Couldn't open the App page on the Store");

            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100: request code of the app evaluation flow
        if(requestCode == 100){
            if(campaign  instanceof EvaluationCampaign){
                // Only evaluation campaigns turn dismissal logging back on after returning from
                // that flow.
                shouldSendInAppDismissedLog = true;
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * DEFAULT is the first evaluation screen, and POSITIVE and NEGATIVE are the answer screens.
     * Classic campaigns ignore the stage.
     */
    public enum DialogView {
        DEFAULT, POSITIVE, NEGATIVE
    }
}
