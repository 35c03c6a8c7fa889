// Stand-in for TFC: a block state at a position, as a recipe's input.
package net.dries007.tfc.common.recipes.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public record BlockInventory(BlockPos pos, BlockState getState) {}
