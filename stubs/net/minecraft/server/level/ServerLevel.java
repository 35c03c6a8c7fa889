// Stand-in for Minecraft: the server's level, whose tick runs its entities, then random-ticks some blocks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level
{
    public final List<Entity> entities = new ArrayList<>();
    public int randomTickSpeed = 3;

    public ServerLevel(long seed) { super(false, seed); }

    public void tick()
    {
        entities.forEach(Entity::tick);
        final List<BlockPos> positions = new ArrayList<>(states.keySet());
        // Ticks this many random stored blocks across the whole level; vanilla ticks this many per
        // chunk section.
        for (int i = 0; i < randomTickSpeed && !positions.isEmpty(); i++)
        {
            final BlockPos pos = positions.get(random.m_188503_(positions.size()));
            m_8055_(pos).m_60734_().randomTick(m_8055_(pos), this, pos, random);
        }
    }
}
