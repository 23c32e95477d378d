/*
 * Lets a managed view type running on the Mono runtime act as an Android FrameLayout. The static
 * block registers the native method table once, when the class loads. Each constructor builds the
 * Java view first and then activates the matching managed object. Drawing, attach, detach and size
 * callbacks are passed straight to native methods, and the reference list keeps Java objects
 * reachable for the managed side while this view lives.
 */
package brilanix;

public class BlurView
	extends android.widget.FrameLayout
	implements
		mono.android.IGCUserPeer
{


	/**
	 * Each newline-ended entry names a native method, its JNI signature and a managed handler
	 * getter. Runtime.register reads the entries in the static block, so each one must match its
	 * native declaration below exactly.
	 */
	public static final String __md_methods = 
		"n_draw:(Landroid/graphics/Canvas;)V:GetDraw_Landroid_graphics_Canvas_Handler\n" +
		"n_onAttachedToWindow:()V:GetOnAttachedToWindowHandler\n" +
		"n_onDetachedFromWindow:()V:GetOnDetachedFromWindowHandler\n" +
		"n_onSizeChanged:(IIII)V:GetOnSizeChanged_IIIIHandler\n";
	static {
		mono.android.Runtime.register ("Xam.PE.UIComponents.Droid.Views.Blur.BlurView, Xam.PE.UIComponents.Droid", BlurView.class, __md_methods);
	}
	private native void n_draw (android.graphics.Canvas canvas);
	private native void n_onAttachedToWindow ();
	private native void n_onDetachedFromWindow ();
	private native void n_onSizeChanged (int width, int height, int oldWidth, int oldHeight);


	public BlurView (android.content.Context context)
	{
		super (context);
		// Because of the exact-class test, only a plain BlurView activates its managed peer here.
		// A Java subclass skips this so its own constructor can activate its own type. The
		// colon-separated type string lists the managed parameter types in the same order as the
		// Object array.
		if (getClass () == BlurView.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Views.Blur.BlurView, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public BlurView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == BlurView.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Views.Blur.BlurView, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public BlurView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == BlurView.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Views.Blur.BlurView, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public BlurView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		if (getClass () == BlurView.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Views.Blur.BlurView, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
	}


	/**
	 * The Java side does not call super, so any default FrameLayout drawing happens only if the
	 * managed handler does it.
	 */
	public void draw (android.graphics.Canvas canvas)
	{
		n_draw (canvas);
	}


	public void onAttachedToWindow ()
	{
		n_onAttachedToWindow ();
	}


	public void onDetachedFromWindow ()
	{
		n_onDetachedFromWindow ();
	}


	public void onSizeChanged (int width, int height, int oldWidth, int oldHeight)
	{
		n_onSizeChanged (width, height, oldWidth, oldHeight);
	}

	/**
	 * Stays null until the first monodroidAddReference call. Entries are strong references, and
	 * duplicates are kept.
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
		// Before any add, the list is null and this does nothing. After a clear, the list object
		// stays in place and is reused.
		if (refList != null)
			refList.clear ();
	}
}
