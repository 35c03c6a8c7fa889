/*
 * Exercises the wear that moving entities cause on the grass at GROUND. Players, and
 * non-blacklisted mobs while allMobs is on, wear it into GRASS_PATH; sneaking, spectating, slow or
 * still entities do not. Snow and plants above the ground are dealt with first. Degradation climbs
 * one step at a time to 5 before the path appears. Debug mode writes the player's readings to
 * standard error.
 */
package solretia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.dries007.tfc.common.blocks.TFCBlocks;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class PathEventTest extends HostTest
{
    final BlockState grass = TFCBlocks.GRASS.m_49966_();

    @Test
    void walkingPlayerMakesAPath()
    {
        walker(new Player(level));
        assertEquals(TFCBlocks.GRASS_PATH, walk(200).m_60734_());
    }

    @Test
    void movingMobMakesAPathWhileAllMobsIsOn()
    {
        mob("tfc:deer");
        Config.COMMON.allMobs.set(false);
        // The whole state is compared, so with allMobs off even one step of degradation from the
        // deer fails the test.
        assertEquals(grass, walk(200));
        Config.COMMON.allMobs.set(true);
        assertEquals(TFCBlocks.GRASS_PATH, walk(200).m_60734_());
    }

    @Test
    void noPathFromABlacklistedMob()
    {
        mob("minecraft:bat");
        // The bat is expected to leave no wear even though allMobs is on, the value reset
        // restores.
        assertEquals(grass, walk(200));
    }

    @Test
    void noPathFromASneakingSpectatingOrSlowPlayer()
    {
        final Player player = walker(new Player(level));
        player.sneaking = true;
        assertEquals(grass, walk(100));
        player.sneaking = false;
        player.spectator = true;
        assertEquals(grass, walk(100));
        player.spectator = false;
        // Each case runs on the grass the previous one left, so each must keep it fully unworn. A
        // dx of 0.1 instead of 0.25 is the slow case.
        player.dx = 0.1;
        assertEquals(grass, walk(100));
    }

    @Test
    void noPathUnderAStillPlayerOrMobWhileTheOtherMovesNearby()
    {
        final LivingEntity deer = mob("tfc:deer");
        final Player player = walker(new Player(level));
        deer.z = 3.5;
        player.dx = 0;
        // The player stands still on GROUND while the deer moves three blocks away at z 3.5; the
        // ground must stay exactly as laid.
        assertEquals(grass, walk(200));
        deer.z = 0.5;
        deer.dx = 0;
        player.z = 3.5;
        player.dx = 0.25;
        // The roles are swapped. Only the block is compared here, so this check requires that no
        // path forms but does not check degradation.
        assertEquals(TFCBlocks.GRASS, walk(200).m_60734_());
    }

    @Test
    void snowAtTheFeetIsWornBeforeTheGround()
    {
        level.m_46597_(FEET, Blocks.SNOW.m_49966_().m_61124_(SnowLayerBlock.f_56581_, 8));
        walker(new Player(level));
        // Snow starts at 8 layers. The loop walks one tick at a time until 6 or fewer layers
        // remain, capped at 500 ticks, and then the grass beneath must still be unworn.
        for (int i = 0; i < 500 && level.m_8055_(FEET).m_61143_(SnowLayerBlock.f_56581_) > 6; i++)
            walk(1);
        assertTrue(level.m_8055_(FEET).m_61143_(SnowLayerBlock.f_56581_) <= 6);
        assertEquals(grass, level.m_8055_(GROUND));
    }

    @Test
    void plantsAboveAreTrampledButNotBlacklistedOnes()
    {
        level.m_46597_(FEET, Blocks.GRASS.m_49966_());
        level.m_46597_(FEET.m_7494_(), TFCBlocks.SAPLING.m_49966_());
        walker(new Player(level));
        walk(50);
        // The vanilla grass plant at FEET must become air, while the sapling stacked one block
        // higher must remain.
        assertEquals(Blocks.AIR, level.m_8055_(FEET).m_60734_());
        assertEquals(TFCBlocks.SAPLING, level.m_8055_(FEET.m_7494_()).m_60734_());
    }

    @Test
    void walkedGrassWearsStepByStepToFiveBeforeItCompacts()
    {
        mob("tfc:deer");
        int degradation = 0;
        for (int i = 0; i < 500 && walk(1).m_60734_() == TFCBlocks.GRASS; i++)
        {
            final int next = level.m_8055_(GROUND).m_61143_(PathEvent.DEGRADATION);
            // Each one-tick step may leave degradation unchanged or raise it by one, so skipping a
            // value fails. The loop stops once the block is no longer grass, so degradation holds
            // the last value read while it was grass, and that value must be 5.
            assertTrue(next == degradation || next == degradation + 1);
            degradation = next;
        }
        assertEquals(TFCBlocks.GRASS_PATH, level.m_8055_(GROUND).m_60734_());
        assertEquals(5, degradation);
    }

    @Test
    void debugLogsThePlayersPositionAndSpeed()
    {
        final PrintStream err = System.err;
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        Config.COMMON.enableDebug.set(true);
        walker(new Player(level));
        // Standard error is redirected only around the walk and restored in finally, so a failing
        // walk does not leave later tests writing into the buffer.
        System.setErr(new PrintStream(log, true));
        try
        {
            walk(60);
        }
        finally
        {
            System.setErr(err);
        }
        // 64 is one below the y 65 that walker sets, and 0.25 is the dx it sets. The message
        // supplier prints the captured log when an assertion fails.
        assertTrue(log.toString().contains("[Player] Pos Y: 64"), log::toString);
        assertTrue(log.toString().contains("[Player] Speed: 0.25"), log::toString);
    }
}
