/*
 * Stand-in for Google Play services' ApiException (a device service these machines lack).
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    private final int mStatusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
