// Stand-in for TFC: items placed on the ground.
package net.dries007.tfc.common.blocks.devices;

import net.minecraft.world.level.block.Block;

public class PlacedItemBlock extends Block
{
    public PlacedItemBlock(Properties properties) { super(properties); }
}
