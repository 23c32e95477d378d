/*
 * Exposes a managed .NET analytics listener to Java. Registration in the static block ties four
 * native methods to their managed handlers through the Mono runtime, and the constructor activates
 * the managed peer. Event tagging and the session open and close callbacks each forward straight
 * to their native method. A lazily built list keeps objects added via monodroidAddReference
 * reachable.
 */
package mono.com.localytics.androidpatch;

import com.localytics.androidpatch.IAnalyticsProxyListener;

import mono.android.IGCUserPeer;

public class IAnalyticsProxyListenerImplementor
	implements
		IGCUserPeer,
		IAnalyticsProxyListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// In these signatures J is a Java long and Z a boolean. For example, (ZZZ)V takes three
		// booleans and returns void, matching localyticsSessionDidOpen.
		__md_methods = 
			"n_localyticsDidTagEvent:(Ljava/lang/String;Ljava/util/Map;J)V:GetLocalyticsDidTagEvent_Ljava_lang_String_Ljava_util_Map_JHandler:LocalyticsXamarin.AndroidPatch.IAnalyticsProxyListenerInvoker, LocalyticsXamarin.Android\n" +
			"n_localyticsSessionDidOpen:(ZZZ)V:GetLocalyticsSessionDidOpen_ZZZHandler:LocalyticsXamarin.AndroidPatch.IAnalyticsProxyListenerInvoker, LocalyticsXamarin.Android\n" +
			"n_localyticsSessionWillClose:()V:GetLocalyticsSessionWillCloseHandler:LocalyticsXamarin.AndroidPatch.IAnalyticsProxyListenerInvoker, LocalyticsXamarin.Android\n" +
			"n_localyticsSessionWillOpen:(ZZZ)V:GetLocalyticsSessionWillOpen_ZZZHandler:LocalyticsXamarin.AndroidPatch.IAnalyticsProxyListenerInvoker, LocalyticsXamarin.Android\n" +
			"";
		mono.android.Runtime.register ("LocalyticsXamarin.AndroidPatch.IAnalyticsProxyListenerImplementor, LocalyticsXamarin.Android, Version=4.2.0.31, Culture=neutral, PublicKeyToken=null", IAnalyticsProxyListenerImplementor.class, __md_methods);
	}
	
	
	public IAnalyticsProxyListenerImplementor () throws java.lang.Throwable
	{
		super ();
		// Skipped for subclasses, whose runtime class differs from this one.
		if (getClass () == IAnalyticsProxyListenerImplementor.class)
			mono.android.TypeManager.Activate ("LocalyticsXamarin.AndroidPatch.IAnalyticsProxyListenerImplementor, LocalyticsXamarin.Android, Version=4.2.0.31, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	
	
	/**
	 * The event name, attribute map and long value go to the native method in that order, without
	 * checks.
	 */
	public void localyticsDidTagEvent (java.lang.String p0, java.util.Map p1, long p2)
	{
		n_localyticsDidTagEvent (p0, p1, p2);
	}
	
	private native void n_localyticsDidTagEvent (java.lang.String p0, java.util.Map p1, long p2);
	
	
	public void localyticsSessionDidOpen (boolean p0, boolean p1, boolean p2)
	{
		n_localyticsSessionDidOpen (p0, p1, p2);
	}
	
	private native void n_localyticsSessionDidOpen (boolean p0, boolean p1, boolean p2);
	
	
	public void localyticsSessionWillClose ()
	{
		n_localyticsSessionWillClose ();
	}
	
	private native void n_localyticsSessionWillClose ();
	
	
	/**
	 * Same three-boolean shape as localyticsSessionDidOpen, but bound to its own handler entry.
	 */
	public void localyticsSessionWillOpen (boolean p0, boolean p1, boolean p2)
	{
		n_localyticsSessionWillOpen (p0, p1, p2);
	}
	
	private native void n_localyticsSessionWillOpen (boolean p0, boolean p1, boolean p2);
	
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
