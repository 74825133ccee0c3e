/*
 * Sends JSON POST requests over OkHttp for the localization library and reports each reply through
 * NetworkCallBack as a success flag plus a JSONObject. The init block prepares one media type and
 * one shared client. postRequest derives a per-call client from that client and enqueues the call.
 * The reply then arrives on OkHttp's own threads, not the caller's.
 */
package com.ctrip.ebooking.aphone

import android.net.Uri
import com.ctrip.ibu.localization.network.INetworkProxy
import com.ctrip.ibu.localization.network.NetworkCallBack
import com.orhanobut.logger.Logger
import com.tencent.matrix.trace.core.AppMethodBeat
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * 客户自定的网络请求代理（必须继承 {@link INetworkProxy} 接口）
 *
 * INetworkProxy : 网络请求代理，用于适配 App 内的网络请求
 *
 */
class CustomerNetworkDelegate : INetworkProxy {
    private val mediaType: MediaType
    private val httpClient: OkHttpClient

    init {
        AppMethodBeat.i(137)
        mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()!!
        httpClient = OkHttpClient()
        AppMethodBeat.o(137)
    }

    /**
     * 使用 POST 请求，发送 json 数据
     *
     * @param content  请求内容
     * @param uri      url
     * @param callBack 请求过程回调
     */
    override fun postRequest(content: JSONObject, uri: Uri, callBack: NetworkCallBack, ext: Map<String, String>) {
        AppMethodBeat.i(145)
        try {
            // newBuilder() copies the shared client's settings and reuses its connection pool and
            // dispatcher, so each call adds no new pool.
            val okHttpClient = httpClient.newBuilder().build()
            val body = RequestBody.create(mediaType, content.toString())
            val request = Request.Builder().url(uri.toString()).post(body).build()
            // Starts empty, so every false result hands callBack an empty JSONObject, and so does
            // a body that cannot be parsed.
            var result = JSONObject()
            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    AppMethodBeat.i(144)
                    Logger.d(e)
                    callBack.onResult(false, result)
                    AppMethodBeat.o(144)
                }

                override fun onResponse(call: Call, response: Response) {
                    AppMethodBeat.i(152)
                    val responseBody = response.body
                    // A non-2xx status or a missing body reports false. A 2xx whose body is not
                    // valid JSON still reports true, with an empty object.
                    if (response.isSuccessful && responseBody != null) {
                        try {
                            val json = responseBody.string()
                            result = JSONObject(json)
                        } catch (e: Exception) {
                            result = JSONObject()
                            Logger.d(e)
                        }

                        callBack.onResult(true, result)
                    } else {
                        callBack.onResult(false, result)
                    }
                    AppMethodBeat.o(152)
                }
            })
        } catch (e: Exception) {
            Logger.d(e)
        }

        AppMethodBeat.o(145)
    }
}
