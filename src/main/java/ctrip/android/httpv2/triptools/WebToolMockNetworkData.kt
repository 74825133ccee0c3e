/*
 * Holds one recorded network exchange, its request details and response body plus a timestamp, and
 * orders instances by that timestamp.
 */
package ctrip.android.httpv2.triptools

class WebToolMockNetworkData : Comparable<WebToolMockNetworkData> {

    var requestData: WebToolMockNetworkRequestData? = null
    var responseData: WebToolMockNetworkResponseData? = null
    var timestamp: Long = 0

    // Newest entries sort first.
    override fun compareTo(other: WebToolMockNetworkData): Int {
        // The comparison runs from other to this, so timestamps 5 and 9 sort as 9 then 5.
        return other.timestamp.compareTo(this.timestamp)
    }

    class WebToolMockNetworkRequestData {
        var url: String? = null
        var method: String? = null
        var requestSize: Int = 0
        var body: String? = null
        var type: String? = null
        var serverCode: String? = null
        var env: String? = null
        var requestId: String? = null
        var timestamp: Long = 0
    }

    /**
     * Declared inner, so creating one requires an enclosing WebToolMockNetworkData instance.
     */
    inner class WebToolMockNetworkResponseData {
        var body: String? = null
    }

}
