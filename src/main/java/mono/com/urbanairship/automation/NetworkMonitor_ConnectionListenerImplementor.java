/*
 * Relays Airship network connectivity changes to managed code: onConnectionChanged hands its
 * boolean to a native method that the static initializer registers with the Mono runtime. The
 * constructor binds each directly created instance to its managed peer, and the reference list
 * keeps added objects reachable until it is cleared.
 */
package mono.com.urbanairship.automation;


public class NetworkMonitor_ConnectionListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.urbanairship.automation.NetworkMonitor.ConnectionListener
{
public void onConnectionChanged (boolean p0)
{
	n_onConnectionChanged (p0);
}

private native void n_onConnectionChanged (boolean p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}

	public static final String __md_methods;
	static {
		// The signature (Z)V means one boolean argument and no return value; the nested interface
		// is written with a slash in the invoker name but with a plus in the type name registered
		// below.
		__md_methods = 
			"n_onConnectionChanged:(Z)V:GetOnConnectionChanged_ZHandler:UrbanAirship.Automation.NetworkMonitor/IConnectionListenerInvoker, AirshipBindings.Android.Automation\n" +
			"";
		mono.android.Runtime.register ("UrbanAirship.Automation.NetworkMonitor+IConnectionListenerImplementor, AirshipBindings.Android.Automation", NetworkMonitor_ConnectionListenerImplementor.class, __md_methods);
	}


	public NetworkMonitor_ConnectionListenerImplementor ()
	{
		super ();
		if (getClass () == NetworkMonitor_ConnectionListenerImplementor.class)
			mono.android.TypeManager.Activate ("UrbanAirship.Automation.NetworkMonitor+IConnectionListenerImplementor, AirshipBindings.Android.Automation", "", this, new java.lang.Object[] {  });
	}

}
