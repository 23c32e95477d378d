/*
 * Passes Airship channel-creation callbacks to managed code: onChannelCreated forwards its string
 * argument to a native method registered by the static initializer, and the constructor binds
 * direct instances to their managed peer.
 */
package mono.com.urbanairship.channel;


public class AirshipChannelListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.urbanairship.channel.AirshipChannelListener
{
public void onChannelCreated (java.lang.String p0)
{
	n_onChannelCreated (p0);
}

private native void n_onChannelCreated (java.lang.String p0);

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
		// Only one native method is listed, so this table holds a single entry ended by a newline.
		__md_methods = 
			"n_onChannelCreated:(Ljava/lang/String;)V:GetOnChannelCreated_Ljava_lang_String_Handler:UrbanAirship.Channel.IAirshipChannelListenerInvoker, AirshipBindings.Android.Core\n" +
			"";
		mono.android.Runtime.register ("UrbanAirship.Channel.IAirshipChannelListenerImplementor, AirshipBindings.Android.Core", AirshipChannelListenerImplementor.class, __md_methods);
	}


	public AirshipChannelListenerImplementor ()
	{
		super ();
		// A subclass instance skips activation here, because the class comparison is exact rather
		// than an instanceof test.
		if (getClass () == AirshipChannelListenerImplementor.class)
			mono.android.TypeManager.Activate ("UrbanAirship.Channel.IAirshipChannelListenerImplementor, AirshipBindings.Android.Core", "", this, new java.lang.Object[] {  });
	}

}
