/*
 * Forwards three Java location callbacks to a managed .NET listener. The static block registers
 * their native counterparts with the Mono runtime. The constructor then activates the managed
 * peer, and each public callback hands its arguments unchanged to the matching native method.
 * Objects passed to monodroidAddReference stay reachable in a lazily built list until
 * monodroidClearReferences empties it.
 */
package mono.com.localytics.android;

import com.localytics.android.LocationListener;

import mono.android.IGCUserPeer;

public class LocationListenerImplementor
	implements
		IGCUserPeer,
		LocationListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Entries are newline-terminated, with fields name:signature:handler:invoker. For example,
		// (Ljava/util/List;Ljava/util/List;)V takes two lists and returns void, and Region$Event
		// names the nested Region.Event class.
		__md_methods = 
			"n_localyticsDidTriggerRegions:(Ljava/util/List;Lcom/localytics/android/Region$Event;)V:GetLocalyticsDidTriggerRegions_Ljava_util_List_Lcom_localytics_android_Region_Event_Handler:LocalyticsXamarin.Android.ILocationListenerInvoker, LocalyticsXamarin.Android\n" +
			"n_localyticsDidUpdateLocation:(Landroid/location/Location;)V:GetLocalyticsDidUpdateLocation_Landroid_location_Location_Handler:LocalyticsXamarin.Android.ILocationListenerInvoker, LocalyticsXamarin.Android\n" +
			"n_localyticsDidUpdateMonitoredGeofences:(Ljava/util/List;Ljava/util/List;)V:GetLocalyticsDidUpdateMonitoredGeofences_Ljava_util_List_Ljava_util_List_Handler:LocalyticsXamarin.Android.ILocationListenerInvoker, LocalyticsXamarin.Android\n" +
			"";
		mono.android.Runtime.register ("LocalyticsXamarin.Android.ILocationListenerImplementor, LocalyticsXamarin.Android, Version=4.2.0.31, Culture=neutral, PublicKeyToken=null", LocationListenerImplementor.class, __md_methods);
	}
	
	
	public LocationListenerImplementor () throws java.lang.Throwable
	{
		super ();
		// The class check skips activation when a subclass is being constructed.
		if (getClass () == LocationListenerImplementor.class)
			mono.android.TypeManager.Activate ("LocalyticsXamarin.Android.ILocationListenerImplementor, LocalyticsXamarin.Android, Version=4.2.0.31, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	
	
	/**
	 * The region list and event are forwarded together; no copying or validation is done here.
	 */
	public void localyticsDidTriggerRegions (java.util.List p0, com.localytics.android.Region.Event p1)
	{
		n_localyticsDidTriggerRegions (p0, p1);
	}
	
	private native void n_localyticsDidTriggerRegions (java.util.List p0, com.localytics.android.Region.Event p1);
	
	
	public void localyticsDidUpdateLocation (android.location.Location p0)
	{
		n_localyticsDidUpdateLocation (p0);
	}
	
	private native void n_localyticsDidUpdateLocation (android.location.Location p0);
	
	
	/**
	 * The two lists are passed on in the order they arrived.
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
		if (refList != null)
			refList.clear ();
	}
}
