/*
 * Relays permission-status changes from Java to a managed .NET object. Loading the class registers
 * the native method with the Mono runtime, and construction activates the managed peer.
 * onPermissionStatusChanged then hands both arguments, in order, to the native method, and its
 * managed handler does the work.
 */
package mono.com.urbanairship.permission;

public class OnPermissionStatusChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.urbanairship.permission.OnPermissionStatusChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The signature
		// (Lcom/urbanairship/permission/Permission;Lcom/urbanairship/permission/PermissionStatus;)V
		// means two object arguments and a void return; it must stay in step with the parameters
		// of n_onPermissionStatusChanged.
		__md_methods = 
			"n_onPermissionStatusChanged:(Lcom/urbanairship/permission/Permission;Lcom/urbanairship/permission/PermissionStatus;)V:GetOnPermissionStatusChanged_Lcom_urbanairship_permission_Permission_Lcom_urbanairship_permission_PermissionStatus_Handler:Com.Urbanairship.Permission.IOnPermissionStatusChangedListenerInvoker, AirshipBindings.Android.Core\n" +
			"";
		mono.android.Runtime.register ("Com.Urbanairship.Permission.IOnPermissionStatusChangedListenerImplementor, AirshipBindings.Android.Core", OnPermissionStatusChangedListenerImplementor.class, __md_methods);
	}


	public OnPermissionStatusChangedListenerImplementor ()
	{
		super ();
		// When a subclass runs this constructor the test fails and no activation happens here, so
		// activation is done only for instances of exactly this class.
		if (getClass () == OnPermissionStatusChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Urbanairship.Permission.IOnPermissionStatusChangedListenerImplementor, AirshipBindings.Android.Core", "", this, new java.lang.Object[] {  });
	}


	private native void n_onPermissionStatusChanged (com.urbanairship.permission.Permission p0, com.urbanairship.permission.PermissionStatus p1);

	public void onPermissionStatusChanged (com.urbanairship.permission.Permission p0, com.urbanairship.permission.PermissionStatus p1)
	{
		n_onPermissionStatusChanged (p0, p1);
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
		if (refList != null)
			refList.clear ();
	}
}
