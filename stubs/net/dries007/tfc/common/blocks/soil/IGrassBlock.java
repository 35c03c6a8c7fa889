// Stand-in for TFC: grass that knows its dirt; it can stay and spread where no solid block covers it.
package net.dries007.tfc.common.blocks.soil;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface IGrassBlock
{
    BlockState getDirt();

    default boolean canBeGrass(BlockState state, Level level, BlockPos pos) { return !level.m_8055_(pos.m_7494_()).m_60734_().solid; }
    default boolean canPropagate(BlockState state, Level level, BlockPos pos) { return canBeGrass(state, level, pos); }
}
