/*
 * Bridges a Java messaging listener to a managed .NET implementation for in-app message display
 * and dismissal and for push and places push notifications. The static block registers eight
 * native callbacks with the Mono runtime, and the constructor activates the managed peer. Four
 * callbacks return void, two return a boolean decision and two return an object. Each returned
 * value comes from the managed handler and goes back to the Java caller unchanged. A lazily
 * created list keeps objects from monodroidAddReference reachable until cleared.
 */
package mono.com.localytics.androidpatch;

import com.localytics.androidpatch.IMessagingProxyListener;

import mono.android.IGCUserPeer;

public class IMessagingProxyListenerImplementor
	implements
		IGCUserPeer,
		IMessagingProxyListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The return type follows the closing parenthesis: Z marks the two boolean callbacks,
		// Ljava/lang/Object; the two returning objects, and V the rest. Entries are alphabetical
		// by method name, matching the order of the methods below.
		__md_methods = 
			"n_localyticsDidDismissInAppMessage:()V:GetLocalyticsDidDismissInAppMessageHandler:LocalyticsXamarin.AndroidPatch.IMessagingProxyListenerInvoker, LocalyticsXamarin.Android\n" +
			"n_localyticsDidDisplayInAppMessage:()V:GetLocalyticsDidDisplayInAppMessageHandler:LocalyticsXamarin.AndroidPatch.IMessagingProxyListenerInvoker, LocalyticsXamarin.Android\n" +
			"n_localyticsShouldShowPlacesPushNotification:(Lcom/localytics/android/PlacesCampaign;)Z:GetLocalyticsShouldShowPlacesPushNotification_Lcom_localytics_android_PlacesCampaign_Handler:LocalyticsXamarin.AndroidPatch.IMessagingProxyListenerInvoker, LocalyticsXamarin.Android\n" +
			"n_localyticsShouldShowPushNotification:(Lcom/localytics/android/PushCampaign;)Z:GetLocalyticsShouldShowPushNotification_Lcom_localytics_android_PushCampaign_Handler:LocalyticsXamarin.AndroidPatch.IMessagingProxyListenerInvoker, LocalyticsXamarin.Android\n" +
			"n_localyticsWillDismissInAppMessage:()V:GetLocalyticsWillDismissInAppMessageHandler:LocalyticsXamarin.AndroidPatch.IMessagingProxyListenerInvoker, LocalyticsXamarin.Android\n" +
			"n_localyticsWillDisplayInAppMessage:()V:GetLocalyticsWillDisplayInAppMessageHandler:LocalyticsXamarin.AndroidPatch.IMessagingProxyListenerInvoker, LocalyticsXamarin.Android\n" +
			"n_localyticsWillShowPlacesPushNotification:(Ljava/lang/Object;Lcom/localytics/android/PlacesCampaign;)Ljava/lang/Object;:GetLocalyticsWillShowPlacesPushNotification_Ljava_lang_Object_Lcom_localytics_android_PlacesCampaign_Handler:LocalyticsXamarin.AndroidPatch.IMessagingProxyListenerInvoker, LocalyticsXamarin.Android\n" +
			"n_localyticsWillShowPushNotification:(Ljava/lang/Object;Lcom/localytics/android/PushCampaign;)Ljava/lang/Object;:GetLocalyticsWillShowPushNotification_Ljava_lang_Object_Lcom_localytics_android_PushCampaign_Handler:LocalyticsXamarin.AndroidPatch.IMessagingProxyListenerInvoker, LocalyticsXamarin.Android\n" +
			"";
		mono.android.Runtime.register ("LocalyticsXamarin.AndroidPatch.IMessagingProxyListenerImplementor, LocalyticsXamarin.Android, Version=4.2.0.31, Culture=neutral, PublicKeyToken=null", IMessagingProxyListenerImplementor.class, __md_methods);
	}
	
	
	public IMessagingProxyListenerImplementor () throws java.lang.Throwable
	{
		super ();
		// A subclass instance skips activation here.
		if (getClass () == IMessagingProxyListenerImplementor.class)
			mono.android.TypeManager.Activate ("LocalyticsXamarin.AndroidPatch.IMessagingProxyListenerImplementor, LocalyticsXamarin.Android, Version=4.2.0.31, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	
	
	/**
	 * This and the next three void callbacks take no arguments and make a direct native call.
	 */
	public void localyticsDidDismissInAppMessage ()
	{
		n_localyticsDidDismissInAppMessage ();
	}
	
	private native void n_localyticsDidDismissInAppMessage ();
	
	
	public void localyticsDidDisplayInAppMessage ()
	{
		n_localyticsDidDisplayInAppMessage ();
	}
	
	private native void n_localyticsDidDisplayInAppMessage ();
	
	
	/**
	 * The boolean comes entirely from the managed handler; nothing here sets a default or checks
	 * the campaign.
	 */
	public boolean localyticsShouldShowPlacesPushNotification (com.localytics.android.PlacesCampaign p0)
	{
		return n_localyticsShouldShowPlacesPushNotification (p0);
	}
	
	private native boolean n_localyticsShouldShowPlacesPushNotification (com.localytics.android.PlacesCampaign p0);
	
	
	/**
	 * As with the places check, the decision is returned exactly as the native method gives it.
	 */
	public boolean localyticsShouldShowPushNotification (com.localytics.android.PushCampaign p0)
	{
		return n_localyticsShouldShowPushNotification (p0);
	}
	
	private native boolean n_localyticsShouldShowPushNotification (com.localytics.android.PushCampaign p0);
	
	
	public void localyticsWillDismissInAppMessage ()
	{
		n_localyticsWillDismissInAppMessage ();
	}
	
	private native void n_localyticsWillDismissInAppMessage ();
	
	
	public void localyticsWillDisplayInAppMessage ()
	{
		n_localyticsWillDisplayInAppMessage ();
	}
	
	private native void n_localyticsWillDisplayInAppMessage ();
	
	
	/**
	 * Both arguments go to the managed handler, and whatever object it returns, null included, is
	 * handed back to the caller.
	 */
	public java.lang.Object localyticsWillShowPlacesPushNotification (java.lang.Object p0, com.localytics.android.PlacesCampaign p1)
	{
		return n_localyticsWillShowPlacesPushNotification (p0, p1);
	}
	
	private native java.lang.Object n_localyticsWillShowPlacesPushNotification (java.lang.Object p0, com.localytics.android.PlacesCampaign p1);
	
	
	/**
	 * Same pass-through as the places variant, but for a PushCampaign.
	 */
	public java.lang.Object localyticsWillShowPushNotification (java.lang.Object p0, com.localytics.android.PushCampaign p1)
	{
		return n_localyticsWillShowPushNotification (p0, p1);
	}
	
	private native java.lang.Object n_localyticsWillShowPushNotification (java.lang.Object p0, com.localytics.android.PushCampaign p1);
	
	/**
	 * Holds Java objects added through monodroidAddReference; stays null until the first add.
	 */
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
