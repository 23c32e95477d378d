/*
 * Receives crash reports, passed as an untyped collection, once they have been reported.
 */
package com.appdynamics.eumagent.runtime;

import java.util.Collection;

public interface CrashReportCallback {

    void onCrashesReported(Collection crashReports);
}
