/*
 * Makes a managed page-container layout available as an Android ViewGroup. When the class loads,
 * it registers native measure and layout callbacks. Each constructor builds the Java view and then
 * activates the managed peer, but only for this exact class. Android's measure and layout passes
 * are then handed to the managed code, which must size and place the children. The reference list
 * keeps Java objects alive for the managed side.
 */
package zalvotro;

public class PageContainer
	extends android.view.ViewGroup
	implements
		mono.android.IGCUserPeer
{


	/**
	 * Only measure and layout are routed to native methods. Other ViewGroup behaviour stays Java's
	 * default.
	 */
	public static final String __md_methods = 
		"n_onLayout:(ZIIII)V:GetOnLayout_ZIIIIHandler\n" +
		"n_onMeasure:(II)V:GetOnMeasure_IIHandler\n";
	static {
		mono.android.Runtime.register ("Xam.PE.UIComponents.Droid.Navigation.Page.Components.PageContainer, Xam.PE.UIComponents.Droid", PageContainer.class, __md_methods);
	}
	private native void n_onLayout (boolean changed, int left, int top, int right, int bottom);
	private native void n_onMeasure (int widthMeasureSpec, int heightMeasureSpec);


	public PageContainer (android.content.Context context)
	{
		super (context);
		// The check on the exact class stops a subclass from activating a second managed peer.
		if (getClass () == PageContainer.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Page.Components.PageContainer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public PageContainer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == PageContainer.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Page.Components.PageContainer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public PageContainer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == PageContainer.class)
			mono.android.TypeManager.Activate ("Xam.PE.UIComponents.Droid.Navigation.Page.Components.PageContainer, Xam.PE.UIComponents.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	/**
	 * ViewGroup declares onLayout abstract, so a concrete container has to supply it. Here all
	 * child placement happens in the managed handler.
	 */
	public void onLayout (boolean changed, int left, int top, int right, int bottom)
	{
		n_onLayout (changed, left, top, right, bottom);
	}


	/**
	 * There is no super call. Android requires setMeasuredDimension to be called during onMeasure,
	 * so the managed handler must call it or the measure pass fails.
	 */
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		n_onMeasure (widthMeasureSpec, heightMeasureSpec);
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Created on the first add. Objects stay referenced until monodroidClearReferences empties
		// the list.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
