/*
 * Bridges Airship analytics callbacks into managed code: each of the four listener methods
 * forwards its argument, unchanged and unchecked, to a matching private native method. The static
 * initializer registers the class together with a method table naming those four native methods,
 * so the runtime can bind them before any callback arrives. The constructor activates the managed
 * peer, and the two monodroid methods manage a lazily created list of references kept alive for
 * it.
 */
package mono.com.urbanairship.analytics;


public class AnalyticsListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.urbanairship.analytics.AnalyticsListener
{
public void onCustomEventAdded (com.urbanairship.analytics.CustomEvent p0)
{
	n_onCustomEventAdded (p0);
}

private native void n_onCustomEventAdded (com.urbanairship.analytics.CustomEvent p0);

public void onFeatureFlagInteractedEventAdded (com.urbanairship.analytics.Event p0)
{
	n_onFeatureFlagInteractedEventAdded (p0);
}

private native void n_onFeatureFlagInteractedEventAdded (com.urbanairship.analytics.Event p0);

public void onRegionEventAdded (com.urbanairship.analytics.location.RegionEvent p0)
{
	n_onRegionEventAdded (p0);
}

private native void n_onRegionEventAdded (com.urbanairship.analytics.location.RegionEvent p0);

/**
 * Screen names arrive as a plain Java string, matching the Ljava/lang/String; signature given for
 * this method in the table below.
 */
public void onScreenTracked (java.lang.String p0)
{
	n_onScreenTracked (p0);
}

private native void n_onScreenTracked (java.lang.String p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so an instance that never adds a reference allocates
		// none; ArrayList does not reject duplicates, so adding the same object twice stores it
		// twice.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing before any add does nothing, since the list may still be null.
		if (refList != null)
			refList.clear ();
	}

	public static final String __md_methods;
	static {
		// Binding goes by the name and signature strings in each entry, so renaming a native
		// method or changing its parameter type means editing its entry here as well.
		__md_methods = 
			"n_onCustomEventAdded:(Lcom/urbanairship/analytics/CustomEvent;)V:GetOnCustomEventAdded_Lcom_urbanairship_analytics_CustomEvent_Handler:UrbanAirship.Analytics.IAnalyticsListenerInvoker, AirshipBindings.Android.Core\n" +
			"n_onFeatureFlagInteractedEventAdded:(Lcom/urbanairship/analytics/Event;)V:GetOnFeatureFlagInteractedEventAdded_Lcom_urbanairship_analytics_Event_Handler:UrbanAirship.Analytics.IAnalyticsListenerInvoker, AirshipBindings.Android.Core\n" +
			"n_onRegionEventAdded:(Lcom/urbanairship/analytics/location/RegionEvent;)V:GetOnRegionEventAdded_Lcom_urbanairship_analytics_location_RegionEvent_Handler:UrbanAirship.Analytics.IAnalyticsListenerInvoker, AirshipBindings.Android.Core\n" +
			"n_onScreenTracked:(Ljava/lang/String;)V:GetOnScreenTracked_Ljava_lang_String_Handler:UrbanAirship.Analytics.IAnalyticsListenerInvoker, AirshipBindings.Android.Core\n" +
			"";
		mono.android.Runtime.register ("UrbanAirship.Analytics.IAnalyticsListenerImplementor, AirshipBindings.Android.Core", AnalyticsListenerImplementor.class, __md_methods);
	}


	public AnalyticsListenerImplementor ()
	{
		super ();
		if (getClass () == AnalyticsListenerImplementor.class)
			mono.android.TypeManager.Activate ("UrbanAirship.Analytics.IAnalyticsListenerImplementor, AirshipBindings.Android.Core", "", this, new java.lang.Object[] {  });
	}

}
