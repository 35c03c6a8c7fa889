// Stand-in for TFC: a level's chunk data, here one rock (or none) for the whole level.
package net.dries007.tfc.world.chunkdata;

import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.dries007.tfc.world.settings.RockSettings;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ChunkDataProvider
{
    private static final Map<Level, ChunkDataProvider> PROVIDERS = new WeakHashMap<>();
    private final ChunkData data;

    public ChunkDataProvider(Level level, @Nullable RockSettings rock)
    {
        data = new ChunkData(new RockData(rock));
        PROVIDERS.put(level, this);
    }

    public static @Nullable ChunkDataProvider get(Level level) { return PROVIDERS.get(level); }

    /**
     * Ignores the position and returns the one level-wide data; TFC looks up data per chunk.
     */
    public ChunkData get(Level level, BlockPos pos) { return data; }

    public record ChunkData(RockData getRockData) {}

    public record RockData(@Nullable RockSettings rock)
    {
        public @Nullable RockSettings getRock(BlockPos pos) { return rock; }
    }
}
