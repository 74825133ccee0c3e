/*
 * Performs a full install by unzipping either the app asset or the downloaded file, under a
 * per-product lock. The unzip result is stamped with source, id and duration, then logged. On
 * success it is reported through PackageInstallManager.invokeInstallDone, and a failed server
 * download is deleted.
 */
package ctrip.android.pkg.common.install

import android.text.TextUtils

import ctrip.android.pkg.PackageError
import ctrip.android.pkg.PackageInstallManager
import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.common.log.TraceUtil
import ctrip.android.pkg.common.unzip.AssertUnzip
import ctrip.android.pkg.common.unzip.DataUnzip
import ctrip.foundation.util.FileUtil
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.UBTLogUtil

import java.io.File

object NormalInstall : InstallStrategy() {
    override fun installByPackageModel(
        model: PackageModel,
        savePath: String,
        config: Config
    ): PackageError {
        // An empty name is rejected before it is interned as the lock.
        if (TextUtils.isEmpty(model.productName)) {
            return PackageError.Unknown
        }
        // Timed before locking, so installTime includes any wait for the lock.
        val lastExtractionTime = System.currentTimeMillis().toDouble()
        synchronized(model.productName.intern()) {
            val productPath =
                config.pathConfig.modelTempDir(model.productName)
            val directory = File(productPath)
            // Removes a leftover temp directory before unzipping.
            if (directory.exists()) {
                FileUtil.delFile(productPath)
            }
            val mapInfo = HashMap<String, Any?>()
            // savePath is only read by DataUnzip; asset installs ignore it.
            val retLog: PackageInstallResult = if (config.isFromAssets) AssertUnzip.unzip(
                model,
                config.pathConfig
            ) else DataUnzip.unzip(model, config.pathConfig, savePath)
            retLog.installFrom =
                if (config.isFromAssets) "InApp" else "InFullDownload"
            retLog.installPkgId = model.packageID
            retLog.productName = model.productName
            retLog.installTime = (System.currentTimeMillis() - lastExtractionTime) / 1000f
            retLog.pkgInstallRet = if (retLog.errorType == PackageError.None) PackageInstallManager.ePackageInstallState.Package_Install_Success else PackageInstallManager.ePackageInstallState.Package_Install_Failed
            TraceUtil.logInstallResult(retLog, retLog.errorType, mapInfo)
            if (retLog.errorType == PackageError.None) {
                PackageInstallManager.invokeInstallDone(
                    model.productName,
                    retLog.installPath,
                    retLog.installFrom
                )
            }
            // After a failed install of a server download, the saved file is removed and the
            // download history is updated for the product.
            if (retLog.errorType != PackageError.None && model.isDownloadedFromServer) {
                LogUtil.e("Package install need delete:【%@】", savePath)
                val deleteFullDownloadPkgIgnoreIdMap = HashMap<String, Any?>()
                deleteFullDownloadPkgIgnoreIdMap["path"] = savePath
                UBTLogUtil.logMetric(
                    "o_package_delete_fullPkgPath",
                    1,
                    deleteFullDownloadPkgIgnoreIdMap
                )
                PackageInstallManager.updateDownloadHistory(model.productName)
                FileUtil.delDir(savePath)
            }
            // Callers treat PackageError.None as success.
            return retLog.errorType
        }
    }
}
