/*
 * Final class with no fields or methods of its own.
 */
package com.appdynamics.eumagent.runtime.private_;

public final class ReportConfig {
}
