/*
 * Builds the frame that holds a campaign's web page: a FAWebView fills it, inset by a margin
 * unless full screen, with an optional close button pinned to the top end above it. The caller
 * loads the page with loadUrl and plays the display option's entry effect with applyEntryEffect.
 * When leaving, applyExitEffect either starts the exit animation and reports its end through a
 * listener, or returns false at once. Back presses can go to goBackEventually, and saveState and
 * restoreState move the web view's history through a Bundle across recreation.
 */
package com.dorbevex.android.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbevex.android.FAWebView;
import com.dorbevex.android.internal.object.campaigns.option.DisplayOption;
import com.dorbevex.android.webview.CurrentCampaignAdapter;

/**
 * Shows an in-app campaign's page, with a close button when its display option has one; the
 * button shows once the page has loaded.
 */
public class InAppLayout extends FrameLayout {

    /**
     * Padding on every side when the layout is not full screen; setPadding takes pixels, so the
     * visible inset changes with screen density.
     */
    private static final int MARGIN = 48;

    private final FAWebView mWebView;
    private final DisplayOption mOption;
    private final Button mCloseButton;

    public InAppLayout(@NonNull Context context, boolean fullScreen, @NonNull DisplayOption option,
                       @NonNull final CurrentCampaignAdapter adapter) {
        super(context);
        mOption = option;
        if (!fullScreen) {
            setPadding(MARGIN, MARGIN, MARGIN, MARGIN);
        }
        mWebView = new FAWebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (option.hasCloseButton()) {
            mCloseButton = new Button(context);
            mCloseButton.setText("Close");
            mCloseButton.setVisibility(INVISIBLE);
            // A tap only tells the adapter; removing or finishing the screen is left to the
            // adapter's owner.
            mCloseButton.setOnClickListener(v -> adapter.onClose());
            addView(mCloseButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        } else {
            mCloseButton = null;
        }
        // This client's onPageFinished runs for every finished load, later navigations included,
        // which just set an already visible button visible again.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Null when the display option has no close button, so there is nothing to reveal.
                if (mCloseButton != null) {
                    mCloseButton.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void applyEntryEffect(@NonNull Context context) {
        // loadEffect gives null for any effect other than fade or slide, and the layout then
        // appears with no animation.
        Animation animation = loadEffect(context, mOption.getEntryEffect(), true);
        if (animation != null) {
            startAnimation(animation);
        }
    }

    /**
     * True when an exit animation started; the listener hears its end.
     */
    public boolean applyExitEffect(@NonNull Context context, @NonNull Animation.AnimationListener listener) {
        Animation animation = loadEffect(context, mOption.getExitEffect(), false);
        // No exit effect: the listener will never be called, so false tells the caller not to wait
        // for an animation end.
        if (animation == null) {
            return false;
        }
        // The listener is attached before the animation starts so its start and end callbacks are
        // not missed.
        animation.setAnimationListener(listener);
        startAnimation(animation);
        return true;
    }

    /**
     * True when the page went back in its history.
     */
    public boolean goBackEventually() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public boolean isCloseButtonVisible() {
        // False both when the option has no close button and before the page has finished loading.
        return mCloseButton != null && mCloseButton.getVisibility() == VISIBLE;
    }

    public void saveState(@NonNull Bundle outState) {
        mWebView.saveState(outState);
    }

    public void restoreState(@NonNull Bundle savedInstanceState) {
        mWebView.restoreState(savedInstanceState);
    }

    @Nullable
    private static Animation loadEffect(Context context, String effect, boolean entering) {
        // Constants are compared first so a null effect gives null instead of throwing. Entry and
        // exit use mirrored platform animations: fade_in and fade_out, or slide_in_left and
        // slide_out_right, so a slide comes in from the left and leaves to the right.
        if (DisplayOption.EFFECT_FADE.equals(effect)) {
            return AnimationUtils.loadAnimation(context, entering ? android.R.anim.fade_in : android.R.anim.fade_out);
        }
        if (DisplayOption.EFFECT_SLIDE.equals(effect)) {
            return AnimationUtils.loadAnimation(context, entering ? android.R.anim.slide_in_left : android.R.anim.slide_out_right);
        }
        return null;
    }
}
