/*
 * Interface with no methods; it only types the tracker handed to NetworkRequestCallback.
 */
package com.appdynamics.eumagent.runtime;

public interface HttpRequestTracker {
}
