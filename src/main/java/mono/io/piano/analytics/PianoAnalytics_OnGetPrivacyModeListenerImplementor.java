/*
 * Forwards a privacy mode string from the analytics library into a managed .NET listener. It uses
 * the same three steps as the other listener wrappers: register at class load, activate the
 * managed peer on construction, and forward each call to a native method.
 */
package mono.io.piano.analytics;

public class PianoAnalytics_OnGetPrivacyModeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.piano.analytics.PianoAnalytics.OnGetPrivacyModeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onGetPrivacyMode:(Ljava/lang/String;)V:GetOnGetPrivacyMode_Ljava_lang_String_Handler:IO.Piano.Analytics.PianoAnalytics/IOnGetPrivacyModeListenerInvoker, Xam.PE.Atinternet.Binding.Droid\n" +
			"";
		// Runs once per class load; the first string names the managed implementor type and
		// assembly, which must match the managed side for the native method to resolve.
		mono.android.Runtime.register ("IO.Piano.Analytics.PianoAnalytics+IOnGetPrivacyModeListenerImplementor, Xam.PE.Atinternet.Binding.Droid", PianoAnalytics_OnGetPrivacyModeListenerImplementor.class, __md_methods);
	}


	public PianoAnalytics_OnGetPrivacyModeListenerImplementor ()
	{
		super ();
		if (getClass () == PianoAnalytics_OnGetPrivacyModeListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Piano.Analytics.PianoAnalytics+IOnGetPrivacyModeListenerImplementor, Xam.PE.Atinternet.Binding.Droid", "", this, new java.lang.Object[] {  });
	}


	private native void n_onGetPrivacyMode (java.lang.String p0);

	public void onGetPrivacyMode (java.lang.String p0)
	{
		n_onGetPrivacyMode (p0);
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
