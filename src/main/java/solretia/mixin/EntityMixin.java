/*
 * Makes moving cart-like entities compact the ground under their wheels and trample vegetation,
 * but only while the cart toggle is on and a specific mod is loaded. At the end of each tick, an
 * entity in the trampling tag measures its horizontal speed from the position stored on the
 * previous tick. Above a configured threshold it picks two wheel points beside it and runs
 * compaction there, checking the wheel's own block for snow before the block below. Odds rise with
 * speed, and degradable grass is worn one level at a time before its compaction recipe is tried.
 */
package solretia.mixin;

import net.dries007.tfc.common.TFCTags;
import net.dries007.tfc.common.blocks.GroundcoverBlock;
import net.dries007.tfc.common.blocks.devices.PlacedItemBlock;
import net.dries007.tfc.common.blocks.soil.ConnectedGrassBlock;
import net.dries007.tfc.common.recipes.inventory.BlockInventory;
import net.dries007.tfc.util.Helpers;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import solretia.Config;
import solretia.PathEvent;
import solretia.SolreTia;
import solretia.common.DPTags;
import solretia.common.recipes.CompactionRecipe;

@Mixin(Entity.class)
public abstract class EntityMixin
{
    /**
     * Last-tick position of this entity. Both start unknown (NaN), so the first tick measures no
     * speed and compacts nothing.
     */
    @Unique
    private double xOld = Double.NaN;
    @Unique
    private double zOld = Double.NaN;
    /**
     * This entity's speed, measured on its last tick.
     */
    @Unique
    private double speed = 0.001;
    /**
     * Static, so shared by all entities. With debug on, the first log comes after 1000 counted
     * ticks, then every 101.
     */
    @Unique
    private static int entityDebugCooldown = 1000;
	
    @Inject(method = "tick", at = @At("TAIL"))
    private void inject$tick(CallbackInfo ci)
    {
        Entity entity = (Entity) (Object) this;

        if(Config.COMMON.toggleCarts.get())
        {
            if(ModList.get().isLoaded("astikorcarts"))
            {   
                //  Check for entity/cart in whitelist
                if(entity != null && Helpers.isEntity(entity, DPTags.Entities.TRAMPLING_ENTITIES))
                {
                    BlockPos posEntity = entity.m_20183_();
                    double entityDistX = entity.m_20185_() - this.xOld;
                    double entityDistZ = entity.m_20189_() - this.zOld;
                    // Old positions only update while both conditions above hold, so after the
                    // toggle was off for a while the first speed covers the whole gap.
                    speed = Math.sqrt((entityDistX*entityDistX) + (entityDistZ*entityDistZ));
                    this.xOld = entity.m_20185_();
                    this.zOld = entity.m_20189_();

                    if(Config.COMMON.enableDebug.get())
                    {
                        if(entityDebugCooldown == 0)
                        {
                            SolreTia.LOGGER.debug("[Cart] Pos Y: " + posEntity.m_123342_());
                            SolreTia.LOGGER.debug("[Cart] Speed: " + speed);
                            entityDebugCooldown = 100;
                        }
                        else
                        {
                            entityDebugCooldown--;
                        }
                    }

                    // World changes happen only when the entity is on a server level.
                    if (entity.m_9236_() instanceof ServerLevel server)
                    {
                        if (speed > Config.COMMON.cartSpeedThreshold.get()) 
                        {
                            //  Check the two wheel positions to compact
                            for(int i = 0; i < 3; i++)
                            {
                                if (i != 1 )
                                {
                                    // The loop only uses i = 0 and i = 2, giving offsets of 38 and
                                    // -38 degrees from the yaw, with each point 1.7 blocks from
                                    // the centre. With yaw 0 the points are about (x - 1.05, z -
                                    // 1.34) and (x + 1.05, z - 1.34).
                                    float offset = 38.0F - (i * 38.0F);

                                    double blockPosX = entity.m_20185_() + Math.sin(Math.toRadians(entity.m_146908_() - offset)) * 1.7;
                                    double blockPosZ = entity.m_20189_() - Math.cos(Math.toRadians(entity.m_146908_() - offset)) * 1.7;                        
                                    // Y comes from the entity's block position, so both wheels
                                    // test the same height.
                                    Vec3 vec3 = new Vec3(blockPosX, posEntity.m_123342_(), blockPosZ);
                                    BlockPos blockPos = BlockPos.m_274446_(vec3);

                                    BlockPos blockPosBelow = blockPos.m_7495_();

                                    CompactionRecipe recipeIn = CompactionRecipe.getRecipe(server, new BlockInventory(blockPos, server.m_8055_(blockPos)));
                                    // A snow recipe at the wheel's own block takes priority.
                                    // Otherwise the block beneath the wheel is tried, and its
                                    // recipe may be null.
                                    if(recipeIn != null && recipeIn.isSnow())
                                    {
                                        compactBlockEntity(recipeIn, blockPos, server, entity);
                                    }
                                    else
                                    {
                                        CompactionRecipe recipe = CompactionRecipe.getRecipe(server, new BlockInventory(blockPosBelow, server.m_8055_(blockPosBelow)));
                                        compactBlockEntity(recipe, blockPosBelow, server, entity);
                                    }
                                }
                            }
                        }
                    }
                }
            } 
        }
    }

    @Unique
    private void compactBlockEntity(CompactionRecipe recipe, BlockPos pos, ServerLevel level, Entity entity)
    {
        // Does nothing when no recipe was passed or none matches the current state at pos.
        if (recipe != null && CompactionRecipe.getRecipe(level, new BlockInventory(pos, level.m_8055_(pos))) != null)
        {
            BlockState state = level.m_8055_(pos);
            // Faster movement makes the value smaller and compaction likelier. Chance 29, factor 1,
            // speed 0.3 and the default compact factor 10 give 31 / 10.3, about 3, so 1 in 4.
            double chance = (1 + recipe.getChance() + recipe.getChanceFactor()) / (speed + Config.COMMON.cartCompactFactor.get()); 
            // Vegetation is cleared only on its own 1 in (1 + floor(chance)) roll, separate from
            // the compaction rolls below.
            if(Config.COMMON.destroyVegetation.get() && level.m_213780_().m_188503_(1 + Mth.m_14107_(chance)) == 0)
            {
                // Checks from one block above pos up to ceil(height) + 1 above it, so an entity
                // 1.5 tall checks the 3 blocks above pos.
                for(int y = 0; y <= Mth.m_14167_(entity.m_20206_()); y++)
                {
                    BlockPos posUp = pos.m_6630_(1 + y);
                    Block block = level.m_8055_(posUp).m_60734_();
                    
                    // The blacklist overrides every allowing condition, so a blacklisted bush is
                    // kept.
                    if((block instanceof BushBlock 
                        || block instanceof GroundcoverBlock 
                        || block instanceof PlacedItemBlock
                        || Helpers.isBlock(block, TFCTags.Blocks.SINGLE_BLOCK_REPLACEABLE) 
                        || Helpers.isBlock(block, DPTags.Blocks.TRAMPLE_WHITELIST)) 
                        && !Helpers.isBlock(block, DPTags.Blocks.TRAMPLE_BLACKLIST))
                    {
                        // Breaks the block and drops its items.
                        level.m_46961_(posUp, true);
                    }
                }
            }

            // Degradable grass wears one level per successful roll and reaches compactBlock only
            // at level 5. There it must pass a second roll with the same chance, so it compacts
            // less often than other blocks.
            if(Config.COMMON.toggleDynamicGrass.get() && state.m_60734_() instanceof ConnectedGrassBlock && state.m_61138_(PathEvent.DEGRADATION))
            {
                if (level.m_213780_().m_188503_(1 + Mth.m_14107_(chance)) == 0)
                {
                    if(state.m_61143_(PathEvent.DEGRADATION) < 5)
                    {
                        level.m_46597_(pos, state.m_61124_(PathEvent.DEGRADATION, state.m_61143_(PathEvent.DEGRADATION) + 1));
                    }
                    else
                    {
                        CompactionRecipe.compactBlock(level, pos, state, chance);
                    }
                }
            }
            else
            {
                CompactionRecipe.compactBlock(level, pos, state, chance);
            }
        }
    }
}
