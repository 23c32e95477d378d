/*
 * Holds the values a beacon's content is built from, each set once by the constructor and exposed
 * as a public final field. withRequestData derives a new instance that differs only in path, query
 * and params, so the original stays unchanged. getViewFieldValue is a separate static helper that
 * reads a named field from an Android View by reflection, looking first on View and then on the
 * view's listener info object.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.view.View;

import com.appdynamics.eumagent.runtime.devicemetrics.DeviceMetricsCollector;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Immutable struct-like class representing data used in beacon content.
 */
public final class BeaconData {
    public final String appKey;
    public final int sessionNumber;
    public final String eventType;
    public final String deviceId;
    public final String sessionId;
    public final String networkType;
    public final String carrier;
    public final Long durationMs;
    public final String pageName;
    public final String pageUrl;
    public final Integer statusCode;
    public final String userAgent;
    public final String path;
    public final String query;
    public final Map params;
    public final String osVersion;
    public final String appVersion;
    public final DeviceMetricsCollector metricsCollector;

    /**
     * Stores every argument as given, with no null checks, so boxed fields such as durationMs and
     * statusCode may be null.
     */
    public BeaconData(final String appKey, final int sessionNumber, final String eventType, final String deviceId, final String sessionId, final String networkType, final String carrier, final Long durationMs, final String pageName, final String pageUrl, final Integer statusCode, final String userAgent, final String path, final String query, final Map params, final String osVersion, final String appVersion, final DeviceMetricsCollector metricsCollector) {
        super();
        this.appKey = appKey;
        this.sessionNumber = sessionNumber;
        this.eventType = eventType;
        this.deviceId = deviceId;
        this.sessionId = sessionId;
        this.networkType = networkType;
        this.carrier = carrier;
        this.durationMs = durationMs;
        this.pageName = pageName;
        this.pageUrl = pageUrl;
        this.statusCode = statusCode;
        this.userAgent = userAgent;
        this.path = path;
        this.query = query;
        this.params = params;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
        this.metricsCollector = metricsCollector;
    }

    /**
     * Helper method used to get the value of the field in argument.
     */
    public static Object getViewFieldValue(Object view, String fieldName) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        Object result = null;
        // A null view short-circuits to null before any reflection is attempted.
        if (view == null) {
            return null;
        }
        Field field = null;
        // First try reflection on the View itself.
        try {
            // Looks only at fields declared on View itself, whatever subclass the instance is, so
            // a field declared only on a subclass is not found here.
            field = View.class.getDeclaredField(fieldName);
        } catch (NoSuchFieldException ex) {
            // Try next
        }
        // Not found: Try reflection on the View's listener info instance.
        if (field == null) {
            // If View has no mListenerInfo field, this NoSuchFieldException is not caught and
            // reaches the caller.
            final Field listenerInfoField = View.class.getDeclaredField("mListenerInfo");
            listenerInfoField.setAccessible(true);
            // The view variable now holds the listener info object; when it is null, no lookup is
            // made and the method returns null.
            view = listenerInfoField.get(view);
            if (view != null) {
                // A missing class or field here throws ClassNotFoundException or
                // NoSuchFieldException to the caller rather than returning null.
                field = Class.forName("android.view.View$ListenerInfo").getDeclaredField(fieldName);
            }
        }
        // If we have a valid Field object and instance, attempt to get the field value.
        if ((view != null) && (field != null)) {
            // Needed because the looked-up fields may be private; without it get would throw
            // IllegalAccessException.
            field.setAccessible(true);
            result = field.get(view);
        }
        return result;
    }

    /**
     * Returns a copy of this data with the given request data.
     */
    public final BeaconData withRequestData(final String path, final Map params, final String query) {
        // The constructor takes path, query, params in that order, unlike this method's
        // parameters; the new instance holds the same params map object.
        return new BeaconData(appKey, sessionNumber, eventType, deviceId, sessionId, networkType, carrier, durationMs, pageName, pageUrl, statusCode, userAgent, path, query, params, osVersion, appVersion, metricsCollector);
    }
}
