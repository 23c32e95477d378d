/*
 * Page renderer whose touch interception and child-added callbacks are handled by native code. The
 * static block registers each Java method with its handler name, and each override calls the
 * matching native method. Constructors run the superclass first, then activate the managed peer
 * with a signature string naming the parameter types. Added references are kept in a lazily
 * created list until cleared.
 */
package bravevik;


public class UIContentPageRenderer
	extends crc643f46942d9dd1fff9.PageRenderer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry holds the native method name, its JVM signature and the handler getter,
		// separated by colons and ended by a newline. For example, (Landroid/view/MotionEvent;)Z
		// means one MotionEvent argument and a boolean return.
		__md_methods = 
			"n_onInterceptTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnInterceptTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"n_onViewAdded:(Landroid/view/View;)V:GetOnViewAdded_Landroid_view_View_Handler\n" +
			"";
		mono.android.Runtime.register ("Xam.PE.UIComponents.Droid.Navigation.Page.UIContentPageRenderer, Xam.PE.UIComponents.Droid", UIContentPageRenderer.class, __md_methods);
	}


	public UIContentPageRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == UIContentPageRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Page.UIContentPageRenderer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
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


	public UIContentPageRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == UIContentPageRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Page.UIContentPageRenderer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public UIContentPageRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == UIContentPageRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Page.UIContentPageRenderer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	private native boolean n_onInterceptTouchEvent (android.view.MotionEvent event);


	private native void n_onViewAdded (android.view.View view);


	@Override
	public boolean onInterceptTouchEvent (android.view.MotionEvent event)
	{
		// The native result is returned unchanged, so it decides whether touches are taken away
		// from child views. The superclass version is not called here.
		return n_onInterceptTouchEvent (event);
	}


	@Override
	public void onViewAdded (android.view.View view)
	{
		n_onViewAdded (view);
	}

}
