/*
 * Routes the inbox-refresh callback from Java to a managed .NET implementation: the static block
 * registers the one native callback with the Mono runtime, the constructor activates the managed
 * peer, and localyticsRefreshedInboxCampaigns passes its list straight to the native method.
 */
package mono.com.localytics.android;

import com.localytics.android.InboxRefreshListener;

import mono.android.IGCUserPeer;

public class InboxRefreshListenerImplementor
	implements
		IGCUserPeer,
		InboxRefreshListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The single entry's JNI signature, (Ljava/util/List;)V, takes one java.util.List and
		// returns void.
		__md_methods = 
			"n_localyticsRefreshedInboxCampaigns:(Ljava/util/List;)V:GetLocalyticsRefreshedInboxCampaigns_Ljava_util_List_Handler:LocalyticsXamarin.Android.IInboxRefreshListenerInvoker, LocalyticsXamarin.Android\n" +
			"";
		mono.android.Runtime.register ("LocalyticsXamarin.Android.IInboxRefreshListenerImplementor, LocalyticsXamarin.Android, Version=4.2.0.31, Culture=neutral, PublicKeyToken=null", InboxRefreshListenerImplementor.class, __md_methods);
	}
	
	
	public InboxRefreshListenerImplementor () throws java.lang.Throwable
	{
		super ();
		if (getClass () == InboxRefreshListenerImplementor.class)
			mono.android.TypeManager.Activate ("LocalyticsXamarin.Android.IInboxRefreshListenerImplementor, LocalyticsXamarin.Android, Version=4.2.0.31, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	
	
	public void localyticsRefreshedInboxCampaigns (java.util.List p0)
	{
		// No check is made, so a null or empty list reaches the managed handler as is.
		n_localyticsRefreshedInboxCampaigns (p0);
	}
	
	private native void n_localyticsRefreshedInboxCampaigns (java.util.List p0);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Raw list: duplicates are kept, and each added object stays reachable from this instance.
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
