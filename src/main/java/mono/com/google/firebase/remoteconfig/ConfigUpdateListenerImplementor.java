/*
 * Lets Firebase Remote Config deliver update and error callbacks to a managed peer: each listener
 * method passes its argument unchanged to a private native method. The static initializer
 * registers this class with the Mono runtime along with a table of those native methods, so they
 * can be bound when the class loads. The constructor then ties each new instance to its managed
 * counterpart.
 */
package mono.com.google.firebase.remoteconfig;


public class ConfigUpdateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.google.firebase.remoteconfig.ConfigUpdateListener
{
public void onError (com.google.firebase.remoteconfig.FirebaseRemoteConfigException p0)
{
	// No null check is made, so whatever exception object arrives, null included, goes straight to
	// the native side.
	n_onError (p0);
}

private native void n_onError (com.google.firebase.remoteconfig.FirebaseRemoteConfigException p0);

public void onUpdate (com.google.firebase.remoteconfig.ConfigUpdate p0)
{
	n_onUpdate (p0);
}

private native void n_onUpdate (com.google.firebase.remoteconfig.ConfigUpdate p0);

	/**
	 * Holds strong references on behalf of the peer, so objects added here stay reachable from
	 * Java until monodroidClearReferences runs.
	 */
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

	public static final String __md_methods;
	static {
		// Each entry gives the native method name, its JNI signature, the handler getter, and the
		// invoker type with its assembly, separated by colons; the trailing empty string only
		// closes the concatenation.
		__md_methods = 
			"n_onError:(Lcom/google/firebase/remoteconfig/FirebaseRemoteConfigException;)V:GetOnError_Lcom_google_firebase_remoteconfig_FirebaseRemoteConfigException_Handler:Com.Google.Firebase.Remoteconfig.IConfigUpdateListenerInvoker, Xam.PE.Firebase.Binding.Android\n" +
			"n_onUpdate:(Lcom/google/firebase/remoteconfig/ConfigUpdate;)V:GetOnUpdate_Lcom_google_firebase_remoteconfig_ConfigUpdate_Handler:Com.Google.Firebase.Remoteconfig.IConfigUpdateListenerInvoker, Xam.PE.Firebase.Binding.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Google.Firebase.Remoteconfig.IConfigUpdateListenerImplementor, Xam.PE.Firebase.Binding.Android", ConfigUpdateListenerImplementor.class, __md_methods);
	}


	public ConfigUpdateListenerImplementor ()
	{
		super ();
		// The class comparison is exact, so activation runs only for direct instances and a
		// subclass instance skips this call.
		if (getClass () == ConfigUpdateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Google.Firebase.Remoteconfig.IConfigUpdateListenerImplementor, Xam.PE.Firebase.Binding.Android", "", this, new java.lang.Object[] {  });
	}

}
