/*
 * Java-side peer for a navigation page renderer. The static block registers the class with the
 * Mono runtime. Each constructor first runs the superclass constructor, then asks TypeManager to
 * build the matching managed object. No methods are routed to native code here, so all view
 * behavior comes from the superclass. The two reference methods keep added objects reachable from
 * this instance until they are cleared.
 */
package bravevik;


public class FormsNavigationPageRenderer
	extends crc64720bb2db43a66fe9.NavigationPageRenderer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The method binding list is empty, so register attaches no native handlers to this class.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Xam.PE.UIComponents.Droid.Navigation.Page.FormsNavigationPageRenderer, Xam.PE.UIComponents.Droid", FormsNavigationPageRenderer.class, __md_methods);
	}


	public FormsNavigationPageRenderer (android.content.Context context)
	{
		super (context);
		// Activation runs only when this exact class is instantiated, not for a subclass. The
		// signature string selects the managed constructor that takes one Context.
		if (getClass () == FormsNavigationPageRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Page.FormsNavigationPageRenderer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	/**
	 * Created on the first add. It holds objects so they stay reachable as long as this instance
	 * is.
	 */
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


	public FormsNavigationPageRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == FormsNavigationPageRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Page.FormsNavigationPageRenderer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public FormsNavigationPageRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == FormsNavigationPageRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Page.FormsNavigationPageRenderer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

}
