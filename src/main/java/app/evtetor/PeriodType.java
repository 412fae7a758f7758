/*
 * Granularity of a period: a month, a year or a single day.
 */
package app.evtetor;

public enum PeriodType {
    MONTH, YEAR, DAILY
}
