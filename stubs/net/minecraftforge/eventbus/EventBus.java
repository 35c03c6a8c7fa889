// Stand-in for Forge: an event bus that finds each listener's event type with typetools and calls listeners by priority.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class EventBus implements IEventBus
{
    public final List<Listener> listeners = new ArrayList<>();

    public record Listener(EventPriority priority, Class<?> type, Consumer<Event> consumer) {}

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer)
    {
        listeners.add(new Listener(priority, TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()), (Consumer<Event>) consumer));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public boolean post(Event event)
    {
        for (Listener listener : List.copyOf(listeners))
            if (listener.type().isInstance(event))
                listener.consumer().accept(event);
        // Always false, where Forge returns whether the event was cancelled.
        return false;
    }
}
