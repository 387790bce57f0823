// Stand-in for Forge's event bus: calls the @SubscribeEvent methods whose parameter the event is, by priority.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class IEventBus {
    private record Listener(Object owner, Object target, Method method) {}

    private final List<Listener> listeners = new ArrayList<>();

    /** A class registers its static listeners, an object its instance ones. */
    public void register(Object owner) {
        boolean isClass = owner instanceof Class;
        for (Method method : (isClass ? (Class<?>) owner : owner.getClass()).getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                method.setAccessible(true);
                listeners.add(new Listener(owner, isClass ? null : owner, method));
            }
        }
        listeners.sort(Comparator.comparing(listener -> listener.method().getAnnotation(SubscribeEvent.class).priority()));
    }

    public void unregister(Object owner) { listeners.removeIf(listener -> listener.owner() == owner); }

    /** True when the event was cancelled. */
    public boolean post(Event event) {
        // Every matching listener runs even after one cancels the event, unlike Forge, which skips
        // listeners that do not set receiveCanceled.
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    listener.method().invoke(listener.target(), event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
