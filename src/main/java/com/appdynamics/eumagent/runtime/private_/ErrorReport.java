package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.eumagent.runtime.JsonValues;

import java.io.IOException;

public final class ErrorReport extends AgentEvent {
    /**
     * The Throwable that caused the error to be reported.
     */
    private final Throwable throwable;
    /**
     * The severity of the error.
     */
    private final int severity;

    /**
     * Constructor.
     *
     * @param severity The severity of the error.
     * @param throwable The Throwable that caused the error to be reported.
     */
    public ErrorReport(int severity, Throwable throwable) {
        // Always uses type "error" with a new default BeaconConfig and no extra config.
        super("error", new BeaconConfig(), null);
        this.throwable = throwable;
        this.severity = severity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void writeFields(com.appdynamics.eumagent.runtime.private_.BeaconWriter beaconWriter) throws IOException {
        beaconWriter.name("sev");
        // Severity 2 writes "critical" and 0 writes "info". Any other value, including 1 or a
        // negative number, writes "warning".
        beaconWriter.value((severity == 2) ? "critical"
                : (severity == 0) ? "info"
                : "warning");
        beaconWriter.name("javaThrowable");
        JsonValues.writeThrowable(beaconWriter, throwable, false, 0);
    }
}
