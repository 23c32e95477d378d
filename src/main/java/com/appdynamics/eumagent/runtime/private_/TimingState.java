/*
 * Holds mutable timing data for one AgentContext, starting with startTime -1 and count zero.
 */
package com.appdynamics.eumagent.runtime.private_;

public final class TimingState
{
	public final AgentContext owner;

	public long startTime;

	public int count;

	public TimingState(AgentContext agentContext)
	{
		owner = agentContext;

		startTime = -1L;

		count = 0;
	}
}
