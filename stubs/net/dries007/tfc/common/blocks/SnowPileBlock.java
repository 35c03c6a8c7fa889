// Stand-in for TFC: takes snow down to the expected layers, or away.
package net.dries007.tfc.common.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;

public class SnowPileBlock
{
    public static void removePileOrSnow(Level level, BlockPos pos, BlockState state, int expectedLayers)
    {
        level.m_46597_(pos, expectedLayers > 0 ? state.m_61124_(SnowLayerBlock.f_56581_, expectedLayers) : Blocks.AIR.m_49966_());
    }
}
