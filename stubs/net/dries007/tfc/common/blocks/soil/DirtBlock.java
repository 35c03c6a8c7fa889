// Stand-in for TFC: dirt.
package net.dries007.tfc.common.blocks.soil;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DirtBlock extends Block implements IDirtBlock
{
    private final Supplier<? extends Block> grass;

    public DirtBlock(Properties properties, Supplier<? extends Block> grass)
    {
        super(properties);
        this.grass = grass;
    }

    @Override
    public BlockState getGrass() { return grass.get().m_49966_(); }
}
