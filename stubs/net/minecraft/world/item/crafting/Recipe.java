// Stand-in for Minecraft: a recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface Recipe<C>
{
    RecipeSerializer<?> m_7707_();
    RecipeType<?> m_6671_();
    ResourceLocation m_6423_();
}
