// Stand-in for Minecraft: a block's properties; a solid block covers the block below it.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour
{
    public final boolean solid;

    protected BlockBehaviour(Properties properties) { this.solid = properties.solid(); }

    public record Properties(boolean solid) {}
}
