// Stand-in for TFC: tag checks by registry id.
package net.dries007.tfc.util;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public final class Helpers
{
    /**
     * Fixed false in this stub; TFC works it out when the class loads.
     */
    public static final boolean BOOTSTRAP_ENVIRONMENT = false;

    public static boolean isBlock(Block block, TagKey<Block> tag) { return tag.contains(ForgeRegistries.BLOCKS.getKey(block)); }
    public static boolean isEntity(Entity entity, TagKey<EntityType<?>> tag) { return tag.contains(entity.m_6095_().id()); }
}
