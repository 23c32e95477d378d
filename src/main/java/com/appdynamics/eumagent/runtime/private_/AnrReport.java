/*
 * Event of kind "anr" that carries a captured Java stack trace and writes it into the beacon body
 * as javaStackTrace.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.eumagent.runtime.AgentConfiguration$1;

import java.io.IOException;

public final class AnrReport extends AgentEvent {
    private StackTraceElement[] stackTrace;

    public AnrReport(BeaconConfig beaconConfig, BeaconConfig agentConfig, StackTraceElement[] stackTrace) {
        super("anr", beaconConfig, agentConfig);
        this.stackTrace = stackTrace;
    }

    @Override
    protected final void writeBody(BeaconWriter writer) throws IOException {
        // A null trace leaves the field out of the body entirely.
        if (this.stackTrace != null) {
            writer.name("javaStackTrace");
            AgentConfiguration$1.writeStackTrace(writer, this.stackTrace);
        }
    }
}
