package com.ctrip.ibu.localization.network

import org.json.JSONObject

/**
 * The answer of a Shark request: success flag and the response body (an empty object on failure).
 */
interface NetworkCallBack {
    /**
     * On failure the result holds no answer, so check isSuccess first.
     */
    fun onResult(isSuccess: Boolean, result: JSONObject)
}
