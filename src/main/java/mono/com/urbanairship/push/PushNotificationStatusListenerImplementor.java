/*
 * Passes push-notification status changes from Java to a managed .NET listener. Registration at
 * class load links n_onChange to its managed handler, the constructor creates the managed peer,
 * and onChange forwards each status object as given.
 */
package mono.com.urbanairship.push;

public class PushNotificationStatusListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.urbanairship.push.PushNotificationStatusListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onChange:(Lcom/urbanairship/push/PushNotificationStatus;)V:GetOnChange_Lcom_urbanairship_push_PushNotificationStatus_Handler:UrbanAirship.Push.IPushNotificationStatusListenerInvoker, AirshipBindings.Android.Core\n" +
			"";
		mono.android.Runtime.register ("UrbanAirship.Push.IPushNotificationStatusListenerImplementor, AirshipBindings.Android.Core", PushNotificationStatusListenerImplementor.class, __md_methods);
	}


	public PushNotificationStatusListenerImplementor ()
	{
		super ();
		if (getClass () == PushNotificationStatusListenerImplementor.class)
			mono.android.TypeManager.Activate ("UrbanAirship.Push.IPushNotificationStatusListenerImplementor, AirshipBindings.Android.Core", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Has no Java body; its implementation is the managed handler bound by the registration in the
	 * static block, which runs before any instance exists.
	 */
	private native void n_onChange (com.urbanairship.push.PushNotificationStatus p0);

	public void onChange (com.urbanairship.push.PushNotificationStatus p0)
	{
		n_onChange (p0);
	}

	private java.util.ArrayList refList;
	/**
	 * Adds without checking for duplicates; each added object stays referenced from Java until
	 * monodroidClearReferences is called.
	 */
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
}
