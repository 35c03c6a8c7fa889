/*
 * Declares tag keys in the mod's namespace that other code checks blocks and entity types against,
 * such as which blocks trampling may break or must keep, and which entity types compact ground.
 */
package solretia.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;

import solretia.SolreTia;

public class DPTags
{

    public static class Blocks
    {

        public static final TagKey<Block> TRAMPLE_BLACKLIST = create("trample_blacklist");
        public static final TagKey<Block> TRAMPLE_WHITELIST = create("trample_whitelist");

        /**
         * Builds a block-registry tag key under SolreTia.MOD_ID, so id "x" names the tag MOD_ID:x.
         * Which blocks the tag holds comes from data, not from this code.
         */
        private static TagKey<Block> create(String id)
        {
            return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(SolreTia.MOD_ID, id));
        }
    }
    
    public static class Entities
    {

        public static final TagKey<EntityType<?>> TRAMPLING_ENTITIES = create("trampling_entities");
        public static final TagKey<EntityType<?>> ENTITY_BLACKLIST = create("entity_blacklist");

        private static TagKey<EntityType<?>> create(String id)
        {
            return TagKey.m_203882_(Registries.f_256939_, new ResourceLocation(SolreTia.MOD_ID, id));
        }
    }
}
