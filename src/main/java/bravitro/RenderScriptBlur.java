/*
 * Java peer for a managed type, with no behaviour of its own. The static block registers the
 * pairing, the constructors create the managed counterpart, and the reference methods hold Java
 * objects for the managed side.
 */
package bravitro;

public class RenderScriptBlur
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers this Java peer with its managed type.
	static {
		// Empty, so no Java method of this class is bound to managed code.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Xam.PE.UIComponents.Droid.Views.Blur.Algorithms.RenderScriptBlur, Xam.PE.UIComponents.Droid", RenderScriptBlur.class, __md_methods);
	}


	public RenderScriptBlur ()
	{
		super ();
		// Only an instance of exactly this class activates here, so a subclass constructor is left
		// to activate its own managed type.
		if (getClass () == RenderScriptBlur.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Views.Blur.Algorithms.RenderScriptBlur, Xam.PE.UIComponents.Droid", "", this, new java.lang.Object[] {  });
	}


	public RenderScriptBlur (android.content.Context context)
	{
		super ();
		if (getClass () == RenderScriptBlur.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Views.Blur.Algorithms.RenderScriptBlur, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	// Keeps Java objects referenced by the managed peer alive.
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so a peer that never receives a reference allocates
		// nothing.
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
