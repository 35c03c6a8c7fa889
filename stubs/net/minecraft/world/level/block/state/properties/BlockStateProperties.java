// Stand-in for Minecraft: shared block state properties.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties
{
    public static final BooleanProperty f_61368_ = new BooleanProperty("north");
    public static final BooleanProperty f_61369_ = new BooleanProperty("east");
    public static final BooleanProperty f_61370_ = new BooleanProperty("south");
    public static final BooleanProperty f_61371_ = new BooleanProperty("west");
    public static final BooleanProperty f_61451_ = new BooleanProperty("snowy");
}
