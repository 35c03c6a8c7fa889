/*
 * Mod entry point, constructed once by the loader. It initialises Config and then PathEvent. It
 * then attaches the recipe type and serializer registers to the mod event bus, so that their
 * "compact" entries get registered.
 */
package solretia;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import solretia.common.recipes.DPRecipeSerializers;
import solretia.common.recipes.DPRecipeTypes;

@Mod(SolreTia.MOD_ID)
public class SolreTia
{
    public static final String MOD_ID = "solretia";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public SolreTia()
    {
        final IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        Config.init();
        PathEvent.init();

        DPRecipeTypes.RECIPE_TYPES.register(bus);
        DPRecipeSerializers.RECIPE_SERIALIZERS.register(bus);
    }
}
