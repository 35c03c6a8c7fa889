// Stand-in for TFC: recipes indexed by key, reloaded with the recipes of their type when the host loads recipes.
package net.dries007.tfc.util.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

public class IndirectHashCollection<K, R>
{
    private static final List<Consumer<Collection<? extends Recipe<?>>>> RECIPE_CACHES = new ArrayList<>();
    private final Map<K, List<R>> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <K, R extends Recipe<?>> IndirectHashCollection<K, R> createForRecipe(Function<R, Iterable<? extends K>> keyExtractor, Supplier<RecipeType<R>> recipeType)
    {
        final IndirectHashCollection<K, R> cache = new IndirectHashCollection<>();
        RECIPE_CACHES.add(recipes -> {
            cache.values.clear();
            for (Recipe<?> recipe : recipes)
                if (recipe.m_6671_() == recipeType.get())
                    for (K key : keyExtractor.apply((R) recipe))
                        cache.values.computeIfAbsent(key, k -> new ArrayList<>()).add((R) recipe);
        });
        return cache;
    }

    public static void reloadAll(Collection<? extends Recipe<?>> recipes) { RECIPE_CACHES.forEach(cache -> cache.accept(recipes)); }

    public Collection<R> getAll(K key) { return values.getOrDefault(key, List.of()); }
}
