/*
 * Stand-in for the Xamarin.Forms renderer base NavigationPageRenderer (a host framework the build can't have): a
 * plain view group.
 */
package crc64720bb2db43a66fe9;

public class NavigationPageRenderer
	extends crc643f46942d9dd1fff9.VisualElementRenderer_1
{
	public NavigationPageRenderer (android.content.Context context)
	{
		super (context);
	}

	public NavigationPageRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
	}

	public NavigationPageRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
	}
}
