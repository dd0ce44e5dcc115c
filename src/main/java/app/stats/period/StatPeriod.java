/*
 * Five time spans for statistics, with UNKNOWN first so its ordinal is 0.
 */
package app.stats.period;

public enum  StatPeriod {
    UNKNOWN,
    DAY,
    WEEK,
    MONTH,
    YEAR,
}
