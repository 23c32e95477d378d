/*
 * Sends a privacy identifier string from the analytics library to a managed .NET listener. The
 * whole path is registration at class load, peer activation in the constructor and a straight
 * forward in onGetPrivacyId.
 */
package mono.io.piano.analytics;

public class PianoAnalytics_OnGetPrivacyIdListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.piano.analytics.PianoAnalytics.OnGetPrivacyIdListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onGetPrivacyId:(Ljava/lang/String;)V:GetOnGetPrivacyId_Ljava_lang_String_Handler:IO.Piano.Analytics.PianoAnalytics/IOnGetPrivacyIdListenerInvoker, Xam.PE.Atinternet.Binding.Droid\n" +
			"";
		mono.android.Runtime.register ("IO.Piano.Analytics.PianoAnalytics+IOnGetPrivacyIdListenerImplementor, Xam.PE.Atinternet.Binding.Droid", PianoAnalytics_OnGetPrivacyIdListenerImplementor.class, __md_methods);
	}


	public PianoAnalytics_OnGetPrivacyIdListenerImplementor ()
	{
		super ();
		if (getClass () == PianoAnalytics_OnGetPrivacyIdListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Piano.Analytics.PianoAnalytics+IOnGetPrivacyIdListenerImplementor, Xam.PE.Atinternet.Binding.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Bound to the managed handler by the static block's registration; the string, null included,
	 * reaches managed code with no check on the Java side.
	 */
	private native void n_onGetPrivacyId (java.lang.String p0);

	public void onGetPrivacyId (java.lang.String p0)
	{
		n_onGetPrivacyId (p0);
	}

	private java.util.ArrayList refList;
	/**
	 * Creates the list lazily, then appends to it; duplicates are kept.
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
