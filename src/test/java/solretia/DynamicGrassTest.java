/*
 * Checks how TFC grass carrying PathEvent.DEGRADATION responds to random ticks: it wears in low
 * sky light, becomes dirt past 5, recovers outside winter, spreads onto dirt as worn grass, and
 * obeys the dynamic-grass toggle. HostTest turns random ticks off, so each test calls randomTick
 * itself. Each run stops at the first change or after 5000 tries.
 */
package solretia;

import static org.junit.jupiter.api.Assertions.*;

import net.dries007.tfc.common.blocks.TFCBlocks;
import net.dries007.tfc.util.calendar.Calendars;
import net.dries007.tfc.util.calendar.Month;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;


class DynamicGrassTest extends HostTest
{
    /** Random-ticks the block at pos until the block at watched changes, at most 5000 times. */
    BlockState tickUntilChanged(BlockPos pos, BlockPos watched)
    {
        final BlockState before = level.m_8055_(watched);
        // The cap keeps a run from hanging when no change comes; the returned state then equals
        // the one before, which the winter assertion relies on.
        for (int i = 0; i < 5000 && level.m_8055_(watched).equals(before); i++)
            level.m_8055_(pos).m_60734_().randomTick(level.m_8055_(pos), level, pos, level.m_213780_());
        return level.m_8055_(watched);
    }

    BlockState grass(int degradation)
    {
        return TFCBlocks.GRASS.m_49966_().m_61124_(PathEvent.DEGRADATION, degradation);
    }

    @Test
    void grassWearsInLowSkyLightAndTurnsToDirtPastFive()
    {
        // Light is set on FEET, the block above the ground. At level 5 one change is expected,
        // degradation 0 to 1; from 5 the next step is plain dirt.
        level.skyLight.put(FEET, 5);
        assertEquals(grass(1), tickUntilChanged(GROUND, GROUND));
        level.m_46597_(GROUND, grass(5));
        assertEquals(TFCBlocks.DIRT.m_49966_(), tickUntilChanged(GROUND, GROUND));
    }

    @Test
    void wornGrassRecoversInLightButNotInWinter()
    {
        level.m_46597_(GROUND, grass(3));
        Calendars.SERVER.month = Month.JANUARY;
        // January must block recovery entirely, while June lowers degradation by exactly one step,
        // 3 to 2.
        assertEquals(grass(3), tickUntilChanged(GROUND, GROUND));
        Calendars.SERVER.month = Month.JUNE;
        assertEquals(grass(2), tickUntilChanged(GROUND, GROUND));
    }

    @Test
    void grassSpreadsWornToNearbyDirtInGoodLight()
    {
        final BlockPos dirt = GROUND.m_7918_(1, 0, 0);
        level.m_46597_(dirt, TFCBlocks.DIRT.m_49966_());
        // The dirt one block east must turn into grass at degradation 5, the most worn value,
        // rather than fresh grass.
        assertEquals(5, tickUntilChanged(GROUND, dirt).m_61143_(PathEvent.DEGRADATION));
    }

    @Test
    void coveredGrassWearsOneStepOrWithTheToggleOffTurnsToDirt()
    {
        level.m_46597_(FEET, TFCBlocks.GRANITE.raw().m_49966_());
        level.skyLight.put(FEET, 5);
        assertEquals(grass(1), tickUntilChanged(GROUND, GROUND));
        Config.COMMON.toggleDynamicGrass.set(false);
        // With toggleDynamicGrass off, the same covered and dim grass, still at degradation 1 from
        // the first assertion, skips the wear steps and becomes dirt at once.
        assertEquals(TFCBlocks.DIRT.m_49966_(), tickUntilChanged(GROUND, GROUND));
    }
}
