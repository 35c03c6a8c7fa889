// The start command's example: a small TFC world where a player, a mob and an AstikorCarts cart walk back and forth; prints the ground before and after.
package host;

import java.util.List;
import java.util.Map;

import net.dries007.tfc.common.blocks.TFCBlocks;
import net.dries007.tfc.world.chunkdata.ChunkDataProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModList;

import solretia.PathEvent;

public final class Example
{
    private static final Map<Block, Character> SYMBOLS = Map.of(TFCBlocks.GRASS_PATH, '=', TFCBlocks.DIRT, 'd', TFCBlocks.MUD, 'm', TFCBlocks.GRANITE.cobble(), 'c',
        TFCBlocks.GRANITE.gravel(), 'g', Blocks.GRASS, 'w', TFCBlocks.SAPLING, 'T', TFCBlocks.LOOSE_ROCK, 'o', Blocks.SNOW, '*');

    public static void main(String[] args) throws Exception
    {
        ModList.get().mods.add("astikorcarts");
        Host.start("solretia.SolreTia");

        final ServerLevel level = new ServerLevel(42);
        level.randomTickSpeed = 200;
        level.raining = true;
        new ChunkDataProvider(level, TFCBlocks.GRANITE);
        for (int x = 0; x < 32; x++)
            for (int z = 0; z < 12; z++)
            {
                level.m_46597_(new BlockPos(x, 63, z), TFCBlocks.DIRT.m_49966_());
                level.m_46597_(new BlockPos(x, 64, z), (x >= 12 && x < 15 ? TFCBlocks.GRANITE.cobble() : TFCBlocks.GRASS).m_49966_());
                if (x >= 22 && z >= 10)
                    level.skyLight.put(new BlockPos(x, 65, z), 4);
            }
        level.m_46597_(new BlockPos(20, 65, 2), Blocks.SNOW.m_49966_().m_61124_(SnowLayerBlock.f_56581_, 3));
        for (BlockPos pos : List.of(new BlockPos(6, 65, 2), new BlockPos(9, 65, 5), new BlockPos(24, 65, 2), new BlockPos(8, 65, 3)))
            level.m_46597_(pos, Blocks.GRASS.m_49966_());
        level.m_46597_(new BlockPos(27, 65, 2), TFCBlocks.SAPLING.m_49966_());

        final Entity player = walker(new Player(level), 2.5, 0.215);
        final Entity mob = walker(new LivingEntity(new EntityType<>(new ResourceLocation("tfc", "deer")), level), 5.5, 0.2);
        final Entity cart = walker(new Entity(new EntityType<>(new ResourceLocation("astikorcarts", "supply_cart")), level), 8.5, 0.1);
        level.entities.addAll(List.of(player, mob, cart));

        print(level, "Before (player on row 2, mob on row 5, cart wheels on rows 7 and 9, shade on rows 10-11):");
        for (int tick = 0; tick < 1500; tick++)
        {
            for (Entity entity : level.entities)
                if (entity.x > 30 || entity.x < 1.5)
                    entity.dx = entity.x > 30 ? -Math.abs(entity.dx) : Math.abs(entity.dx);
            cart.yRot = cart.dx > 0 ? -90 : 90;
            level.tick();
        }
        print(level, "After 1500 ticks:");
        System.out.println("Legend: , grass  1-5 worn grass  = path  d dirt  m mud  c cobble  g gravel  w tall grass  T sapling  o loose rock  * snow");
    }

    private static Entity walker(Entity entity, double z, double speed)
    {
        entity.x = 1.5;
        entity.y = 65;
        entity.z = z;
        entity.dx = speed;
        return entity;
    }

    private static void print(ServerLevel level, String title)
    {
        System.out.println(title);
        for (int z = 0; z < 12; z++)
        {
            final StringBuilder row = new StringBuilder(String.format("%2d ", z));
            for (int x = 0; x < 32; x++)
            {
                final BlockState above = level.m_8055_(new BlockPos(x, 65, z)), ground = level.m_8055_(new BlockPos(x, 64, z));
                if (above.m_60734_() != Blocks.AIR)
                    row.append(SYMBOLS.get(above.m_60734_()));
                else if (ground.m_61138_(PathEvent.DEGRADATION))
                    row.append(ground.m_61143_(PathEvent.DEGRADATION) == 0 ? ',' : (char) ('0' + ground.m_61143_(PathEvent.DEGRADATION)));
                else
                    row.append(SYMBOLS.get(ground.m_60734_()));
            }
            System.out.println(row);
        }
    }
}
