// Stand-in for TFC: the blocks of one kind of rock.
package net.dries007.tfc.world.settings;

import net.minecraft.world.level.block.Block;

public record RockSettings(Block raw, Block hardened, Block gravel, Block cobble) {}
