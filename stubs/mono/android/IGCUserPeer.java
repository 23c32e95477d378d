/*
 * Stand-in for Xamarin.Android's mono.android.IGCUserPeer (part of the host runtime, which the build
 * can't have): the references a Java peer keeps for its managed peer.
 */
package mono.android;

public interface IGCUserPeer {

	void monodroidAddReference (Object obj);

	void monodroidClearReferences ();
}
