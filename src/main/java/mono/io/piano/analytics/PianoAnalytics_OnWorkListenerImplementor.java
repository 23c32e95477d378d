/*
 * Connects the analytics library's work listener to a managed .NET type without any callbacks.
 * Registration and peer activation happen as in the other wrappers, but no native methods are
 * listed.
 */
package mono.io.piano.analytics;

public class PianoAnalytics_OnWorkListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.piano.analytics.PianoAnalytics.OnWorkListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The list is empty, so no native methods are registered and only activation and reference
		// tracking tie this class to managed code.
		__md_methods = 
			"";
		mono.android.Runtime.register ("IO.Piano.Analytics.PianoAnalytics+IOnWorkListenerImplementor, Xam.PE.Atinternet.Binding.Droid", PianoAnalytics_OnWorkListenerImplementor.class, __md_methods);
	}


	public PianoAnalytics_OnWorkListenerImplementor ()
	{
		super ();
		if (getClass () == PianoAnalytics_OnWorkListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Piano.Analytics.PianoAnalytics+IOnWorkListenerImplementor, Xam.PE.Atinternet.Binding.Droid", "", this, new java.lang.Object[] {  });
	}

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
}
