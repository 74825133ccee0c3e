package ctrip.android.basebusiness.remote

import android.app.Activity
import android.content.Context
import ctrip.android.basebusiness.remote.bean.RemoteLoadBase64Data
import ctrip.android.basebusiness.remote.bean.RemoteLoadResult
import ctrip.android.basebusiness.remote.status.RemoteLoadStatus
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/**
 * Loads a package by name: from the app's files when a copy with the expected MD5
 * (RemoteLoadBase64Data.DOWNLOAD_MD5) is there, else downloaded from RemoteLoadBase64Data.DOWNLOAD_URL.
 */
class RemoteLoadManager private constructor() {

    /**
     * This holds the names whose local copy passed the MD5 check in this process. Later loadLocal
     * calls skip hashing them. It is guarded by the synchronized loadLocal.
     */
    private val loaded = HashSet<String>()

    /**
     * A package named "a" lives at <filesDir>/remote/a.
     */
    private fun packageFile(context: Context, name: String): File = File(File(context.filesDir, "remote"), name)

    private fun md5Of(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        // The digest is lower-case hex with two digits per byte. The 16 bytes of an MD5 give 32
        // characters, and the byte 0x0a becomes "0a".
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * True when the package is already loaded, or a local copy matching the expected MD5 is found.
     */
    @Synchronized
    fun loadLocal(context: Context?, name: String): Boolean {
        if (loaded.contains(name)) return true
        // The app context is used when no context is given. With neither, nothing is loaded.
        val ctx = context ?: FoundationContextHolder.getContext() ?: return false
        val file = packageFile(ctx, name)
        // The same expected MD5 applies to every name. An empty value never matches, so no copy is
        // accepted then.
        val md5 = RemoteLoadBase64Data.DOWNLOAD_MD5
        if (file.exists() && md5.isNotEmpty() && md5.equals(md5Of(file), ignoreCase = true)) {
            loaded.add(name)
            return true
        }
        return false
    }

    /**
     * Loads the package, from the local copy when there is one, else by downloading it; the listener
     * hears the steps, the download progress (0..1) and the result, on the UI thread.
     */
    fun loadRemote(activity: Activity?, name: String, listener: IRemoteLoadListener?) {
        val context: Context? = activity ?: FoundationContextHolder.getContext()
        // STATUS_START is sent before any check, so a listener sees it even when the call fails at
        // once.
        notifyStatus(listener, RemoteLoadStatus.STATUS_START, name, null)
        if (context == null) {
            fail(listener, name, "no context")
            return
        }
        // This runs on the caller's thread and may hash the whole file.
        if (loadLocal(context, name)) {
            notifyResult(listener, RemoteLoadResult.RESULT_SUCCESS, name, null, packageFile(context, name).absolutePath)
            return
        }
        val downloadUrl = RemoteLoadBase64Data.DOWNLOAD_URL
        if (downloadUrl.isEmpty()) {
            fail(listener, name, "no download url")
            return
        }
        // The download and its verification run off the UI thread. Every listener call is posted
        // back to the UI thread.
        ThreadUtils.runOnBackgroundThread(Runnable {
            val file = packageFile(context, name)
            try {
                notifyStatus(listener, RemoteLoadStatus.STATUS_DOWNLOADING, name, downloadUrl)
                file.parentFile?.mkdirs()
                val connection = URL(downloadUrl).openConnection() as HttpURLConnection
                try {
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // reported. For example, 8192 of 16384 bytes gives 0.5.
                    val total = connection.contentLength
                    connection.inputStream.use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            var done = 0L
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                done += read
                                if (total > 0) {
                                    // The value is captured per chunk so that each posted callback
                                    // reports its own value.
                                    val progress = done.toFloat() / total
                                    ThreadUtils.runOnUiThread { listener?.onDownloadProgress(progress) }
                                }
                            }
                        }
                    }
                } finally {
                    connection.disconnect()
                }
                notifyStatus(listener, RemoteLoadStatus.STATUS_DOWNLOADED, name, file.absolutePath)
                // The download is accepted only after loadLocal's MD5 check. A mismatching file is
                // deleted, so the next call downloads again.
                if (loadLocal(context, name)) {
                    notifyResult(listener, RemoteLoadResult.RESULT_SUCCESS, name, null, file.absolutePath)
                } else {
                    file.delete()
                    fail(listener, name, "md5 mismatch")
                }
            } catch (e: Exception) {
                LogUtil.e("RemoteLoadManager", e)
                // Any failure deletes the file, so no partial download stays behind.
                file.delete()
                fail(listener, name, e.message)
            }
        })
    }

    /**
     * A failure always sends STATUS_FAILED and then RESULT_FAILED, in that order.
     */
    private fun fail(listener: IRemoteLoadListener?, name: String, errorMessage: String?) {
        notifyStatus(listener, RemoteLoadStatus.STATUS_FAILED, name, errorMessage)
        notifyResult(listener, RemoteLoadResult.RESULT_FAILED, name, errorMessage, null)
    }

    private fun notifyStatus(listener: IRemoteLoadListener?, status: RemoteLoadStatus, name: String, data: String?) {
        if (listener == null) return
        ThreadUtils.runOnUiThread {
            // For STATUS_FAILED, the data argument arrives as errorMessage. For other statuses, it
            // arrives as data.
            listener.onStatusChange(status, name, if (status == RemoteLoadStatus.STATUS_FAILED) data else null,
                if (status == RemoteLoadStatus.STATUS_FAILED) null else data)
        }
    }

    private fun notifyResult(listener: IRemoteLoadListener?, result: RemoteLoadResult, name: String, errorMessage: String?, data: String?) {
        if (listener == null) return
        ThreadUtils.runOnUiThread { listener.onLoadResult(result, name, errorMessage, data) }
    }

    companion object {
        private val instance = RemoteLoadManager()

        @JvmStatic
        fun getInstance(): RemoteLoadManager = instance
    }
}
