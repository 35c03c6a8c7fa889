// Stand-in for TFC: the kinds of rock block.
package net.dries007.tfc.common.blocks.rock;

public final class Rock
{
    public enum BlockType { RAW, HARDENED, GRAVEL, COBBLE, AQUEDUCT }
}
