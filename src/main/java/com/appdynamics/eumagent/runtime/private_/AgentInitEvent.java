/*
 * Builds the system event for agent initialisation from a fresh BeaconConfig and writes a single
 * event field naming it.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.io.IOException;

public final class AgentInitEvent extends AgentEvent
{
	public AgentInitEvent()
	{
		super("system-event", new BeaconConfig(), null);
	}

	@Override
	protected final void writeFields(BeaconWriter w) throws IOException
	{
		w.name("event");
		w.value("Agent Init");
	}
}
