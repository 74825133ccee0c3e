/*
 * An empty final class with no fields or methods.
 */
package ctrip.base.ui.ctcalendar.v2;

public final class CtripCalendarViewMarker {
}
