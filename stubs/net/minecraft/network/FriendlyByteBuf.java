// Stand-in for Minecraft: a packet buffer over netty's bytes.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraftforge.registries.ForgeRegistry;

public class FriendlyByteBuf
{
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public boolean readBoolean() { return source.readBoolean(); }
    public void writeBoolean(boolean value) { source.writeBoolean(value); }
    public int readInt() { return source.readInt(); }
    public void writeInt(int value) { source.writeInt(value); }
    /**
     * Enum ordinals, and registry ids below, go as four-byte ints here; vanilla and Forge write
     * them as VarInts.
     */
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[readInt()]; }
    public void m_130068_(Enum<?> value) { writeInt(value.ordinal()); }
    public <T> T readRegistryIdUnsafe(ForgeRegistry<T> registry) { return registry.getValue(readInt()); }
    public <T> void writeRegistryIdUnsafe(ForgeRegistry<T> registry, T value) { writeInt(registry.getID(value)); }
}
