/*
 * Checks that view, gesture, layout, accessibility and evaluator peers forward Android callbacks
 * to mono.android.Runtime. Each callback returns the answer of the handler keyed by its peer's
 * registered managed type. Robolectric supplies a real Context, real MotionEvents and an activity
 * whose layout pass fires real view callbacks. callsOf picks recorded calls by method name, and
 * forgetCalls clears the shared static state before each test. A handler's exception is shown to
 * escape the Java callback.
 */
package sysano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;
import java.util.stream.Collectors;

import brilanix.BlurView;
import mibedex.CubicEaseInOutEvaluator;
import mono.android.Runtime;
import zalvotro.PageContainer;
import zalvotro.PeViewPager_CustomAccessibilityDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewPeerCallbacksTest {

	private final Context context = RuntimeEnvironment.getApplication ();

	@Before
	public void forgetCalls ()
	{
		Runtime.calls.clear ();
		Runtime.handlers.clear ();
	}

	private static List<Runtime.Call> callsOf (String method)
	{
		return Runtime.calls.stream ().filter (c -> c.method.equals (method)).collect (Collectors.toList ());
	}

	private static MotionEvent touch (int action)
	{
		// MotionEvent.obtain(downTime, eventTime, action, x, y, metaState): a touch at (1, 2) at
		// time 0.
		return MotionEvent.obtain (0, 0, action, 1f, 2f, 0);
	}

	@Test
	public void gestureAndTouchCallbacksReturnTheManagedAnswer ()
	{
		CustomGestureListener listener = new CustomGestureListener ();
		MotionEvent down = touch (MotionEvent.ACTION_DOWN), up = touch (MotionEvent.ACTION_UP);
		// With no handler installed, the fling reports false.
		assertFalse (listener.onFling (down, up, 3f, -4f));

		// This handler answers true for every callback of the listener, so onDown also returns
		// true.
		Runtime.handlers.put (Runtime.registered.get (CustomGestureListener.class), call -> true);
		assertTrue (listener.onFling (down, up, 3f, -4f));
		assertTrue (listener.onDown (down));
		// Index 1 is the fling made after the handler was installed; the two floats arrive boxed
		// as Float.
		assertArrayEquals (new Object[] { down, up, 3f, -4f }, callsOf ("onFling").get (1).args);

		GestureScrollViewRenderer scroll = new GestureScrollViewRenderer (context);
		// This handler answers true only for onTouchEvent, so dispatchTouchEvent on the same peer
		// gets false.
		Runtime.handlers.put (Runtime.registered.get (GestureScrollViewRenderer.class), call -> call.method.equals ("onTouchEvent"));
		assertTrue (scroll.onTouchEvent (down));
		assertFalse (scroll.dispatchTouchEvent (down));
		// assertSame shows the MotionEvent object itself is forwarded, not a copy.
		assertSame (down, callsOf ("dispatchTouchEvent").get (0).args [0]);

		Runtime.handlers.put (Runtime.registered.get (GestureScrollViewRenderer.class), call -> {
			throw new IllegalStateException ("managed failure");
		});
		// An exception thrown in the handler escapes onTouchEvent with its type unchanged.
		assertThrows (IllegalStateException.class, () -> scroll.onTouchEvent (down));
	}

	@Test
	public void layoutCallbacksReachTheManagedPeer ()
	{
		// A set-up activity gives the view a window, so setting it as content leads to attach and
		// size callbacks.
		Activity activity = Robolectric.buildActivity (Activity.class).setup ().get ();
		BlurView blur = new BlurView (context);
		activity.setContentView (blur);
		// Idling the main looper runs the pending layout pass that produces onAttachedToWindow and
		// onSizeChanged.
		shadowOf (Looper.getMainLooper ()).idle ();
		assertEquals (1, callsOf ("onAttachedToWindow").size ());
		Object[] size = callsOf ("onSizeChanged").get (0).args;
		// onSizeChanged(w, h, oldw, oldh): on the first sizing the old width and height are 0, and
		// the new width matches the laid-out view.
		assertEquals (0, size [2]);
		assertEquals (0, size [3]);
		assertEquals (blur.getWidth (), size [0]);

		PageContainer page = new PageContainer (context);
		// Called directly, without a window, these still forward their raw arguments.
		page.onMeasure (11, 12);
		page.onLayout (false, 0, 0, 10, 20);
		assertArrayEquals (new Object[] { 11, 12 }, callsOf ("onMeasure").get (0).args);
		assertArrayEquals (new Object[] { false, 0, 0, 10, 20 }, callsOf ("onLayout").get (0).args);

		PeViewPager_CustomAccessibilityDelegate delegate = new PeViewPager_CustomAccessibilityDelegate ();
		View host = new View (context);
		AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain ();
		delegate.onInitializeAccessibilityNodeInfo (host, info);
		// The delegate forwards both the host view and the node info it is asked to fill.
		assertArrayEquals (new Object[] { host, info }, callsOf ("onInitializeAccessibilityNodeInfo").get (0).args);
	}

	@Test
	public void anEvaluatorAnswersThroughItsOwnManagedType ()
	{
		CubicEaseInOutEvaluator evaluator = new CubicEaseInOutEvaluator (2f);
		// The handler multiplies the fraction by the end value, so 0.5 × 10 gives 5, returned
		// boxed as a Float.
		Runtime.handlers.put (Runtime.registered.get (CubicEaseInOutEvaluator.class),
				call -> ((Float) call.args [0]) * ((Integer) call.args [2]));

		assertEquals (5f, evaluator.evaluate (0.5f, 0, 10));
		// The evaluator's single float constructor argument appears in the activation signature as
		// the managed single-precision type.
		assertEquals ("System.Single, mscorlib", callsOf (".ctor").get (0).signature);
	}
}
