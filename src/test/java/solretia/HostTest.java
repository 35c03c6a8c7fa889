/*
 * Shared base for the mod's tests. Host.start loads the mod once per JVM, and each test instance
 * gets its own level with random ticks off. Entities join through walker, which puts them at y 65
 * and z 0.5 with dx 0.25. walk pins them over block 0,0 before every tick, so wear collects at
 * GROUND. reset undoes the shared state that tests change: config toggles, the calendar month and
 * the cart mod's ModList entry.
 */
package solretia;

import java.util.List;

import net.dries007.tfc.common.blocks.TFCBlocks;
import net.dries007.tfc.util.calendar.Calendars;
import net.dries007.tfc.util.calendar.Month;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

import host.Host;

/**
 * Starts the mod as the host does and gives each test a level whose block 0,64,0 is TFC grass.
 */
public abstract class HostTest
{
    protected static final BlockPos GROUND = new BlockPos(0, 64, 0), FEET = new BlockPos(0, 65, 0);
    /**
     * JUnit creates a new instance for each test method by default, so every test starts with a
     * fresh level.
     */
    protected final ServerLevel level = new ServerLevel(7);

    @BeforeAll
    static void start() throws Exception
    {
        Host.start("solretia.SolreTia");
    }

    protected HostTest()
    {
        // Random ticks are off, so blocks change only through entity movement or through
        // randomTick calls that a test makes itself.
        level.randomTickSpeed = 0;
        level.m_46597_(GROUND, TFCBlocks.GRASS.m_49966_());
    }

    @AfterEach
    void reset()
    {
        // Config values, the calendar and ModList are static and outlive a test, so every toggle
        // is set back to true and debug back to off.
        for (ForgeConfigSpec.BooleanValue toggle : List.of(Config.COMMON.allMobs, Config.COMMON.toggleCarts, Config.COMMON.toggleRockBlocks, Config.COMMON.destroyVegetation, Config.COMMON.toggleDynamicGrass))
            toggle.set(true);
        Config.COMMON.enableDebug.set(false);
        Calendars.SERVER.month = Month.JUNE;
        ModList.get().mods.remove("astikorcarts");
    }

    protected <E extends Entity> E walker(E entity)
    {
        entity.y = 65;
        entity.z = entity.f_19792_ = 0.5;
        entity.dx = 0.25;
        level.entities.add(entity);
        return entity;
    }

    protected LivingEntity mob(String type)
    {
        return walker(new LivingEntity(new EntityType<>(new ResourceLocation(type)), level));
    }

    /**
     * Ticks the level with every walker put back over block 0,0 first, so each tick it has moved by its dx.
     */
    protected BlockState walk(int ticks)
    {
        for (int i = 0; i < ticks; i++)
        {
            for (Entity entity : level.entities)
            {
                entity.x = 0.5;
                // f_19790_ trails x by exactly dx, for example 0.25 with walker's default, before
                // every tick.
                entity.f_19790_ = 0.5 - entity.dx;
            }
            level.tick();
        }
        return level.m_8055_(GROUND);
    }
}
