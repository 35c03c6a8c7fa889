/*
 * Turns entity movement into wear on the ground. Two handlers, registered at highest priority on
 * the Forge event bus, run on each player tick and each living-entity tick and measure horizontal
 * movement. Above a configured threshold, they look up a CompactionRecipe for the block at
 * posPlayer or posEntity, or else the block below it. The matching compact method may then remove
 * plants above that block, raise a grass block's degradation from 0 toward 5, or pass the block to
 * CompactionRecipe.compactBlock. The speed field and both debug counters are static and shared by
 * all entities.
 */
package solretia;

import javax.annotation.Nullable;

import net.dries007.tfc.common.TFCTags;
import net.dries007.tfc.common.blocks.GroundcoverBlock;
import net.dries007.tfc.common.blocks.devices.PlacedItemBlock;
import net.dries007.tfc.common.blocks.soil.ConnectedGrassBlock;
import net.dries007.tfc.common.recipes.inventory.BlockInventory;
import net.dries007.tfc.util.Helpers;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

import solretia.common.DPTags;
import solretia.common.recipes.CompactionRecipe;

public final class PathEvent
{
    /**
     * Ranges from 0 to 5. The compact methods raise it one step per passing roll and only hand the
     * grass block to compactBlock once it reaches 5.
     */
    public static final IntegerProperty DEGRADATION = IntegerProperty.m_61631_("degradation", 0, 5);
    /**
     * Counts player ticks down to the next debug print and resets to 100; one counter serves every
     * player.
     */
    public static int playerDebugCooldown = 100;
    /**
     * Shared by every non-player entity, so it drops once per entity tick and runs out faster when
     * many mobs are loaded. The first print waits 1,000 ticks and later ones 100.
     */
    public static int mobDebugCooldown = 1_000;

    /**
     * One static speed is written by both the player and the mob handler, each with its own
     * entity's movement before reading it, and the player sprint factor reads it.
     */
    public static double speed = 0.001;

    /**
     * Registers both handlers at HIGHEST priority on the Forge event bus; each listener's event
     * type is taken from its parameter.
     */
    public static void init()
    {
        IEventBus bus = MinecraftForge.EVENT_BUS;

        bus.addListener(EventPriority.HIGHEST, PathEvent::createPathPlayer);
        bus.addListener(EventPriority.HIGHEST, PathEvent::createPathMob);
    }

    public static void createPathPlayer(TickEvent.PlayerTickEvent event)
    {
        final Player player = event.player;
        final BlockPos posPlayer = player.m_20183_();
        final BlockPos posPlayerBelow = posPlayer.m_7495_();
        final Level level = player.m_9236_();
        final double playerDistX = player.m_20185_() - player.f_19790_;
        final double playerDistZ = player.m_20189_() - player.f_19792_;
        // Horizontal distance from the f_19790_/f_19792_ coordinates, ignoring vertical motion;
        // for dx 0.3 and dz 0.4 it is 0.5. It is written to the shared field because
        // compactBlockPlayer reads it back for the sprint factor.
        speed = Math.sqrt(playerDistX * playerDistX + playerDistZ * playerDistZ);

        // The counter only counts down while debug is on, so turning debug on again resumes from
        // the remaining count.
        if (Config.COMMON.enableDebug.get())
        {
            if (playerDebugCooldown == 0)
            {
                SolreTia.LOGGER.debug("[Player] Pos Y: " + posPlayerBelow.m_123342_());
                SolreTia.LOGGER.debug("[Player] Speed: " + speed);
                playerDebugCooldown = 100;
            }
            else
            {
                playerDebugCooldown--;
            }
        }

        // Movement only compacts anything when both m_20163_ and m_5833_ are false.
        if (!player.m_20163_() && !player.m_5833_())
        {
            // Non-server levels are skipped, so recipe lookups and block changes only happen on
            // the server.
            if (level instanceof ServerLevel server)
            {
                // The comparison is strict, so a speed exactly equal to the threshold does not
                // count.
                if (speed > Config.COMMON.playerSpeedThreshold.get())
                {
                    final @Nullable CompactionRecipe recipeIn = CompactionRecipe.getRecipe(server, new BlockInventory(posPlayer, server.m_8055_(posPlayer)));

                    // A snow recipe on the block at posPlayer wins over the block below, so that
                    // block is worn before the ground under it. Any non-snow match at posPlayer is
                    // ignored.
                    if (recipeIn != null && recipeIn.isSnow())
                    {
                        compactBlockPlayer(recipeIn, posPlayer, server, player);
                    }
                    else
                    {
                        // This may be null when nothing matches; compactBlockPlayer then does
                        // nothing.
                        final CompactionRecipe recipe = CompactionRecipe.getRecipe(server, new BlockInventory(posPlayerBelow, server.m_8055_(posPlayerBelow)));

                        compactBlockPlayer(recipe, posPlayerBelow, server, player);
                    }
                }
            }
        }
    }

    /**
     * Called from createPathPlayer after the shared speed has been set. A null recipe makes it
     * return without effect.
     */
    public static void compactBlockPlayer(@Nullable CompactionRecipe recipe, BlockPos pos, ServerLevel level, Player player)
    {
        if (recipe != null)
        {
            final BlockState state = level.m_8055_(pos);
            Block block;

            // The vegetation roll uses only the recipe chance, so a recipe chance of 9 passes when
            // m_188503_(10) returns 0.
            if (Config.COMMON.destroyVegetation.get() && level.m_213780_().m_188503_(1 + recipe.getChance()) == 0)
            {
                // The bound is inclusive and starts at offset 1 above pos. If m_14167_ of m_20206_
                // is 2, offsets 1, 2 and 3 are checked.
                for (int y = 0; y <= Mth.m_14167_(player.m_20206_()); y++)
                {
                    final BlockPos posUp = pos.m_6630_(1 + y);
                    block = level.m_8055_(posUp).m_60734_();
                    // A block is removed if any of the type or whitelist tests matches, but the
                    // trample blacklist always vetoes removal.
                    if ((block instanceof BushBlock || block instanceof GroundcoverBlock || block instanceof PlacedItemBlock

                        || Helpers.isBlock(block, TFCTags.Blocks.SINGLE_BLOCK_REPLACEABLE) || Helpers.isBlock(block, DPTags.Blocks.TRAMPLE_WHITELIST))
                        && !Helpers.isBlock(block, DPTags.Blocks.TRAMPLE_BLACKLIST))
                    {
                        level.m_46961_(posUp, true);
                    }
                }
            }

            // This depends on the shared speed set by the caller. When m_20142_ is true, a speed
            // of 0.3 gives 0.1 + 2.4 = 2.5, passed through m_14008_ with 1 and 25; otherwise the
            // factor is 1.
            final double sprintingFactor = player.m_20142_() ? Mth.m_14008_(0.1D + speed * 8D, 1D, 25D) : 1D;
            // Sprinting divides the value down. A recipe chance of 10 and chance factor of 5 give
            // 16, or 6.4 with a sprint factor of 2.5.
            final double chance = (1 + recipe.getChance() + recipe.getChanceFactor()) / sprintingFactor;

            // Only grass blocks that carry DEGRADATION step through the degradation states, and
            // only while dynamic grass is on. Any other block, or any block with the toggle off,
            // goes straight to compactBlock.
            if (Config.COMMON.toggleDynamicGrass.get() && state.m_60734_() instanceof ConnectedGrassBlock && state.m_61138_(PathEvent.DEGRADATION))
            {
                // A failed roll leaves the block untouched this tick. A passing roll either adds
                // one degradation step or, at 5, compacts the block.
                if (level.m_213780_().m_188503_(1 + Mth.m_14107_(chance)) == 0)
                {
                    if (state.m_61143_(PathEvent.DEGRADATION) < 5)
                        level.m_46597_(pos, state.m_61124_(PathEvent.DEGRADATION, state.m_61143_(PathEvent.DEGRADATION) + 1));
                    else
                        CompactionRecipe.compactBlock(level, pos, state, chance);
                }
            }
            else
            {
                CompactionRecipe.compactBlock(level, pos, state, chance);
            }
        }
    }

    /**
     * Runs on each living-entity tick. Players are excluded because createPathPlayer handles them,
     * and entities in the ENTITY_BLACKLIST tag never make paths.
     */
    public static void createPathMob(LivingEvent.LivingTickEvent event)
    {
        if (Config.COMMON.allMobs.get() && event.getEntity() != null)
        {
            if (!(event.getEntity() instanceof Player) && !Helpers.isEntity(event.getEntity(), DPTags.Entities.ENTITY_BLACKLIST))
            {
                final LivingEntity entity = event.getEntity();
                final BlockPos posEntity = entity.m_20183_();
                final BlockPos posEntityBelow = entity.m_20183_().m_7495_();
                final Level level = event.getEntity().m_9236_();
                final double mobDistX = entity.m_20185_() - entity.f_19790_;
                final double mobDistZ = entity.m_20189_() - entity.f_19792_;
                // Overwrites the same shared speed the player handler writes; here only the
                // threshold check and the debug line read it.
                speed = Math.sqrt(mobDistX * mobDistX + mobDistZ * mobDistZ);

                if (Config.COMMON.enableDebug.get())
                {
                    if (mobDebugCooldown == 0)
                    {
                        SolreTia.LOGGER.debug("[Mob] Pos Y: " + posEntity.m_123342_());
                        SolreTia.LOGGER.debug("[Mob] Speed: " + speed);
                        mobDebugCooldown = 100;
                    }
                    else
                    {
                        mobDebugCooldown--;
                    }
                }

                if (level instanceof ServerLevel server)
                {
                    if (speed > Config.COMMON.mobSpeedThreshold.get())
                    {
                        final @Nullable CompactionRecipe recipeIn = CompactionRecipe.getRecipe(server, new BlockInventory(posEntity, server.m_8055_(posEntity)));

                        // Uses the same snow-first order as the player handler.
                        if (recipeIn != null && recipeIn.isSnow())
                        {
                            compactBlockEntity(recipeIn, posEntity, server, entity);
                        }
                        else
                        {
                            // This is null when no recipe matches; compactBlockEntity then does
                            // nothing.
                            final CompactionRecipe recipe = CompactionRecipe.getRecipe(server, new BlockInventory(posEntityBelow, server.m_8055_(posEntityBelow)));

                            compactBlockEntity(recipe, posEntityBelow, server, entity);
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the player version, neither the sprint factor nor the chance factor applies. A recipe
     * with chance 10 and factor 5 gives 10 here but 16 for a walking player.
     */
    public static void compactBlockEntity(@Nullable CompactionRecipe recipe, BlockPos pos, ServerLevel level, LivingEntity entity)
    {
        if (recipe != null)
        {
            final BlockState state = level.m_8055_(pos);
            Block block;

            if (Config.COMMON.destroyVegetation.get() && level.m_213780_().m_188503_(1 + recipe.getChance()) == 0)
            {
                // The height bound comes from the entity's own m_20206_, so entities with a larger
                // value clear more blocks above the path.
                for (int y = 0; y <= Mth.m_14167_(entity.m_20206_()); y++)
                {
                    final BlockPos posUp = pos.m_6630_(1 + y);
                    block = level.m_8055_(posUp).m_60734_();
                    if ((block instanceof BushBlock || block instanceof GroundcoverBlock || block instanceof PlacedItemBlock

                        || Helpers.isBlock(block, TFCTags.Blocks.SINGLE_BLOCK_REPLACEABLE) || Helpers.isBlock(block, DPTags.Blocks.TRAMPLE_WHITELIST))
                        && !Helpers.isBlock(block, DPTags.Blocks.TRAMPLE_BLACKLIST))
                    {
                        level.m_46961_(posUp, true);
                    }
                }
            }

            // Only the recipe chance is used here, so getChanceFactor has no effect on mobs.
            final double chance = recipe.getChance();

            if (Config.COMMON.toggleDynamicGrass.get() && state.m_60734_() instanceof ConnectedGrassBlock && state.m_61138_(PathEvent.DEGRADATION))
            {
                if (level.m_213780_().m_188503_(1 + Mth.m_14107_(chance)) == 0)
                {
                    // Degradation is capped at 5; further passing rolls compact the block instead
                    // of raising the value.
                    if (state.m_61143_(PathEvent.DEGRADATION) < 5)
                        level.m_46597_(pos, state.m_61124_(PathEvent.DEGRADATION, state.m_61143_(PathEvent.DEGRADATION) + 1));
                    else
                        CompactionRecipe.compactBlock(level, pos, state, chance);
                }
            }
            else
            {
                CompactionRecipe.compactBlock(level, pos, state, chance);
            }
        }
    }
}
