/*
 * Holds the display settings of an in-app campaign, read once from JSON into immutable fields that
 * the getters return unchanged. Effect strings are kept as read, so values other than the two
 * constants pass through as they are.
 */
package com.dorbevex.android.internal.object.campaigns.option;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * How an in-app campaign shows: {"timeout": milliseconds (0: none), "closeButton": boolean,
 * "entryEffect" and "exitEffect": "fade" or "slide" (else none)}.
 */
public class DisplayOption {

    public static final String EFFECT_FADE = "fade";
    public static final String EFFECT_SLIDE = "slide";

    private final long mTimeout;
    private final boolean mCloseButton;
    private final String mEntryEffect;
    private final String mExitEffect;

    public DisplayOption(@Nullable JSONObject json) {
        // A null argument becomes an empty object, so each opt call below falls to its default (0,
        // false, empty string) instead of throwing.
        JSONObject option = json == null ? new JSONObject() : json;
        mTimeout = option.optLong("timeout");
        mCloseButton = option.optBoolean("closeButton");
        mEntryEffect = option.optString("entryEffect");
        mExitEffect = option.optString("exitEffect");
    }

    public long getTimeout() {
        return mTimeout;
    }

    public boolean hasCloseButton() {
        return mCloseButton;
    }

    public String getEntryEffect() {
        return mEntryEffect;
    }

    public String getExitEffect() {
        return mExitEffect;
    }
}
