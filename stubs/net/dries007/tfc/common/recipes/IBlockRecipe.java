// Stand-in for TFC: a recipe that turns one block state into another.
package net.dries007.tfc.common.recipes;

import net.dries007.tfc.common.recipes.inventory.BlockInventory;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public interface IBlockRecipe extends Recipe<BlockInventory>
{
    boolean matches(BlockState state);
    BlockState getBlockCraftingResult(BlockState state);
    Block getBlockRecipeOutput();

    default boolean matches(BlockInventory inventory, Level level) { return matches(inventory.getState()); }
    default BlockState getBlockCraftingResult(BlockInventory inventory) { return getBlockCraftingResult(inventory.getState()); }
}
