// Stand-in for Minecraft: the light layers.
package net.minecraft.world.level;

public enum LightLayer { SKY, BLOCK }
