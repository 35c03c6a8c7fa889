// Stand-in for Minecraft: an entity; each tick saves its last position, then moves it by its velocity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity
{
    private final EntityType<?> type;
    private final Level level;
    public double x, y, z, dx, dz;
    public double f_19790_, f_19792_;
    public float yRot, height = 1.8F;
    public boolean sprinting, sneaking, spectator;

    public Entity(EntityType<?> type, Level level)
    {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() { return type; }
    public BlockPos m_20183_() { return BlockPos.m_274446_(new Vec3(x, y, z)); }
    public double m_20185_() { return x; }
    public double m_20189_() { return z; }
    public Level m_9236_() { return level; }
    public float m_20206_() { return height; }
    public float m_146908_() { return yRot; }
    public boolean m_20142_() { return sprinting; }
    public boolean m_20163_() { return sneaking; }
    public boolean m_5833_() { return spectator; }

    public void tick()
    {
        f_19790_ = x;
        f_19792_ = z;
        // Adds velocity straight to x and z, with no collision or y motion, unlike vanilla
        // movement.
        x += dx;
        z += dz;
    }
}
