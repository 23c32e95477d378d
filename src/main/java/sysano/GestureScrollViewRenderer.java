/*
 * Scroll view renderer whose touch dispatch and touch handling run in native code. Registration
 * binds both methods, and the overrides forward each MotionEvent and return the native boolean.
 * Because dispatchTouchEvent is replaced and the superclass dispatch is not called here, the
 * native handler decides whether onTouchEvent or child views receive an event. Constructors
 * activate the managed peer only for this exact class.
 */
package sysano;


public class GestureScrollViewRenderer
	extends crc643f46942d9dd1fff9.ScrollViewRenderer
{
/** @hide */
	public static final String __md_methods;
	static {
		// There are two bindings. The trailing Z in each signature marks a boolean return,
		// matching the overrides below.
		__md_methods = 
			"n_dispatchTouchEvent:(Landroid/view/MotionEvent;)Z:GetDispatchTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"n_onTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"";
		mono.android.Runtime.register ("pole_emploi_et_moi.Droid.Sources.Pages.Component.GestureScrollViewRenderer, pole_emploi_et_moi.Droid", GestureScrollViewRenderer.class, __md_methods);
	}


	public GestureScrollViewRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == GestureScrollViewRenderer.class) {
			mono.android.TypeManager.Activate ("pole_emploi_et_moi.Droid.Sources.Pages.Component.GestureScrollViewRenderer, pole_emploi_et_moi.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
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


	public GestureScrollViewRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == GestureScrollViewRenderer.class) {
			// The colon-separated list names the managed parameter types in order: Context, then
			// IAttributeSet.
			mono.android.TypeManager.Activate ("pole_emploi_et_moi.Droid.Sources.Pages.Component.GestureScrollViewRenderer, pole_emploi_et_moi.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public GestureScrollViewRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == GestureScrollViewRenderer.class) {
			mono.android.TypeManager.Activate ("pole_emploi_et_moi.Droid.Sources.Pages.Component.GestureScrollViewRenderer, pole_emploi_et_moi.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}


	private native boolean n_dispatchTouchEvent (android.view.MotionEvent event);


	@Override
	public boolean dispatchTouchEvent (android.view.MotionEvent event)
	{
		// Every touch event for this view passes through here first. Returning false tells the
		// parent view that the event was not handled.
		return n_dispatchTouchEvent (event);
	}


	private native boolean n_onTouchEvent (android.view.MotionEvent event);


	@Override
	public boolean onTouchEvent (android.view.MotionEvent event)
	{
		return n_onTouchEvent (event);
	}

}
