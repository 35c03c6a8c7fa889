// Stand-in for Minecraft: a tag, whose members are read from data/<ns>/tags/<folder>/<path>.json on the class path.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T>
{
    private final ResourceKey<T> registry;
    private final ResourceLocation location;
    private Set<ResourceLocation> members;

    private TagKey(ResourceKey<T> registry, ResourceLocation location)
    {
        this.registry = registry;
        this.location = location;
    }

    public static <T> TagKey<T> m_203882_(ResourceKey<T> registry, ResourceLocation location) { return new TagKey<>(registry, location); }

    /**
     * Vanilla tags are bound through registries and have no such check. Here the first call reads
     * every matching file on the class path, keeps their ids for good, and does not expand nested
     * tag entries.
     */
    public synchronized boolean contains(ResourceLocation id)
    {
        if (members == null)
        {
            members = new HashSet<>();
            final String file = "data/" + location.namespace() + "/tags/" + registry.tagFolder() + "/" + location.path() + ".json";
            try
            {
                for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(file)))
                    try (InputStreamReader reader = new InputStreamReader(url.openStream()))
                    {
                        for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values"))
                            members.add(new ResourceLocation(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString()));
                    }
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
        }
        return members.contains(id);
    }
}
