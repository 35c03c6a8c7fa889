// Stand-in for TFC: the TFC blocks that the mod's data and the example use, registered by id.
package net.dries007.tfc.common.blocks;

import net.dries007.tfc.common.blocks.soil.ConnectedGrassBlock;
import net.dries007.tfc.common.blocks.soil.DirtBlock;
import net.dries007.tfc.world.settings.RockSettings;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public final class TFCBlocks
{
    /**
     * A single loam grass block held directly as a field; TFC keeps its soil blocks in maps by
     * type and variant, as registry objects.
     */
    public static final Block GRASS = register("grass/loam", new ConnectedGrassBlock(new Properties(true), () -> TFCBlocks.DIRT));
    public static final Block DIRT = register("dirt/loam", new DirtBlock(new Properties(true), () -> TFCBlocks.GRASS));
    public static final Block GRASS_PATH = register("grass_path/loam", new Block(new Properties(true)));
    public static final Block MUD = register("mud/loam", new Block(new Properties(true)));
    public static final Block SAPLING = register("wood/sapling/oak", new BushBlock(new Properties(false)));
    public static final Block LOOSE_ROCK = register("rock/loose/granite", new GroundcoverBlock(new Properties(false)));
    public static final RockSettings GRANITE = rock("granite");
    public static final RockSettings DIORITE = rock("diorite");

    private static RockSettings rock(String name)
    {
        return new RockSettings(register("rock/raw/" + name, new Block(new Properties(true))), register("rock/hardened/" + name, new Block(new Properties(true))),
            register("rock/gravel/" + name, new Block(new Properties(true))), register("rock/cobble/" + name, new Block(new Properties(true))));
    }

    private static Block register(String id, Block block) { return ForgeRegistries.BLOCKS.register(new ResourceLocation("tfc", id), block); }
}
