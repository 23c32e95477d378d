/*
 * Carries one named long value as a custom-metric event and writes it as the metricName and val
 * fields.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.io.IOException;

public final class CustomMetricEvent extends AgentEvent
{
	private String metricName;

	private long value;

	public CustomMetricEvent(String pMetricName, long pValue, BeaconConfig config)
	{
		// The caller's config goes straight to the base event, and the last argument is left null.
		super("custom-metric-event", config, null);
		metricName = pMetricName;
		value = pValue;
	}

	@Override
	protected final void writeFields(BeaconWriter w) throws IOException
	{
		w.name("metricName");
		w.value(metricName);

		w.name("val");
		w.value(value);
	}
}
