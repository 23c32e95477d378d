/*
 * Stand-in for the Xamarin.Forms renderer base ScrollViewRenderer (a host framework the build
 * can't have): a plain scroll view.
 */
package crc643f46942d9dd1fff9;

public class ScrollViewRenderer
	extends android.widget.ScrollView
	implements
		mono.android.IGCUserPeer
{
	private java.util.ArrayList refList;

	public ScrollViewRenderer (android.content.Context context)
	{
		super (context);
	}

	public ScrollViewRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
	}

	public ScrollViewRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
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
