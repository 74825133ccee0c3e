package ctrip.foundation.collect.app.refer

/**
 * A web page's report call (CTReferWebMessageHandler): its JSON args, and the result or error that
 * goes back to the page.
 */
class DataReportMessage(var args: String?) {
    /**
     * Both start null until whoever answers the call sets one of them.
     */
    var result: String? = null
    var error: String? = null
}
