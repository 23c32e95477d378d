/*
 * Connects an Android view to a managed type that runs in the Mono runtime. A static initializer
 * registers the class and its table of native methods. Each constructor activates the managed
 * peer, and the attach, detach, layout and measure callbacks forward straight to native methods.
 * Objects passed to monodroidAddReference stay reachable in a list until it is cleared.
 */
package sysano;

public class UIMultiPageRenderer
	extends crc643f46942d9dd1fff9.VisualElementRenderer_1
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry holds a native method name, its JNI signature and a handler name, separated
		// by colons, one entry per line; for example, (ZIIII)V means a boolean and four ints
		// returning void, which matches onLayout.
		__md_methods = 
			"n_onLayout:(ZIIII)V:GetOnLayout_ZIIIIHandler\n" +
			"n_onAttachedToWindow:()V:GetOnAttachedToWindowHandler\n" +
			"n_onDetachedFromWindow:()V:GetOnDetachedFromWindowHandler\n" +
			"n_onMeasure:(II)V:GetOnMeasure_IIHandler\n" +
			"";
		// This runs once, when the class loads, so the native methods are bound before any
		// constructor or callback can reach them.
		mono.android.Runtime.register ("Xam.PE.UIComponents.Droid.Navigation.Page.MultiPage.UIMultiPageRenderer, Xam.PE.UIComponents.Droid", UIMultiPageRenderer.class, __md_methods);
	}


	public UIMultiPageRenderer (android.content.Context context)
	{
		super (context);
		// Only the exact class activates here; for a subclass instance getClass differs, so the
		// subclass constructor activates its own managed type and each object is activated once.
		if (getClass () == UIMultiPageRenderer.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Page.MultiPage.UIMultiPageRenderer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Keeps added objects reachable as long as this view is; the list is created on the first add,
	 * and clearing it empties it but keeps it.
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


	public UIMultiPageRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == UIMultiPageRenderer.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Page.MultiPage.UIMultiPageRenderer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public UIMultiPageRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		if (getClass () == UIMultiPageRenderer.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Page.MultiPage.UIMultiPageRenderer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
	}

	public void onAttachedToWindow ()
	{
		n_onAttachedToWindow ();
	}

	private native void n_onAttachedToWindow ();


	public void onDetachedFromWindow ()
	{
		n_onDetachedFromWindow ();
	}

	private native void n_onDetachedFromWindow ();


	public void onLayout (boolean changed, int left, int top, int right, int bottom)
	{
		n_onLayout (changed, left, top, right, bottom);
	}

	private native void n_onLayout (boolean changed, int left, int top, int right, int bottom);


	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		n_onMeasure (widthMeasureSpec, heightMeasureSpec);
	}

	private native void n_onMeasure (int widthMeasureSpec, int heightMeasureSpec);
}
