// Stand-in for Minecraft: a block state property over a range of whole numbers, starting at its minimum.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer>
{
    private IntegerProperty(String name, int min) { super(name, min); }

    /**
     * The max is ignored and no range check is made, unlike Minecraft.
     */
    public static IntegerProperty m_61631_(String name, int min, int max) { return new IntegerProperty(name, min); }
}
