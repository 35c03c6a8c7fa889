// Stand-in for TFC: JSON reads of required elements, block states by id, and enums by name.
package net.dries007.tfc.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public final class JsonHelpers
{
    public static JsonElement get(JsonObject json, String key)
    {
        if (!json.has(key))
            throw new JsonParseException("Missing required key: " + key);
        return json.get(key);
    }

    /**
     * Takes only a bare block id and returns its default state; TFC also parses state properties
     * written in the string.
     */
    public static BlockState getBlockState(String id)
    {
        final Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
        if (block == null)
            throw new JsonParseException("Unknown block: " + id);
        return block.m_49966_();
    }

    public static <E extends Enum<E>> E getEnum(JsonObject json, String key, Class<E> type, E fallback)
    {
        return json.has(key) ? Enum.valueOf(type, GsonHelper.m_13906_(json, key).toUpperCase(Locale.ROOT)) : fallback;
    }
}
