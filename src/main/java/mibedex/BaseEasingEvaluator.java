/*
 * A Java peer of a TypeEvaluator whose logic runs in managed code under the mono.android runtime.
 * The static block registers the class and its method table with the runtime, and evaluate
 * forwards each call to the native n_evaluate. The reference list keeps added objects reachable
 * from the Java side until they are cleared.
 */
package mibedex;


public class BaseEasingEvaluator
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		android.animation.TypeEvaluator
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_evaluate:(FLjava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;:GetEvaluate_FLjava_lang_Object_Ljava_lang_Object_Handler:Android.Animation.ITypeEvaluatorInvoker, Mono.Android\n" +
			"";
		mono.android.Runtime.register ("PoleEmploi.Core.Droid.Animations.Easing.BaseEasingEvaluator, PoleEmploi.Core.Droid", BaseEasingEvaluator.class, __md_methods);
	}


	public BaseEasingEvaluator ()
	{
		super ();
		// Activation runs only when the instance is exactly this class, not a subclass.
		if (getClass () == BaseEasingEvaluator.class)
			mono.android.TypeManager.Activate ("PoleEmploi.Core.Droid.Animations.Easing.BaseEasingEvaluator, PoleEmploi.Core.Droid", "", this, new java.lang.Object[] {  });
	}


	public java.lang.Object evaluate (float fraction, java.lang.Object startValue, java.lang.Object endValue)
	{
		return n_evaluate (fraction, startValue, endValue);
	}

	private native java.lang.Object n_evaluate (float fraction, java.lang.Object startValue, java.lang.Object endValue);

	private java.util.ArrayList refList;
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
