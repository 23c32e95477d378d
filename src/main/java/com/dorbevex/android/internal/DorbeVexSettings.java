/*
 * Constant values the SDK reads for service endpoints and request settings. Each path below is a
 * relative endpoint that UrlManager appends after the protocol, host and domain it assembles. The
 * defaults, SDK platform name and request values are plain constants here.
 */
package com.dorbevex.android.internal;

class DorbeVexSettings {
    /**
     * Only getDeviceRegistrationURL uses this path, and it always puts the "api" prefix in front
     * of the environment.
     */
    static final String DEVICE_REGISTRATION_URL = "/api/user_test_devices/register_device_id";

    static final String IN_APP_API_VERSION = "2.0";

    /*
    Defaults of the protocol and domain settings
     */
    static final String DEFAULT_PROTOCOL = "https";
    static final String DEFAULT_DOMAIN = "dorbevex.com";

    /*
    PROD URl
     */
    static final String SERVICE_DOMAIN_PROD = "/api/deployment";
    static final String SERVICE_ID_PROD = "/api/sessionId";
    static final String HEAPDUMP_UPLOAD = "/api/heapdump";
    static final String SEND_ATTRIBUTE_PROD = "/api/attribute_values";
    static final String SEND_LOGS_PROD = "/api/logs";
    static final String CAMPAIGNS_PROD = "/api/campaigns";
    static final String NOTIFICATION_PROD = "/api/notification";
    static final String DATAWALLET_POLICY = "/api/data_wallet/policy";

    /*
    GDPR URL
     */
    static final String GDPR_COLLECT = "/api/gdpr/collect";
    static final String GDPR_DELETE = "/api/gdpr/erasure";

    // API properties
    static final String DORBEVEX_SDK_PLATFORM = "Android";
    /**
     * These two request values have no unit stated here, so read them as bare numbers.
     */
    static final int REQUEST_TIMEOUT = 25000;
    static final int REQUEST_RETRY_VALUE = 10;
}
