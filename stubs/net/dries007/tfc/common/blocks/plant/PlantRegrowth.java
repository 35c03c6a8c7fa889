// Stand-in for TFC: now and then a loose rock rises onto bare ground.
package net.dries007.tfc.common.blocks.plant;

import net.dries007.tfc.common.blocks.TFCBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public final class PlantRegrowth
{
    public static void placeRisingRock(Level level, BlockPos pos, RandomSource random)
    {
        if (random.m_188503_(20000) == 0 && level.m_8055_(pos).m_60734_() == Blocks.AIR && level.m_8055_(pos.m_7495_()).m_60734_().solid)
            level.m_46597_(pos, TFCBlocks.LOOSE_ROCK.m_49966_());
    }
}
