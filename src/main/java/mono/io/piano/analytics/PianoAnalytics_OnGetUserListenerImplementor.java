/*
 * Passes a user object from the analytics library to a managed .NET listener. The static block
 * registers n_onGetUser with the Mono runtime, the constructor binds a managed peer, and onGetUser
 * forwards its argument as received.
 */
package mono.io.piano.analytics;

public class PianoAnalytics_OnGetUserListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.piano.analytics.PianoAnalytics.OnGetUserListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onGetUser:(Lio/piano/analytics/User;)V:GetOnGetUser_Lio_piano_analytics_User_Handler:IO.Piano.Analytics.PianoAnalytics/IOnGetUserListenerInvoker, Xam.PE.Atinternet.Binding.Droid\n" +
			"";
		mono.android.Runtime.register ("IO.Piano.Analytics.PianoAnalytics+IOnGetUserListenerImplementor, Xam.PE.Atinternet.Binding.Droid", PianoAnalytics_OnGetUserListenerImplementor.class, __md_methods);
	}


	public PianoAnalytics_OnGetUserListenerImplementor ()
	{
		super ();
		// Activation is skipped for subclasses, so only instances of exactly this class are bound
		// here, with no constructor arguments passed.
		if (getClass () == PianoAnalytics_OnGetUserListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Piano.Analytics.PianoAnalytics+IOnGetUserListenerImplementor, Xam.PE.Atinternet.Binding.Droid", "", this, new java.lang.Object[] {  });
	}


	private native void n_onGetUser (io.piano.analytics.User p0);

	public void onGetUser (io.piano.analytics.User p0)
	{
		n_onGetUser (p0);
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated, and does nothing if no reference was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
