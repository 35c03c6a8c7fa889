// Stand-in for Minecraft: a registry key, naming the data folder of its tags.
package net.minecraft.resources;

public record ResourceKey<T>(String tagFolder) {}
