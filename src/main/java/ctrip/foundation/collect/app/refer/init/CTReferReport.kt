package ctrip.foundation.collect.app.refer.init

import java.util.ArrayDeque

/**
 * Where the event tracing hands its formatted events: they are kept here (the latest MAX_EVENTS), for
 * the collection's tools to read; nothing is sent off the device.
 */
class CTReferReport private constructor() {
    private val events = ArrayDeque<Pair<String?, Map<String?, Any?>?>>()

    @Synchronized
    fun report(event: String?, params: Map<String?, Any?>?) {
        // The oldest event is dropped first, so at most MAX_EVENTS (200) are kept; the 201st
        // report evicts the first.
        if (events.size >= MAX_EVENTS) {
            events.pollFirst()
        }
        events.addLast(Pair(event, params))
    }

    /**
     * Returns a copy made under the lock, so callers can iterate it while reports keep arriving.
     */
    @Synchronized
    fun getReportedEvents(): List<Pair<String?, Map<String?, Any?>?>> = ArrayList(events)

    companion object {
        private const val MAX_EVENTS = 200
        private val INSTANCE = CTReferReport()

        @JvmStatic
        fun getInstance(): CTReferReport = INSTANCE
    }
}
