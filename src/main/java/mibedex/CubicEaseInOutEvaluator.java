/*
 * Java peer for a managed type that extends mibedex.BaseEasingEvaluator. Construction runs the
 * base no-argument constructor and then, for this exact class, creates the managed counterpart;
 * the reference methods keep Java objects alive on its behalf.
 */
package mibedex;

public class CubicEaseInOutEvaluator
	extends mibedex.BaseEasingEvaluator
{
	public static final String __md_methods;
	// Registers this Java peer with its managed type.
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("PoleEmploi.Core.Droid.Animations.Easing.CubicEaseInOutEvaluator, PoleEmploi.Core.Droid", CubicEaseInOutEvaluator.class, __md_methods);
	}


	public CubicEaseInOutEvaluator ()
	{
		super ();
		if (getClass () == CubicEaseInOutEvaluator.class)
			mono.android.TypeManager.Activate ("PoleEmploi.Core.Droid.Animations.Easing.CubicEaseInOutEvaluator, PoleEmploi.Core.Droid", "", this, new java.lang.Object[] {  });
	}


	public CubicEaseInOutEvaluator (float value)
	{
		// The float value is not given to the base constructor; it reaches only the managed side,
		// boxed as a Float and described as System.Single.
		super ();
		if (getClass () == CubicEaseInOutEvaluator.class)
			mono.android.TypeManager.Activate ("PoleEmploi.Core.Droid.Animations.Easing.CubicEaseInOutEvaluator, PoleEmploi.Core.Droid", "System.Single, mscorlib", this, new java.lang.Object[] { value });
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
