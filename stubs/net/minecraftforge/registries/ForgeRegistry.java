// Stand-in for Forge: a registry mapping ids to entries, and entries to ids and numeric ids.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T>
{
    private final List<T> values = new ArrayList<>();
    private final Map<ResourceLocation, T> byKey = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new HashMap<>();

    public <I extends T> I register(ResourceLocation key, I value)
    {
        // A repeated key is stored again without error, where Forge rejects duplicates.
        values.add(value);
        byKey.put(key, value);
        keys.put(value, key);
        return value;
    }

    public T getValue(ResourceLocation key) { return byKey.get(key); }
    public ResourceLocation getKey(T value) { return keys.get(value); }
    public int getID(T value) { return values.indexOf(value); }
    public T getValue(int id) { return values.get(id); }
}
