/*
 * Adds a light-driven degradation level to connected grass blocks and replaces their random tick
 * when the dynamic grass toggle is on. The property is appended at the end of state definition and
 * set to 0 in the default state once construction returns. Each random tick then moves degradation
 * toward a target derived from sky light above, turns heavily degraded or unsupported grass to
 * dirt, and otherwise spreads heavily degraded grass onto nearby dirt. With the toggle off, the
 * original tick runs unchanged.
 */
package solretia.mixin;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import net.dries007.tfc.common.blocks.plant.PlantRegrowth;
import net.dries007.tfc.common.blocks.soil.ConnectedGrassBlock;
import net.dries007.tfc.common.blocks.soil.IDirtBlock;
import net.dries007.tfc.common.blocks.soil.IGrassBlock;
import net.dries007.tfc.util.calendar.Calendars;
import net.dries007.tfc.util.calendar.Month;
import net.dries007.tfc.util.calendar.Season;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import solretia.Config;
import solretia.PathEvent;

@Mixin(ConnectedGrassBlock.class)
@SuppressWarnings("deprecation")
public abstract class ConnectedGrassBlockMixin extends Block implements IGrassBlock
{
    //  Directional properties for block model
    @Shadow public static final BooleanProperty NORTH = BlockStateProperties.f_61368_;
    @Shadow public static final BooleanProperty EAST = BlockStateProperties.f_61369_;
    @Shadow public static final BooleanProperty SOUTH = BlockStateProperties.f_61370_;
    @Shadow public static final BooleanProperty WEST = BlockStateProperties.f_61371_;
    @Shadow public static final BooleanProperty SNOWY = BlockStateProperties.f_61451_;

    @Shadow private static final Map<Direction, BooleanProperty> PROPERTIES = ImmutableMap.of(Direction.NORTH, NORTH, Direction.EAST, EAST, Direction.WEST, WEST, Direction.SOUTH, SOUTH);

    /**
     * Shared with PathEvent and EntityMixin, so those classes read and write this same property.
     */
    @Unique private static final IntegerProperty DEGRADATION = PathEvent.DEGRADATION;

    /**
     * Rebuilds the default state after the constructor returns, when DEGRADATION is already part
     * of the state definition; without it, setting the property here would fail. New blocks start
     * with all four directions false, not snowy, and degradation 0.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void inject$init(CallbackInfo ci)
    {
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(SOUTH, false).m_61124_(EAST, false).m_61124_(NORTH, false).m_61124_(WEST, false).m_61124_(SNOWY, false).m_61124_(DEGRADATION, 0));
    }

    public ConnectedGrassBlockMixin(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Appends DEGRADATION to the target's properties; the default state set in the constructor and
     * every later read of the property depend on this.
     */
    @Inject(method = "createBlockStateDefinition", at = @At("TAIL"))
    private void inject$createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder, CallbackInfo ci) 
    {
        builder.m_61104_(DEGRADATION);
    }


    /**
     * Cancels the original tick whenever the toggle is on, so all grass behaviour then comes from
     * this method. With the toggle off it does nothing and the original tick runs.
     */
    @SuppressWarnings("deprecation")
    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    private void inject$randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci)
    {
        if(Config.COMMON.toggleDynamicGrass.get())
        {
            //  Light-based degradation target
            int potentialDegradation = getPotentialDegradationForLightLevel(level, pos);
            
            // Degradation steps by at most one, and only on about 1 in 64 ticks where the current
            // value differs from the light target.
            if(state.m_61138_(DEGRADATION) && potentialDegradation != state.m_61143_(DEGRADATION) && level.m_213780_().m_188503_(64) == 0)
            {
                //  No recovery in winter
                Month currentMonth = Calendars.get(level).getCalendarMonthOfYear();
                Season season = currentMonth.getSeason();
                // Recovery needs a month outside winter, a level above 0 and a target below it.
                // The worsening check needs the target above it, so at most one of the two
                // applies.
                if(season != Season.WINTER && state.m_61143_(DEGRADATION) > 0 && potentialDegradation < state.m_61143_(DEGRADATION))
                {
                    level.m_46597_(pos, state.m_61124_(DEGRADATION, state.m_61143_(DEGRADATION) - 1));
                }

                if(potentialDegradation > state.m_61143_(DEGRADATION))
                {
                    int newDegradationLevel = state.m_61143_(DEGRADATION) + 1;
                    // A step past 5 turns the block to dirt, so level 5 with target 6 becomes
                    // dirt.
                    if(newDegradationLevel > 5)
                    {
                        level.m_46597_(pos, getDirt());
                    }
                    else
                    {
                        level.m_46597_(pos, state.m_61124_(DEGRADATION, newDegradationLevel));
                    }
                }
            }

            //  Degrade or spread
            if(!canBeGrass(state, level, pos))
            {
                // Unsupported grass is handled on every tick with no 1 in 64 roll. With the
                // property it worsens by one toward the target; without it, it turns to dirt at
                // once. Levels come from the state read at the start of the tick.
                if(level.isAreaLoaded(pos, 3))
                {
                    if(state.m_61138_(DEGRADATION))
                    {
                        if(potentialDegradation > state.m_61143_(DEGRADATION))
                        {
                            int newDegradationLevel = state.m_61143_(DEGRADATION) + 1;
                            if(newDegradationLevel > 5)
                            {
                                level.m_46597_(pos, getDirt());
                            }
                            else
                            {
                                level.m_46597_(pos, state.m_61124_(DEGRADATION, newDegradationLevel));
                            }
                        }
                    }
                    else
                    {
                        level.m_46597_(pos, getDirt());
                    }
                }
            }
            else
            {
                BlockPos.MutableBlockPos posAt = pos.m_122032_();
                posAt.m_122184_(0, 1, 0);

                // Spreading needs light of at least 9 at the block above. Each of four tries picks
                // an offset of -1..1 in x and z and -3..1 in y.
                if(level.m_46803_(posAt) >= 9)
                {
                    for(int i = 0; i < 4; i++)
                    {
                        posAt.m_122154_(pos, (random.m_188503_(3) - 1), (random.m_188503_(5) - 3), (random.m_188503_(3) - 1));
                        BlockState stateAt = level.m_8055_(posAt);
                        if(stateAt.m_60734_() instanceof IDirtBlock dirt)
                        {
                            BlockState grassState = dirt.getGrass();
                            if(grassState.m_61138_(DEGRADATION))
                            {
                                if(canPropagate(grassState, level, posAt) && getPotentialDegradationForLightLevel(level, posAt) < 6)
                                {
                                    // New grass starts at degradation 5, one step from dirt. It is
                                    // only placed where the target is below 6, that is, where sky
                                    // light above is 8 or more.
                                    level.m_46597_(posAt, updateStateFromNeighbors(level, posAt, grassState.m_61124_(DEGRADATION, 5)));
                                }
                            }
                            else
                            {
                                level.m_46597_(posAt, updateStateFromNeighbors(level, posAt, grassState));
                            }
                        }
                    }
                }
                // Runs whenever the grass can stay, whether or not any spreading happened.
                PlantRegrowth.placeRisingRock(level, pos.m_7494_(), random);
            }
            ci.cancel();
        }   
    }
    
    /**
     * Shadow method: the target's own implementation is used and this body is never run.
     */
    @Shadow public BlockState getDirt()
    {
        return null;
    }

    @Shadow protected BlockState updateStateFromNeighbors(BlockGetter worldIn, BlockPos pos, BlockState state)
    {
        return state;
    }

    /**
     * Maps sky light at the block above to a target: 7 or less gives 6, each extra light level
     * gives one less, and 13 or more gives 0; for example, light 10 gives 3. Since 6 lies past the
     * level-5 limit, grass kept in light of 7 or less ends as dirt.
     */
    @Unique
    private int getPotentialDegradationForLightLevel(ServerLevel level, BlockPos pos)
    {
        final int lightLevel = level.m_45517_(LightLayer.SKY, pos.m_7494_());
        if(lightLevel <= 7)
            return 6;
        else if(lightLevel <= 8)
            return 5;
        else if(lightLevel <= 9)
            return 4;
        else if(lightLevel <= 10)
            return 3;
        else if(lightLevel <= 11)
            return 2;
        else if(lightLevel <= 12)
            return 1;
        else
            return 0;
    }

    
}
