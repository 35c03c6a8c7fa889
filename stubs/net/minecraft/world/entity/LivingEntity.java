// Stand-in for Minecraft: a living entity; its tick posts Forge's LivingTickEvent first.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public class LivingEntity extends Entity
{
    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    @Override
    public void tick()
    {
        // Cancelling this event has no effect here; Forge skips the rest of the tick.
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
        super.tick();
    }
}
