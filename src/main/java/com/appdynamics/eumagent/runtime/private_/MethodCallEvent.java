package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.eumagent.runtime.JsonValues;

import java.io.IOException;
import java.io.StringWriter;

public final class MethodCallEvent extends AgentEvent {
    /**
     * The name of the class containing the invoked method.
     */
    private String className;
    /**
     * The name of the invoked method.
     */
    private String methodName;
    /**
     * Written as the "icm" flag of the method id.
     */
    private boolean isCallMethod;
    /**
     * The method's arguments, null if none.
     */
    private Object[] args;
    /**
     * The method's return value, null if none.
     */
    private Object returnValue;
    /**
     * The Throwable that caused the method to throw an exception, null if none.
     */
    private Throwable throwable;

    /**
     * Constructor.
     *
     * @param className The name of the class containing the invoked method.
     * @param methodName The name of the invoked method.
     * @param isCallMethod Written as the "icm" flag.
     * @param args The method arguments.
     * @param returnValue The method's return value.
     * @param throwable The Throwable that caused the method to throw an exception.
     * @param config Event configuration.
     * @param extraConfig Additional event configuration.
     */
    public MethodCallEvent(String className, String methodName, boolean isCallMethod,
                                    Object[] args, Object returnValue, Throwable throwable, BeaconConfig config,
                                    BeaconConfig extraConfig) {
        super("method-call", config, extraConfig);

        this.className = className;
        this.methodName = methodName;
        this.isCallMethod = isCallMethod;
        this.args = args;
        this.returnValue = returnValue;
        this.throwable = throwable;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void writeFields(BeaconWriter beaconWriter) throws IOException {
        beaconWriter.name("mid");
        beaconWriter.beginObject();
        beaconWriter.name("cls");
        beaconWriter.value(className);
        beaconWriter.name("mth");
        beaconWriter.value(methodName);
        beaconWriter.name("icm");
        // Writing to out directly skips value(), so the pending name and separator must be emitted
        // first. This makes icm an unquoted JSON boolean.
        beaconWriter.writeDeferredName();
        beaconWriter.beforeValue();
        beaconWriter.out.write(isCallMethod ? "true" : "false");
        beaconWriter.endObject();

        // Null args omits the "args" key entirely; an empty array writes [].
        if (args != null) {
            beaconWriter.name("args");
            beaconWriter.beginArray();
            for (Object arg : args) {
                JsonValues.writeValue(beaconWriter, arg);
            }
            beaconWriter.endArray();
        }

        // A null return value omits "ret" instead of writing a JSON null.
        if (returnValue != null) {
            beaconWriter.name("ret");
            JsonValues.writeValue(beaconWriter, returnValue);
        }

        if (throwable != null) {
            // The throwable is serialized into a separate writer and then stored as one string. As
            // a result, "stackTrace" holds escaped JSON text rather than a nested object.
            StringWriter detailsStringWriter = new StringWriter();
            BeaconWriter detailsBeaconWriter = new BeaconWriter(
                    detailsStringWriter);
            JsonValues.writeThrowable(detailsBeaconWriter, throwable, true, 0);
            beaconWriter.name("stackTrace");
            beaconWriter.value(detailsStringWriter.toString());
        }
    }
}
