/*
 * Final class with no members of its own beyond the implicit constructor.
 */
package com.appdynamics.eumagent.runtime.devicemetrics;

public final class DeviceMetricsCollector {
}
