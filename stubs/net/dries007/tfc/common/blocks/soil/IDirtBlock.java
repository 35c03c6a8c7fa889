// Stand-in for TFC: dirt that knows its grass.
package net.dries007.tfc.common.blocks.soil;

import net.minecraft.world.level.block.state.BlockState;

public interface IDirtBlock
{
    BlockState getGrass();
}
