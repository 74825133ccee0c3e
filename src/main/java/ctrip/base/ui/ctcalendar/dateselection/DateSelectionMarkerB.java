/*
 * Declares an empty final class with no fields or methods.
 */
package ctrip.base.ui.ctcalendar.dateselection;

public final class DateSelectionMarkerB {
}
