package ctrip.base.ui.ctcalendar;

/**
 * The calendar as a page of its own (the model's page mode; CalendarSelectActivity is the layer shown over the
 * caller). It hosts the calendar fragment the model names and answers the picked dates the same way; only its
 * manifest entry (a full-page, non-translucent screen) sets it apart.
 */
public class CalendarPageSelectActivity extends CalendarSelectActivity {
}
