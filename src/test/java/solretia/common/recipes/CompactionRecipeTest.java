/*
 * Tests CompactionRecipe as loaded from the shipped JSON recipes: lookup by block, field values,
 * the round trip through the serializer, and the results of compactBlock. compactBlock is always
 * called with a final argument of 0, which compact's comment calls a roll that always wins, so
 * every outcome is fixed. Rock outputs depend on the level's chunk data, which ChunkDataProvider
 * sets up. Mud needs rain, and rock output needs the toggleRockBlocks config.
 */
package solretia.common.recipes;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.dries007.tfc.common.blocks.TFCBlocks;
import net.dries007.tfc.common.blocks.rock.Rock;
import net.dries007.tfc.common.recipes.inventory.BlockInventory;
import net.dries007.tfc.world.chunkdata.ChunkDataProvider;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

import solretia.Config;
import solretia.HostTest;

class CompactionRecipeTest extends HostTest
{
    CompactionRecipe recipe(Block block)
    {
        // Matches against the default state of the block, placed at GROUND in the inventory. A
        // null result means no recipe covers the block, as with raw granite.
        return CompactionRecipe.getRecipe(level, new BlockInventory(GROUND, block.m_49966_()));
    }

    /** Sets the ground to the block, compacts it with a roll that always wins, and returns the ground. */
    BlockState compact(ServerLevel level, BlockState state)
    {
        level.m_46597_(GROUND, state);
        CompactionRecipe.compactBlock(level, GROUND, state, 0);
        return level.m_8055_(GROUND);
    }

    @Test
    void shippedRecipesReadEveryFieldAndDefault()
    {
        final CompactionRecipe path = recipe(TFCBlocks.GRASS), cobble = recipe(TFCBlocks.DIORITE.cobble());
        assertEquals(new ResourceLocation("solretia:grass_path"), path.m_6423_());
        assertEquals(List.of(0, 2, Rock.BlockType.AQUEDUCT, TFCBlocks.GRASS_PATH.m_49966_(), false, false, false),
            List.of(path.getChanceFactor(), path.getChance(), path.getRockBlockType(), path.outputState, path.isMud(), path.isRock(), path.isSnow()));
        // Unlike grass, diorite cobble's recipe carries factor 4, chance 8, rock type GRAVEL and
        // the rock flag, which the compaction test below shows gives a gravel of the local rock
        // instead of a fixed output.
        assertEquals(List.of(4, 8, Rock.BlockType.GRAVEL, true), List.of(cobble.getChanceFactor(), cobble.getChance(), cobble.getRockBlockType(), cobble.isRock()));
        assertTrue(recipe(TFCBlocks.DIRT).isMud());
        assertTrue(recipe(Blocks.SNOW).isSnow());
        assertNull(recipe(TFCBlocks.GRANITE.raw()));
    }

    @Test
    void recipesSyncToClients()
    {
        for (Block block : List.of(TFCBlocks.GRASS, TFCBlocks.DIRT, TFCBlocks.GRANITE.cobble(), Blocks.SNOW))
        {
            final CompactionRecipe sent = recipe(block);
            final FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
            DPRecipeSerializers.COMPACT.get().m_6178_(buffer, sent);
            // The id does not travel in the buffer: the reading side is handed sent.id. The sent
            // output is reduced to its block's default state before comparing, so only the output
            // block has to survive the round trip.
            final CompactionRecipe read = DPRecipeSerializers.COMPACT.get().m_8005_(sent.id, buffer);
            assertEquals(List.of(sent.ingredient.blocks(), sent.outputState.m_60734_().m_49966_(), sent.mud, sent.chance, sent.chanceFactor, sent.rockBlockType, sent.rock, sent.snow),
                List.of(read.ingredient.blocks(), read.outputState, read.mud, read.chance, read.chanceFactor, read.rockBlockType, read.rock, read.snow));
        }
    }

    @Test
    void compactionGivesTheFixedResultOrTheLocalRock()
    {
        assertEquals(TFCBlocks.GRASS_PATH.m_49966_(), compact(level, TFCBlocks.GRASS.m_49966_()));
        // Before this level has chunk data, diorite cobble compacts to granite gravel, not diorite
        // gravel.
        assertEquals(TFCBlocks.GRANITE.gravel(), compact(level, TFCBlocks.DIORITE.cobble().m_49966_()).m_60734_());
        new ChunkDataProvider(level, TFCBlocks.DIORITE);
        // With DIORITE as the local rock, granite cobble becomes diorite gravel, so the output
        // follows the place, not the input's own rock.
        assertEquals(TFCBlocks.DIORITE.gravel(), compact(level, TFCBlocks.GRANITE.cobble().m_49966_()).m_60734_());

        final ServerLevel noRock = new ServerLevel(1);
        new ChunkDataProvider(noRock, null);
        // A separate level whose provider holds a null rock falls back to granite gravel as well.
        assertEquals(TFCBlocks.GRANITE.gravel(), compact(noRock, TFCBlocks.DIORITE.cobble().m_49966_()).m_60734_());
    }

    @Test
    void mudNeedsRainAndRockNeedsItsToggle()
    {
        // Dirt stays dirt while the level is dry; the same call gives mud once raining is set.
        assertEquals(TFCBlocks.DIRT, compact(level, TFCBlocks.DIRT.m_49966_()).m_60734_());
        level.raining = true;
        assertEquals(TFCBlocks.MUD, compact(level, TFCBlocks.DIRT.m_49966_()).m_60734_());

        Config.COMMON.toggleRockBlocks.set(false);
        // With toggleRockBlocks off, cobble keeps its block even though a rock recipe matches it.
        assertEquals(TFCBlocks.GRANITE.cobble(), compact(level, TFCBlocks.GRANITE.cobble().m_49966_()).m_60734_());
    }

    @Test
    void snowLosesOneLayerAtATime()
    {
        // One compaction removes one layer: 3 layers become 2, and the default snow state, which
        // has a single layer, becomes air.
        assertEquals(2, compact(level, Blocks.SNOW.m_49966_().m_61124_(SnowLayerBlock.f_56581_, 3)).m_61143_(SnowLayerBlock.f_56581_));
        assertEquals(Blocks.AIR, compact(level, Blocks.SNOW.m_49966_()).m_60734_());
    }
}
