/*
 * OkHttp interceptor that passes each request down the chain unchanged and returns the response as
 * received.
 */
package com.example.ebkdebug.netWork

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class DebugInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // An IOException from proceed propagates to the caller, as the Throws annotation declares.
        val response = chain.proceed(chain.request())
        return response
    }
}
