/*
 * Downloads and installs per-locale translation databases and records which version each locale
 * holds. downloadLanguagePack moves the work to a computation thread and wraps the caller's
 * listener so results reach the main thread. downloadDBInternal then stops early when
 * isLanguagePackInstalled holds, refreshes locales that ship with the app through
 * requestLocaleDiff, or tries GooglePlayDownloadComponent and, on its error, the CDN archive in
 * downloadFromCdn. The CDN path writes a .7z to cacheDir/shark_db, unpacks it, checks its MD5 and
 * copies the .db into the app database folder, switching to the SOA request on 4xx/5xx answers.
 * Version floats stored through DBVersionConfig drive every up-to-date check, and startTime,
 * requestStartTime, retryCount and downloadType live on the object, so each new download resets or
 * overwrites them.
 */
package com.ctrip.ibu.localization.shark.component

import android.database.DefaultDatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.SystemClock

import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.network.NetworkCallBack
import com.ctrip.ibu.localization.network.OKHttpSender
import com.ctrip.ibu.localization.network.SharkHeadHelper
import com.ctrip.ibu.localization.network.SharkUrls
import com.ctrip.ibu.localization.network.md5CheckFailedCode
import com.ctrip.ibu.localization.network.unzipFailedCode
import com.ctrip.ibu.localization.network.dbUpdateFailedCode
import com.ctrip.ibu.localization.network.networkFailedCode
import com.ctrip.ibu.localization.network.successCode
import com.ctrip.ibu.localization.network.exceptionCode
import com.ctrip.ibu.localization.network.timeoutCode
import com.ctrip.ibu.localization.shark.SharkCore
import com.ctrip.ibu.localization.shark.component.entity.DBTranslation
import com.ctrip.ibu.localization.shark.component.entity.DBTranslationContentResponse
import com.ctrip.ibu.localization.shark.component.entity.Translation
import com.ctrip.ibu.localization.shark.component.entity.TranslationContentResponse
import com.ctrip.ibu.localization.shark.component.entity.VersionTranslationResponse
import com.ctrip.ibu.localization.shark.dao.shark.MultiLanguage
import com.ctrip.ibu.localization.shark.dao.shark.SharkDaoMaster
import com.ctrip.ibu.localization.shark.datasource.IncrementDbDataSource
import com.ctrip.ibu.localization.shark.dbtrasfer.DBVersionConfig
import com.ctrip.ibu.localization.shark.dbtrasfer.DbAssetHelper
import com.ctrip.ibu.localization.shark.util.LocaleUtil
import com.ctrip.ibu.localization.shark.util.SharkCoreThread
import com.ctrip.ibu.localization.shark.util.VersionUtil
import com.ctrip.ibu.localization.site.dao.SessionManager
import com.ctrip.ibu.localization.site.model.IBULocale
import com.ctrip.ibu.localization.util.FileIOUtils
import com.ctrip.ibu.localization.util.FileUtils
import com.ctrip.ibu.localization.util.LocalizationFileUtil
import com.ctrip.ibu.localization.util.LocalizationJsonUtil
import com.ctrip.ibu.localization.util.LogcatUtil
import com.ctrip.ibu.localization.util.MD5Util
import com.ctrip.ibu.localization.util.UnzipUtil
import com.ctrip.ibu.localization.dbcore.DBHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.Request

import org.greenrobot.greendao.identityscope.IdentityScopeType
import org.json.JSONObject

import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketException
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Shark 翻译包下载和安装组件
 */
internal object SharkDBDownloadComponent {

    /**
     * Error kinds handed to listeners. downloadFromCdn moves its stage variable through
     * WRITE_TO_CACHE_FAILED, UNPACK_FAILED, READ_MD5_FAILED and GET_MD5_FAILED, so an exception
     * reports the step it broke in.
     */
    enum class DBDownloadError {
        NETWORK_FAILED,
        WRITE_TO_CACHE_FAILED,
        UNPACK_FAILED,
        READ_MD5_FAILED,
        GET_MD5_FAILED,
        COMPARE_MD5_FAILED,
        DO_NET_USE_GOOGLE
    }

    /**
     * Labels stored in downloadType and sent as the "type" field by reportDownloadResult; each
     * path sets its label before it reports.
     */
    object DownloadType {
        const val upgrade = "Upgrade"
        const val preInstallLang = "PreInstallLang"
        const val googleDownload = "GoogleDownload"
        const val cdnDownload = "CDNDownload"
    }

    /**
     * Values sent as "result" in the language package summary event; the locale-diff path also
     * passes preInstalled as the isSilent argument of reportDownloadResult.
     */
    object SummaryType {
        const val alreadyInstalled = 0
        const val preInstalled = 1
        const val downloadNeeded = 2
    }

    /**
     * Public callback of downloadLanguagePack, whose wrapper posts both methods on the main
     * thread. isInstalled is true when the locale already had data or ships with the app, and
     * false after the CDN or SOA path installed a package; the Google Play path passes on whatever
     * value it receives.
     */
    interface OnDBDownloadListener {
        fun onError(error: DBDownloadError, msg: String?)
        fun onFinished(isInstalled: Boolean)
    }

    /**
     * Same shape as OnDBDownloadListener but used between the internal steps, which call it on
     * whatever worker thread they happen to run on.
     */
    interface OnDBDownloadInnerListener {
        fun onError(error: DBDownloadError, msg: String?)
        fun onFinished(isInstalled: Boolean)
    }

    /**
     * Extra milliseconds added to the timeout per retry; with maxRetryCount 1, a CDN download
     * started with 10000 ms is retried at most once, with 15000 ms.
     */
    private const val retryTimeoutStep = 5 * 1000
    private const val maxRetryCount = 1

    /**
     * Set by downloadLanguagePack; reportDownloadResult measures the total cost from this point.
     */
    private var startTime: Long = 0L
    /**
     * Set just before the version-diff request so that applyIncrementTranslationsAsync and the
     * diff callbacks can log the request cost.
     */
    private var requestStartTime: Long = 0L
    /**
     * Counts CDN retries of the current download. downloadLanguagePack resets it to 0; a value
     * above 0 also makes downloadFromCdn send a Range header and append to the cached archive.
     */
    private var retryCount = 0
    /**
     * Sent as the "type" field of every result report; holds the label of whichever path set it
     * last.
     */
    private var downloadType = DownloadType.googleDownload
    private var mode = 1

    /**
     * 86400 seconds, the bucket width used by getTimestampBucket.
     */
    private val oneDaySeconds: Int = 1 * 24 * 3600

    @JvmStatic
    internal fun setMode(count: Int) {
        mode = count
    }

    /**
     * Logs the final outcome of a download with its cost in seconds since startTime, e.g. started
     * at 1000 ms elapsed and reported at 3500 ms gives 2.5. The download paths pass 0 as isSilent
     * and the locale-diff path passes SummaryType.preInstalled, which is 1.
     */
    private fun reportDownloadResult(result: String, isSilent: Int, ibuLocale: IBULocale) {
        Shark.getConfiguration().logIntercepter.logEventData("ibu.shark.download.language.package.result", mapOf(
                "result" to result,
                "cost" to (SystemClock.elapsedRealtime() - startTime) / 1000.0,
                "isSilent" to isSilent,
                "type" to downloadType,
                "locale" to ibuLocale.locale,
                "appId" to Shark.getConfiguration().getAppId()
        ))
    }

    /**
     * Applies the translations returned by requestLocaleDiff: first to the in-memory cache, then
     * to the database, and only after both succeed it stores the app version as the locale-diff
     * version, which isLocaleDiffUpToDate reads later. count is the server's dataCount and is only
     * logged.
     */
    private fun updateLocaleDiffTranslation(newTranslates: MutableList<Translation>, ibuLocale: IBULocale, requestLocaleDiffStartTime: Long, count: Double) {
        // Runs on SharkCoreThread.singleThread, the same executor that
        // applyIncrementTranslationsAsync uses for its database writes.
        SharkCoreThread.singleThread.execute {
            try {
                SharkCacheComponent.addIncrementToCacheSync(newTranslates, ibuLocale.locale)
                // A false result is turned into an exception so it takes the catch path, which
                // logs dbUpdateFailedCode and skips storing the locale-diff version.
                if (!IncrementDbDataSource.addMultiLanguageSync(newTranslates)) {
                    throw Exception("更新数据库失败")
                }

                // The version key uses the hyphenated locale, e.g. zh_HK becomes zh-HK, the same
                // key form that isLocaleDiffUpToDate reads.
                DBVersionConfig.setCurrentLocaleDiffDBVersion(Shark.getContext(), ibuLocale.locale.replace("_", "-"), VersionUtil.getVersionNumber(Shark.getConfiguration().appVersion).toFloat())

                Shark.getConfiguration().logIntercepter.let {
                    it.logEventData("ibu_shark_request_not_full_keys_for_soa", mapOf(
                            "result" to "success",
                            "networkResult" to "success",
                            "errorCode" to successCode(),
                            "locale" to ibuLocale.locale,
                            "cost" to (SystemClock.elapsedRealtime() - requestLocaleDiffStartTime) / 1000.0,
                            "count" to count,
                            "appId" to Shark.getConfiguration().getAppId()
                    ))
                }
                // The locale was already answered as preinstalled, so the overall report carries
                // SummaryType.preInstalled as its isSilent value.
                reportDownloadResult("success", SummaryType.preInstalled, ibuLocale)
            } catch (ex: Exception) {
                Shark.getConfiguration().logIntercepter.let {
                    it.logEventData("ibu_shark_request_not_full_keys_for_soa", mapOf(
                            "result" to "failed",
                            "networkResult" to "success",
                            "errorCode" to dbUpdateFailedCode(),
                            "error" to ex.toString(),
                            "locale" to ibuLocale.locale,
                            "cost" to (SystemClock.elapsedRealtime() - requestLocaleDiffStartTime) / 1000.0,
                            "count" to count,
                            "appId" to Shark.getConfiguration().getAppId()
                    ))
                }
                reportDownloadResult("success", SummaryType.preInstalled, ibuLocale)
            }
        }
    }

    /**
     * Writes version-diff translations to the database on the shared single thread. After a
     * successful write it stores endVersion as the increment version, which isIncrementUpToDate
     * compares against, and calls listener with false. A write that returns false, or any
     * exception, is logged and handed to onFailure instead, and the listener is not called.
     * beginVersion is used only in the logs.
     */
    @JvmStatic
    private fun applyIncrementTranslationsAsync(
            newTranslates: MutableList<Translation>,
            ibuLocale: IBULocale,
            beginVersion: Float,
            endVersion: Float,
            listener: OnDBDownloadInnerListener?,
            onFailure: () -> Unit,
            count: Double
    ) {
        SharkCoreThread.singleThread.execute {
            //更新数据库
            try {
                // The version is stored only after the write succeeds, so a failed write leaves
                // the locale out of date and due for another request.
                if (IncrementDbDataSource.addMultiLanguageSync(newTranslates)) {
                    DBVersionConfig.setCurrentVersionIncrementDBVersion(Shark.getContext(), ibuLocale.locale.replace("_", "-"), endVersion)
                    listener?.onFinished(false)
                    Shark.getConfiguration().logIntercepter.let {
                        it.logEventData("ibu.shark.request.language.package.for.soa", mapOf(
                                "result" to "success",
                                "networkResult" to "success",
                                "locale" to ibuLocale.locale,
                                "beginVersion" to beginVersion,
                                "endVersion" to endVersion,
                                "errorCode" to successCode(),
                                "cost" to (SystemClock.elapsedRealtime() - requestStartTime) / 1000.0,
                                "count" to count,
                                "appId" to Shark.getConfiguration().getAppId()
                        ))
                    }
                    reportDownloadResult("success", 0, ibuLocale)

                } else {
                    Shark.getConfiguration().logIntercepter.let {
                        it.logEventData("ibu.shark.request.language.package.for.soa", mapOf(
                                "result" to "failed",
                                "networkResult" to "success",
                                "errorCode" to dbUpdateFailedCode(),
                                "error" to "更新数据库失败",
                                "locale" to ibuLocale.locale,
                                "beginVersion" to beginVersion,
                                "endVersion" to endVersion,
                                "cost" to (SystemClock.elapsedRealtime() - requestStartTime) / 1000.0,
                                "count" to count,
                                "appId" to Shark.getConfiguration().getAppId()
                        ))
                    }
                    // onFailure lets the caller pick a fallback; nothing is reported to the
                    // listener on this path.
                    onFailure()
                }

            } catch (ex: Exception) {
                Shark.getConfiguration().logIntercepter.let {
                    it.logEventData("ibu.shark.request.language.package.for.soa", mapOf(
                            "result" to "failed",
                            "networkResult" to "success",
                            "errorCode" to exceptionCode(),
                            "error" to ex.toString(),
                            "locale" to ibuLocale.locale,
                            "beginVersion" to beginVersion,
                            "endVersion" to endVersion,
                            "cost" to (SystemClock.elapsedRealtime() - requestStartTime) / 1000.0,
                            "count" to count,
                            "appId" to Shark.getConfiguration().getAppId()
                    ))
                }
                onFailure()
            }
        }
    }

    /**
     * Entry for installing the translation list that the SOA request returned; the work is done in
     * installBaseDatabase.
     */
    internal fun installLanguagePack(ibuLocale: IBULocale, version: String, translations: List<DBTranslation>) {
        installBaseDatabase(ibuLocale, version, translations)
    }

    /**
     * Starts the decision chain in downloadDBInternal without touching retryCount or startTime,
     * which only downloadLanguagePack resets.
     */
    internal fun downloadLanguagePackInner(ibuLocale: IBULocale, timeout: Long, listener: OnDBDownloadInnerListener?) {
        downloadDBInternal(ibuLocale, timeout, listener)
    }

    /**
     * Goes straight to the CDN archive; downloadFromCdn also calls this function to retry itself
     * with a longer timeout.
     */
    internal fun retryDownload(ibuLocale: IBULocale, timeout: Long, listener: OnDBDownloadInnerListener?) {
        downloadFromCdn(ibuLocale, timeout, listener)
    }

    /**
     * Public wrapper that returns at once; the database work runs later on the shared single
     * thread.
     */
    fun applyIncrementTranslations(
            newTranslates: MutableList<Translation>,
            ibuLocale: IBULocale,
            beginVersion: Float,
            endVersion: Float,
            listener: OnDBDownloadInnerListener?,
            onFailure: () -> Unit,
            count: Double
    ) {
        applyIncrementTranslationsAsync(newTranslates, ibuLocale, beginVersion, endVersion, listener, onFailure, count)
    }

    /**
     * Builds a fresh locale database: removes any existing <locale>.db, copies the bundled
     * template asset in its place, inserts the SOA translations and stores version as the download
     * version only when the insert succeeded. The session and cache reset afterwards runs either
     * way. assets.open throws if the asset is missing, and that exception leaves this method.
     */
    @JvmStatic
    private fun installBaseDatabase(ibuLocale: IBULocale, version: String, translations: List<DBTranslation>) {
        // Database file names and version keys use a hyphen, e.g. en_US becomes en-US.db.
        val locale = ibuLocale.locale.replace("_", "-")
        // Deleted first so nothing of an earlier database for this locale remains before the
        // template is copied in.
        FileUtils.deleteDatabaseFile(Shark.getContext(), "${locale}.db")

        val assetOs = Shark.getContext().assets.open(DbAssetHelper.getDbAssetsPath("xx-XX.backup"))

        LocalizationFileUtil.copyToDatabaseFile(Shark.getContext(), assetOs, "${locale}.db")

        // version must parse as a Float; toFloat throws NumberFormatException otherwise.
        if (insertTranslations(translations, locale)) {
            DBVersionConfig.setCurrentDownloadDBVersion(Shark.getContext(), locale, version.toFloat())
        }

        //更新Cache
        SessionManager.clearSessions()
        // Sessions are cleared and the cache rebuilt for this locale so later lookups read the
        // database that was just replaced.
        SharkCacheComponent.setupCache(ibuLocale)
    }

    //按天对齐的时间戳（秒）
    @JvmStatic
    internal fun getTimestampBucket(): Int {
        // Current Unix time in seconds floored to a whole day: 1700050000 / 86400 is 19676 in
        // integer division, times 86400 gives 1700006400. Used as the ts query parameter, it keeps
        // the CDN URL identical for a whole UTC day and changes it on the next.
        val now = (Date().time / 1000)
        return ((now / oneDaySeconds).toInt() * oneDaySeconds)
    }

    /**
     * Fallback that asks the SOA service for the whole language pack and installs it through
     * installLanguagePack. When the request succeeds the listener receives onFinished(false), and
     * installation happens only if the parsed body has an appTransList; when it fails the listener
     * receives NETWORK_FAILED.
     */
    @JvmStatic
    private fun requestSoaDownload(ibuLocale: IBULocale, listener: OnDBDownloadInnerListener?) {
        val locale = ibuLocale.locale.replace("_", "-")
        // The app version string is also the version stored for the installed database.
        val version = VersionUtil.getVersionString(Shark.getConfiguration().appVersion)

        val soaRequestCostStart = SystemClock.elapsedRealtime()

        requestLanguagePackSoa(ibuLocale, object : NetworkCallBack {
            override fun onResult(isSuccess: Boolean, result: JSONObject) {
                // Division of Long values, so the logged cost is whole seconds, e.g. 2900 ms is
                // logged as 2.
                val request = (SystemClock.elapsedRealtime() - soaRequestCostStart) / 1000
                Shark.getConfiguration().logIntercepter.logEventData("ibu.shark.request.language.package.soa.cost", mapOf("requestCost" to request))
                if (isSuccess) {
                    // parseString can return null, and the ?. chain then skips installation.
                    val m = LocalizationJsonUtil.parseString(result.toString(), DBTranslationContentResponse::class.java)
                    m?.appTransList?.let { translations ->
                        SharkDBDownloadComponent.installLanguagePack(ibuLocale, version, translations)
                    }
                    LogcatUtil.debug("shark_log_db_download", "SOA准备 $locale 翻译DB成功.")

                    reportDownloadResult("success", 0, ibuLocale)
                    listener?.onFinished(false)
                } else {
                    LogcatUtil.error("shark_log_db_download", "SOA下载 $locale 翻译DB失败, 网络错误.")

                    reportDownloadResult("failed", 0, ibuLocale)
                    listener?.onError(DBDownloadError.NETWORK_FAILED, "Network failed!")
                }
            }
        })
    }

    /**
     * Public entry point. Records startTime, then on a computation thread resets retryCount and
     * runs the internal chain; the wrapper re-posts every result to the main thread, so callers
     * can update UI from the callbacks.
     */
    @JvmStatic
    fun downloadLanguagePack(ibuLocale: IBULocale, timeout: Long, listener: OnDBDownloadListener?) {
        startTime = SystemClock.elapsedRealtime()
        Schedulers.computation().scheduleDirect {
            // Reset here so each new download starts with the full retry budget of
            // downloadFromCdn.
            retryCount = 0
            downloadLanguagePackInner(ibuLocale, timeout, object : OnDBDownloadInnerListener {
                override fun onError(error: DBDownloadError, msg: String?) {
                    AndroidSchedulers.mainThread().scheduleDirect { listener?.onError(error, msg) }
                }

                override fun onFinished(isInstalled: Boolean) {
                    AndroidSchedulers.mainThread().scheduleDirect { listener?.onFinished(isInstalled) }
                }
            })
        }
    }

    /**
     * Chooses the source for a locale: returns at once when its data is already current, answers
     * locales that ship with the app right away and refreshes them in the background through
     * requestLocaleDiff, and otherwise tries Google Play and then the CDN. Each branch logs a
     * summary event with the matching SummaryType.
     */
    @JvmStatic
    private fun downloadDBInternal(ibuLocale: IBULocale, timeout: Long, listener: OnDBDownloadInnerListener?) {
        if (isLanguagePackInstalled(ibuLocale)) {
            Shark.getConfiguration().logIntercepter.logEventData("ibu.shark.download.start.already.installed", mapOf("locale" to ibuLocale.locale))
            listener?.onFinished(true)
            Shark.getConfiguration().logIntercepter.logEventData("ibu_shark_language_package_summary", mapOf("locale" to ibuLocale.locale, "result" to SummaryType.alreadyInstalled, "appID" to Shark.getConfiguration().getAppId()))

            return
        }

        // Such a locale is reported as finished before the diff request starts, so the listener
        // never waits for the network on this branch.
        if (LocaleUtil.isPreInstallLanguage(ibuLocale.locale)) {
            listener?.onFinished(true)
            Shark.getConfiguration().logIntercepter.logEventData("ibu_shark_language_package_summary", mapOf("locale" to ibuLocale.locale, "result" to SummaryType.preInstalled, "appID" to Shark.getConfiguration().getAppId()))
            // Set after onFinished, so the reports made later by requestLocaleDiff carry the
            // PreInstallLang label.
            downloadType = DownloadType.preInstallLang
            requestLocaleDiff(ibuLocale)
            return
        } else {
            Shark.getConfiguration().logIntercepter.logEventData("ibu_shark_language_package_summary", mapOf("locale" to ibuLocale.locale, "result" to SummaryType.downloadNeeded, "appID" to Shark.getConfiguration().getAppId()))
        }

        // A Google Play error moves to another computation thread and runs the CDN path with the
        // same timeout and listener, so Google Play errors never reach the listener directly.
        val download: () -> Unit = {
            Schedulers.computation().scheduleDirect {
                GooglePlayDownloadComponent.downloadResource(ibuLocale, timeout, object : OnDBDownloadListener {
                    override fun onError(error: DBDownloadError, msg: String?) {
                        Schedulers.computation().scheduleDirect {
                            LogcatUtil.debug("shark_log_google_resource_download", "GooglePlayDownloadComponent failed, downloadLanguagePack start")
                            retryDownload(ibuLocale, timeout, listener)
                        }
                    }

                    // isInstalled is passed on exactly as GooglePlayDownloadComponent gives it.
                    override fun onFinished(isInstalled: Boolean) {
                        listener?.onFinished(isInstalled)
                        reportDownloadResult("success", 0, ibuLocale)
                    }
                })
            }
        }
        // Set before the Google Play attempt; downloadFromCdn overwrites it with CDNDownload if
        // the fallback runs.
        downloadType = DownloadType.googleDownload
        Shark.getConfiguration().logIntercepter.logEventData("ibu.shark.download.start.not.installed", mapOf("locale" to ibuLocale.locale))
        download()
    }

    /**
     * Downloads <locale>.7z synchronously on the calling thread, unpacks it in the shark_db cache
     * folder, compares the MD5 of the unpacked .db with the text of <locale>.txt and, on a match,
     * copies the file into the app databases and stores the version. 4xx/5xx answers switch to
     * requestSoaDownload; other HTTP failures and socket or timeout errors retry once with a
     * longer timeout. Every outcome is either reported to the listener here or handed on to a
     * retry or the SOA path, which then reports it.
     */
    @JvmStatic
    private fun downloadFromCdn(ibuLocale: IBULocale, timeout: Long, listener: OnDBDownloadInnerListener?) {
        val start = SystemClock.elapsedRealtime()
        val locale = ibuLocale.locale.replace("_", "-")
        val version = VersionUtil.getVersionString(Shark.getConfiguration().appVersion)
        // Cache folder shared by all locales; the archive, the unpacked .db and the .txt digest
        // are all placed here.
        val cacheFolderPath = "${Shark.getContext().cacheDir.absolutePath}/shark_db"
        val cacheFolder = File(cacheFolderPath)
        if (!cacheFolder.exists()) {
            cacheFolder.mkdir()
        }

        val appId = Shark.getConfiguration().getAppId()
        // For appId 123, version 8.1 and locale en-US this gives the base URL followed by
        // 123/ANDROID/8.1/en-US.7z?ts= and the day bucket, so the URL changes once a day.
        val url = "${SharkUrls.planPackDownloadBaseUrl}${appId}/ANDROID/${version}/$locale.7z?ts=${getTimestampBucket()}"
        LogcatUtil.debug("shark_log_db_download", "Download $locale.7z from $url")

        // Returns true when a retry was started, and the caller must then return without
        // reporting; returns false once maxRetryCount is reached, and the caller reports the
        // failure itself. The call inside resolves to the retryDownload function, which re-enters
        // downloadFromCdn with the timeout plus retryTimeoutStep, e.g. 10000 becomes 15000.
        val retryDownload: () -> Boolean = {
            if (retryCount < maxRetryCount) {
                retryCount++
                retryDownload(ibuLocale, timeout + retryTimeoutStep, listener)
                true
            } else {
                false
            }
        }

        // A per-call client built from the shared one so these timeouts apply to this download
        // only; callTimeout bounds the whole call, including reading the body.
        val httpClient = OKHttpSender.getOkHttpClient().newBuilder()
                .callTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .build()

        val requestBuilder = Request.Builder()

        // The same file name on every attempt is what lets a retry resume a partial archive.
        val fileName = "$cacheFolderPath/$locale.7z"
        val dbZipFile = File(fileName)

        // Names the step that an exception in the inner try belongs to; it starts at writing the
        // archive and moves forward as each step finishes.
        var stage = DBDownloadError.WRITE_TO_CACHE_FAILED
        // A retry asks only for the bytes after those already cached, e.g. a 40000-byte partial
        // file sends Range: bytes=40000-, and a missing file sends bytes=0-.
        if (retryCount > 0) {
            requestBuilder.header("Range", "bytes=" + dbZipFile.length() + "-")
        }

        downloadType = DownloadType.cdnDownload
        val request = requestBuilder.url(url).build()

        try {
            // execute() blocks until the response arrives, so this method has to run off the main
            // thread; the paths that reach it run on computation threads.
            val response = httpClient.newCall(request).execute()
            Shark.getConfiguration().logIntercepter.logEventData("ibu.shark.download.language.package.requestCost", mapOf("requestCost" to (SystemClock.elapsedRealtime() - start) / 1000.0))
            // A response without a body goes to the status-code branch below, where a 2xx code
            // falls into the retry branch.
            if (response.isSuccessful && (response.body != null)) {
                Shark.getConfiguration().logIntercepter.logEventData("ibu.shark.download.network.success", null)
                try {
                    // The first attempt overwrites any stale archive; a retry appends, matching
                    // the Range request above.
                    if (retryCount == 0) {
                        FileIOUtils.writeStreamToFile(dbZipFile, response.body!!.byteStream(), false, null)
                    } else {
                        FileIOUtils.writeStreamToFile(dbZipFile, response.body!!.byteStream(), true, null)
                    }

                    stage = DBDownloadError.UNPACK_FAILED
                    // The steps below read <locale>.db and <locale>.txt from the cache folder, so
                    // the unpack has to produce both.
                    if (UnzipUtil.unpackLocalePackage(cacheFolderPath, locale)) {
                        dbZipFile.delete()
                        val dbFile = File("$cacheFolderPath/$locale.db")
                        val md5File = File("$cacheFolderPath/$locale.txt")

                        stage = DBDownloadError.READ_MD5_FAILED
                        // The expected digest is the whole text of the .txt file and is compared
                        // with == to computeFileMd5's result, so the two strings must match
                        // exactly.
                        val expectMD5 = FileIOUtils.readFileString(md5File, Charsets.UTF_8)
                        stage = DBDownloadError.GET_MD5_FAILED
                        val md5 = MD5Util.computeFileMd5(dbFile.absolutePath)
                        // The digest file is removed before the comparison, whether or not it
                        // matches.
                        md5File.delete()

                        if (expectMD5 == md5) {
                            // The old database is deleted, the verified file copied over its path
                            // with overwrite on, and the cached copy then removed.
                            FileUtils.deleteDatabaseFile(Shark.getContext(), "${locale}.db")
                            val newDBFile = Shark.getContext().getDatabasePath("${locale}.db")
                            dbFile.copyTo(newDBFile, true)
                            dbFile.delete()
                            // Stored only after the copy, so isDownloadedDbUpToDate sees this
                            // version only when the file is in place.
                            DBVersionConfig.setCurrentDownloadDBVersion(Shark.getContext(), locale, version.toFloat())

                            //更新Cache
                            SessionManager.clearSessions()
                            // Same reset as installBaseDatabase, so reads switch to the new
                            // database.
                            SharkCacheComponent.setupCache(ibuLocale)

                            LogcatUtil.debug("shark_log_db_download", "下载DB语言包成功，DB路径：${Shark.getContext().getDatabasePath("${locale}.db")}, DB版本：${DBVersionConfig.getCurrentDownloadDBVersion(Shark.getContext(), locale)}")
                            Shark.getConfiguration().logIntercepter.let {
                                it.logEventData("ibu.shark.download.language.package.for.url", mapOf(
                                        "result" to "success",
                                        "networkResult" to "success",
                                        "errorCode" to successCode(),
                                        "locale" to ibuLocale.locale,
                                        "url" to url,
                                        "retry" to retryCount,
                                        "cost" to (SystemClock.elapsedRealtime() - start) / 1000.0,
                                        "isSilent" to 0,
                                        "appId" to Shark.getConfiguration().getAppId()
                                ))
                            }

                            reportDownloadResult("success", 0, ibuLocale)
                            // false tells the caller that a package was freshly installed.
                            listener?.onFinished(false)
                        } else {
                            Shark.getConfiguration().logIntercepter.let {
                                it.logEventData("ibu.shark.download.language.package.for.url", mapOf(
                                        "result" to "failed",
                                        "networkResult" to "success",
                                        "errorCode" to md5CheckFailedCode(),
                                        "error" to "expect: $expectMD5, real: $md5",
                                        "locale" to ibuLocale.locale,
                                        "url" to url,
                                        "retry" to retryCount,
                                        "cost" to (SystemClock.elapsedRealtime() - start) / 1000.0,
                                        "isSilent" to 0,
                                        "appId" to Shark.getConfiguration().getAppId()
                                ))
                            }

                            reportDownloadResult("failed", 0, ibuLocale)
                            // On a mismatch the unpacked .db stays in the cache folder and no
                            // version is stored.
                            listener?.onError(DBDownloadError.COMPARE_MD5_FAILED, "MD5 check failed, expect: $expectMD5, real: $md5 ")
                            LogcatUtil.error("shark_log_db_download", "Download $locale.7z failed: check md5 failed!")
                        }
                    } else {
                        Shark.getConfiguration().logIntercepter.let {
                            it.logEventData("ibu.shark.download.language.package.for.url", mapOf(
                                    "result" to "failed",
                                    "networkResult" to "success",
                                    "errorCode" to unzipFailedCode(),
                                    "error" to "文件解压失败",
                                    "locale" to ibuLocale.locale,
                                    "url" to url,
                                    "retry" to retryCount,
                                    "cost" to (SystemClock.elapsedRealtime() - start) / 1000.0,
                                    "isSilent" to 0,
                                    "appId" to Shark.getConfiguration().getAppId()
                            ))
                        }

                        reportDownloadResult("failed", 0, ibuLocale)

                        // stage is UNPACK_FAILED at this point.
                        listener?.onError(stage, "Unpack failed!")
                        return
                    }
                } catch (ex: Throwable) {
                    // Socket and interrupted-I/O errors while streaming or handling the body count
                    // as timeouts and may retry; any other error, such as a missing digest file or
                    // a failed copy, is reported with the stage reached.
                    when (ex) {
                        is InterruptedIOException, is SocketException -> {
                            Shark.getConfiguration().logIntercepter.let {
                                it.logEventData("ibu.shark.download.language.package.for.url", mapOf(
                                        "result" to "failed",
                                        "networkResult" to "success",
                                        "errorCode" to timeoutCode(),
                                        "error" to ex.toString(),
                                        "locale" to ibuLocale.locale,
                                        "url" to url,
                                        "retry" to retryCount,
                                        "cost" to (SystemClock.elapsedRealtime() - start) / 1000.0,
                                        "isSilent" to 0,
                                        "appId" to Shark.getConfiguration().getAppId()
                                ))
                            }
                            // A started retry owns the listener from here on, so this attempt
                            // reports nothing.
                            if (retryDownload()) {
                                return
                            }
                        }
                        else -> {
                            Shark.getConfiguration().logIntercepter.let {
                                it.logEventData("ibu.shark.download.language.package.for.url", mapOf(
                                        "result" to "failed",
                                        "networkResult" to "success",
                                        "errorCode" to exceptionCode(),
                                        "error" to ex.toString(),
                                        "locale" to ibuLocale.locale,
                                        "url" to url,
                                        "retry" to retryCount,
                                        "cost" to (SystemClock.elapsedRealtime() - start) / 1000.0,
                                        "isSilent" to 0,
                                        "appId" to Shark.getConfiguration().getAppId()
                                ))
                            }
                        }
                    }

                    reportDownloadResult("failed", 0, ibuLocale)
                    listener?.onError(stage, ex.message)
                    LogcatUtil.error("shark_log_db_download", "Download $locale.7z failed: $stage and message: ${ex.message}")
                    return
                }
            } else {

                // Responses that failed or had no body: 4xx/5xx go to SOA without a CDN retry, and
                // any other code, e.g. a 3xx, is retried once before NETWORK_FAILED.
                val code = response.code
                if (code in 400..599) {

                    //CDN下载请求返回4xx/5xx时，使用SOA下载
                    LogcatUtil.error("shark_log_db_download", "Download $locale.7z network failed: ${response.code} ${response.message}, try SOA...")

                    Shark.getConfiguration().logIntercepter.let {
                        it.logEventData("ibu.shark.download.language.package.for.url", mapOf(
                                "result" to "failed",
                                "networkResult" to "failed",
                                "errorCode" to response.code,
                                "error" to ("code: " + response.code + " message: " + response.message),
                                "locale" to ibuLocale.locale,
                                "url" to url,
                                "retry" to retryCount,
                                "cost" to (SystemClock.elapsedRealtime() - start) / 1000.0,
                                "isSilent" to 0,
                                "appId" to Shark.getConfiguration().getAppId()
                        ))
                    }

                    // requestSoaDownload reports to the listener itself, so nothing more is
                    // reported here.
                    requestSoaDownload(ibuLocale, listener)
                } else {

                    Shark.getConfiguration().logIntercepter.let {
                        it.logEventData("ibu.shark.download.language.package.for.url", mapOf(
                                "result" to "failed",
                                "networkResult" to "failed",
                                "errorCode" to response.code,
                                "error" to ("code: " + response.code + " message: " + response.message),
                                "locale" to ibuLocale.locale,
                                "url" to url,
                                "retry" to retryCount,
                                "cost" to (SystemClock.elapsedRealtime() - start) / 1000.0,
                                "isSilent" to 0,
                                "appId" to Shark.getConfiguration().getAppId()
                        ))
                    }

                    if (retryDownload()) {
                        return
                    }

                    reportDownloadResult("failed", 0, ibuLocale)

                    listener?.onError(DBDownloadError.NETWORK_FAILED, "ErrorCode: ${response.code}, Msg: ${response.message}")
                    LogcatUtil.error("shark_log_db_download", "Download $locale.7z network failed: ${response.message}")
                }
            }
        } catch (ex: Exception) {
            // Exceptions from execute() itself: timeouts and socket errors retry once; an
            // IOException whose message contains "Unexpected response code" is handled like a
            // 4xx/5xx and goes to SOA; everything else falls through to the NETWORK_FAILED report.
            when (ex) {
                is InterruptedIOException, is SocketException -> {
                    Shark.getConfiguration().logIntercepter.let {
                        it.logEventData("ibu.shark.download.language.package.for.url", mapOf(
                                "result" to "failed",
                                "networkResult" to "failed",
                                "errorCode" to timeoutCode(),
                                "error" to ex.toString(),
                                "locale" to ibuLocale.locale,
                                "url" to url,
                                "retry" to retryCount,
                                "cost" to (SystemClock.elapsedRealtime() - start) / 1000.0,
                                "isSilent" to 0,
                                "appId" to Shark.getConfiguration().getAppId()
                        ))
                    }

                    if (retryDownload()) {
                        return
                    }
                }
                is IOException -> {
                    if (ex.message?.contains("Unexpected response code") == true) {
                        LogcatUtil.error("shark_log_db_download", "Download $locale.7z network failed: ${ex.toString()}, try SOA...")

                        Shark.getConfiguration().logIntercepter.let {
                            it.logEventData("ibu.shark.download.language.package.for.url", mapOf(
                                    "result" to "failed",
                                    "networkResult" to "failed",
                                    "errorCode" to networkFailedCode(),
                                    "error" to ex.toString(),
                                    "locale" to ibuLocale.locale,
                                    "url" to url,
                                    "retry" to retryCount,
                                    "cost" to (SystemClock.elapsedRealtime() - start) / 1000.0,
                                    "isSilent" to 0,
                                    "appId" to Shark.getConfiguration().getAppId()
                            ))
                        }

                        // return skips the failure report below, because requestSoaDownload
                        // reports on its own.
                        requestSoaDownload(ibuLocale, listener)
                        return
                    }

                    Shark.getConfiguration().logIntercepter.let {
                        it.logEventData("ibu.shark.download.language.package.for.url", mapOf(
                                "result" to "failed",
                                "networkResult" to "failed",
                                "errorCode" to exceptionCode(),
                                "error" to ex.toString(),
                                "locale" to ibuLocale.locale,
                                "url" to url,
                                "retry" to retryCount,
                                "cost" to (SystemClock.elapsedRealtime() - start) / 1000.0,
                                "isSilent" to 0,
                                "appId" to Shark.getConfiguration().getAppId()
                        ))
                    }
                }
                else -> {
                    Shark.getConfiguration().logIntercepter.let {
                        it.logEventData("ibu.shark.download.language.package.for.url", mapOf(
                                "result" to "failed",
                                "networkResult" to "failed",
                                "errorCode" to exceptionCode(),
                                "error" to ex.toString(),
                                "locale" to ibuLocale.locale,
                                "url" to url,
                                "retry" to retryCount,
                                "cost" to (SystemClock.elapsedRealtime() - start) / 1000.0,
                                "isSilent" to 0,
                                "appId" to Shark.getConfiguration().getAppId()
                        ))
                    }
                }
            }


            // Reached only when neither a retry nor the SOA path took over; every exception type
            // is reported as NETWORK_FAILED here.
            reportDownloadResult("failed", 0, ibuLocale)

            listener?.onError(DBDownloadError.NETWORK_FAILED, ex.message)
            LogcatUtil.error("shark_log_db_download", "Download $locale.7z network failed: ${ex.message}")
        }
    }

    /**
     * Flattens each DBTranslation's transList into MultiLanguage rows tagged with that entry's
     * appId and writes them in one transaction with insert-or-replace, so rows whose primary key
     * already exists are replaced. Returns false for an empty list, and on any exception after
     * notifying SharkCore.observer. Entries with a null or empty transList are skipped, so a list
     * holding no records still opens the database and returns true.
     */
    @JvmStatic
    private fun insertTranslations(translations: List<DBTranslation>, locale: String): Boolean {
        if (translations.isEmpty()) return false

        try {
            val entities = mutableListOf<MultiLanguage>()
            translations.forEach {
                it.transList?.let { xList ->
                    if (xList.isNullOrEmpty()) return@forEach
                    xList.forEach { record ->
                        entities.add(MultiLanguage().apply {
                            sharkApplicationId = it.appId?.toInt()
                            key = record.key
                            language = record.locale
                            value = record.value
                        })
                    }
                }
            }

            // Opens the locale database file named by DBHelper.getDbName directly, read-write and
            // without localized collators.
            val openDatabase = SQLiteDatabase.openDatabase(
                    Shark.getContext().getDatabasePath(DBHelper.getDbName(locale)).toString(),
                    null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS,
                    DefaultDatabaseErrorHandler()
            )

            val daoMaster = SharkDaoMaster(openDatabase)
            // IdentityScopeType.None keeps no entity cache; the session is used once and closed
            // right after the insert.
            val sharkDaoSession = daoMaster.newSession(IdentityScopeType.None)
            sharkDaoSession.getMultiLanguageDao().insertOrReplaceInTx(entities);
            // Closes the SQLiteDatabase opened above through the session's database wrapper.
            sharkDaoSession.database.close()
        } catch (ex: Exception) {
            SharkCore.observer.sharkCoreDidAddIncrementDataFailed(ex)
            return false
        }
        return true
    }

    //判断语言包是否已经安装
    @JvmStatic
    fun isLanguagePackInstalled(ibuLocale: IBULocale): Boolean {
        // A locale counts as installed when its resources ship with the app, or when any of three
        // stored versions, the downloaded base DB, the version increment or the locale diff, is at
        // least the current app version; only the base DB check also needs the .db file to exist.
        if (isPreInstalledLocale(ibuLocale)) {
            LogcatUtil.info("shark_log_db_download", "当前有${ibuLocale.locale}下的res翻译数据")
            return true
        }

        if (isDownloadedDbUpToDate(ibuLocale) || isIncrementUpToDate(ibuLocale) || isLocaleDiffUpToDate(ibuLocale)) {
            val locale = ibuLocale.locale.replace("_", "-")
            val baseVersion = DBVersionConfig.getCurrentDownloadDBVersion(Shark.getContext(), locale)
            val incrementVersion = DBVersionConfig.getCurrentVersionIncrementDBVersion(Shark.getContext(), locale)
            LogcatUtil.info("shark_log_db_download", "当前有${ibuLocale.locale}下，baseDB版本为${baseVersion}，版本增量翻译版本为${incrementVersion}的翻译数据")
            return true
        }

        LogcatUtil.info("shark_log_db_download", "当前没有${ibuLocale.locale}下翻译数据")
        return false
    }

    /**
     * True only when <locale>.db exists and its stored download version is at least the app
     * version, e.g. a stored 8.1 against app 8.2 returns false; the version string must parse as a
     * Float.
     */
    @JvmStatic
    internal fun isDownloadedDbUpToDate(ibuLocale: IBULocale): Boolean {
        val locale = ibuLocale.locale.replace("_", "-")
        val version = VersionUtil.getVersionString(Shark.getConfiguration().appVersion)
        if (Shark.getContext().getDatabasePath("${locale}.db").exists()) {
            val localVersion = DBVersionConfig.getCurrentDownloadDBVersion(Shark.getContext(), locale)
            return localVersion >= version.toFloat()
        }
        return false
    }

    /**
     * Checks only that the file exists, without the version test of isDownloadedDbUpToDate.
     */
    @JvmStatic
    internal fun hasDownloadedDb(ibuLocale: IBULocale): Boolean {
        val locale = ibuLocale.locale.replace("_", "-")
        return Shark.getContext().getDatabasePath("${locale}.db").exists()
    }

    /**
     * Compares the version stored by updateLocaleDiffTranslation with the app version; no database
     * file is checked.
     */
    @JvmStatic
    internal fun isLocaleDiffUpToDate(ibuLocale: IBULocale): Boolean {
        val locale = ibuLocale.locale.replace("_", "-")
        val version = VersionUtil.getVersionString(Shark.getConfiguration().appVersion)
        val localVersion = DBVersionConfig.getCurrentLocaleDiffDBVersion(Shark.getContext(), locale)
        return localVersion >= version.toFloat()
    }

    /**
     * Case-insensitive match between the locale and the resource locale LocaleUtil maps it to;
     * isLanguagePackInstalled treats a match as installed without any database.
     */
    @JvmStatic
    internal fun isPreInstalledLocale(ibuLocale: IBULocale): Boolean {
        return ibuLocale.locale.equals(LocaleUtil.getResourceLocale(ibuLocale.locale), true)
    }

    /**
     * Reads the endVersion stored by applyIncrementTranslationsAsync and compares it with the app
     * version.
     */
    @JvmStatic
    internal fun isIncrementUpToDate(ibuLocale: IBULocale): Boolean {
        val locale = ibuLocale.locale.replace("_", "-")
        val version = VersionUtil.getVersionString(Shark.getConfiguration().appVersion)
        val localVersion = DBVersionConfig.getCurrentVersionIncrementDBVersion(Shark.getContext(), locale)
        return localVersion >= version.toFloat()
    }

    /**
     * Sends the full-pack SOA request through the configured networkProxy, which delivers its
     * result to listener. If building or sending throws, listener is called synchronously with
     * false and an empty JSONObject, so callers handle one failure path.
     */
    @JvmStatic
    private fun requestLanguagePackSoa(locale: IBULocale, listener: NetworkCallBack) {
        val head = SharkHeadHelper.getJsonHead()

        val jsonMap = mapOf(
                "appID" to Shark.getConfiguration().getAppId(),
                "defaultLocale" to Shark.getConfiguration().defaultLocale,
                "bizLocale" to locale.locale,
                "head" to head
        )

        val url = SharkUrls.buildQueryLanguagePackUrl()
        val uri = Uri.parse(url)

        try {
            LogcatUtil.debug("shark_log_db_download", "Shark开始SOA下载: $url")
            val soaType = HashMap<String, String>()
            soaType["serviceCode"] = "16250"
            soaType["businessKey"] = "queryLanguagePackByLocale"

            Shark.getConfiguration().networkProxy.request(JSONObject(jsonMap), uri, listener, soaType)
        } catch (ex: Exception) {
            LogcatUtil.error("shark_log_db_download", "SOA下载 ${locale.locale} 翻译失败, Error: ${ex.localizedMessage}")
            listener.onResult(false, JSONObject())
        }
    }

    /**
     * Background refresh for locales that ship with the app: on a computation thread it asks the
     * incrQueryTrans service for this locale's translations with needDefault false and passes any
     * translationList to updateLocaleDiffTranslation. It has no listener, because the caller
     * already reported completion; outcomes are only logged.
     */
    private fun requestLocaleDiff(ibuLocale: IBULocale) {
        // The local startTime hides the object field, so this request's cost is measured
        // separately and the overall startTime is left untouched.
        val startTime = SystemClock.elapsedRealtime()
        Schedulers.computation().scheduleDirect {
            try {

                val jsonMap = mapOf(
                        "appID" to Shark.getConfiguration().getAppId(),
                        "actionVersion" to "1",
                        "locale" to ibuLocale.locale,
                        "head" to SharkHeadHelper.getJsonHead(),
                        "needDefault" to false
                )

                val url = SharkUrls.buildIncrQueryTransUrl()
                val uri = Uri.parse(url)

                val soaType = HashMap<String, String>()
                soaType["serviceCode"] = "16250"
                soaType["businessKey"] = "incrQueryTrans"

                Shark.getConfiguration().networkProxy.request(JSONObject(jsonMap), uri, object : NetworkCallBack {
                    override fun onResult(isSuccess: Boolean, result: JSONObject) {
                        if (isSuccess) {
                            val translationContentResponse = LocalizationJsonUtil.parseString(result.toString(), TranslationContentResponse::class.java)
                            translationContentResponse?.let { m ->
                                m.translationList?.let {
                                    updateLocaleDiffTranslation(it, ibuLocale, startTime, m.dataCount)
                                }
                            }
                        } else {
                            Shark.getConfiguration().logIntercepter.let {
                                it.logEventData("ibu_shark_request_not_full_keys_for_soa", mapOf(
                                        "result" to "failed",
                                        "networkResult" to "failed",
                                        "errorCode" to networkFailedCode(),
                                        "locale" to ibuLocale.locale,
                                        "cost" to (SystemClock.elapsedRealtime() - startTime) / 1000.0,
                                        "count" to 0,
                                        "appId" to Shark.getConfiguration().getAppId()
                                ))
                            }
                            reportDownloadResult("success", SummaryType.preInstalled, ibuLocale)
                        }
                    }
                }, soaType)
            } catch (ex: Exception) {
                Shark.getConfiguration().logIntercepter.let {
                    it.logEventData("ibu_shark_request_not_full_keys_for_soa", mapOf(
                            "result" to "failed",
                            "networkResult" to "failed",
                            "errorCode" to exceptionCode(),
                            "error" to ex.toString(),
                            "locale" to ibuLocale.locale,
                            "cost" to (SystemClock.elapsedRealtime() - startTime) / 1000.0,
                            "count" to 0,
                            "appId" to Shark.getConfiguration().getAppId()
                    ))
                }
                reportDownloadResult("success", SummaryType.preInstalled, ibuLocale)
            }
        }
    }

    /**
     * Asks the service for translations changed between the stored base DB version and the current
     * app version and applies them through applyIncrementTranslations. It finishes with
     * onFinished(true) and sends no request when the base or increment version already reaches the
     * app version, e.g. base 8.0, increment 8.2, app 8.2. An error list in the response, a missing
     * translationList, a failed request or a thrown exception are each logged and passed to
     * onFailure.
     */
    @JvmStatic
    private fun requestDiffTranslations(ibuLocale: IBULocale, listener: OnDBDownloadInnerListener?, onFailure: () -> Unit) {

        val locale = ibuLocale.locale.replace("_", "-")
        val newVersion = VersionUtil.getVersionNumber(Shark.getConfiguration().appVersion).toFloat()
        val baseDBVersion = DBVersionConfig.getCurrentDownloadDBVersion(Shark.getContext(), locale).toFloat()
        val incrementDBVersion = DBVersionConfig.getCurrentVersionIncrementDBVersion(Shark.getContext(), locale).toFloat()
        // The diff starts at the base DB version, not the increment version, so it covers
        // everything since the base package was installed.
        val beginVersion = baseDBVersion
        val endVersion = newVersion

        if (maxOf(baseDBVersion, incrementDBVersion) >= endVersion) {
            Shark.getConfiguration().logIntercepter.logEventData("ibu.shark.download.start.already.installed", mapOf("locale" to ibuLocale.locale))
            listener?.onFinished(true)
            return
        } else {
            Shark.getConfiguration().logIntercepter.logEventData("ibu.shark.download.start.not.installed", mapOf("locale" to ibuLocale.locale))
        }

        val jsonMap = mapOf(
                "appId" to Shark.getConfiguration().getAppId(),
                "beginVersion" to beginVersion.toString(),
                "endVersion" to endVersion.toString(),
                "locale" to ibuLocale.locale,
                "head" to SharkHeadHelper.getJsonHead()
        )

        val url = SharkUrls.buildGetDiffTransUrl()
        val uri = Uri.parse(url)

        val soaType = HashMap<String, String>()
        soaType["serviceCode"] = "16250"
        soaType["businessKey"] = "getDiffTransByAppVersions"

        // Stored in the object field because applyIncrementTranslationsAsync, which runs later on
        // another thread, measures its cost from here.
        requestStartTime = SystemClock.elapsedRealtime()

        try {
            Shark.getConfiguration().networkProxy.request(JSONObject(jsonMap), uri, object : NetworkCallBack {
                override fun onResult(isSuccess: Boolean, result: JSONObject) {
                    if (isSuccess) {
                        val translationContentResponse = LocalizationJsonUtil.parseString(result.toString(), VersionTranslationResponse::class.java)
                        val errors = translationContentResponse?.responseStatus?.errors
                        // A response that carries errors is rejected even if it also has a
                        // translationList.
                        if (errors != null && errors.size > 0) {
                            Shark.getConfiguration().logIntercepter.let {
                                it.logEventData("ibu.shark.request.language.package.for.soa", mapOf(
                                        "result" to "failed",
                                        "networkResult" to "success",
                                        "errorCode" to errors[0].errorCode,
                                        "error" to errors[0].message,
                                        "locale" to ibuLocale.locale,
                                        "beginVersion" to beginVersion,
                                        "endVersion" to endVersion,
                                        "cost" to (SystemClock.elapsedRealtime() - requestStartTime) / 1000.0,
                                        "count" to 0,
                                        "appId" to Shark.getConfiguration().getAppId()
                                ))
                            }

                            onFailure()
                        } else if (translationContentResponse != null && translationContentResponse.translationList != null) {
                            applyIncrementTranslations(translationContentResponse.translationList!!, ibuLocale, beginVersion, endVersion, listener, onFailure, translationContentResponse.dataCount)
                        } else {

                            Shark.getConfiguration().logIntercepter.let {
                                it.logEventData("ibu.shark.request.language.package.for.soa", mapOf(
                                        "result" to "failed",
                                        "networkResult" to "success",
                                        "errorCode" to exceptionCode(),
                                        "error" to "translationList为null",
                                        "locale" to ibuLocale.locale,
                                        "beginVersion" to beginVersion,
                                        "endVersion" to endVersion,
                                        "cost" to (SystemClock.elapsedRealtime() - requestStartTime) / 1000.0,
                                        "count" to 0,
                                        "appId" to Shark.getConfiguration().getAppId()
                                ))
                            }

                            onFailure()
                        }

                    } else {
                        Shark.getConfiguration().logIntercepter.let {
                            it.logEventData("ibu.shark.request.language.package.for.soa", mapOf(
                                    "result" to "failed",
                                    "networkResult" to "failed",
                                    "errorCode" to networkFailedCode(),
                                    "error" to "SOA接口Error",
                                    "locale" to ibuLocale.locale,
                                    "beginVersion" to beginVersion,
                                    "endVersion" to endVersion,
                                    "cost" to (SystemClock.elapsedRealtime() - requestStartTime) / 1000.0,
                                    "count" to 0,
                                    "appId" to Shark.getConfiguration().getAppId()
                            ))
                        }
                        onFailure()
                    }
                }
            }, soaType)
        } catch (ex: Exception) {

            Shark.getConfiguration().logIntercepter.let {
                it.logEventData("ibu.shark.request.language.package.for.soa", mapOf(
                        "result" to "failed",
                        "networkResult" to "failed",
                        "errorCode" to exceptionCode(),
                        "error" to ex.toString(),
                        "locale" to ibuLocale.locale,
                        "beginVersion" to beginVersion,
                        "endVersion" to endVersion,
                        "cost" to (SystemClock.elapsedRealtime() - requestStartTime) / 1000.0,
                        "count" to 0,
                        "appId" to Shark.getConfiguration().getAppId()
                ))
            }

            onFailure()
        }
    }

}
