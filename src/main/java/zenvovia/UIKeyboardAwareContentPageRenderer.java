/*
 * Page renderer that hands its window attach and detach callbacks to native code. The static block
 * binds both callbacks to handlers, and the overrides call the native methods without calling the
 * superclass versions. Android drives the order of calls: attach comes before detach each time the
 * view joins a window. Constructors run the superclass, then activate the managed peer for this
 * exact class only.
 */
package zenvovia;


public class UIKeyboardAwareContentPageRenderer
	extends crc643f46942d9dd1fff9.PageRenderer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The ()V signature means both bindings take no arguments and return nothing.
		__md_methods = 
			"n_onAttachedToWindow:()V:GetOnAttachedToWindowHandler\n" +
			"n_onDetachedFromWindow:()V:GetOnDetachedFromWindowHandler\n" +
			"";
		mono.android.Runtime.register ("Xam.PE.UIComponents.Droid.Sources.Navigation.Page.UIKeyboardAwareContentPageRenderer, Xam.PE.UIComponents.Droid", UIKeyboardAwareContentPageRenderer.class, __md_methods);
	}


	public UIKeyboardAwareContentPageRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == UIKeyboardAwareContentPageRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Sources.Navigation.Page.UIKeyboardAwareContentPageRenderer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}


	public UIKeyboardAwareContentPageRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == UIKeyboardAwareContentPageRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Sources.Navigation.Page.UIKeyboardAwareContentPageRenderer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public UIKeyboardAwareContentPageRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == UIKeyboardAwareContentPageRenderer.class) {
			// The third type, System.Int32, carries the defStyleAttr value, which is boxed in the
			// argument array.
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Sources.Navigation.Page.UIKeyboardAwareContentPageRenderer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	private native void n_onAttachedToWindow ();


	private native void n_onDetachedFromWindow ();


	@Override
	public void onAttachedToWindow ()
	{
		// No call to super.onAttachedToWindow is made on this side.
		n_onAttachedToWindow ();
	}


	@Override
	public void onDetachedFromWindow ()
	{
		// As with attach, no superclass call is made here, so only the native handler runs.
		n_onDetachedFromWindow ();
	}

}
