package com.fenvalix.atinternet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import io.piano.analytics.Configuration;
import io.piano.analytics.Event;
import io.piano.analytics.PianoAnalytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Wraps one PianoAnalytics instance. Every public call forwards to the tracker and writes a log
 * line only when configure has turned logging on.
 */
public class TaggingService {
    public static final String TAG = TaggingService.class.getSimpleName();

    private final static LoggerSetConfigCallback configCallback = new LoggerSetConfigCallback(TAG);
    private PianoAnalytics tracker;
    /**
     * Fallback site_level2 for tag calls that pass an empty localLevel2. It stays null until
     * configure runs.
     */
    private String level2;
    /**
     * This is false until configure runs, so calls made before configure are never logged.
     */
    private boolean logEnabled = false;

    public TaggingService(final Context context) {
        tracker = PianoAnalytics.getInstance(context);
    }

    private HashMap defaultConfiguration(){
        HashMap<String, Serializable> modelConfig = new HashMap<String,Serializable>();
        modelConfig.put("log", "logp");
        modelConfig.put("logSSL", "logsPhone");
        modelConfig.put("domain", "xiti.com");
        modelConfig.put("site", 123);
        modelConfig.put("storageduration", 4);
        modelConfig.put("storage", "required");
        modelConfig.put("plugins", "nuggad,tvtracking");
        modelConfig.put("secure", false);
        modelConfig.put("identifier", "androidId");
        modelConfig.put("hashUserId", false);
        modelConfig.put("pixelPath", "/hit.xiti");
        modelConfig.put("persistIdentifiedVisitor", false);
        modelConfig.put("tvtURL", "test.com");
        modelConfig.put("tvtVisitDuration", 12);
        modelConfig.put("enableCrashDetection", true);
        modelConfig.put("campaignLastPersistence", true);
        modelConfig.put("campaignLifetime", 10);

        return modelConfig;
    }

    /**
     * Configure the SDK with site id and level2
     *
     * @param site The site id
     * @param level2 The chapter containing the Hits in AT Internet tool
     * @param domain The domain of the collect (ex: xiti.com or piano.io)
     * @param isLogEnabled Boolean that enable or disable logs in the console
     * @param enableCrashDetection Boolean that enable or disable crash detection in the sdk
     */
    public void configure(int site, String level2, String domain, boolean isLogEnabled, boolean enableCrashDetection) {
        // This log line depends on the argument, because logEnabled is only updated after it.
        if (isLogEnabled) {
            String logLevel = isLogEnabled ? "enabled" : "disabled";
            String crashLogLevel = enableCrashDetection ? "enabled" : "disabled";
            Log.i(TAG, String.format("configure : with site=%s level2=%s log=%s crashLog=%s", site, level2, logLevel, crashLogLevel));
        }
        this.logEnabled = isLogEnabled;

        // Each call builds a fresh Configuration from site, domain and crash detection and hands
        // it to the tracker.
        Configuration.Builder builder = new Configuration.Builder();
        builder.withSite(site);
        builder.withCollectDomain(domain);
        builder.enableCrashDetection(enableCrashDetection);
        Configuration configuration = builder.build();
        tracker.setConfiguration(configuration);

        // Kept so tag calls can reapply it after a per-hit override.
        this.level2 = level2;

        tracker.setProperty("site_level2", level2);
    }

    /**
     * Extends buffer data to include in all hits for specified visitorMode
     *
     * @param visitorMode : visitor mode
     * @param bufferKeys : keys / values data to be stored in hits
     */
    public void extendIncludeBuffer(String[] visitorMode, String[] bufferKeys) {
        // An empty key array skips both the tracker call and the log line.
        if (bufferKeys.length > 0) {
            tracker.privacyIncludeProperties(bufferKeys, visitorMode);
            if (logEnabled) {
                // Only the first visitor mode is logged, so visitorMode needs at least one element
                // when logging is on.
                Log.i(TAG, String.format("extendIncludeBuffer: visitorMode=%s bufferKeys=%s", visitorMode[0], TextUtils.join(",", bufferKeys)));
            }
        }
    }

    /**
     * Includes storage keys data to all hits for specified visitorMode
     *
     * @param visitorMode : visitor mode
     * @param storageKeys : storage keys enum data to be stored in hits
     */
    public void extendIncludeStorage(String[] visitorMode, int[] storageKeys) {
        // Each int is taken as an enum ordinal. A value outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException before the tracker is called.
        PianoAnalytics.PrivacyStorageFeature[] storageKeysEnum = intToKeys(storageKeys);
        tracker.privacyIncludeStorageKeys(storageKeysEnum, visitorMode);
        if (logEnabled) {
            if (storageKeys != null) {
                Log.i(TAG, String.format("extendIncludeStorage: visitorMode=%s storageKeys=%s", visitorMode[0], TextUtils.join(",", namesOfStorageKeys(storageKeysEnum))));
            } else {
                Log.i(TAG, String.format("extendIncludeStorage: visitorMode=%s No storageKeys", visitorMode[0]));
            }
        }
    }

    // Maps each int to the PrivacyStorageFeature with that ordinal
    private PianoAnalytics.PrivacyStorageFeature[] intToKeys(int[] storageKeys) {
        if (storageKeys == null) {
            return new PianoAnalytics.PrivacyStorageFeature[0];
        }
        // The result has the same length as the input, and is empty for a null input.
        PianoAnalytics.PrivacyStorageFeature[] keys = new PianoAnalytics.PrivacyStorageFeature[storageKeys.length];
        int size = 0;
        for (int id: storageKeys) {
            PianoAnalytics.PrivacyStorageFeature key = PianoAnalytics.PrivacyStorageFeature.values()[id];
            if (key != null) {
                keys[size] = key;
                size++;
            }
        }
        return keys;
    }

    /**
     * Returns enum names in the same order as the given array, for log output.
     */
    private static String[] namesOfStorageKeys(PianoAnalytics.PrivacyStorageFeature[] listOfStorageKeys) {
        String[] out = new String[listOfStorageKeys.length];
        for (int i = 0; i < listOfStorageKeys.length; i++) {
            out[i] = listOfStorageKeys[i].name();
        }
        return out;
    }

    /**
     * Set the visitor id to identify him among others
     *
     * @param id The identifier (e-mail (SHA-256), id from the application...)
     */
    public void setVisitor(String id) {
        if (logEnabled) {
            Log.i(TAG, String.format("setVisitor : id=%s", id));
        }
        tracker.setVisitorId(id);
    }

    /**
     * Set the visitor id and visitor category to identify him among others
     *
     * @param id The identifier (e-mail (SHA-256), id from the application...)
     * @param category The identifier Category
     */
    public void setVisitor(String id, String category) {
        if (logEnabled) {
            Log.i(TAG, String.format("setVisitor : id=%s category=%s", id, category));
        }
        tracker.setUser(id, category);
    }

    /**
     * Removes the visitor identifier
     */
    public void unSetVisitor() {
        if (logEnabled) {
            Log.i(TAG, "unsetVisitor");
        }
        tracker.setVisitorId("");
    }


    /**
     * Set persistent or temporary properties to enrich the tracker context
     *
     * @param id : Identifier of the property.
     * @param value : Content of the property.
     * @param isPersistent Whether the property is persistent.
     */
    public void setProperty(String id, String value, boolean isPersistent) {
        if (logEnabled) {
            Log.i(TAG, String.format("setProperty : key=%s, value=%s, isPersistent=%s", id, value, isPersistent));
        }
        tracker.setProperty(id, value, isPersistent);
    }

    /**
     * Set a persistent property to enrich the tracker context
     *
     * @param id : Identifier of the property.
     * @param value : Content of the property.
     */
    public void setProperty(String id, String value) {
        // The two-argument form always stores the property as persistent.
        setProperty(id, value, true);
    }

    /**
     * Change the visitor mode
     *
     * @param visitorMode : visitor mode
     */
    public void setVisitorMode(VisitorMode visitorMode) {
        tracker.privacySetMode(visitorMode.stringValue());
        if (logEnabled) {
            Log.i(TAG, "setVisitorMode : " + visitorMode.stringValue());
        }
    }

    /**
     * Tags a page view
     *
     * @param pageName The chapters and the page name separated by 2 colons "::"
     * @param localLevel2 optional to overwrite the level2 for this tagging
     */
    public void tagPage(String pageName, String localLevel2) {
        if (logEnabled) {
            Log.i(TAG, String.format("tagPage : pagename=%s", pageName));
        }

        // pageName is split on "::", so "home::news" yields page="news" and page_chapter1="home".
        Event event = new Event("page.display", TaggingUtils.getEventProperties("page", pageName));

        // localLevel2 must not be null. An empty string falls back to the level2 given to
        // configure.
        String finalLevel = localLevel2.isEmpty() ? level2 : localLevel2;
        // Every tag method sets site_level2 just before sending, so an override here does not
        // carry into later tags sent through this class.
        tracker.setProperty("site_level2", finalLevel);
        tracker.sendEvent(event);
    }

    /**
     * Tags a page view and set the visitor identifier to identify him among others
     *
     * @param pageName The chapters and the page name separated by 2 colons "::"
     * @param identifiedVisitorId the visitor identifier
     * @param localLevel2 optional to overwrite the level2 for this tagging
     */
    public void tagPage(String pageName, String identifiedVisitorId, String localLevel2) {
        if (logEnabled) {
            Log.i(TAG, String.format("tagPage : pagename=%s, visitorId=%s", pageName, identifiedVisitorId));
        }
        // Set before sendEvent so this page hit carries the identifier.
        tracker.setVisitorId(identifiedVisitorId);

        Event event = new Event("page.display", TaggingUtils.getEventProperties("page", pageName));

        String finalLevel = localLevel2.isEmpty() ? level2 : localLevel2;
        tracker.setProperty("site_level2", finalLevel);
        tracker.sendEvent(event);
    }

    /**
     * Tags a page view
     *
     * @param pageName The chapters and the page name separated by 2 colons "::"
     * @param appIndicators the parameters of this hit
     * @param localLevel2 optional to overwrite the level2 for this tagging
     */
    public void tagPage(String pageName, Map appIndicators, String localLevel2) {
        if (logEnabled) {
            Log.i(TAG, String.format("tagPage : name=%s , appIndicators=%s", pageName, asString(appIndicators)));
        }

        Map eventData = TaggingUtils.getEventProperties("page", pageName);
        // Added after the derived keys, so an indicator named "page" or "page_chapterN" replaces
        // the value taken from pageName. appIndicators must not be null here.
        eventData.putAll(appIndicators);
        Event event = new Event("page.display", eventData);

        String finalLevel = localLevel2.isEmpty() ? level2 : localLevel2;
        tracker.setProperty("site_level2", finalLevel );
        tracker.sendEvent(event);
    }

    /**
     * Tags an event view
     *
     * @param eventName the name of the event
     * @param appIndicators the parameters of this hit
     */
    public void tagEvent(String eventName, Map appIndicators) {
        if (logEnabled) {
            Log.i(TAG, String.format("tagEvent : name=%s datas=%s", eventName, asString(appIndicators)));
        }

        // appIndicators become the event data as given, with no "::" splitting.
        Event event = new Event(eventName, appIndicators);

        // Events always use the configured level2 and take no per-hit override.
        tracker.setProperty("site_level2", level2);
        tracker.sendEvent(event);
    }


    /**
     * Tags an action view
     *
     * @param name The name of the click item
     * @param type The type of the click property (touch, click ...)
     * @param localLevel2 optional to overwrite the level2 for this tagging
     */
    public void tagAction(String name, ActionType type, String localLevel2) {
        if (logEnabled) {
            Log.i(TAG, String.format("tagAction : name=%s, type=%s", name, type));
        }

        String finalLevel = localLevel2.isEmpty() ? level2 : localLevel2;
        tracker.setProperty("site_level2", finalLevel);
        // Click properties come from name the same way page properties do: "menu::save" yields
        // click="save" and click_chapter1="menu".
        tracker.sendEvent(new Event(type.toString(), TaggingUtils.getEventProperties("click", name)));
    }

    public String asString(Map data) {
        // A null map is logged as an empty JSON object.
        if (data == null) return "{}";

        Set<Map.Entry> entrySet = data.entrySet();
        HashMap<String, Object> map = new HashMap<>();

        for (Map.Entry entry : entrySet) {
            // Keys are converted with toString, so maps with non-String keys can still be logged.
            map.put(entry.getKey().toString(), entry.getValue());
        }
        return new JSONObject(map).toString();
    }

}
