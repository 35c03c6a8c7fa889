// Stand-in for Forge: entries waiting for their registry's RegisterEvent on the mod bus it is registered to.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T>
{
    private final ForgeRegistry<T> registry;
    private final String modId;
    private final List<Runnable> entries = new ArrayList<>();

    private DeferredRegister(ForgeRegistry<T> registry, String modId)
    {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String modId) { return new DeferredRegister<>(registry, modId); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier)
    {
        final RegistryObject<I> entry = new RegistryObject<>(new ResourceLocation(modId, name));
        entries.add(() -> entry.value = registry.register(entry.id, supplier.get()));
        return entry;
    }

    /**
     * Every RegisterEvent runs all entries, unlike Forge, which acts only on the event for this
     * registry.
     */
    public void register(IEventBus bus) { bus.addListener(EventPriority.NORMAL, (RegisterEvent event) -> entries.forEach(Runnable::run)); }
}
