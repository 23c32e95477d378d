/*
 * Gesture listener whose onDown and onFling callbacks are answered by native code. The other
 * SimpleOnGestureListener callbacks keep their default behavior. The no-argument constructor
 * activates the managed peer with an empty signature. The reference methods keep added objects
 * reachable until cleared.
 */
package sysano;


public class CustomGestureListener
	extends android.view.GestureDetector.SimpleOnGestureListener
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDown:(Landroid/view/MotionEvent;)Z:GetOnDown_Landroid_view_MotionEvent_Handler\n" +
			"n_onFling:(Landroid/view/MotionEvent;Landroid/view/MotionEvent;FF)Z:GetOnFling_Landroid_view_MotionEvent_Landroid_view_MotionEvent_FFHandler\n" +
			"";
		mono.android.Runtime.register ("pole_emploi_et_moi.Droid.Sources.Pages.Component.CustomGestureListener, pole_emploi_et_moi.Droid", CustomGestureListener.class, __md_methods);
	}


	public CustomGestureListener ()
	{
		super ();
		if (getClass () == CustomGestureListener.class) {
			// The empty signature string and empty argument array select the managed constructor
			// with no parameters.
			mono.android.TypeManager.Activate ("pole_emploi_et_moi.Droid.Sources.Pages.Component.CustomGestureListener, pole_emploi_et_moi.Droid", "", this, new java.lang.Object[] {  });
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


	private native boolean n_onDown (android.view.MotionEvent event);


	@Override
	public boolean onDown (android.view.MotionEvent event)
	{
		return n_onDown (event);
	}


	private native boolean n_onFling (android.view.MotionEvent firstEvent, android.view.MotionEvent secondEvent, float velocityX, float velocityY);


	@Override
	public boolean onFling (android.view.MotionEvent firstEvent, android.view.MotionEvent secondEvent, float velocityX, float velocityY)
	{
		// Both events and the two velocities, in pixels per second, go to native code unchanged.
		// Its boolean becomes the listener's answer.
		return n_onFling (firstEvent, secondEvent, velocityX, velocityY);
	}

}
