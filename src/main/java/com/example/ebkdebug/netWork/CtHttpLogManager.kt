/*
 * Logging hook that takes an HTTP method, request and response bodies, and a URL, and runs no
 * statements.
 */
package com.example.ebkdebug.netWork

object CtHttpLogManager {
    fun log(method: String, requestBodyString: String, responseBodyString: String, url: String) {
    }
}
