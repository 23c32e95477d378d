/*
 * Exercises listener peers that forward Java callbacks to mono.android.Runtime. Each callback
 * appends a Runtime.Call with its method name and arguments to Runtime.calls. It then returns
 * whatever the handler installed for its peer's managed type answers. Runtime state is static and
 * shared, so forgetCalls clears calls and handlers before each test. answer looks up the peer
 * class's registered managed type name and keys the handler by it.
 */
package pellevex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.appdynamics.eumagent.runtime.HttpRequestTracker;

import java.util.Map;

import mono.android.Runtime;
import mono.com.localytics.androidpatch.IAnalyticsProxyListenerImplementor;
import mono.com.localytics.androidpatch.IMessagingProxyListenerImplementor;
import mono.com.urbanairship.automation.NetworkMonitor_ConnectionListenerImplementor;
import mono.com.urbanairship.webkit.AirshipWebViewClient_ListenerImplementor;
import renvolin.AgentConfigurationImpl_NetworkRequestCallback;

import org.junit.Before;
import org.junit.Test;

public class ListenerPeersTest {

	@Before
	public void forgetCalls ()
	{
		Runtime.calls.clear ();
		Runtime.handlers.clear ();
	}

	private static Runtime.Call lastCall ()
	{
		// Reads the newest recorded call, so it is only used right after a callback has been made.
		return Runtime.calls.get (Runtime.calls.size () - 1);
	}

	private static void answer (Class<?> peer, Runtime.Handler handler)
	{
		// The key is the name the peer class registered, so each test constructs its peer before
		// installing a handler.
		Runtime.handlers.put (Runtime.registered.get (peer), handler);
	}

	@Test
	public void callbacksReachTheManagedSideAndItsAnswerComesBackUnchanged () throws Throwable
	{
		Airship airship = new Airship ();
		// With no handler installed, a boolean callback comes back false.
		assertFalse (airship.onDeepLink ("app://home"));
		// The handler answers true only for this exact link. onShowMessageCenter on the same peer,
		// with another argument, therefore still gets false.
		answer (Airship.class, call -> call.args [0].equals ("app://home"));
		assertTrue (airship.onDeepLink ("app://home"));
		assertFalse (airship.onShowMessageCenter ("other"));
		assertEquals ("onShowMessageCenter", lastCall ().method);

		IMessagingProxyListenerImplementor messaging = new IMessagingProxyListenerImplementor ();
		Object builder = new Object (), shown = new Object ();
		// Identity checks show that the builder object reaches the handler and the returned object
		// comes back unconverted.
		answer (IMessagingProxyListenerImplementor.class, call -> call.args [0] == builder ? shown : null);
		assertSame (shown, messaging.localyticsWillShowPushNotification (builder, null));

		IAnalyticsProxyListenerImplementor analytics = new IAnalyticsProxyListenerImplementor ();
		Map<String, String> attributes = Map.of ("screen", "home");
		// 42L arrives boxed as a Long, so the expected array must hold 42L; an Integer 42 would
		// not be equal.
		analytics.localyticsDidTagEvent ("opened", attributes, 42L);
		assertArrayEquals (new Object[] { "opened", attributes, 42L }, lastCall ().args);
		analytics.localyticsSessionDidOpen (true, false, true);
		assertArrayEquals (new Object[] { true, false, true }, lastCall ().args);

		new NetworkMonitor_ConnectionListenerImplementor ().onConnectionChanged (true);
		assertArrayEquals (new Object[] { true }, lastCall ().args);

		// Null arguments are still recorded, one slot each.
		new AirshipWebViewClient_ListenerImplementor ().onReceivedError (null, null, null);
		assertEquals ("onReceivedError", lastCall ().method);
		assertEquals (3, lastCall ().args.length);

		AgentConfigurationImpl_NetworkRequestCallback callback = new AgentConfigurationImpl_NetworkRequestCallback ();
		HttpRequestTracker tracker = new HttpRequestTracker () { };
		answer (AgentConfigurationImpl_NetworkRequestCallback.class, call -> call.args [0] == tracker);
		assertTrue (callback.onNetworkRequest (tracker));
		// A different tracker instance fails the handler's identity check, so false comes back.
		assertFalse (callback.onNetworkRequest (new HttpRequestTracker () { }));
	}
}
