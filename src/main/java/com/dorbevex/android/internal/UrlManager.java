/*
 * Assembles absolute service URLs by joining a protocol, an optional host prefix, an environment
 * suffix, a domain and one path constant from DorbeVexSettings. Protocol, environment and domain
 * are read into fields at construction and again on each refreshSdkProtocol. The redirection token
 * is loaded once at construction and written back on each set. Every URL getter goes through
 * createURL, so each one returns null when the joined string is not a valid URL. The public
 * getters are synchronized, so a URL is never built from a half-updated set of fields.
 */
package com.dorbevex.android.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbevex.android.internal.utils.PrefsUtils;

import java.net.URL;

/**
 * Builds the absolute service URLs from protocol, environment and domain read from
 * "dorbevex_preferences", plus a redirection token kept in its own preferences file.
 */
public class UrlManager {

    static final String PREFERENCES_NAME = "url_manager.preferences";
    static final String KEY_REDIRECTION_TOKEN = "com.dorbevex.prefs.key_redirection_token";
    static final String KEY_ENVIRONMENT = "com.dorbevex.prefs.key_environment";
    static final String KEY_PROTOCOL = "com.dorbevex.prefs.key_protocol";
    static final String KEY_DOMAIN = "com.dorbevex.prefs.key_domain";

    /**
     * When true, hosts get a prefix (token, "sor-"+token, "auth" or "api") followed by a "."
     * before the domain. When false, no dot is added; only the device registration URL still gets
     * its "api" prefix.
     */
    private final boolean mHasEnvironmentSubdomain;

    private final String mDefaultEnvironmentProtocol;
    private final String mDefaultEnvironment;
    private final String mDefaultEnvironmentDomain;

    private String mRedirectionToken;

    private String mProtocol;
    private String mEnvironment;
    private String mDomain;

    private final Context mContext;

    public UrlManager(@NonNull Context appContext,
                      @NonNull String defaultEnvironmentProtocol,
                      @NonNull String defaultEnvironment,
                      @NonNull String defaultEnvironmentDomain,
                      boolean hasEnvironmentSubdomain) {

        this.mContext = appContext;
        this.mDefaultEnvironmentProtocol = defaultEnvironmentProtocol;
        this.mDefaultEnvironment = defaultEnvironment;
        this.mDefaultEnvironmentDomain = defaultEnvironmentDomain;
        this.mHasEnvironmentSubdomain = hasEnvironmentSubdomain;

        // Both loads must run before any getter, because getEnvironment calls
        // mEnvironment.isEmpty() and the URL strings read mRedirectionToken. The two calls set
        // separate fields, so their order does not matter.
        refreshSdkProtocol();
        loadPreferences();
    }

    public synchronized void setRedirectionToken(String redirectionToken) {
        this.mRedirectionToken = redirectionToken;

        // Persisted so that a later UrlManager restores it in loadPreferences. A null token is not
        // written, so the token already stored stays in place.
        savePreferences();
    }

    public synchronized boolean hasRedirectionToken() {
        return mRedirectionToken != null;
    }

    @Nullable
    public synchronized URL getUploadAttributeUrl() {
        // Worked example with subdomains on: protocol "https", token "abc", environment "dev" and
        // domain "x" give the host "sor-abc-dev.x", then "/api/attribute_values".
        return createURL(mProtocol + (mHasEnvironmentSubdomain ? "://sor-" + mRedirectionToken : "://") +
                getEnvironment() + getDomain() + DorbeVexSettings.SEND_ATTRIBUTE_PROD);
    }

    /**
     * Reads the three values again on each call. Getters called after the preferences change but
     * before this refresh still use the old fields.
     */
    public synchronized void refreshSdkProtocol() {
        mProtocol = getConfigurationProtocol();
        mEnvironment = getConfigurationEnvironment();
        mDomain = getConfigurationEnvironmentDomain();
    }

    @Nullable
    public synchronized URL getAuthUrl() {
        // The auth host uses the fixed prefix "auth" and ignores the redirection token.
        return createURL(mProtocol + (mHasEnvironmentSubdomain ? "://auth" : "://") + getEnvironment() + getDomain() + DorbeVexSettings.SERVICE_DOMAIN_PROD);
    }

    @Nullable
    public synchronized URL getSessionIdUrl() {
        return getUrlLog(DorbeVexSettings.SERVICE_ID_PROD);
    }

    @Nullable
    public synchronized URL getSendLogsUrl() {
        return getUrlLog(DorbeVexSettings.SEND_LOGS_PROD);
    }

    public synchronized URL getCampaignsUrl() {
        return getUrlLog(DorbeVexSettings.CAMPAIGNS_PROD);
    }

    @Nullable
    public synchronized URL getHeapDumpUrl() {
        return getUrlLog(DorbeVexSettings.HEAPDUMP_UPLOAD);
    }

    /*
    GDPR Inputs
     */

    public synchronized URL getDataWalletPolicyUrl() {
        return getUrlLog(DorbeVexSettings.DATAWALLET_POLICY);
    }

    public synchronized URL getGDPRDataCollectUrl() {
        return getUrlLog(DorbeVexSettings.GDPR_COLLECT);
    }

    public synchronized URL getGDPRDeleteDataUrl() {
        return getUrlLog(DorbeVexSettings.GDPR_DELETE);
    }

    @Nullable
    public synchronized URL getNotificationsUrl() {
        return getUrlLog(DorbeVexSettings.NOTIFICATION_PROD);
    }

    @Nullable
    private URL getUrlLog(String endpoint) {
        // Unlike the attribute URL, the token itself is the host prefix here, with no "sor-". For
        // example, token "abc", empty environment and domain "x" give host "abc.x".
        return createURL(mProtocol + "://" + (mHasEnvironmentSubdomain ? mRedirectionToken : "") + getEnvironment() + getDomain() + endpoint);
    }

    @Nullable
    private URL createURL(String urlAsString) {
        URL result = null;

        try {
            // Any exception, including a malformed string, is printed and swallowed, so the caller
            // gets null and must check for it.
            result = new URL(urlAsString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private String getEnvironment() {
        // An empty environment adds nothing. Otherwise it is joined with a dash, so "dev" becomes
        // "-dev" right after the host prefix.
        return mEnvironment.isEmpty() ? mEnvironment : "-" + mEnvironment;
    }

    private String getDomain() {
        return (mHasEnvironmentSubdomain ? "." : "") + mDomain;
    }

    public synchronized URL getDeviceRegistrationURL() {
        // The "api" prefix is added whatever the subdomain flag says. Only the dot before the
        // domain depends on the flag.
        return createURL(mProtocol + "://api" + getEnvironment() + getDomain() + DorbeVexSettings.DEVICE_REGISTRATION_URL);
    }

    @SuppressLint("ApplySharedPref")
    private void savePreferences() {
        if (mRedirectionToken != null) {
            SharedPreferences prefs = mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit()
                    .putString(KEY_REDIRECTION_TOKEN, mRedirectionToken);

            PrefsUtils.commitOrApply(editor);
        }
    }

    private void loadPreferences() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // null when no token was ever saved, which makes hasRedirectionToken false.
        mRedirectionToken = sharedPreferences.getString(KEY_REDIRECTION_TOKEN, null);
    }

    public String getConfigurationProtocol() {
        // The constructor default is used only when the key is absent from the settings file.
        return getSettings().getString(KEY_PROTOCOL, mDefaultEnvironmentProtocol);
    }

    public String getConfigurationEnvironment() {
        return getSettings().getString(KEY_ENVIRONMENT, mDefaultEnvironment);
    }

    public String getConfigurationEnvironmentDomain() {
        return getSettings().getString(KEY_DOMAIN, mDefaultEnvironmentDomain);
    }

    SharedPreferences getSettings() {
        // This settings file is separate from PREFERENCES_NAME, and this class only reads it.
        return mContext.getSharedPreferences("dorbevex_preferences", Context.MODE_PRIVATE);
    }
}
