// Stand-in for Minecraft: the vanilla blocks that the mod's data and the example use, registered by id.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks
{
    public static final Block AIR = register("air", new Block(new Properties(false)));
    public static final Block SNOW = register("snow", new SnowLayerBlock(new Properties(false)));
    public static final Block GRASS = register("grass", new BushBlock(new Properties(false)));

    private static Block register(String id, Block block) { return ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block); }
}
