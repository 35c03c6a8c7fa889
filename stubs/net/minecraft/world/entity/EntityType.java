// Stand-in for Minecraft: an entity type, known by its id.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;

public record EntityType<T extends Entity>(ResourceLocation id) {}
