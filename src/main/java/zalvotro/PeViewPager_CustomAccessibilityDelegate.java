/*
 * Adds a managed accessibility delegate for the view pager. Android passes in the host view and
 * node info to describe, and the delegate hands them to the managed side.
 */
package zalvotro;

public class PeViewPager_CustomAccessibilityDelegate
	extends android.view.View.AccessibilityDelegate
	implements
		mono.android.IGCUserPeer
{


	/**
	 * A single entry, matching the one native method declared below.
	 */
	public static final String __md_methods = 
		"n_onInitializeAccessibilityNodeInfo:(Landroid/view/View;Landroid/view/accessibility/AccessibilityNodeInfo;)V:GetOnInitializeAccessibilityNodeInfo_Landroid_view_View_Landroid_view_accessibility_AccessibilityNodeInfo_Handler\n";
	static {
		mono.android.Runtime.register ("Xam.PE.UIComponents.Droid.Navigation.Page.Components.PeViewPager+CustomAccessibilityDelegate, Xam.PE.UIComponents.Droid", PeViewPager_CustomAccessibilityDelegate.class, __md_methods);
	}
	private native void n_onInitializeAccessibilityNodeInfo (android.view.View host, android.view.accessibility.AccessibilityNodeInfo info);


	public PeViewPager_CustomAccessibilityDelegate ()
	{
		super ();
		// The empty type string means the managed peer is created with no arguments.
		if (getClass () == PeViewPager_CustomAccessibilityDelegate.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Page.Components.PeViewPager+CustomAccessibilityDelegate, Xam.PE.UIComponents.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onInitializeAccessibilityNodeInfo (android.view.View host, android.view.accessibility.AccessibilityNodeInfo info)
	{
		// Without a super call, the default node setup from AccessibilityDelegate is skipped
		// unless the managed handler does it.
		n_onInitializeAccessibilityNodeInfo (host, info);
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Safe to call before any add: a null list is left alone.
		if (refList != null)
			refList.clear ();
	}
}
