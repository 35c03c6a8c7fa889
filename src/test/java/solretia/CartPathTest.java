/*
 * Checks that a moving cart from the cart mod wears paths into grass. Each test drives a cart over
 * a five-block-wide grass strip and compares the ground row at x 6 with the expected blocks. Paths
 * are expected only while "astikorcarts" is in ModList and Config's cart toggle is on, and a cart
 * that has stopped must wear nothing. Tests add the mod id themselves, and HostTest.reset removes
 * it and turns the toggles back on after each test.
 */
package solretia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.dries007.tfc.common.blocks.TFCBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.Test;


class CartPathTest extends HostTest
{
    /** Lays grass along z -2..2, drives a cart east along z 0.5 and returns the ground at x 6 from z -2 to 2. */
    Block[] drive()
    {
        for (int x = -2; x < 12; x++)
            for (int z = -2; z <= 2; z++)
                level.m_46597_(new BlockPos(x, 64, z), TFCBlocks.GRASS.m_49966_());
        final Entity cart = walker(new Entity(new EntityType<>(new ResourceLocation("astikorcarts:supply_cart")), level));
        cart.x = 0.5;
        // walker already set z 0.5 and dx 0.25; dx is lowered to 0.1 here, and yRot -90 pairs with
        // a positive dx, as Example sets it each tick.
        cart.dx = 0.1;
        cart.yRot = -90;
        for (int i = 0; i < 100; i++)
            level.tick();
        final Block[] ground = new Block[5];
        for (int z = -2; z <= 2; z++)
            ground[z + 2] = level.m_8055_(new BlockPos(6, 64, z)).m_60734_();
        return ground;
    }

    @Test
    void movingCartCompactsUnderItsTwoWheels()
    {
        ModList.get().mods.add("astikorcarts");
        final Block grass = TFCBlocks.GRASS, path = TFCBlocks.GRASS_PATH;
        // ground[z + 2] maps index 1 to z -1 and index 3 to z 1, so the expected path is two
        // tracks either side of the cart's line at z 0.5, with untouched grass under its middle
        // and at both edges.
        assertArrayEquals(new Block[] {grass, path, grass, path, grass}, drive());
    }

    @Test
    void noCartPathWithoutTheCartModOrWithCartsOff()
    {
        final Block grass = TFCBlocks.GRASS;
        // drive lays the grass again before each run, so the second run starts from a fresh strip.
        // The first run has no cart mod in ModList; the second has the mod but toggleCarts off;
        // both must leave all five blocks grass.
        assertArrayEquals(new Block[] {grass, grass, grass, grass, grass}, drive());
        ModList.get().mods.add("astikorcarts");
        Config.COMMON.toggleCarts.set(false);
        assertArrayEquals(new Block[] {grass, grass, grass, grass, grass}, drive());
    }

    /** Runs a cart east from x for the given ticks over bare ground, parks it, lays grass around it and tells whether 50 more ticks wear any. */
    boolean parkedCartWears(double x, int runTicks)
    {
        ModList.get().mods.add("astikorcarts");
        final Entity cart = walker(new Entity(new EntityType<>(new ResourceLocation("astikorcarts:supply_cart")), level));
        cart.x = x;
        cart.yRot = -90;
        for (int i = 0; i < runTicks; i++)
            level.tick();
        // dx is zeroed before the grass is laid, so any wear found after the 50 ticks can only
        // come from a cart that is standing still.
        cart.dx = 0;
        final List<BlockPos> ground = new ArrayList<>();
        for (int i = -3; i <= 3; i++)
            for (int z = -2; z <= 2; z++)
            {
                // The grass covers seven columns centred on the cart's truncated x and z -2 to 2,
                // 35 blocks in all; for x 1000.5 that is x 997 to 1003.
                ground.add(new BlockPos((int) cart.x + i, 64, z));
                level.m_46597_(ground.get(ground.size() - 1), TFCBlocks.GRASS.m_49966_());
            }
        for (int i = 0; i < 50; i++)
            level.tick();
        return ground.stream().anyMatch(pos -> !level.m_8055_(pos).equals(TFCBlocks.GRASS.m_49966_()));
    }

    @Test
    void aCartParkedFarOutOrAfterMovingWearsNothing()
    {
        // The first case never moves the cart. The second moves it for 2 ticks from 0.5 and then
        // stops it, so earlier motion must not keep wearing ground once the cart is still.
        assertFalse(parkedCartWears(1000.5, 0));
        assertFalse(parkedCartWears(0.5, 2));
    }
}
