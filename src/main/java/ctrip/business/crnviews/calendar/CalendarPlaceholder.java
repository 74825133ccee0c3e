/*
 * Declares an empty final class that has no fields or methods of its own.
 */
package ctrip.business.crnviews.calendar;

public final class CalendarPlaceholder {
}
