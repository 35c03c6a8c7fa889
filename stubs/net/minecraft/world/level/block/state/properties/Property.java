// Stand-in for Minecraft: a block state property.
package net.minecraft.world.level.block.state.properties;

/**
 * Equal only by identity here, unlike Minecraft.
 */
public abstract class Property<T extends Comparable<T>>
{
    private final String name;
    public final T first;

    protected Property(String name, T first)
    {
        this.name = name;
        this.first = first;
    }

    @Override
    public String toString() { return name; }
}
