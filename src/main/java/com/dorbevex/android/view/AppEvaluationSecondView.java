/*
 * Builds the second screen of an app evaluation inside DialogActivity: the campaign's positive or
 * negative answer text, a rate button only after a positive answer, and a close button that
 * finishes the activity.
 */
package com.dorbevex.android.view;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dorbevex.android.internal.activities.DialogActivity;
import com.dorbevex.android.internal.object.campaigns.EvaluationCampaign;

/**
 * The view that follows an evaluation's answer: its text, a rate button after a positive answer,
 * and a close button.
 */
public class AppEvaluationSecondView extends LinearLayout {

    public AppEvaluationSecondView(@NonNull final DialogActivity activity, @NonNull final EvaluationCampaign campaign,
                                   @NonNull DialogActivity.DialogView answer) {
        super(activity);
        setOrientation(VERTICAL);
        // setPadding takes pixels, not dp, so the margin's visible size depends on screen density.
        setPadding(50, 50, 50, 50);
        // Any answer other than POSITIVE counts as negative, both for the text and for leaving out
        // the rate button.
        boolean positive = answer == DialogActivity.DialogView.POSITIVE;
        NativeInAppView.addText(this, positive ? campaign.getPositiveAnswer() : campaign.getNegativeAnswer(), 18);

        if (positive) {
            Button rate = new Button(activity);
            rate.setText("Rate");
            // The tap goes back to the activity with the campaign, and the activity handles the
            // rating.
            rate.setOnClickListener(v -> activity.onEvaluationRateButtonTapped(campaign));
            addView(rate);
        }
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> activity.finish());
        addView(close);
    }
}
