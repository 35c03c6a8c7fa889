/*
 * Checks the state that loading through Host leaves behind. The mod must be listed and its common
 * config registered, and exactly the player-tick and living-tick listener types must be on the
 * Forge bus. Both "compact" registry entries must be the registered objects, grass must have one
 * cached compaction recipe, and default grass must start at degradation 0.
 */
package solretia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;
import java.util.stream.Collectors;

import net.dries007.tfc.common.blocks.TFCBlocks;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import solretia.common.recipes.CompactionRecipe;
import solretia.common.recipes.DPRecipeSerializers;
import solretia.common.recipes.DPRecipeTypes;

class SolreTiaTest extends HostTest
{
    @Test
    void modLoadsAsItsHostsLoadIt()
    {
        assertTrue(ModList.get().isLoaded("solretia"));
        assertNotNull(ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
        // Set equality means no other listener type may be registered on the Forge bus. The cast
        // needs that bus to be the EventBus class whose listeners field is read here.
        assertEquals(Set.of(TickEvent.PlayerTickEvent.class, LivingEvent.LivingTickEvent.class),
            ((EventBus) MinecraftForge.EVENT_BUS).listeners.stream().map(EventBus.Listener::type).collect(Collectors.toSet()));
        assertSame(DPRecipeTypes.COMPACT.get(), ForgeRegistries.RECIPE_TYPES.getValue(new ResourceLocation("solretia:compact")));
        assertSame(DPRecipeSerializers.COMPACT.get(), ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation("solretia:compact")));
        // This count shows the shipped recipes were read into CompactionRecipe.CACHE during start,
        // with exactly one covering grass.
        assertEquals(1, CompactionRecipe.CACHE.getAll(TFCBlocks.GRASS).size());
        assertEquals(0, TFCBlocks.GRASS.m_49966_().m_61143_(PathEvent.DEGRADATION));
    }
}
