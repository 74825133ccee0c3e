/*
 * Downloads and installs a language split for one locale through Play Core's SplitInstallManager,
 * then reports the outcome to an OnDBDownloadListener and to the configured log interceptor.
 * downloadResource checks three things in order: whether the language is already installed for a
 * pre-installed locale, whether there is network, and whether Google download is enabled.
 * Otherwise it registers a session listener, posts a timeout on the main-thread handler and then
 * starts the install. The session ID, a one-shot failure flag and the timeout runnable are shared
 * by these callbacks. traceDownloadResult records each traced outcome with elapsed seconds and
 * byte counts.
 */
package com.ctrip.ibu.localization.shark.component

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.shark.component.SharkDBDownloadComponent.DBDownloadError
import com.ctrip.ibu.localization.shark.resource.SharkResource
import com.ctrip.ibu.localization.site.model.IBULocale
import com.ctrip.ibu.localization.util.LogcatUtil
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import kotlin.jvm.internal.Ref
import java.util.Locale

/***
 * 内部负责和Google Play Service对接, 只关注Google资源下载这件事
 */
object GooglePlayDownloadComponent {

    private const val DOWNLOADGOOGLETAG: String = "shark_log_google_resource_download"
    /**
     * Main-looper handler used only to schedule and cancel the download timeout.
     */
    val mHandler = Handler(Looper.getMainLooper())

    /**
     * A null active network counts as offline, so this is true only when a network exists and
     * reports itself connected.
     */
    private fun isNetworkConnected(): Boolean {
        val cm = Shark.getContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * Logs one event per call; cost is elapsed milliseconds divided by 1000, e.g. a startTime of
     * 1000 and a current time of 3500 give 2.5. A null state logs zero bytes and an empty
     * languages string.
     */
    internal fun traceDownloadResult(
        result: String,
        ibuLocale: IBULocale,
        startTime: Long,
        error: String = "",
        state: SplitInstallSessionState?
    ) {
        Shark.getConfiguration().logIntercepter.logEventData(
            "ibu_shark_download_language_package_for_google",
            mutableMapOf<String, Any>().apply {
                put("result", result)
                put("error", error)
                put("locale", ibuLocale.locale)
                put(
                    "cost",
                    (SystemClock.elapsedRealtime() - startTime).toDouble() / 1000
                )
                put("appId", Shark.getConfiguration().getAppId())
                put("bytesDownloaded", state?.bytesDownloaded() ?: 0L)
                put("totalBytesToDownload", state?.totalBytesToDownload() ?: 0L)
                put("languages", state?.languages() ?: "")
            }
        )
    }

    /**
     * 下载并安装语言包
     *
     * @param ibuLocale        目标多语言
     * @param timeoutInMillis 超时时间
     */
    internal fun downloadResource(
        ibuLocale: IBULocale, timeoutInMillis: Long,
        listener: SharkDBDownloadComponent.OnDBDownloadListener
    ) {
        val startTime = SystemClock.elapsedRealtime()
        LogcatUtil.debug(DOWNLOADGOOGLETAG, "GooglePlayDownloadComponent start")
        val lang = ibuLocale.lauangeCode
        val splitInstallManager = SplitInstallManagerFactory.create(Shark.getContext())

        // Checks whether the language code is already among the installed split languages.
        val currentResult = splitInstallManager.installedLanguages.contains(lang)
        // Both conditions are needed to skip the download; resources are cleared so they reload,
        // and the listener gets true here but false after a fresh install.
        if (currentResult && SharkDBDownloadComponent.isPreInstalledLocale(ibuLocale)) {
            SharkResource.clearResource()
            traceDownloadResult(
                "success",
                ibuLocale,
                startTime,
                "installedLanguages contains",
                null
            )
            listener.onFinished(true)
            return
        }

        // The network check comes before the config check, so an offline device reports
        // NETWORK_FAILED even when Google download is disabled.
        if (!isNetworkConnected()) {
            LogcatUtil.debug(DOWNLOADGOOGLETAG, "No network, google resource download fail")
            listener.onError(
                DBDownloadError.NETWORK_FAILED,
                "Google play download failed"
            )
            traceDownloadResult(
                "failed",
                ibuLocale,
                startTime,
                "No Network",
                null
            )
            return
        }

        val useGoogleDownload = Shark.getConfiguration().isUseGoogleDownload()

        // This path calls the listener but emits no trace event.
        if (!useGoogleDownload) {
            listener.onError(
                DBDownloadError.DO_NET_USE_GOOGLE,
                "Google play download failed"
            )
            return
        }

        // Ref holders let the lambdas below mutate shared state; -1 means no session yet, so the
        // listener ignores every update until startInstall's success callback stores the real ID.
        val mySessionID = Ref.IntRef().apply { element = -1 }
        val isFirstTime = true
        // Starts true; downloadFail flips it to false, so onError and the failure trace fire at
        // most once.
        val isDownloading = Ref.BooleanRef().apply { element = isFirstTime }

        // reports the failure only once per download
        val downloadFail: (error: String) -> Unit = { error ->
            if (isDownloading.element) {
                isDownloading.element = false
                LogcatUtil.debug(DOWNLOADGOOGLETAG, "google resource download fail")
                listener.onError(DBDownloadError.NETWORK_FAILED, "Google play download failed")
                traceDownloadResult("failed", ibuLocale, startTime, error, null)
            }
        }

        // On timeout this reports failure first, then cancels every session whose status is
        // DOWNLOADING, not only this download's session.
        val timeoutRunnable = Runnable {
            downloadFail("Time Limit Exceeded: ${timeoutInMillis}ms")
            splitInstallManager.sessionStates.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    for (splitInstallSessionState in task.result) {
                        when (splitInstallSessionState.status()) {
                            SplitInstallSessionStatus.DOWNLOADING -> splitInstallManager.cancelInstall(
                                splitInstallSessionState.sessionId()
                            )
                        }
                    }
                }
            }
        }
        // Updates for other sessions are ignored by comparing against the stored session ID.
        splitInstallManager.registerListener { state ->
            if (state.sessionId() == mySessionID.element) {
                when (state.status()) {
                    SplitInstallSessionStatus.INSTALLED -> {
                        // An INSTALLED update with an error code is ignored, leaving the timeout
                        // pending so it reports the failure later.
                        if (state.errorCode() != SplitInstallErrorCode.NO_ERROR) {
                            return@registerListener
                        }
                        mHandler.removeCallbacks(timeoutRunnable)

                        val totalBytesToDownload = state.totalBytesToDownload()
                        val bytesDownloaded = state.bytesDownloaded()
                        // Requires a positive total: 0 of 0 bytes fails, while 5 of 5 bytes
                        // succeeds.
                        if (bytesDownloaded >= totalBytesToDownload && totalBytesToDownload > 0) {
                            // Resetting to -1 makes any later updates for this session fall
                            // through the ID check.
                            mySessionID.element = -1
                            SharkResource.clearResource()
                            if (SharkDBDownloadComponent.isPreInstalledLocale(ibuLocale)) {
                                SharkCacheComponent.setupCache(ibuLocale)

                                // Passing false tells the listener that a fresh install happened,
                                // in contrast to the already-installed path.
                                listener.onFinished(false)
                                LogcatUtil.debug(DOWNLOADGOOGLETAG, "google resource download success")
                                traceDownloadResult("success", ibuLocale, startTime, state = state)
                            } else {
                                downloadFail("isStringResourceInstalled is false")
                            }
                        } else {
                            downloadFail("state bytesDownloaded is $bytesDownloaded and total is $totalBytesToDownload")
                        }
                    }
                    // User confirmation is never requested here; it is treated as a failure and
                    // the timeout is cancelled.
                    SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                        mHandler.removeCallbacks(timeoutRunnable)
                        downloadFail("Requires User Confirmation")
                    }
                }
            }
        }

        val request = SplitInstallRequest.newBuilder().addLanguage(Locale(lang)).build()

        // The timeout is posted before startInstall, so it also covers a slow start. On a start
        // failure it is not removed: downloadFail then does nothing, but the cancel of downloading
        // sessions still runs.
        mHandler.postDelayed(timeoutRunnable, timeoutInMillis)

        splitInstallManager.startInstall(request)
            .addOnSuccessListener { sessionID ->
                mySessionID.element = sessionID
            }
            .addOnFailureListener { exception ->
                downloadFail(exception.toString())
            }
        LogcatUtil.debug(DOWNLOADGOOGLETAG, "google resource download start")
    }

}
