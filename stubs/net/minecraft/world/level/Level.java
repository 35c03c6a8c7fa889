// Stand-in for Minecraft: a level keeping block states (air where none is set), sky light (15 where none is set), rain and a seeded random.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements BlockGetter
{
    public final Map<BlockPos, BlockState> states = new HashMap<>();
    public final Map<BlockPos, Integer> skyLight = new HashMap<>();
    public boolean raining;
    protected final RandomSource random;
    private final boolean clientSide;

    public Level(boolean clientSide, long seed)
    {
        this.clientSide = clientSide;
        this.random = new RandomSource(seed);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    /**
     * Always true and with no neighbour updates, unlike Minecraft, which returns false when
     * nothing changes.
     */
    public boolean m_46597_(BlockPos pos, BlockState state)
    {
        if (state.m_60734_() == Blocks.AIR)
            states.remove(pos);
        else
            states.put(pos.m_7949_(), state);
        return true;
    }

    public boolean m_46961_(BlockPos pos, boolean drops)
    {
        final boolean present = states.containsKey(pos);
        m_46597_(pos, Blocks.AIR.m_49966_());
        return present;
    }

    public RandomSource m_213780_() { return random; }
    public boolean m_5776_() { return clientSide; }
    /**
     * Only the raining flag, where Minecraft also checks sky access and the biome.
     */
    public boolean m_46758_(BlockPos pos) { return raining; }
    public int m_45517_(LightLayer layer, BlockPos pos) { return layer == LightLayer.SKY ? skyLight.getOrDefault(pos, 15) : 0; }
    public int m_46803_(BlockPos pos) { return m_45517_(LightLayer.SKY, pos); }
    public boolean isAreaLoaded(BlockPos pos, int range) { return true; }
}
