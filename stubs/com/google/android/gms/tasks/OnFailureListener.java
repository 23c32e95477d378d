/*
 * Stand-in for Google Play services' tasks API (a device service these machines lack).
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}
