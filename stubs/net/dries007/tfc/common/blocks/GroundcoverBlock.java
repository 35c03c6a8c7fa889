// Stand-in for TFC: loose things lying on the ground.
package net.dries007.tfc.common.blocks;

import net.minecraft.world.level.block.Block;

public class GroundcoverBlock extends Block
{
    public GroundcoverBlock(Properties properties) { super(properties); }
}
