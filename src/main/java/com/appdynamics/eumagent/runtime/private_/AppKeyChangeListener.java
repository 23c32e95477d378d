package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.ArrayList;

/**
 * Event listener for session resets and app key changes, acting on two beacon buffers.
 */
public final class AppKeyChangeListener implements AgentContext.EventListener {

    final BeaconBuffer primaryBuffer;
    final BeaconBuffer secondaryBuffer;
    final ReportConfig config;

    /**
     * Creates a listener and registers it for session reset and app key change events.
     *
     * @param primaryBuffer the first beacon buffer.
     * @param secondaryBuffer the second beacon buffer.
     * @param agentContext the context that stores all event listeners.
     * @param config the report configuration.
     */
    public AppKeyChangeListener(final BeaconBuffer primaryBuffer, final BeaconBuffer secondaryBuffer,
                                final AgentContext agentContext, final ReportConfig config) {
        this.primaryBuffer = primaryBuffer;
        this.secondaryBuffer = secondaryBuffer;
        this.config = config;
        // All fields are assigned before registering, so an event delivered during registration
        // sees initialized buffers and config.
        agentContext.register(SessionResetEvent.class, this);
        agentContext.register(AppKeyChangedEvent.class, this);
    }

    /**
     * On a session reset both buffers are reset; on an app key change the older beacons are dropped.
     *
     * @param event the event to be processed
     */
    @Override
    public final void onEvent(final Object event) {
        if (event instanceof SessionResetEvent) {
            // Both buffers begin the reset before either finishes, so neither buffer finishes
            // while the other has not yet begun.
            primaryBuffer.beginSessionReset();
            secondaryBuffer.beginSessionReset();
            primaryBuffer.finishSessionReset();
            secondaryBuffer.finishSessionReset();
        } else if (event instanceof AppKeyChangedEvent) {
            ADLog.logInfo("App key has changed, dropping older beacons.");
            // Beacons from both buffers are discarded, not just one.
            primaryBuffer.dropAll();
            secondaryBuffer.dropAll();
        }
    }

    /**
     * Returns a new list on each call, with primary buffer beacons ahead of secondary ones.
     */
    public final ArrayList collectBeacons() {
        final ArrayList beacons = new ArrayList();
        primaryBuffer.addAllTo(beacons);
        secondaryBuffer.addAllTo(beacons);
        return beacons;
    }
}
