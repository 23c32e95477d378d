package com.dorbevex.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;

/**
 * The web view that shows in-app campaign content.
 */
public class FAWebView extends WebView {

    public FAWebView(@NonNull Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Opens the app's page in the store for a result (request 100); false when nothing opens it.
     */
    public static boolean openAppPageInPlayStore(@NonNull Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, 100);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
