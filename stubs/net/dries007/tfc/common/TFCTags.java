// Stand-in for TFC: its block tags that this mod checks.
package net.dries007.tfc.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class TFCTags
{
    public static class Blocks
    {
        public static final TagKey<Block> SINGLE_BLOCK_REPLACEABLE = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("tfc", "single_block_replaceable"));
    }
}
