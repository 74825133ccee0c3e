/*
 * Downloads a zip asynchronously with a shared OkHttpClient and streams the response body into a
 * file in the given directory, named from the URL. Progress is reported as a percentage after each
 * written chunk. The listener then gets the full path on success, or the exception message if the
 * network fails or any exception is thrown while checking the directory, reading or writing. Trace
 * calls mark the start and each failure, and both streams are closed in finally whatever happens.
 */
package ctrip.android.dynamic.manager.inner

import ctrip.android.dynamic.util.DynamicFileUtil
import ctrip.android.dynamic.util.DynamicTraceUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Desc: 动态加载 - so zip包下载
 */
class DyHttpManager private constructor() {
    /**
     * Connect, read and write timeouts are two minutes each, and the pool keeps up to 15 idle
     * connections for 60 seconds.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS)
        .readTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS)
        .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS)
        .connectionPool(ConnectionPool(15, 60 * 1000, TimeUnit.MILLISECONDS))
        .build()

    /**
     * 下载文件
     */
    fun httpDownloadZip(
        url: String,
        saveDir: String,
        httpDownloadListener: OnHttpDownloadListener?
    ) {
        val request: Request = Request.Builder().url(url).build()
        // 埋点打印下载zip开始
        DynamicTraceUtil.traceDynamicSDKLoadZipDownload(saveDir, url)
        // enqueue returns immediately, so both callbacks, and with them every listener call, run
        // on an OkHttp worker thread.
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // 埋点打印下载zip失败
                DynamicTraceUtil.traceDynamicSDKLoadZipDownloadFailed(saveDir, url, e.message)
                httpDownloadListener?.onFailed(e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                var inputStream: InputStream? = null
                val buf = ByteArray(2048)
                var len: Int?
                var fos: FileOutputStream? = null
                try {
                    inputStream = response.body?.byteStream()
                    val total = response.body?.contentLength()
                    // 校验 文件路径
                    DynamicFileUtil.filePathCheck(saveDir)
                    // 文件名称
                    val fileName = DynamicFileUtil.getNameFromUrl(url)
                    // 文件全路径
                    val filePath = saveDir + File.separator + fileName
                    val file = File(filePath)
                    // Opening the stream without append truncates any earlier file of the same
                    // name.
                    fos = FileOutputStream(file)
                    var sum: Long = 0
                    while (inputStream?.read(buf).also { len = it } != -1) {
                        len?.let {
                            fos.write(buf, 0, it)
                            sum += it
                            // For example, with a total of 10240 bytes, two full chunks give a sum
                            // of 4096, so progress is 4096 / 10240 * 100 = 40.0. A null content
                            // length makes total!! throw, and the catch turns that into onFailed.
                            val progress: Float = sum * 1.0f / total!! * 100
                            httpDownloadListener?.onDownloading(progress)
                        }
                    }
                    fos.flush()
                    //下载完成
                    httpDownloadListener?.onSuccess(filePath)
                } catch (e: Exception) {
                    DynamicTraceUtil.traceDynamicSDKLoadZipDownloadFailed(
                        saveDir,
                        url,
                        e.message
                    )
                    httpDownloadListener?.onFailed(e.message)
                } finally {
                    // Each close has its own try, so a failure closing the input stream still lets
                    // the file stream close.
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                    }
                }
            }
        })
    }

    interface OnHttpDownloadListener {
        fun onDownloading(progress: Float)
        fun onSuccess(filePath: String)
        fun onFailed(message: String?)
    }

    object Holder {
        val INSTANCE = DyHttpManager()
    }

    companion object {
        /**
         * The timeout is 120000 ms, that is two minutes.
         */
        private const val DEFAULT_TIME_OUT = 1000L * 60 * 2

        @JvmStatic
        fun getInstance(): DyHttpManager {
            return Holder.INSTANCE
        }
    }
}
