// Stand-in for Minecraft: a block state property over a range of whole numbers.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer>
{
    private final int max;

    private IntegerProperty(String name, int min, int max)
    {
        super(name, min);
        this.max = max;
    }

    public static IntegerProperty m_61631_(String name, int min, int max) { return new IntegerProperty(name, min, max); }

    @Override
    public boolean allows(Object value) { return value instanceof Integer i && i >= first && i <= max; }
}
