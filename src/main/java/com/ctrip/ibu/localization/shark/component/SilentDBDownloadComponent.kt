/*
 * Downloads a locale's packed database in the background, checks it against an MD5 sum, and
 * installs it into the app's databases directory. silentDownload first checks the current DB state
 * and Wi-Fi, then silentDownloadImpl fetches and unpacks the archive into a cache folder. After a
 * successful check, it stores the app version in shared preferences and calls
 * transferSilentDownloadedDB. That method checks the stored version and the cached file before
 * copying under the locale lock. A verified .db left in the cache folder can be installed by a
 * later transferSilentDownloadedDB call.
 */
package com.ctrip.ibu.localization.shark.component

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.network.OKHttpSender
import com.ctrip.ibu.localization.network.SharkUrls
import com.ctrip.ibu.localization.shark.dbtrasfer.DBVersionConfig
import com.ctrip.ibu.localization.shark.util.VersionUtil
import com.ctrip.ibu.localization.site.dao.SessionManager
import com.ctrip.ibu.localization.site.model.IBULocale
import com.ctrip.ibu.localization.util.FileIOUtils
import com.ctrip.ibu.localization.util.FileUtils
import com.ctrip.ibu.localization.util.LogcatUtil
import com.ctrip.ibu.localization.util.MD5Util
import com.ctrip.ibu.localization.util.UnzipUtil
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

/**
 * 静默下载组件
 */
object SilentDBDownloadComponent {
    /**
     * Timeout in milliseconds (60 seconds), used for the call, read, write and connect timeouts of
     * the download client.
     */
    private const val TIMEOUT = 60000L

    /**
     * 静默安装的db版本
     */
    @Synchronized
    private fun getSilentDownloadedDBVersion(ibuLocale: IBULocale): Float {
        // The key is per locale, and 0f is returned when nothing was stored. Until a verified
        // download records a version, shouldTransfer rejects the cache.
        AppMethodBeat.i(14375)
        val result = Shark.getContext().getSharedPreferences("ctrip.store.main", Context.MODE_PRIVATE)
            .getFloat("silent_downloaded_db_version_${ibuLocale.getLocale()}", 0f)
        AppMethodBeat.o(14375)
        return result
    }

    /**
     * Synchronized on the same object as the getter, so the read and the write of this preference
     * do not interleave.
     */
    @Synchronized
    private fun setSilentDownloadedDBVersion(ibuLocale: IBULocale, version: Float) {
        AppMethodBeat.i(14373)
        Shark.getContext().getSharedPreferences("ctrip.store.main", Context.MODE_PRIVATE)
            .edit()
            .putFloat("silent_downloaded_db_version_${ibuLocale.getLocale()}", version)
            .apply()
        AppMethodBeat.o(14373)
    }

    private fun isWifi(): Boolean {
        AppMethodBeat.i(14380)
        // Each early return calls AppMethodBeat.o first, so every i call in this method is paired
        // with an o call.
        val connectivityManager =
            Shark.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: run { AppMethodBeat.o(14380); return false }
        val activeNetwork = connectivityManager.activeNetwork
            ?: run { AppMethodBeat.o(14380); return false }
        val caps = connectivityManager.getNetworkCapabilities(activeNetwork)
        // Null capabilities compare unequal to true, so the result is false.
        val result = caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        AppMethodBeat.o(14380)
        return result
    }

    /**
     * 是否需要静默下载：已安装增量db、未安装完整下载db且处于Wi-Fi
     */
    private fun shouldSilentDownload(ibuLocale: IBULocale): Boolean {
        AppMethodBeat.i(14377)
        // All three must hold. Because && short-circuits, isWifi is only queried when the DB state
        // already calls for a download.
        val res = SharkDBDownloadComponent.isIncrementUpToDate(ibuLocale)
                && !SharkDBDownloadComponent.isDownloadedDbUpToDate(ibuLocale)
                && isWifi()
        AppMethodBeat.o(14377)
        return res
    }

    /**
     * 是否需要将静默下载的db迁移到数据库目录
     */
    private fun shouldTransfer(ibuLocale: IBULocale): Boolean {
        AppMethodBeat.i(14390)
        val appVersion = VersionUtil.versionCodeString(Shark.getConfiguration().appVersion)
        // Three conditions: the stored silent version equals the current app version, the
        // downloaded DB is not already up to date, and the unpacked .db exists in the cache
        // folder. For example, a stored 0f after an MD5 failure makes the first check fail.
        val res = getSilentDownloadedDBVersion(ibuLocale) == appVersion.toFloat()
                && !SharkDBDownloadComponent.isDownloadedDbUpToDate(ibuLocale)
                && File("${getDBCachePath()}/${ibuLocale.getServerLocale()}.db").exists()
        AppMethodBeat.o(14390)
        return res
    }

    @JvmStatic
    fun silentDownload(ibuLocale: IBULocale) {
        AppMethodBeat.i(14359)
        if (shouldSilentDownload(ibuLocale)) silentDownloadImpl(ibuLocale)
        AppMethodBeat.o(14359)
    }

    private fun silentDownloadImpl(ibuLocale: IBULocale) {
        AppMethodBeat.i(14370)
        Shark.getConfiguration().logIntercepter.logEventData("ibu_shark_background_download", null)
        val appVersion = VersionUtil.versionCodeString(Shark.getConfiguration().appVersion)
        val dbCachePath = getDBCachePath()
        val cacheDir = File(dbCachePath)
        if (!cacheDir.exists()) {
            // mkdir only creates the last folder, which is enough because its parent is the app
            // cache directory.
            cacheDir.mkdir()
        }
        val brand = Shark.getConfiguration().getAppId()
        // The URL is the resolved host, then app id, platform, app version and
        // "<serverLocale>.7z", with a timestamp bucket as the ts query value.
        val CDNUrl = SharkUrls.resolveHostUrl(SharkUrls.planPackDownloadBaseUrl, 0) + "$brand/ANDROID/" + appVersion + "/${ibuLocale.getServerLocale()}.7z?ts=${SharkDBDownloadComponent.getTimestampBucket()}"
        // newBuilder keeps the shared client's setup but applies the longer timeouts only to this
        // client.
        val client = OKHttpSender.getOkHttpClient().newBuilder()
            .callTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
            .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
            .build()
        val request = okhttp3.Request.Builder()
        val destFile = File("$dbCachePath/${ibuLocale.getServerLocale()}.7z")
        val okRequest = request.url(CDNUrl).build()
        try {
            val response = client.newCall(okRequest).execute()
            // An unsuccessful response or a missing body skips the rest without logging.
            if (response.isSuccessful && response.body != null) {
                val inputStream = response.body!!.byteStream()
                FileIOUtils.writeStreamToFile(destFile, inputStream, true, null)
                // Unpacking is expected to leave "<serverLocale>.db" and "<serverLocale>.txt"
                // beside the archive, which the lines below read.
                if (UnzipUtil.unpackLocalePackage(
                        dbCachePath,
                        ibuLocale.getServerLocale()
                    )
                ) {
                    destFile.delete()
                    val dbFile = File("$dbCachePath/${ibuLocale.getServerLocale()}.db")
                    val md5File = File("$dbCachePath/${ibuLocale.getServerLocale()}.txt")
                    // The text file's whole content must equal the computed hash string exactly.
                    val md5 = FileIOUtils.readFileString(md5File, Charsets.UTF_8)
                    val md5_result = MD5Util.computeFileMd5(dbFile.absolutePath)
                    // The hash file is deleted before the comparison, whatever its result.
                    md5File.delete()
                    if (md5 == md5_result) {
                        // The version is stored before the transfer so that shouldTransfer's
                        // version check can pass.
                        setSilentDownloadedDBVersion(ibuLocale, appVersion.toFloat())
                        transferSilentDownloadedDB(ibuLocale)
                    } else {
                        // This is caught below and logged as a failure. The unverified .db stays
                        // in the cache, but no version is stored for it.
                        throw Exception("MD5 check failed!")
                    }
                }
            }
        } catch (e: Exception) {
            // Every exception, from the network, the file IO or the MD5 check, ends here and is
            // not rethrown.
            Shark.getConfiguration().logIntercepter.logEventData("ibu_shark_background_download_result", mutableMapOf("result" to "failure"))
            LogcatUtil.debug("shark_log_db_download", "Background download failed, Locale: ${ibuLocale.getLocale()}")
        }
        AppMethodBeat.o(14370)
    }

    private fun transferImpl(ibuLocale: IBULocale) {
        AppMethodBeat.i(14386)
        val dbFile = File(getDBCachePath(), "/${ibuLocale.getServerLocale()}.db")
        // The locale lock from SessionManager is held while the live database file is deleted and
        // replaced.
        synchronized(SessionManager.getLocaleLock()) {
            FileUtils.deleteDatabaseFile(Shark.getContext(), "${ibuLocale.getServerLocale()}.db")
            try {
                val targetFile = Shark.getContext().getDatabasePath("${ibuLocale.getServerLocale()}.db")
                dbFile.copyTo(targetFile, overwrite = true)
            } catch (e: Exception) {
                // If the copy fails, the partial file is removed and both the downloaded and
                // increment versions for the locale are reset to 0f.
                Shark.getContext().deleteDatabase("${ibuLocale.getServerLocale()}.db")
                DBVersionConfig.setCurrentDownloadDBVersion(Shark.getContext(), ibuLocale.getServerLocale(), 0f)
                DBVersionConfig.setCurrentVersionIncrementDBVersion(Shark.getContext(), ibuLocale.getServerLocale(), 0f)
                Shark.getConfiguration().logIntercepter.logEventData("ibu_shark_background_download_result", mutableMapOf("result" to "failure"))
                AppMethodBeat.o(14386)
                return
            }
        }
        // The cached copy is deleted only after a successful copy, outside the lock.
        dbFile.delete()
        val appVersion = VersionUtil.versionCodeString(Shark.getConfiguration().appVersion)
        // Records the current app version as the installed downloaded DB version for this locale.
        DBVersionConfig.setCurrentDownloadDBVersion(Shark.getContext(), ibuLocale.getServerLocale(), appVersion.toFloat())
        Shark.getConfiguration().logIntercepter.logEventData("ibu_shark_background_download_result", mutableMapOf("result" to "success"))
        AppMethodBeat.o(14386)
    }

    @JvmStatic
    fun transferSilentDownloadedDB(ibuLocale: IBULocale) {
        AppMethodBeat.i(14382)
        // This is a public entry point, so it rechecks shouldTransfer before copying anything.
        if (shouldTransfer(ibuLocale)) transferImpl(ibuLocale)
        AppMethodBeat.o(14382)
    }

    private fun getDBCachePath(): String {
        AppMethodBeat.i(14391)
        // The single cache folder shared by the download, the MD5 check and the transfer.
        val result = Shark.getContext().cacheDir.absolutePath + "/shark_silent_downloaded_db"
        AppMethodBeat.o(14391)
        return result
    }
}
