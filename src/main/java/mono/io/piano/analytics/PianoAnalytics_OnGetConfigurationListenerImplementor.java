/*
 * Delivers a configuration value from the analytics library to a managed .NET callback. The class
 * and its n_onGetConfiguration method are registered with the Mono runtime at load, and each
 * instance is bound to a managed peer on construction. onGetConfiguration passes the string
 * through as received.
 */
package mono.io.piano.analytics;

public class PianoAnalytics_OnGetConfigurationListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.piano.analytics.PianoAnalytics.OnGetConfigurationListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onGetConfiguration:(Ljava/lang/String;)V:GetOnGetConfiguration_Ljava_lang_String_Handler:IO.Piano.Analytics.PianoAnalytics/IOnGetConfigurationListenerInvoker, Xam.PE.Atinternet.Binding.Droid\n" +
			"";
		mono.android.Runtime.register ("IO.Piano.Analytics.PianoAnalytics+IOnGetConfigurationListenerImplementor, Xam.PE.Atinternet.Binding.Droid", PianoAnalytics_OnGetConfigurationListenerImplementor.class, __md_methods);
	}


	public PianoAnalytics_OnGetConfigurationListenerImplementor ()
	{
		super ();
		// For a subclass the test fails and no activation happens here, which leaves binding to
		// the subclass.
		if (getClass () == PianoAnalytics_OnGetConfigurationListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Piano.Analytics.PianoAnalytics+IOnGetConfigurationListenerImplementor, Xam.PE.Atinternet.Binding.Droid", "", this, new java.lang.Object[] {  });
	}


	private native void n_onGetConfiguration (java.lang.String p0);

	public void onGetConfiguration (java.lang.String p0)
	{
		n_onGetConfiguration (p0);
	}

	private java.util.ArrayList refList;
	/**
	 * The list is created on first use, so an instance that never gets a reference holds no list.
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
