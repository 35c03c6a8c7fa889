// Stand-in for Minecraft: a true/false block state property.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean>
{
    public BooleanProperty(String name) { super(name, false); }
}
