/*
 * Stand-in for the Xamarin.Android runtime (the host that loads this app's Java peers; the build
 * can't have it). register binds each n_ method that a peer lists to a trampoline of runtime.c, a
 * JNI library beside this file; the trampoline hands the call, with its arguments, to dispatch.
 * The managed (.NET) side is not written: every activation and call is recorded in calls and
 * answered by the handler registered for the peer's managed type, else by false, null or nothing.
 */
package mono.android;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Runtime {

	/** The managed side of one managed type. */
	public interface Handler {
		Object invoke (Call call) throws Throwable;
	}

	/** One activation (method ".ctor") or one call of an n_ method, as the managed side gets it. */
	public static final class Call {
		public final Object peer;
		public final String managedType;
		public final String method;
		public final String signature;
		public final Object[] args;

		Call (Object peer, String managedType, String method, String signature, Object[] args)
		{
			this.peer = peer;
			this.managedType = managedType;
			this.method = method;
			this.signature = signature;
			this.args = args;
		}
	}

	public static final Map<Class<?>, String> registered = new ConcurrentHashMap<> ();
	public static final Map<String, Handler> handlers = new ConcurrentHashMap<> ();
	public static final List<Call> calls = new CopyOnWriteArrayList<> ();

	private static final StackWalker STACK = StackWalker.getInstance (StackWalker.Option.RETAIN_CLASS_REFERENCE);

	static {
		// A JVM lets one class loader alone load a library file, and Robolectric loads this class
		// again in its own loader: each loader loads its own copy.
		try (InputStream in = Runtime.class.getResourceAsStream ("/libmonoruntime.so")) {
			Path copy = Files.createTempFile ("monoruntime", ".so");
			copy.toFile ().deleteOnExit ();
			Files.copy (in, copy, StandardCopyOption.REPLACE_EXISTING);
			System.load (copy.toString ());
		} catch (Exception e) {
			throw new ExceptionInInitializerError (e);
		}
	}

	private Runtime ()
	{
	}

	private static native boolean bind (Class<?> type, String name, String signature, String shape);

	public static void register (String managedType, Class<?> type, String methods)
	{
		registered.put (type, managedType);
		for (String line : methods.split ("\n")) {
			if (line.isEmpty ())
				continue;
			String[] fields = line.split (":");
			String shape = fields [1].replaceAll ("\\[*L[^;]+;|\\[+[ZBCSIJFD]", "L");
			if (!bind (type, fields [0], fields [1], shape))
				throw new UnsupportedOperationException ("no trampoline for " + fields [0] + fields [1]);
		}
	}

	static Object handOn (Call call) throws Throwable
	{
		calls.add (call);
		Handler handler = call.managedType == null ? null : handlers.get (call.managedType);
		return handler == null ? null : handler.invoke (call);
	}

	static String managedTypeOf (Class<?> type)
	{
		for (Class<?> c = type; c != null; c = c.getSuperclass ()) {
			String managedType = registered.get (c);
			if (managedType != null)
				return managedType;
		}
		return null;
	}

	/** Called by the trampolines: the n_ method is the first native frame above this one. */
	static Object dispatch (Object peer, Object[] args) throws Throwable
	{
		StackWalker.StackFrame frame = STACK.walk (s -> s.filter (StackWalker.StackFrame::isNativeMethod).findFirst ()).get ();
		String method = frame.getMethodName ().substring ("n_".length ());
		return handOn (new Call (peer, managedTypeOf (peer.getClass ()), method, frame.getDescriptor (), args));
	}
}
