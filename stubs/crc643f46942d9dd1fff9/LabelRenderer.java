/*
 * Stand-in for the Xamarin.Forms renderer base LabelRenderer (a host framework the build can't have): a
 * plain view group.
 */
package crc643f46942d9dd1fff9;

public class LabelRenderer
	extends crc643f46942d9dd1fff9.ViewRenderer
{
	public LabelRenderer (android.content.Context context)
	{
		super (context);
	}

	public LabelRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
	}

	public LabelRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
	}
}
