// Stand-in for Minecraft: the horizontal directions, with their x and z steps.
package net.minecraft.core;

public enum Direction
{
    /**
     * No UP or DOWN, unlike vanilla.
     */
    NORTH(0, -1), EAST(1, 0), SOUTH(0, 1), WEST(-1, 0);

    public final int dx, dz;

    Direction(int dx, int dz)
    {
        this.dx = dx;
        this.dz = dz;
    }
}
