// Stand-in for TFC: grass that connects to grass below its sides, turns to dirt where covered and spreads to dirt in light.
package net.dries007.tfc.common.blocks.soil;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class ConnectedGrassBlock extends Block implements IGrassBlock
{
    public static final BooleanProperty NORTH = BlockStateProperties.f_61368_;
    public static final BooleanProperty EAST = BlockStateProperties.f_61369_;
    public static final BooleanProperty SOUTH = BlockStateProperties.f_61370_;
    public static final BooleanProperty WEST = BlockStateProperties.f_61371_;
    public static final BooleanProperty SNOWY = BlockStateProperties.f_61451_;

    private static final Map<Direction, BooleanProperty> PROPERTIES = ImmutableMap.of(Direction.NORTH, NORTH, Direction.EAST, EAST, Direction.WEST, WEST, Direction.SOUTH, SOUTH);

    private final Supplier<? extends Block> dirt;

    public ConnectedGrassBlock(Properties properties, Supplier<? extends Block> dirt)
    {
        super(properties);
        this.dirt = dirt;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(NORTH, EAST, SOUTH, WEST, SNOWY); }

    @Override
    public BlockState getDirt() { return dirt.get().m_49966_(); }

    protected BlockState updateStateFromNeighbors(BlockGetter level, BlockPos pos, BlockState state)
    {
        for (Map.Entry<Direction, BooleanProperty> side : PROPERTIES.entrySet())
            state = state.m_61124_(side.getValue(), level.m_8055_(pos.m_7918_(side.getKey().dx, -1, side.getKey().dz)).m_60734_() instanceof ConnectedGrassBlock);
        return state;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random)
    {
        if (!canBeGrass(state, level, pos))
            level.m_46597_(pos, getDirt());
        else if (level.m_46803_(pos.m_7494_()) >= 9)
            for (int i = 0; i < 4; i++)
            {
                final BlockPos at = pos.m_7918_(random.m_188503_(3) - 1, random.m_188503_(5) - 3, random.m_188503_(3) - 1);
                if (level.m_8055_(at).m_60734_() instanceof IDirtBlock soil && canPropagate(soil.getGrass(), level, at))
                    level.m_46597_(at, updateStateFromNeighbors(level, at, soil.getGrass()));
            }
    }
}
