/*
 * Listeners are keyed by exact class: publish looks up the event's runtime class, so a listener
 * registered for a superclass or interface never sees subclass events. Listeners for one class run
 * in registration order, on the publishing thread.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the agent's event listeners and hands each event to those registered for its class.
 */
public final class AgentContext {

    public interface EventListener {
        void onEvent(Object event);
    }

    private final Map<Class, List<EventListener>> listeners = new HashMap<>();

    public synchronized void register(Class eventClass, EventListener listener) {
        listeners.computeIfAbsent(eventClass, c -> new ArrayList<>()).add(listener);
    }

    public void publish(Object event) {
        List<EventListener> registered;
        synchronized (this) {
            // The copy is taken under the lock so listeners run outside it; a listener may then
            // register others without blocking, and those new ones miss the event being published.
            registered = new ArrayList<>(listeners.getOrDefault(event.getClass(), List.of()));
        }
        for (EventListener listener : registered) {
            listener.onEvent(event);
        }
    }
}
