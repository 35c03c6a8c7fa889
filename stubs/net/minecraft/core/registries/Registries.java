// Stand-in for Minecraft: the registry keys that tags are made for.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;

public final class Registries
{
    public static final ResourceKey<Block> f_256747_ = new ResourceKey<>("blocks");
    public static final ResourceKey<EntityType<?>> f_256939_ = new ResourceKey<>("entity_types");
}
