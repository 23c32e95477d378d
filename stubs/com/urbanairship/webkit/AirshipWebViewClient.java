/*
 * Stand-in for the Airship SDK's AirshipWebViewClient: no registry that this build reaches serves it.
 * Only what the listener peers name.
 */
package com.urbanairship.webkit;

public class AirshipWebViewClient {
    public interface Listener {
        boolean onClose(android.webkit.WebView webView);

        void onPageFinished(android.webkit.WebView webView, String url);

        void onReceivedError(android.webkit.WebView webView, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error);
    }
}
