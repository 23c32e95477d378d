package com.followanalytics.internal;

import androidx.annotation.NonNull;

import com.dorbevex.android.internal.Hub;

/**
 * A part of the SDK that gets its managers from the Hub once the SDK is started.
 */
public interface FaInternalComponent {
    void init(@NonNull Hub hub);
}
