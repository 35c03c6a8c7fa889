// Stand-in for TFC: the base of its recipe serializers.
package net.dries007.tfc.common.recipes;

import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;

public abstract class RecipeSerializerImpl<R extends Recipe<?>> implements RecipeSerializer<R> {}
