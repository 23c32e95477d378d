/*
 * Exposes a managed Airship listener object to the Urban Airship Android library. One instance
 * implements the deep-link, inbox, message-center, channel and push-status listener interfaces.
 * Each callback goes straight to a native method registered when the class loads. Boolean results
 * from the deep-link and message-center callbacks come back from the managed side unchanged.
 */
package pellevex;

public class Airship
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.urbanairship.actions.DeepLinkListener,
		com.urbanairship.messagecenter.InboxListener,
		com.urbanairship.messagecenter.MessageCenter.OnShowMessageCenterListener,
		com.urbanairship.channel.AirshipChannelListener,
		com.urbanairship.push.PushNotificationStatusListener
{


	/**
	 * Unlike view entries, each line adds a fourth field naming the interface invoker type and
	 * assembly that supply the handler, because the methods come from bound library interfaces
	 * rather than from a superclass.
	 */
	public static final String __md_methods = 
		"n_onDeepLink:(Ljava/lang/String;)Z:GetOnDeepLink_Ljava_lang_String_Handler:UrbanAirship.Actions.IDeepLinkListenerInvoker, AirshipBindings.Android.Core\n" +
		"n_onInboxUpdated:()V:GetOnInboxUpdatedHandler:UrbanAirship.MessageCenter.IInboxListenerInvoker, AirshipBindings.Android.MessageCenter\n" +
		"n_onShowMessageCenter:(Ljava/lang/String;)Z:GetOnShowMessageCenter_Ljava_lang_String_Handler:UrbanAirship.MessageCenter.MessageCenterClass/IOnShowMessageCenterListenerInvoker, AirshipBindings.Android.MessageCenter\n" +
		"n_onChannelCreated:(Ljava/lang/String;)V:GetOnChannelCreated_Ljava_lang_String_Handler:UrbanAirship.Channel.IAirshipChannelListenerInvoker, AirshipBindings.Android.Core\n" +
		"n_onChange:(Lcom/urbanairship/push/PushNotificationStatus;)V:GetOnChange_Lcom_urbanairship_push_PushNotificationStatus_Handler:UrbanAirship.Push.IPushNotificationStatusListenerInvoker, AirshipBindings.Android.Core\n";
	static {
		mono.android.Runtime.register ("UrbanAirship.NETStandard.Airship, AirshipBindings.NETStandard", Airship.class, __md_methods);
	}
	private native boolean n_onDeepLink (java.lang.String deepLink);
	private native void n_onInboxUpdated ();
	private native boolean n_onShowMessageCenter (java.lang.String messageId);
	private native void n_onChannelCreated (java.lang.String channelId);
	private native void n_onChange (com.urbanairship.push.PushNotificationStatus status);


	public Airship ()
	{
		super ();
		if (getClass () == Airship.class)
			mono.android.TypeManager.Activate ("UrbanAirship.NETStandard.Airship, AirshipBindings.NETStandard", "", this, new java.lang.Object[] {  });
	}


	public boolean onDeepLink (java.lang.String deepLink)
	{
		// The returned boolean is whatever the managed handler decides. The library uses it to
		// tell whether the deep link was handled.
		return n_onDeepLink (deepLink);
	}


	public void onInboxUpdated ()
	{
		n_onInboxUpdated ();
	}


	public boolean onShowMessageCenter (java.lang.String messageId)
	{
		// As with deep links, the result comes from the managed handler unchanged.
		return n_onShowMessageCenter (messageId);
	}


	public void onChannelCreated (java.lang.String channelId)
	{
		n_onChannelCreated (channelId);
	}


	public void onChange (com.urbanairship.push.PushNotificationStatus status)
	{
		// The status object is passed through as given, with no checks on the Java side.
		n_onChange (status);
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
