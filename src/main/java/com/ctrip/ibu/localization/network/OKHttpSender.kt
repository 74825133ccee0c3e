package com.ctrip.ibu.localization.network

import android.net.Uri
import com.ctrip.ibu.localization.Shark
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * The default network proxy: posts the JSON body with OkHttp and answers with the parsed response.
 */
class OKHttpSender : INetworkProxy {

    override fun postRequest(content: JSONObject, uri: Uri, callBack: NetworkCallBack, ext: Map<String, String>) {
        val body = content.toString().toRequestBody(JSON)
        val request = Request.Builder().url(uri.toString()).post(body).build()
        // The callback runs later on an OkHttp thread, not on the caller's thread.
        getOkHttpClient().newCall(request).enqueue(object : Callback {
            // An I/O error answers with an empty object, the same as other failures.
            override fun onFailure(call: Call, e: IOException) {
                callBack.onResult(false, JSONObject())
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response on every path, including the early return, so the
                // connection is released.
                response.use {
                    val text = it.body?.string()
                    // A non-2xx status or a missing body counts as failure.
                    if (!it.isSuccessful || text == null) {
                        callBack.onResult(false, JSONObject())
                        return
                    }
                    // A body that is not a JSON object also answers as failure, so JSONException
                    // never reaches OkHttp.
                    val result = try {
                        JSONObject(text)
                    } catch (e: Exception) {
                        null
                    }
                    if (result == null) callBack.onResult(false, JSONObject()) else callBack.onResult(true, result)
                }
            }
        })
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        @Volatile
        private var client: OkHttpClient? = null

        /**
         * One client for the library, using the configured DNS when there is one.
         */
        @JvmStatic
        fun getOkHttpClient(): OkHttpClient {
            // The volatile read skips the lock once the client exists. The second check inside the
            // lock stops two threads from building two clients.
            client?.let { return it }
            synchronized(this) {
                client?.let { return it }
                val builder = OkHttpClient.Builder()
                // DNS is read only when the client is first built. A DNS set or an init that
                // happens after that does not change the kept client.
                if (Shark.isSharkInit()) {
                    Shark.getConfiguration().dns?.let { builder.dns(it) }
                }
                return builder.build().also { client = it }
            }
        }
    }
}
