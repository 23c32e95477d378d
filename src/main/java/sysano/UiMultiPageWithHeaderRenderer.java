/*
 * Extends the multi-page renderer with its own managed type, which overrides only onLayout. Its
 * static initializer registers that one native method, while the attach, detach and measure
 * callbacks are inherited and still reach the parent's native methods. Each constructor chains to
 * the parent, which skips activation, and then activates this type.
 */
package sysano;

public class UiMultiPageWithHeaderRenderer
	extends sysano.UIMultiPageRenderer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Lists only n_onLayout, the single method this class binds to native code itself.
		__md_methods = 
			"n_onLayout:(ZIIII)V:GetOnLayout_ZIIIIHandler\n" +
			"";
		mono.android.Runtime.register ("Xam.PE.UIComponents.Droid.Navigation.Page.MultiPage.UiMultiPageWithHeaderRenderer, Xam.PE.UIComponents.Droid", UiMultiPageWithHeaderRenderer.class, __md_methods);
	}


	public UiMultiPageWithHeaderRenderer (android.content.Context context)
	{
		super (context);
		// For example, new UiMultiPageWithHeaderRenderer(context) first runs the parent
		// constructor, which sees a different class and skips activation; this check then passes
		// and activates the header type with the Context signature.
		if (getClass () == UiMultiPageWithHeaderRenderer.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Page.MultiPage.UiMultiPageWithHeaderRenderer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * This list is separate from the parent's private one; because this class overrides both
	 * reference methods, the parent's list stays unused for these instances.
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


	public UiMultiPageWithHeaderRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == UiMultiPageWithHeaderRenderer.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Page.MultiPage.UiMultiPageWithHeaderRenderer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public UiMultiPageWithHeaderRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		if (getClass () == UiMultiPageWithHeaderRenderer.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Page.MultiPage.UiMultiPageWithHeaderRenderer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
	}


	public void onLayout (boolean changed, int left, int top, int right, int bottom)
	{
		n_onLayout (changed, left, top, right, bottom);
	}

	private native void n_onLayout (boolean changed, int left, int top, int right, int bottom);
}
