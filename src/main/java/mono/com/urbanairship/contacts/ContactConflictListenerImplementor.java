/*
 * Forwards contact-conflict callbacks from Java into a managed .NET peer. The static block
 * registers the class and its one native method with the Mono runtime, the constructor binds each
 * instance to its managed object, and onConflict passes each event on unchanged, null included.
 */
package mono.com.urbanairship.contacts;

public class ContactConflictListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.urbanairship.contacts.ContactConflictListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry holds a native name, a JNI signature, a handler and a managed type with its
		// assembly, separated by colons and ended by a newline; this one takes a ConflictEvent and
		// returns void.
		__md_methods = 
			"n_onConflict:(Lcom/urbanairship/contacts/ConflictEvent;)V:GetOnConflict_Lcom_urbanairship_contacts_ConflictEvent_Handler:Com.Urbanairship.Contacts.IContactConflictListenerInvoker, AirshipBindings.Android.Core\n" +
			"";
		mono.android.Runtime.register ("Com.Urbanairship.Contacts.IContactConflictListenerImplementor, AirshipBindings.Android.Core", ContactConflictListenerImplementor.class, __md_methods);
	}


	public ContactConflictListenerImplementor ()
	{
		super ();
		if (getClass () == ContactConflictListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Urbanairship.Contacts.IContactConflictListenerImplementor, AirshipBindings.Android.Core", "", this, new java.lang.Object[] {  });
	}


	private native void n_onConflict (com.urbanairship.contacts.ConflictEvent p0);

	public void onConflict (com.urbanairship.contacts.ConflictEvent p0)
	{
		n_onConflict (p0);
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
