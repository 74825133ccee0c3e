/*
 * Declares an empty final class with no fields or methods.
 */
package ctrip.base.ui.ctcalendar.v2.view;

public final class CalendarViewStub {
}
