// Stand-in for TFC: a set of blocks, read from a block id or a list of ids.
package net.dries007.tfc.common.recipes.ingredients;

import com.google.gson.JsonElement;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.dries007.tfc.util.JsonHelpers;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public final class BlockIngredient implements Predicate<BlockState>
{
    private final Set<Block> blocks = new LinkedHashSet<>();

    /**
     * Reads only a block id or an array of ids; TFC's ingredient also accepts block tags.
     */
    public static BlockIngredient fromJson(JsonElement json)
    {
        final BlockIngredient ingredient = new BlockIngredient();
        for (JsonElement id : json.isJsonArray() ? json.getAsJsonArray() : List.of(json))
            ingredient.blocks.add(JsonHelpers.getBlockState(id.getAsString()).m_60734_());
        return ingredient;
    }

    public static BlockIngredient fromNetwork(FriendlyByteBuf buffer)
    {
        final BlockIngredient ingredient = new BlockIngredient();
        for (int i = buffer.readInt(); i > 0; i--)
            ingredient.blocks.add(buffer.readRegistryIdUnsafe(ForgeRegistries.BLOCKS));
        return ingredient;
    }

    public void toNetwork(FriendlyByteBuf buffer)
    {
        buffer.writeInt(blocks.size());
        blocks.forEach(block -> buffer.writeRegistryIdUnsafe(ForgeRegistries.BLOCKS, block));
    }

    @Override
    public boolean test(BlockState state) { return blocks.contains(state.m_60734_()); }

    public Collection<Block> blocks() { return blocks; }
}
