/*
 * Holds the mod's deferred register for recipe serializers and its single entry "compact", which
 * builds a CompactionRecipe.Serializer. The entry can be resolved only after SolreTia attaches the
 * register to the mod event bus.
 */
package solretia.common.recipes;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import solretia.SolreTia;

public class DPRecipeSerializers
{
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, SolreTia.MOD_ID);

    public static final RegistryObject<CompactionRecipe.Serializer> COMPACT = RECIPE_SERIALIZERS.register("compact", CompactionRecipe.Serializer::new);
}
