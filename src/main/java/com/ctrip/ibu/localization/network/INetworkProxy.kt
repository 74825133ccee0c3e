package com.ctrip.ibu.localization.network

import android.net.Uri
import org.json.JSONObject

/**
 * Sends the library's service requests through the host app's network stack: the host implements
 * postRequest (a JSON POST to the uri, answering through the callback).
 */
interface INetworkProxy {

    /**
     * @param ext request metrics (service code, business key), not part of the body
     */
    fun postRequest(content: JSONObject, uri: Uri, callBack: NetworkCallBack, ext: Map<String, String>)

    /**
     * Only forwards to postRequest, so an implementation that overrides postRequest changes this
     * call too.
     */
    fun request(content: JSONObject, uri: Uri, callBack: NetworkCallBack, ext: Map<String, String>) {
        postRequest(content, uri, callBack, ext)
    }

    /**
     * For callers without metrics: posts with an empty ext map.
     */
    fun sendRequest(content: JSONObject, uri: Uri, callBack: NetworkCallBack) {
        postRequest(content, uri, callBack, emptyMap())
    }
}
