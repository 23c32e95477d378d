/*
 * Implements the AppDynamics agent's network request callback. Each request tracker it receives is
 * passed to a managed handler, whose boolean result is returned unchanged to the caller.
 * Registration binds the one native method, and the reference methods keep Java objects alive for
 * the managed side.
 */
package renvolin;

public class AgentConfigurationImpl_NetworkRequestCallback
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.appdynamics.eumagent.runtime.NetworkRequestCallback
{
	public static final String __md_methods;
	// Registers this Java peer and binds its native methods to the managed type.
	static {
		__md_methods = 
			"n_onNetworkRequest:(Lcom/appdynamics/eumagent/runtime/HttpRequestTracker;)Z:GetOnNetworkRequest_Lcom_appdynamics_eumagent_runtime_HttpRequestTracker_Handler:AppDynamics.Agent.Droid.Binding.INetworkRequestCallbackInvoker, AppDynamics.Agent.AndroidSDK.Binding\n" +
			"";
		mono.android.Runtime.register ("AppDynamics.Agent.AgentConfigurationImpl+NetworkRequestCallback, AppDynamics.Agent", AgentConfigurationImpl_NetworkRequestCallback.class, __md_methods);
	}


	public AgentConfigurationImpl_NetworkRequestCallback ()
	{
		super ();
		if (getClass () == AgentConfigurationImpl_NetworkRequestCallback.class)
			mono.android.TypeManager.Activate ("AppDynamics.Agent.AgentConfigurationImpl+NetworkRequestCallback, AppDynamics.Agent", "", this, new java.lang.Object[] {  });
	}


	@Override
	public boolean onNetworkRequest (com.appdynamics.eumagent.runtime.HttpRequestTracker tracker)
	{
		// Whatever the managed handler decides is the only answer returned; no default is applied
		// here.
		return n_onNetworkRequest (tracker);
	}

	private native boolean n_onNetworkRequest (com.appdynamics.eumagent.runtime.HttpRequestTracker tracker);

	// Keeps Java objects referenced by the managed peer alive.
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
