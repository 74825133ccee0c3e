/*
 * Looks up the config entry for an ABI, SDK and version, downloads its zip through the HTTP
 * singleton and checks the saved file's MD5 against that entry. All outcomes go to one status
 * listener: DOWNLOADING before the request, then either DOWNLOAD_SUCCESS with the path or FAILED
 * with an error message. downloadZip returns once the request is queued, and later statuses arrive
 * on the HTTP callback thread.
 */
package ctrip.android.dynamic.manager.inner

import ctrip.android.dynamic.bean.DynamicLoadError
import ctrip.android.dynamic.status.DynamicLoadStatus
import ctrip.android.dynamic.util.DynamicFileUtil
import ctrip.android.dynamic.util.DynamicLog
import java.io.File

/**
 * Desc: 动态加载 - 下载
 */
class DyDownloadManager private constructor() {
    private val httpManager = DyHttpManager.getInstance()

    /**
     * 下载 so zip 包
     */
    fun downloadZip(
        saveDirPath: String,
        abiName: String,
        sdkName: String,
        version: String,
        statusChangeListener: OnDynamicStatusChangeListener?
    ) {
        // Null here covers both a missing config and an entry lacking a url or md5, since the
        // lookup only returns entries that have both set.
        val sdkLoadConfig = DyMobileConfigManager.getSDKConfigInfo(
            abiName,
            sdkName,
            version
        )
        if (sdkLoadConfig != null) {
            statusChangeListener?.onStatusChange(
                DynamicLoadStatus.STATUS_DOWNLOADING,
                abiName,
                sdkName,
                version,
                null
            )
            httpManager.httpDownloadZip(
                sdkLoadConfig.url,
                saveDirPath,
                object : DyHttpManager.OnHttpDownloadListener {
                    override fun onDownloading(progress: Float) {
                        DynamicLog.d("loadSo Downloading, progress = $progress")
                    }

                    override fun onSuccess(filePath: String) {
                        val file = File(filePath)
                        // The file must exist and its MD5 must equal the configured value by exact
                        // string equality. The last listener argument then carries the path; on
                        // failure it carries an error message.
                        if (file.exists() && sdkLoadConfig.md5 == DynamicFileUtil.md5(file)) {
                            statusChangeListener?.onStatusChange(
                                DynamicLoadStatus.STATUS_DOWNLOAD_SUCCESS,
                                abiName,
                                sdkName,
                                version,
                                filePath
                            )
                        } else {
                            statusChangeListener?.onStatusChange(
                                DynamicLoadStatus.STATUS_FAILED,
                                abiName,
                                sdkName,
                                version,
                                DynamicLoadError.ERROR_ZIP_MD5_CHECK_FAILED.message
                            )
                        }
                    }

                    // The HTTP error text is dropped, and the listener only receives the fixed
                    // request-failed message.
                    override fun onFailed(message: String?) {
                        statusChangeListener?.onStatusChange(
                            DynamicLoadStatus.STATUS_FAILED,
                            abiName,
                            sdkName,
                            version,
                            DynamicLoadError.ERROR_HTTP_REQUEST_FAILED.message
                        )
                    }
                })
        } else {
            statusChangeListener?.onStatusChange(
                DynamicLoadStatus.STATUS_FAILED,
                abiName,
                sdkName,
                version,
                DynamicLoadError.ERROR_LOAD_SDK_CONFIG_FAILED.message
            )
        }
    }

    /**
     * Holder's single instance is created when the Holder class is first initialized, which
     * happens on the first getInstance call.
     */
    object Holder {
        val INSTANCE = DyDownloadManager()
    }

    companion object {
        @JvmStatic
        fun getInstance(): DyDownloadManager {
            return Holder.INSTANCE
        }
    }
}
