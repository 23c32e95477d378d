/*
 * Stand-in for the Xamarin.Forms renderer base PageRenderer (a host framework the build can't have): a
 * plain view group.
 */
package crc643f46942d9dd1fff9;

public class PageRenderer
	extends crc643f46942d9dd1fff9.VisualElementRenderer_1
{
	public PageRenderer (android.content.Context context)
	{
		super (context);
	}

	public PageRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
	}

	public PageRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
	}
}
