// Stand-in for TFC: the seasons.
package net.dries007.tfc.util.calendar;

public enum Season { SPRING, SUMMER, FALL, WINTER }
