/*
 * Callback that receives an HTTP request tracker and answers with a boolean.
 */
package com.appdynamics.eumagent.runtime;

public interface NetworkRequestCallback {

    boolean onNetworkRequest(HttpRequestTracker tracker);
}
