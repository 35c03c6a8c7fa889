// Stand-in for TFC: the server calendar; its month can be set.
package net.dries007.tfc.util.calendar;

import net.minecraft.world.level.Level;

public final class Calendars
{
    public static final Calendars SERVER = new Calendars();
    public Month month = Month.JUNE;

    /**
     * Ignores the level; TFC returns the client or the server calendar depending on the side.
     */
    public static Calendars get(Level level) { return SERVER; }

    public Month getCalendarMonthOfYear() { return month; }
}
