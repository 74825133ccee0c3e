/*
 * Installs a package bundled in the app's assets by extracting its 7z archive straight into the
 * product's work directory, with no backup-directory step. The zipPath argument is not read; the
 * source is always the model's assets path.
 */
package ctrip.android.pkg.common.unzip

import ctrip.android.pkg.PackageError
import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.common.install.PackageInstallResult
import ctrip.android.pkg.common.install.PathConfig
import ctrip.android.pkg.util.PackageUtil
import ctrip.android.pkg.util.Un7zUtil
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.LogUtil

/**
 * 直接解压in-app包，不存在.bak目录
 */
internal object AssertUnzip : UnzipStrategy() {

    override fun unzip(model:PackageModel, pathConfig:PathConfig, zipPath:String?): PackageInstallResult {
        val res = PackageInstallResult()
        val assetsPath = pathConfig.modelAssetsDir(model)
        // The work directory is handled before extraction so that new files are written only after
        // it.
        pathConfig.cleanWorkDir(model.productName)

        val unzip = Un7zUtil.extractAssets(FoundationContextHolder.context, assetsPath, pathConfig.modelWorkDir(model.productName))
        LogUtil.d(TAG, "Package： install from APK =$assetsPath, to:${model.productName}, un-7z ret=$unzip")
        // On failure only errorType is set and installPath is left unset; package info is written
        // only after a successful extraction.
        if (!unzip) {
            res.errorType = PackageError.Hybrid_Unzip_Asset_File
        } else {
            res.installPath = pathConfig.modelWorkDir(model.productName)
            PackageUtil.writePackageInfo(model, res.installPath)
        }
        // These two fields are set on both outcomes, so callers can tell the install source even
        // when extraction failed.
        res.installTo = "workDir"
        res.installFrom = "fromInApp"
        return res
    }
}
