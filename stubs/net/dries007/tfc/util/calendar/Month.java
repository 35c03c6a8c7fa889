// Stand-in for TFC: the months and their seasons.
package net.dries007.tfc.util.calendar;

public enum Month
{
    JANUARY(Season.WINTER), FEBRUARY(Season.WINTER), MARCH(Season.SPRING), APRIL(Season.SPRING), MAY(Season.SPRING), JUNE(Season.SUMMER),
    JULY(Season.SUMMER), AUGUST(Season.SUMMER), SEPTEMBER(Season.FALL), OCTOBER(Season.FALL), NOVEMBER(Season.FALL), DECEMBER(Season.WINTER);

    private final Season season;

    Month(Season season) { this.season = season; }

    public Season getSeason() { return season; }
}
