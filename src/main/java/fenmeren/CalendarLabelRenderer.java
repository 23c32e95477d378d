/*
 * Java peer for a managed type built on crc643f46942d9dd1fff9.LabelRenderer. Each of the three
 * constructors first runs the matching base constructor with the same arguments, then creates the
 * managed counterpart, and the reference methods keep Java objects alive for it. No native methods
 * are bound, so apart from the reference pair every Java method comes from the base class.
 */
package fenmeren;

public class CalendarLabelRenderer
	extends crc643f46942d9dd1fff9.LabelRenderer
{
	public static final String __md_methods;
	// Registers this Java peer with its managed type.
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("XF.LabelPadding.Droid.Renderers.CalendarLabelRenderer, pole_emploi_et_moi.Droid", CalendarLabelRenderer.class, __md_methods);
	}


	public CalendarLabelRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == CalendarLabelRenderer.class)
			mono.android.TypeManager.Activate ("XF.LabelPadding.Droid.Renderers.CalendarLabelRenderer, pole_emploi_et_moi.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public CalendarLabelRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// The type string lists the managed parameter types in argument order, separated by
		// colons, here Context then IAttributeSet to match the two objects passed.
		if (getClass () == CalendarLabelRenderer.class)
			mono.android.TypeManager.Activate ("XF.LabelPadding.Droid.Renderers.CalendarLabelRenderer, pole_emploi_et_moi.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public CalendarLabelRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The int defStyleAttr is passed as a boxed Integer and described to the managed side as
		// System.Int32.
		if (getClass () == CalendarLabelRenderer.class)
			mono.android.TypeManager.Activate ("XF.LabelPadding.Droid.Renderers.CalendarLabelRenderer, pole_emploi_et_moi.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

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
