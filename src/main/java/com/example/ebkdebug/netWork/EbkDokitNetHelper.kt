/*
 * Hooks for tracking a CTHTTP request: updateRequest returns an Int id, and updateError and
 * updateResponse each take an id together with the request and its outcome.
 */
package com.example.ebkdebug.netWork

import ctrip.android.httpv2.CTHTTPError
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.android.httpv2.CTHTTPResponse

object EbkDokitNetHelper {
    fun <T> updateRequest(request: CTHTTPRequest<T>): Int {
        // Every request gets id 0 here, so the id alone does not tell requests apart.
        return 0
    }

    /**
     * The error parameter is nullable, so a failure can be reported with no error object.
     */
    fun <T> updateError(obtainRequestId: Int, request: CTHTTPRequest<T>, error: CTHTTPError<out CTHTTPRequest<*>>?) {

    }

    fun <T> updateResponse(obtainRequestId: Int, request: CTHTTPRequest<T>, response: CTHTTPResponse<T>) {

    }
}
