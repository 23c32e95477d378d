/*
 * Stand-in for the analytics SDK's server, which can't be had here: a small HTTP server on loopback
 * that keeps what it is sent and answers from it. The deployment lookup answers the redirection token
 * it was started with and counts the lookups; device registration knows the registration tokens
 * it was started with and names each device it registers after the id it was sent; log upload keeps
 * the logs; the campaign list answers the campaigns it was started with.
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class SdkServer implements AutoCloseable {

    public static final int ERROR_UNKNOWN_TOKEN = 3;

    /** Registered test devices: device id to name. */
    public final Map<String, String> devices = new ConcurrentHashMap<>();
    /** Uploaded logs, in the order they came. */
    public final List<JSONObject> logs = new CopyOnWriteArrayList<>();
    /** How many times the redirection token was asked for. */
    public final AtomicInteger deploymentLookups = new AtomicInteger();

    private final HttpServer mServer;
    private final Set<String> mTokens;
    private final JSONArray mCampaigns;

    public SdkServer(int port, String redirectionToken, Collection<String> tokens, JSONArray campaigns) throws IOException {
        mTokens = new HashSet<>(tokens);
        mCampaigns = campaigns;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/api/deployment", exchange -> {
            deploymentLookups.incrementAndGet();
            answer(exchange, 200, new JSONObject(Map.of("redirection_token", redirectionToken)));
        });
        mServer.createContext("/api/user_test_devices/register_device_id", this::registerDevice);
        mServer.createContext("/api/logs", this::uploadLogs);
        mServer.createContext("/api/campaigns", exchange -> answer(exchange, 200, mCampaigns));
        mServer.start();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    @Override
    public void close() {
        mServer.stop(0);
    }

    private void registerDevice(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = new JSONObject(read(exchange));
            String deviceId = request.getString("device_id");
            if (!mTokens.contains(request.optString("token"))) {
                answer(exchange, 200, new JSONObject().put("success", false).put("errorId", ERROR_UNKNOWN_TOKEN)
                        .put("error_message", "Unknown registration token"));
                return;
            }
            String name = "Test device " + deviceId;
            devices.put(deviceId, name);
            answer(exchange, 200, new JSONObject().put("success", true)
                    .put("result", new JSONObject().put("device", new JSONObject().put("name", name))));
        } catch (JSONException e) {
            answer(exchange, 400, null);
        }
    }

    private void uploadLogs(HttpExchange exchange) throws IOException {
        try {
            JSONArray uploaded = new JSONObject(read(exchange)).getJSONArray("logs");
            for (int i = 0; i < uploaded.length(); i++) {
                logs.add(uploaded.getJSONObject(i));
            }
            answer(exchange, 200, new JSONObject().put("success", true));
        } catch (JSONException e) {
            answer(exchange, 400, null);
        }
    }

    static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void answer(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = (body == null ? "" : body.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
