/*
 * Exposes one string constant through a companion object, so callers need no instance to read it.
 */
package com.ctrip.minotro.calendar.viewModel

class DataKey {
    companion object {
        const val calendarDataKey = "calendar_data"
    }
}
