/*
 * Reports Airship runtime config changes to managed code through a callback that takes no
 * arguments: onConfigUpdated calls a native method that the static initializer registers along
 * with this class. The constructor activates the managed peer for direct instances, and the
 * reference list keeps objects reachable on its behalf until cleared.
 */
package mono.com.urbanairship.config;


public class AirshipRuntimeConfig_ConfigChangeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.urbanairship.config.AirshipRuntimeConfig.ConfigChangeListener
{
public void onConfigUpdated ()
{
	n_onConfigUpdated ();
}

private native void n_onConfigUpdated ();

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
		// With no parameters the signature is ()V, and the handler getter name carries no type
		// suffix, unlike the entries for listeners that take arguments.
		__md_methods = 
			"n_onConfigUpdated:()V:GetOnConfigUpdatedHandler:Com.Urbanairship.Config.AirshipRuntimeConfig/IConfigChangeListenerInvoker, AirshipBindings.Android.Core\n" +
			"";
		mono.android.Runtime.register ("Com.Urbanairship.Config.AirshipRuntimeConfig+IConfigChangeListenerImplementor, AirshipBindings.Android.Core", AirshipRuntimeConfig_ConfigChangeListenerImplementor.class, __md_methods);
	}


	public AirshipRuntimeConfig_ConfigChangeListenerImplementor ()
	{
		super ();
		if (getClass () == AirshipRuntimeConfig_ConfigChangeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Urbanairship.Config.AirshipRuntimeConfig+IConfigChangeListenerImplementor, AirshipBindings.Android.Core", "", this, new java.lang.Object[] {  });
	}

}
