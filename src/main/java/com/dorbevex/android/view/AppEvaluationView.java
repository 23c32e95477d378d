/*
 * Builds the first screen of an app evaluation: the campaign's question above a positive and a
 * negative button whose labels come from the campaign. Each tap hands the campaign back to the
 * hosting DialogActivity, which decides what follows.
 */
package com.dorbevex.android.view;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dorbevex.android.internal.activities.DialogActivity;
import com.dorbevex.android.internal.object.campaigns.EvaluationCampaign;

/**
 * An app evaluation's question, with its positive and negative answers.
 */
public class AppEvaluationView extends LinearLayout {

    public AppEvaluationView(@NonNull final DialogActivity activity, @NonNull final EvaluationCampaign campaign) {
        super(activity);
        setOrientation(VERTICAL);
        // setPadding takes pixels, not dp, so the margin's visible size depends on screen density.
        setPadding(50, 50, 50, 50);
        NativeInAppView.addText(this, campaign.getQuestion(), 18);

        Button positive = new Button(activity);
        positive.setText(campaign.getPositiveButton());
        positive.setOnClickListener(v -> activity.onEvaluationPositiveButtonTapped(campaign));
        addView(positive);

        Button negative = new Button(activity);
        negative.setText(campaign.getNegativeButton());
        negative.setOnClickListener(v -> activity.onEvaluationNegativeButtonTapped(campaign));
        addView(negative);
    }
}
