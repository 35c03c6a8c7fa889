/*
 * Defines a block recipe that turns a trodden block into a compacted one, plus the static logic
 * that applies it in the world. Recipes are indexed by ingredient block in CACHE, and getRecipe
 * picks the first one that matches a state. compactBlock rolls a chance, then removes a snow
 * layer, places the local rock's block of the recipe's rock type, or places the fixed output; for
 * mud recipes that last step needs rain. Serializer builds recipes from JSON and writes and reads
 * them over the network in one fixed field order.
 */
package solretia.common.recipes;

import com.google.gson.JsonObject;

import net.dries007.tfc.common.blocks.SnowPileBlock;
import net.dries007.tfc.common.blocks.rock.Rock;
import net.dries007.tfc.common.recipes.IBlockRecipe;
import net.dries007.tfc.common.recipes.RecipeSerializerImpl;
import net.dries007.tfc.common.recipes.ingredients.BlockIngredient;
import net.dries007.tfc.common.recipes.inventory.BlockInventory;
import net.dries007.tfc.util.JsonHelpers;
import net.dries007.tfc.util.collections.IndirectHashCollection;
import net.dries007.tfc.world.chunkdata.ChunkDataProvider;
import net.dries007.tfc.world.settings.RockSettings;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.Mth;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

import solretia.Config;

public class CompactionRecipe implements IBlockRecipe
{
    /**
     * Keyed by every block the ingredient lists, so a lookup only tests recipes that could match
     * that block. It is built for the COMPACT recipe type.
     */
    public static final IndirectHashCollection<Block, CompactionRecipe> CACHE = IndirectHashCollection.createForRecipe(recipe -> recipe.getBlockIngredient().blocks(), DPRecipeTypes.COMPACT);

    /**
     * Returns the first cached recipe whose ingredient accepts the wrapped state, or null when
     * none does. If two recipes accept the same state, the one earlier in the cache wins.
     */
    public static @Nullable CompactionRecipe getRecipe(Level world, BlockInventory wrapper)
    {
        for (CompactionRecipe recipe : CACHE.getAll(wrapper.getState().m_60734_()))
        {
            if (recipe.matches(wrapper, world))
            {
                return recipe;
            }
        }
        return null;
    }
    
    /**
     * Returns true only when the block was changed. The roll succeeds 1 in (1 + floor(chance)), so
     * chance 0 always passes and chance 3.7 gives 1 in 4.
     */
    public static boolean compactBlock(Level level, BlockPos pos, BlockState state, double chance)
    {
        BlockInventory wrapper = new BlockInventory(pos, state);

        CompactionRecipe recipe = getRecipe(level, wrapper);

        // Rock recipes are refused before any roll when the rock toggle is off.
        if(recipe != null && recipe.isRock() && !Config.COMMON.toggleRockBlocks.get())
        {
            return false;
        }
        
        // The world is only changed when the level is not client-side, a recipe was found and the
        // roll hits.
        if (!level.m_5776_() && recipe != null && level.m_213780_().m_188503_(1 + Mth.m_14107_(chance)) == 0)
        {
            if(recipe.isSnow())
            {
                // Passes the current layer count minus one (for example, 3 becomes 2) instead of
                // placing outputState. The state must carry the snow-layer property, or reading it
                // fails.
                SnowPileBlock.removePileOrSnow(level, pos, state, state.m_61143_(SnowLayerBlock.f_56581_) - 1);
                return true;                
            }
            else if(recipe.getRockBlockType() != null && recipe.getRockBlockType() != Rock.BlockType.AQUEDUCT &&
            level instanceof ServerLevel server && ChunkDataProvider.get(server) != null)
            {
                // Reached only for a rock type other than AQUEDUCT, on a server level that has
                // chunk data. AQUEDUCT is the JSON default, so it marks a recipe with no rock
                // type. The block placed follows the rock that chunk data records at pos.
                RockSettings rock = ChunkDataProvider.get(server).get(server, pos).getRockData().getRock(pos);
                // With no rock found here, nothing returns and control falls through to the
                // fixed-output placement below.
                if(rock != null && recipe.getBlockType(rock) != null)
                {
                    BlockState compactState = recipe.getBlockType(rock).m_49966_();
                    level.m_46597_(pos, compactState);
                    return true;
                }
            }
            
            // Reads as (mud and raining at pos) or not mud: mud recipes only act in rain, and
            // every other recipe always acts.
            if(recipe.isMud() && level.m_46758_(pos) || !recipe.isMud())
            {
                BlockState compactState = recipe.getBlockCraftingResult(wrapper);
                level.m_46597_(pos, compactState);
                return true;
            }
        }
        return false;
    }

    public final ResourceLocation id;
    public final BlockIngredient ingredient;
    public final BlockState outputState;
    public final boolean mud;
    public final int chance;
    public final int chanceFactor;
    public final Rock.BlockType rockBlockType;
    public final boolean rock;
    public final boolean snow;

    CompactionRecipe(ResourceLocation id, BlockIngredient ingredient, BlockState state, boolean mud, int chance, int chanceFactor, Rock.BlockType rockBlockType, boolean rock, boolean snow)
    {
        this.id = id;
        this.ingredient = ingredient;
        this.outputState = state;
        this.mud = mud;
        this.chance = chance;
        this.chanceFactor = chanceFactor;
        this.rockBlockType = rockBlockType;
        this.rock = rock;
        this.snow = snow;
    }

    /**
     * Maps the recipe's rock type to the matching block of the given rock. Any type without its
     * own case, AQUEDUCT included, yields gravel. Returns null only when no type is set.
     */
    public Block getBlockType(RockSettings rock)
    {
        if(getRockBlockType() != null)
        {
            switch(getRockBlockType())
            {
                case RAW:
                    return rock.raw();
                case HARDENED:
                    return rock.hardened();
                case COBBLE:
                    return rock.cobble();
                case GRAVEL:
                    return rock.gravel();
                default:
                    return rock.gravel();
            }
        }
        return null;
    }

    @Override
    public RecipeSerializer<?> m_7707_()
    {
        return DPRecipeSerializers.COMPACT.get();
    }

    @Override
    public RecipeType<?> m_6671_()
    {
        return DPRecipeTypes.COMPACT.get();
    }

    
    @Override
    public boolean matches(BlockState state)
    {
        return ingredient.test(state);
    }

    /**
     * Ignores the input state, so every match produces the same outputState.
     */
    @Override
    public BlockState getBlockCraftingResult(BlockState state)
    {
        return outputState;
    }

    @Override
    public Block getBlockRecipeOutput()
    {
        return outputState.m_60734_();
    }

    @Override
    public ResourceLocation m_6423_()
    {
        return id;
    }

    public BlockIngredient getBlockIngredient()
    {
        return ingredient;
    }

    public boolean isMud()
    {
        return mud;
    }

    public int getChance()
    {
        return chance;
    }

    public int getChanceFactor()
    {
        return chanceFactor;
    }

    public Rock.BlockType getRockBlockType()
    {
        return rockBlockType;
    }
    
    public boolean isRock()
    {
        return rock;
    }

    public boolean isSnow()
    {
        return snow;
    }

    /**
     * The network write and read must list fields in the same order, or every later field is
     * misread.
     */
    public static class Serializer extends RecipeSerializerImpl<CompactionRecipe>
    {
        @Override
        public CompactionRecipe m_6729_(ResourceLocation id, JsonObject json)
        {
            // Only ingredient and result are required. mud, rock and is_snow default to false,
            // chance and chance_factor to 0, and rock_block_type to AQUEDUCT.
            BlockIngredient ingredient = BlockIngredient.fromJson(JsonHelpers.get(json, "ingredient"));
            BlockState state = JsonHelpers.getBlockState(GsonHelper.m_13906_(json, "result"));
            boolean mud = GsonHelper.m_13855_(json, "mud", false);
            int chance = GsonHelper.m_13824_(json, "chance", 0);
            int chanceFactor = GsonHelper.m_13824_(json, "chance_factor", 0);
            Rock.BlockType rockBlockType = JsonHelpers.getEnum(json, "rock_block_type", Rock.BlockType.class, Rock.BlockType.AQUEDUCT);
            boolean rock = GsonHelper.m_13855_(json, "rock", false);
            boolean snow = GsonHelper.m_13855_(json, "is_snow", false);

            return new CompactionRecipe(id, ingredient, state, mud, chance, chanceFactor, rockBlockType, rock, snow);
        }

        @Override
        public @Nullable CompactionRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer)
        {
            BlockIngredient ingredient = BlockIngredient.fromNetwork(buffer);
            // Only the output block's id travels, so the recipe built here holds that block's
            // default state, not any properties the JSON result set.
            BlockState state = buffer.readRegistryIdUnsafe(ForgeRegistries.BLOCKS).m_49966_();
            boolean mud = buffer.readBoolean();
            int chance = buffer.readInt();
            int chanceFactor = buffer.readInt();
            Rock.BlockType rockBlockType = buffer.m_130066_(Rock.BlockType.class);
            boolean rock = buffer.readBoolean();
            boolean snow = buffer.readBoolean();
            return new CompactionRecipe(id, ingredient, state, mud, chance, chanceFactor, rockBlockType, rock, snow);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, CompactionRecipe recipe)
        {
            recipe.ingredient.toNetwork(buffer);
            buffer.writeRegistryIdUnsafe(ForgeRegistries.BLOCKS, recipe.outputState.m_60734_());
            buffer.writeBoolean(recipe.mud);
            buffer.writeInt(recipe.chance);
            buffer.writeInt(recipe.chanceFactor);
            buffer.m_130068_(recipe.rockBlockType);
            buffer.writeBoolean(recipe.rock);
            buffer.writeBoolean(recipe.snow);
        }
    }
}
