// Stand-in for Minecraft: math helpers.
package net.minecraft.util;

public final class Mth
{
    public static int m_14167_(float value) { return (int) Math.ceil(value); }
    public static int m_14107_(double value) { return (int) Math.floor(value); }
    public static double m_14008_(double value, double min, double max) { return Math.min(Math.max(value, min), max); }
}
