/*
 * Declares the deferred register for recipe types and its "compact" type for CompactionRecipe. The
 * type is an empty anonymous RecipeType, so only its identity tells it apart. SolreTia attaches
 * the register to the mod bus.
 */
package solretia.common.recipes;

import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import solretia.SolreTia;

public class DPRecipeTypes
{
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, SolreTia.MOD_ID);

    public static final RegistryObject<RecipeType<CompactionRecipe>> COMPACT = RECIPE_TYPES.register("compact", () -> new RecipeType<>() {});
}
