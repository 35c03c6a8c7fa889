// Stand-in for Forge: an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus
{
    <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer);
    boolean post(Event event);
}
