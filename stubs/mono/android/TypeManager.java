/*
 * Stand-in for Xamarin.Android's mono.android.TypeManager (part of the host runtime): activation of
 * a Java peer's managed peer, played by Runtime's handlers.
 */
package mono.android;

public final class TypeManager {

	private TypeManager ()
	{
	}

	public static void Activate (String typeName, String sig, Object instance, Object[] parameterList)
	{
		try {
			Runtime.handOn (new Runtime.Call (instance, typeName, ".ctor", sig, parameterList));
		} catch (RuntimeException | Error e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException (e);
		}
	}
}
