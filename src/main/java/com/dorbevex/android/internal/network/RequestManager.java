package com.dorbevex.android.internal.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorbevex.android.internal.Configuration;
import com.dorbevex.android.internal.UrlManager;
import com.dorbevex.android.internal.utils.Ln;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends the SDK's requests to its server, as JSON over HTTP.
 */
public class RequestManager {

    private static final Ln logger = new Ln(RequestManager.class);

    private final UrlManager mUrlManager;
    private final int mTimeout;

    public RequestManager(@NonNull UrlManager urlManager, int timeout) {
        mUrlManager = urlManager;
        mTimeout = timeout;
    }

    /**
     * Registers this device as a test device under the token; null when the server can't be
     * reached or answers no JSON.
     */
    @Nullable
    public JSONObject registerDevice(String token) {
        try {
            JSONObject body = new JSONObject()
                    .put("device_id", Configuration.getDeviceId())
                    .put("token", token);
            String answer = send(mUrlManager.getDeviceRegistrationURL(), "POST", body.toString());
            return answer == null ? null : new JSONObject(answer);
        } catch (JSONException e) {
            logger.e("Invalid answer to the device registration", e);
            return null;
        }
    }

    /**
     * The server's campaign list; null when the server can't be reached or answers no list.
     */
    @Nullable
    public JSONArray fetchCampaigns() {
        lookUpRedirectionToken();
        String answer = send(mUrlManager.getCampaignsUrl(), "GET", null);
        try {
            return answer == null ? null : new JSONArray(answer);
        } catch (JSONException e) {
            logger.e("Invalid campaign list", e);
            return null;
        }
    }

    /**
     * True when the server took the logs.
     */
    public boolean sendLogs(@NonNull JSONArray logs) {
        lookUpRedirectionToken();
        try {
            JSONObject body = new JSONObject()
                    .put("device_id", Configuration.getDeviceId())
                    .put("logs", logs);
            return send(mUrlManager.getSendLogsUrl(), "POST", body.toString()) != null;
        } catch (JSONException e) {
            logger.e("Logs not sent", e);
            return false;
        }
    }

    /**
     * Asks the deployment endpoint for the redirection token that the log and campaign hosts start
     * with, when none is stored yet; a failed lookup stores nothing.
     */
    private synchronized void lookUpRedirectionToken() {
        if (mUrlManager.hasRedirectionToken()) {
            return;
        }
        String answer = send(mUrlManager.getAuthUrl(), "GET", null);
        try {
            if (answer != null) {
                mUrlManager.setRedirectionToken(new JSONObject(answer).getString("redirection_token"));
            }
        } catch (JSONException e) {
            logger.e("Invalid answer to the deployment lookup", e);
        }
    }

    /**
     * The answer's body, or null when the request fails.
     */
    @Nullable
    String send(@Nullable URL url, String method, @Nullable String body) {
        if (url == null) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(mTimeout);
            connection.setReadTimeout(mTimeout);
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, read);
                }
                return answer.toString("UTF-8");
            }
        } catch (IOException e) {
            logger.e("Request to " + url + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
