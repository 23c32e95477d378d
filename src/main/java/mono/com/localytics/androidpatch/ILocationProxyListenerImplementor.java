/*
 * Connects the proxy location listener in Java to a managed .NET implementation, like the other
 * location bridge but with LLRegionEvent as the region event type. The static block registers
 * three native callbacks with the Mono runtime. The constructor activates the managed peer, and
 * each public callback passes its arguments to the matching native method. monodroidAddReference
 * and monodroidClearReferences manage a lazily created list of objects kept reachable.
 */
package mono.com.localytics.androidpatch;

import com.localytics.androidpatch.ILocationProxyListener;

import mono.android.IGCUserPeer;

public class ILocationProxyListenerImplementor
	implements
		IGCUserPeer,
		ILocationProxyListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature in each entry must match the parameters of its native method below.
		// Here the region trigger names com/localytics/androidpatch/LLRegionEvent rather than the
		// nested Region.Event.
		__md_methods = 
			"n_localyticsDidTriggerRegions:(Ljava/util/List;Lcom/localytics/androidpatch/LLRegionEvent;)V:GetLocalyticsDidTriggerRegions_Ljava_util_List_Lcom_localytics_androidpatch_LLRegionEvent_Handler:LocalyticsXamarin.AndroidPatch.ILocationProxyListenerInvoker, LocalyticsXamarin.Android\n" +
			"n_localyticsDidUpdateLocation:(Landroid/location/Location;)V:GetLocalyticsDidUpdateLocation_Landroid_location_Location_Handler:LocalyticsXamarin.AndroidPatch.ILocationProxyListenerInvoker, LocalyticsXamarin.Android\n" +
			"n_localyticsDidUpdateMonitoredGeofences:(Ljava/util/List;Ljava/util/List;)V:GetLocalyticsDidUpdateMonitoredGeofences_Ljava_util_List_Ljava_util_List_Handler:LocalyticsXamarin.AndroidPatch.ILocationProxyListenerInvoker, LocalyticsXamarin.Android\n" +
			"";
		mono.android.Runtime.register ("LocalyticsXamarin.AndroidPatch.ILocationProxyListenerImplementor, LocalyticsXamarin.Android, Version=4.2.0.31, Culture=neutral, PublicKeyToken=null", ILocationProxyListenerImplementor.class, __md_methods);
	}
	
	
	public ILocationProxyListenerImplementor () throws java.lang.Throwable
	{
		super ();
		// Runs only for an exact instance of this class.
		if (getClass () == ILocationProxyListenerImplementor.class)
			mono.android.TypeManager.Activate ("LocalyticsXamarin.AndroidPatch.ILocationProxyListenerImplementor, LocalyticsXamarin.Android, Version=4.2.0.31, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	
	
	public void localyticsDidTriggerRegions (java.util.List p0, com.localytics.androidpatch.LLRegionEvent p1)
	{
		n_localyticsDidTriggerRegions (p0, p1);
	}
	
	private native void n_localyticsDidTriggerRegions (java.util.List p0, com.localytics.androidpatch.LLRegionEvent p1);
	
	
	/**
	 * The Location is forwarded unchanged, null included.
	 */
	public void localyticsDidUpdateLocation (android.location.Location p0)
	{
		n_localyticsDidUpdateLocation (p0);
	}
	
	private native void n_localyticsDidUpdateLocation (android.location.Location p0);
	
	
	/**
	 * The two lists keep their order when forwarded.
	 */
	public void localyticsDidUpdateMonitoredGeofences (java.util.List p0, java.util.List p1)
	{
		n_localyticsDidUpdateMonitoredGeofences (p0, p1);
	}
	
	private native void n_localyticsDidUpdateMonitoredGeofences (java.util.List p0, java.util.List p1);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	public void monodroidClearReferences ()
	{
		// Clearing keeps the list object, so later adds reuse it.
		if (refList != null)
			refList.clear ();
	}
}
