// Stand-in for Forge's IEventBus, written for this mod.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

// An event bus: a listener hears the events of its type and of the type's subclasses.
public class IEventBus {
    private final Map<Class<?>, List<Consumer<Event>>> listeners = new HashMap<>();

    public <T extends Event> void addListener(Consumer<T> listener) {
        addListener(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), listener);
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<?> eventType, Consumer<T> listener) {
        listeners.computeIfAbsent(eventType, type -> new ArrayList<>()).add(event -> listener.accept((T) event));
    }

    public boolean post(Event event) {
        for (Class<?> type = event.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Consumer<Event> listener : List.copyOf(listeners.getOrDefault(type, List.of()))) {
                listener.accept(event);
            }
        }
        return false;
    }
}
