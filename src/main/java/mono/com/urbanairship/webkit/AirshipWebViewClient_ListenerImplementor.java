/*
 * Implements the web view client's listener by handing all three callbacks to a managed .NET
 * object. The static block registers the three native methods with the Mono runtime, and the
 * constructor activates the managed peer. Each public callback is a one-line forward to its native
 * twin, so all behaviour, including onClose's return value, comes from the managed side.
 */
package mono.com.urbanairship.webkit;

public class AirshipWebViewClient_ListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.urbanairship.webkit.AirshipWebViewClient.Listener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Three newline-ended entries, one per native method; Z in the onClose signature marks a
		// boolean return. The handler entries spell the nested managed type with '/' and the
		// registration name uses '+', so keep each as written.
		__md_methods = 
			"n_onClose:(Landroid/webkit/WebView;)Z:GetOnClose_Landroid_webkit_WebView_Handler:UrbanAirship.Webkit.AirshipWebViewClient/IListenerInvoker, AirshipBindings.Android.Core\n" +
			"n_onPageFinished:(Landroid/webkit/WebView;Ljava/lang/String;)V:GetOnPageFinished_Landroid_webkit_WebView_Ljava_lang_String_Handler:UrbanAirship.Webkit.AirshipWebViewClient/IListenerInvoker, AirshipBindings.Android.Core\n" +
			"n_onReceivedError:(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;Landroid/webkit/WebResourceError;)V:GetOnReceivedError_Landroid_webkit_WebView_Landroid_webkit_WebResourceRequest_Landroid_webkit_WebResourceError_Handler:UrbanAirship.Webkit.AirshipWebViewClient/IListenerInvoker, AirshipBindings.Android.Core\n" +
			"";
		mono.android.Runtime.register ("UrbanAirship.Webkit.AirshipWebViewClient+IListenerImplementor, AirshipBindings.Android.Core", AirshipWebViewClient_ListenerImplementor.class, __md_methods);
	}


	public AirshipWebViewClient_ListenerImplementor ()
	{
		super ();
		if (getClass () == AirshipWebViewClient_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("UrbanAirship.Webkit.AirshipWebViewClient+IListenerImplementor, AirshipBindings.Android.Core", "", this, new java.lang.Object[] {  });
	}


	private native boolean n_onClose (android.webkit.WebView p0);

	/**
	 * Returns whatever the managed handler decides; nothing here supplies a default.
	 */
	public boolean onClose (android.webkit.WebView p0)
	{
		return n_onClose (p0);
	}


	private native void n_onPageFinished (android.webkit.WebView p0, java.lang.String p1);

	public void onPageFinished (android.webkit.WebView p0, java.lang.String p1)
	{
		n_onPageFinished (p0, p1);
	}


	private native void n_onReceivedError (android.webkit.WebView p0, android.webkit.WebResourceRequest p1, android.webkit.WebResourceError p2);

	/**
	 * Forwards the request and error objects untouched, including null.
	 */
	public void onReceivedError (android.webkit.WebView p0, android.webkit.WebResourceRequest p1, android.webkit.WebResourceError p2)
	{
		n_onReceivedError (p0, p1, p2);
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
