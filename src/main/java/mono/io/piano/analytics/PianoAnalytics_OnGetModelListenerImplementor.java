/*
 * Hands a model object from the analytics library to a managed .NET listener. Loading the class
 * registers n_onGetModel with the Mono runtime, constructing an instance activates the managed
 * peer, and onGetModel forwards its argument unchanged.
 */
package mono.io.piano.analytics;

public class PianoAnalytics_OnGetModelListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.piano.analytics.PianoAnalytics.OnGetModelListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// One entry: the native name, a JNI signature taking an io/piano/analytics/Model and
		// returning void, the managed handler getter, then the invoker type and assembly; the
		// trailing empty string only closes the concatenation.
		__md_methods = 
			"n_onGetModel:(Lio/piano/analytics/Model;)V:GetOnGetModel_Lio_piano_analytics_Model_Handler:IO.Piano.Analytics.PianoAnalytics/IOnGetModelListenerInvoker, Xam.PE.Atinternet.Binding.Droid\n" +
			"";
		mono.android.Runtime.register ("IO.Piano.Analytics.PianoAnalytics+IOnGetModelListenerImplementor, Xam.PE.Atinternet.Binding.Droid", PianoAnalytics_OnGetModelListenerImplementor.class, __md_methods);
	}


	public PianoAnalytics_OnGetModelListenerImplementor ()
	{
		super ();
		if (getClass () == PianoAnalytics_OnGetModelListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Piano.Analytics.PianoAnalytics+IOnGetModelListenerImplementor, Xam.PE.Atinternet.Binding.Droid", "", this, new java.lang.Object[] {  });
	}


	private native void n_onGetModel (io.piano.analytics.Model p0);

	public void onGetModel (io.piano.analytics.Model p0)
	{
		n_onGetModel (p0);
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
