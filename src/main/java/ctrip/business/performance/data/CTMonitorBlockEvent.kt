package ctrip.business.performance.data

/**
 * One block seen on a page (a click answered late, a frozen frame while scrolling): when it
 * started (ms), how long it blocked (ms), the page visit (transaction) it belongs to, and for a
 * click the clicked view's xPath and bound and the screenshot taken of it.
 */
class CTMonitorBlockEvent {
    var startTime: Long = 0L
    var blockTime: Long = 0L
    /**
     * Empty rather than null when no page visit is set; the three fields below stay null for
     * blocks that are not clicks.
     */
    var thransactionID: String = ""
    var xPath: String? = null
    var bound: String? = null
    var screenShot: String? = null
}
