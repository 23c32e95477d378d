/*
 * Abstract Java peer whose view attach, detach, measure and layout callbacks are handled by a
 * managed type. The static block binds four native methods, and each public override does nothing
 * but forward its arguments to the matching native method, so all of that behaviour is decided on
 * the managed side. Constructors hand their arguments to the base class before any managed
 * activation.
 */
package pelrivan;

public abstract class PeCarouselPageRenderer
	extends crc643f46942d9dd1fff9.VisualElementRenderer_1
{
	public static final String __md_methods;
	// Registers this Java peer and binds its native methods to the managed type.
	static {
		// Each entry is name, JNI signature and handler, one per line; (ZIIII)V means a boolean
		// and four ints returning void, matching n_onLayout.
		__md_methods = 
			"n_onAttachedToWindow:()V:GetOnAttachedToWindowHandler\n" +
			"n_onDetachedFromWindow:()V:GetOnDetachedFromWindowHandler\n" +
			"n_onLayout:(ZIIII)V:GetOnLayout_ZIIIIHandler\n" +
			"n_onMeasure:(II)V:GetOnMeasure_IIHandler\n" +
			"";
		mono.android.Runtime.register ("PoleEmploi.Core.Droid.Component.Navigation.Page.Carousels.PeCarouselPageRenderer, PoleEmploi.Core.Droid", PeCarouselPageRenderer.class, __md_methods);
	}


	public PeCarouselPageRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == PeCarouselPageRenderer.class)
			mono.android.TypeManager.Activate ("PoleEmploi.Core.Droid.Component.Navigation.Page.Carousels.PeCarouselPageRenderer, PoleEmploi.Core.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public PeCarouselPageRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == PeCarouselPageRenderer.class)
			mono.android.TypeManager.Activate ("PoleEmploi.Core.Droid.Component.Navigation.Page.Carousels.PeCarouselPageRenderer, PoleEmploi.Core.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public PeCarouselPageRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == PeCarouselPageRenderer.class)
			mono.android.TypeManager.Activate ("PoleEmploi.Core.Droid.Component.Navigation.Page.Carousels.PeCarouselPageRenderer, PoleEmploi.Core.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	@Override
	public void onAttachedToWindow ()
	{
		// Nothing here calls super, so any base-class attach work happens only if the managed
		// handler performs it.
		n_onAttachedToWindow ();
	}

	private native void n_onAttachedToWindow ();


	@Override
	public void onDetachedFromWindow ()
	{
		n_onDetachedFromWindow ();
	}

	private native void n_onDetachedFromWindow ();


	@Override
	public void onLayout (boolean changed, int left, int top, int right, int bottom)
	{
		// The four ints are the view's new edges relative to its parent, passed through unchanged.
		n_onLayout (changed, left, top, right, bottom);
	}

	private native void n_onLayout (boolean changed, int left, int top, int right, int bottom);


	@Override
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		// Android requires onMeasure to record a size through setMeasuredDimension; since this
		// method only forwards, the managed handler must do that.
		n_onMeasure (widthMeasureSpec, heightMeasureSpec);
	}

	private native void n_onMeasure (int widthMeasureSpec, int heightMeasureSpec);

	// Keeps Java objects referenced by the managed peer alive.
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
}
