/*
 * Puts a managed page-content renderer on the Mono runtime, on top of the Java ViewRenderer type.
 * When the class loads, its static block registers two native callbacks. Each constructor first
 * runs the superclass constructor with the same arguments and then activates the managed object.
 * Window attach and detach events are passed to the managed side, and refList holds objects that
 * must stay reachable while the renderer exists.
 */
package milenia;

public class PageContentViewRenderer
	extends crc643f46942d9dd1fff9.ViewRenderer
{


	/**
	 * Lists only attach and detach, so this class adds no other native overrides on top of its
	 * superclass.
	 */
	public static final String __md_methods = 
		"n_onAttachedToWindow:()V:GetOnAttachedToWindowHandler\n" +
		"n_onDetachedFromWindow:()V:GetOnDetachedFromWindowHandler\n";
	static {
		mono.android.Runtime.register ("Xam.PE.UIComponents.Droid.Navigation.Components.PageContentViewRenderer, Xam.PE.UIComponents.Droid", PageContentViewRenderer.class, __md_methods);
	}
	private native void n_onAttachedToWindow ();
	private native void n_onDetachedFromWindow ();


	public PageContentViewRenderer (android.content.Context context)
	{
		super (context);
		// Activation runs only when the object is exactly this class. A subclass leaves it to its
		// own constructor, which keeps the managed peer from being created twice.
		if (getClass () == PageContentViewRenderer.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Components.PageContentViewRenderer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public PageContentViewRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == PageContentViewRenderer.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Components.PageContentViewRenderer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public PageContentViewRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == PageContentViewRenderer.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Components.PageContentViewRenderer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public void onAttachedToWindow ()
	{
		// Nothing here calls super, so any superclass attach work runs only if the managed handler
		// asks for it.
		n_onAttachedToWindow ();
	}


	public void onDetachedFromWindow ()
	{
		n_onDetachedFromWindow ();
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The list is created lazily on the first add and keeps every object passed in, duplicates
		// included.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
