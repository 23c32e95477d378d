/*
 * Lets a managed .NET class act as the Java inbox-list listener: the static block registers its
 * one callback with the Mono runtime, the constructor activates the managed peer, and
 * didFinishLoadingCampaigns forwards to a native method.
 */
package mono.com.localytics.android;

import com.localytics.android.InboxListAdapter;

import mono.android.IGCUserPeer;

public class InboxListAdapter_ListenerImplementor
	implements
		IGCUserPeer,
		InboxListAdapter.Listener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry has colon-separated fields: native name, JNI signature, handler getter and
		// assembly-qualified invoker type. Entries end in a newline.
		__md_methods = 
			"n_didFinishLoadingCampaigns:()V:GetDidFinishLoadingCampaignsHandler:LocalyticsXamarin.Android.InboxListAdapter/IListenerInvoker, LocalyticsXamarin.Android\n" +
			"";
		mono.android.Runtime.register ("LocalyticsXamarin.Android.InboxListAdapter+IListenerImplementor, LocalyticsXamarin.Android, Version=4.2.0.31, Culture=neutral, PublicKeyToken=null", InboxListAdapter_ListenerImplementor.class, __md_methods);
	}
	
	
	public InboxListAdapter_ListenerImplementor () throws java.lang.Throwable
	{
		super ();
		// Only an exact instance of this class activates here; a subclass fails the class check
		// and skips the call.
		if (getClass () == InboxListAdapter_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("LocalyticsXamarin.Android.InboxListAdapter+IListenerImplementor, LocalyticsXamarin.Android, Version=4.2.0.31, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	
	
	public void didFinishLoadingCampaigns ()
	{
		n_didFinishLoadingCampaigns ();
	}
	
	private native void n_didFinishLoadingCampaigns ();
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	public void monodroidClearReferences ()
	{
		// Null means nothing was ever added, so there is nothing to clear; the list object is kept
		// for later adds.
		if (refList != null)
			refList.clear ();
	}
}
