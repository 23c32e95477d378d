/*
 * Implements the AppDynamics agent's crash report callback and forwards each notification to a
 * managed handler. The static block binds the single native method, the constructor creates the
 * managed counterpart, and the reference methods keep Java objects alive for it.
 */
package renvolin;

public class AgentConfigurationImpl_CrashCallback
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.appdynamics.eumagent.runtime.CrashReportCallback
{
	public static final String __md_methods;
	// Registers this Java peer and binds its native methods to the managed type.
	static {
		// Unlike a plain override entry, this one adds a fourth field naming the managed invoker
		// type that supplies the handler for the interface method.
		__md_methods = 
			"n_onCrashesReported:(Ljava/util/Collection;)V:GetOnCrashesReported_Ljava_util_Collection_Handler:AppDynamics.Agent.Droid.Binding.ICrashReportCallbackInvoker, AppDynamics.Agent.AndroidSDK.Binding\n" +
			"";
		mono.android.Runtime.register ("AppDynamics.Agent.AgentConfigurationImpl+CrashCallback, AppDynamics.Agent", AgentConfigurationImpl_CrashCallback.class, __md_methods);
	}


	public AgentConfigurationImpl_CrashCallback ()
	{
		super ();
		if (getClass () == AgentConfigurationImpl_CrashCallback.class)
			mono.android.TypeManager.Activate ("AppDynamics.Agent.AgentConfigurationImpl+CrashCallback, AppDynamics.Agent", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onCrashesReported (java.util.Collection crashReports)
	{
		// The collection is passed as is; the Java side neither copies nor inspects it.
		n_onCrashesReported (crashReports);
	}

	private native void n_onCrashesReported (java.util.Collection crashReports);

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
