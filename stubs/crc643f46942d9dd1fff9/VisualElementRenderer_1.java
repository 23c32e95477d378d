/*
 * Stand-in for the Xamarin.Forms renderer base VisualElementRenderer`1 (a host framework the build
 * can't have): a plain view group that lays each child out over its whole area.
 */
package crc643f46942d9dd1fff9;

public class VisualElementRenderer_1
	extends android.view.ViewGroup
	implements
		mono.android.IGCUserPeer
{
	private java.util.ArrayList refList;

	public VisualElementRenderer_1 (android.content.Context context)
	{
		super (context);
	}

	public VisualElementRenderer_1 (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
	}

	public VisualElementRenderer_1 (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
	}

	@Override
	protected void onLayout (boolean changed, int left, int top, int right, int bottom)
	{
		for (int i = 0; i < getChildCount (); i++)
			getChildAt (i).layout (0, 0, right - left, bottom - top);
	}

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
}
