/*
 * Checks how generated peers register with mono.android.Runtime and activate their managed side.
 * Constructing a subclass peer registers both its own and its parent's assembly-qualified type
 * names. Yet only one ".ctor" call is recorded, under the subclass's type, with the constructor's
 * managed signature and arguments. Inherited callbacks also report the subclass's type. The second
 * test reads the private refList field through reflection to follow the add and clear reference
 * calls.
 */
package sysano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import mono.android.Runtime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PeerRegistrationTest {

	/**
	 * The assembly-qualified managed type names the tests expect Runtime.registered to hold for
	 * each peer class.
	 */
	static final String MULTI_PAGE = "Xam.PE.UIComponents.Droid.Navigation.Page.MultiPage.UIMultiPageRenderer, Xam.PE.UIComponents.Droid";
	static final String WITH_HEADER = "Xam.PE.UIComponents.Droid.Navigation.Page.MultiPage.UiMultiPageWithHeaderRenderer, Xam.PE.UIComponents.Droid";

	private final Context context = RuntimeEnvironment.getApplication ();

	@Before
	public void forgetCalls ()
	{
		Runtime.calls.clear ();
		Runtime.handlers.clear ();
	}

	private static List<Runtime.Call> activations ()
	{
		// Activations are the recorded calls named ".ctor"; every other callback is filtered out.
		return Runtime.calls.stream ().filter (c -> c.method.equals (".ctor")).collect (Collectors.toList ());
	}

	@Test
	public void aPeerRegistersBindsAndActivatesOnlyUnderItsOwnType ()
	{
		AttributeSet attrs = Robolectric.buildAttributeSet ().build ();
		UiMultiPageWithHeaderRenderer peer = new UiMultiPageWithHeaderRenderer (context, attrs);

		assertEquals (MULTI_PAGE, Runtime.registered.get (UIMultiPageRenderer.class));
		assertEquals (WITH_HEADER, Runtime.registered.get (UiMultiPageWithHeaderRenderer.class));
		List<Runtime.Call> activations = activations ();
		// The parent's and the subclass's constructors both run, yet a single activation is
		// recorded, under the object's own type.
		assertEquals (1, activations.size ());
		assertEquals (WITH_HEADER, activations.get (0).managedType);
		// The signature lists each managed parameter type, assembly-qualified, joined by ':'.
		assertEquals ("Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", activations.get (0).signature);
		assertArrayEquals (new Object[] { context, attrs }, activations.get (0).args);
		// Reference equality shows the runtime is handed the very object under construction.
		assertTrue (activations.get (0).peer == peer);

		// Clearing here makes the parent instance's activation the only ".ctor" recorded next.
		Runtime.calls.clear ();
		new UIMultiPageRenderer (context);
		assertEquals (MULTI_PAGE, activations ().get (0).managedType);

		// The inherited natives of the parent reach the subclass's managed peer too.
		peer.onMeasure (7, 9);
		peer.onLayout (true, 1, 2, 3, 4);
		// Index 0 is the parent instance's activation, so the measure call sits at 1 and the
		// layout call at 2.
		Runtime.Call measure = Runtime.calls.get (1);
		assertEquals ("onMeasure", measure.method);
		assertEquals (WITH_HEADER, measure.managedType);
		// 7 and 9 arrive boxed as Integers, in parameter order.
		assertArrayEquals (new Object[] { 7, 9 }, measure.args);
		assertArrayEquals (new Object[] { true, 1, 2, 3, 4 }, Runtime.calls.get (2).args);
	}

	@Test
	public void referencesAreKeptAndCleared () throws Exception
	{
		CustomGestureListener peer = new CustomGestureListener ();
		// refList is private, so reflection reads it directly.
		Field refList = CustomGestureListener.class.getDeclaredField ("refList");
		refList.setAccessible (true);

		peer.monodroidAddReference ("kept");
		// Adding the same object twice keeps both entries; the list does not deduplicate.
		peer.monodroidAddReference ("kept");
		assertEquals (List.of ("kept", "kept"), refList.get (peer));
		// Clearing leaves an empty list rather than null, since the field compares equal to
		// List.of().
		peer.monodroidClearReferences ();
		assertEquals (List.of (), refList.get (peer));
	}
}
