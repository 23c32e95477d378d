/*
 * Lays out a native alert vertically inside 50-pixel padding: the campaign's title in 20sp text,
 * its body in 16sp, then a Button for each campaign button in list order. A tap reports that
 * button to the DialogActivity that owns the view.
 */
package com.dorbevex.android.view;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorbevex.android.internal.activities.DialogActivity;
import com.dorbevex.android.internal.object.campaigns.ClassicCampaign;
import com.dorbevex.android.internal.object.campaigns.content.CampaignButton;

/**
 * A native alert: its title, body and a button for each of its buttons.
 */
public class NativeInAppView extends LinearLayout {

    public NativeInAppView(@NonNull final DialogActivity activity, @NonNull ClassicCampaign campaign) {
        super(activity);
        setOrientation(VERTICAL);
        setPadding(50, 50, 50, 50);
        addText(this, campaign.getTitle(), 20);
        addText(this, campaign.getBody(), 16);
        for (final CampaignButton campaignButton : campaign.getButtons()) {
            Button button = new Button(activity);
            button.setText(campaignButton.getText());
            button.setOnClickListener(v -> activity.onNativeAlertCustomButtonTapped(campaignButton));
            addView(button);
        }
    }

    /**
     * Package-private helper that appends a TextView to any LinearLayout; setTextSize takes scaled
     * pixels, so a size of 20 means 20sp.
     */
    static void addText(LinearLayout layout, String text, int size) {
        TextView view = new TextView(layout.getContext());
        view.setText(text);
        view.setTextSize(size);
        layout.addView(view);
    }
}
