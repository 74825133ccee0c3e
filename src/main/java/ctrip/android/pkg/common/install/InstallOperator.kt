/*
 * Decides where a product's package comes from and installs it into the work directory.
 * installPackageForProductV2 reads package ids from the work, bak, download and app locations. It
 * then tries asset, bak, download and asset installs in that order, and each later step overwrites
 * the result. Asset and download installs go through installByNormal into NormalInstall, while bak
 * installs swap directories by renaming. Each wrapper sets the isFromAssets flag on the shared
 * Config before use.
 */
package ctrip.android.pkg.common.install

import ctrip.android.pkg.PackageError
import ctrip.android.pkg.PackageInstallManager
import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.common.log.TraceUtil
import ctrip.android.pkg.util.PackageUtil
import ctrip.foundation.util.FileUtil
import ctrip.foundation.util.StringUtil
import ctrip.foundation.util.UBTLogUtil

import java.io.File

object InstallOperator {
    /**
     * Moves a prepared bak directory into the work directory by renames. The old work directory is
     * kept aside until the swap succeeds. Returns Package_Not_Install when there was nothing to
     * do.
     */
    private fun installProductFromBakDir(productName: String?, pathConfig: PathConfig): PackageInstallManager.ePackageInstallState {
        if (StringUtil.emptyOrNull(productName)) {
            return PackageInstallManager.ePackageInstallState.Package_Not_Install
        }
        synchronized(productName!!.intern()) {
            var state = PackageInstallManager.ePackageInstallState.Package_Not_Install
            var errorCode: PackageError = PackageError.None
            val lastExtractionTime = System.currentTimeMillis().toDouble()
            // 全量包重命名bak目录覆盖workDir
            val bakDir = File(pathConfig.modelBakDir(productName))
            var modelWorkDir: String? = null
            // A bak directory that exists on disk but fails this check is deleted instead of
            // installed.
            if (pathConfig.isModelExistInBakDir(productName)) {
                modelWorkDir = pathConfig.modelWorkDir(productName)
                val workDir = File(modelWorkDir!!)
                if (workDir.exists()) {
                    // 重命名workDir到mid目录
                    val midDir = File(modelWorkDir + "_mid")
                    // A leftover _mid directory could block the rename below, so it is removed
                    // first.
                    if (midDir.exists()) {
                        FileUtil.deleteFolderAndFile(midDir)
                    }
                    if (workDir.renameTo(midDir)) {
                        if (bakDir.renameTo(workDir)) {
                            FileUtil.deleteFolderAndFile(midDir)
                            state = PackageInstallManager.ePackageInstallState.Package_Install_Success
                        } else {
                            // Rollback: clear the work path and rename the saved copy back, so the
                            // previous work directory stays in use.
                            FileUtil.deleteFolderAndFile(workDir)
                            midDir.renameTo(workDir)
                            errorCode = PackageError.PackageError_Hybrid_Rename_Full_Bak_Dir
                        }
                    } else {
                        errorCode = PackageError.PackageError_Hybrid_Delete_Mid_Dir
                    }
                } else {
                    if (bakDir.renameTo(workDir)) {
                        state = PackageInstallManager.ePackageInstallState.Package_Install_Success
                    } else {
                        errorCode = PackageError.PackageError_Hybrid_Rename_Full_Bak_Dir
                    }
                }
            } else if (bakDir.exists()) {
                FileUtil.deleteFolderAndFile(bakDir)
            }
            // Any error turns the state into Package_Install_Failed. With no attempt the state
            // stays Package_Not_Install and nothing is logged.
            if (errorCode != PackageError.None) {
                state = PackageInstallManager.ePackageInstallState.Package_Install_Failed
            }
            if (state != PackageInstallManager.ePackageInstallState.Package_Not_Install) {
                val retLog = PackageInstallResult()
                retLog.installFrom = "InBakDir"
                retLog.pkgInstallRet = state
                retLog.productName = productName
                retLog.installTo = "workDir"
                // Elapsed seconds, e.g. 2500 ms gives 2.5.
                retLog.installTime = (System.currentTimeMillis() - lastExtractionTime) / 1000f
                TraceUtil.logInstallResult(retLog, errorCode, TraceUtil.getInstallFromBakDirExtraLog(productName))
            }
            if (state == PackageInstallManager.ePackageInstallState.Package_Install_Success) {
                // modelWorkDir is non-null here, because success is only reached inside the branch
                // where the bak directory exists.
                PackageInstallManager.invokeInstallDone(productName, modelWorkDir, "fromBakDir")
            }
            return state
        }
    }

    /**
     * Builds a model from on-disk metadata. packageID is the in-app full package id, and the model
     * counts as server-downloaded when the download directory holds a full package id.
     */
    fun generatePackageModel(productName: String): PackageModel? {
        if (StringUtil.emptyOrNull(productName)) {
            return null
        }
        val packageModel = PackageModel()
        packageModel.productName = productName
        packageModel.packageID = PackageUtil.inAppFullPkgIdForProduct(productName)
        packageModel.isDownloadedFromServer =
            !StringUtil.emptyOrNull(PackageUtil.inDownloadDirFullPkgIdForProduct(productName))
        return packageModel
    }

    /**
     * Shared by the asset and download paths. An install is attempted only when the in-app package
     * id parses above zero, and only a None result from NormalInstall counts as success.
     */
    fun installByNormal(productName: String, config: Config): PackageInstallManager.ePackageInstallState {
        val model = generatePackageModel(productName)
        val savePath = PackageUtil.inDownloadDirFullPathForProduct(productName)
        var state = PackageInstallManager.ePackageInstallState.Package_Not_Install
        if (model != null && StringUtil.toInt(model.packageID) > 0) {
            // Asset installs are queued with Normal_Install priority.
            if (config.isFromAssets) {
                model.queuePriority = PackageModel.QueuePriority.Normal_Install
            }
            // The download path lookup must return non-null here even for asset installs, or !!
            // throws.
            val ret = NormalInstall.installByPackageModel(model, savePath!!, config)
            if (ret == PackageError.None) {
                state = PackageInstallManager.ePackageInstallState.Package_Install_Success
            }
        }
        return state
    }

    fun installFromAssert(productName: String, config: Config): PackageInstallManager.ePackageInstallState {
        // Mutates the caller's Config, so the same object carries the flag into later calls.
        config.isFromAssets = true
        return installByNormal(productName, config)
    }

    private fun installFromWbDownload(productName: String, config: Config): PackageInstallManager.ePackageInstallState {
        // Resets the flag that an earlier asset install may have set on the shared Config.
        config.isFromAssets = false
        return installByNormal(productName, config)
    }

    /**
     * Returns whether the last attempted install succeeded. Example: work 5, bak 0, app 7,
     * download 6. The asset install runs first, and if it fills the work directory, the download
     * and second asset steps are skipped and installFrom is logged as app.
     */
    fun installPackageForProductV2(productName: String, pathConfig: PathConfig): Boolean {
        if (StringUtil.emptyOrNull(productName)) {
            return false
        }
        val config = Config(pathConfig)
        // 1,获取包versionCode
        var inWorkPkgId: String? = ""
        var inDownloadPkgId: String? = ""
        var inAppPkgId: String? = ""
        var inBackUpPkgId: String? = ""
        var installFrom = ""
        val packageInfo = pathConfig.getPackageInfo(productName, "work")
        if (packageInfo != null) {
            inWorkPkgId = packageInfo.pkgId
        }
        val bakPackageInfo = pathConfig.getPackageInfo(productName, "bak")
        if (bakPackageInfo != null) {
            inBackUpPkgId = bakPackageInfo.pkgId
        }
        inDownloadPkgId = PackageUtil.inDownloadDirFullPkgIdForProduct(productName)
        inAppPkgId = PackageUtil.inApkFullPkgIdForProduct(productName)
        var isInstall = false
        var inWorkPkgIdInt = StringUtil.toInt(inWorkPkgId)
        var inDownloadPkgIdint = StringUtil.toInt(inDownloadPkgId)
        var inAppPkgIdint = StringUtil.toInt(inAppPkgId)
        var inBackUpPkgIdint = StringUtil.toInt(inBackUpPkgId)
        //包在assert备份目录，且assert备份包比catch里面的高，则使用assert包
        if (inAppPkgIdint > inWorkPkgIdInt && inAppPkgIdint > inBackUpPkgIdint && inAppPkgIdint > 0) {
            isInstall = installFromAssert(productName, config) == PackageInstallManager.ePackageInstallState.Package_Install_Success
            installFrom = "app"
        }
        //包在手机备份目录，则使用备份包
        if (inBackUpPkgIdint > 0) {
            val retBackUp = installProductFromBakDir(productName, pathConfig)
            // isInstall stays true if either the bak install or the earlier asset install
            // succeeded.
            if (retBackUp == PackageInstallManager.ePackageInstallState.Package_Install_Success || isInstall) {
                isInstall = true
            } else {
                isInstall = false
            }
            if (retBackUp == PackageInstallManager.ePackageInstallState.Package_Install_Success) {
                installFrom = "bak"
            }
        }
        // Fallbacks run only while the work directory still lacks the model, download first and
        // then assets.
        if (!pathConfig.isModelExistInWorkDir(productName) && inDownloadPkgIdint > 0) {
            isInstall =
                installFromWbDownload(productName, config) == PackageInstallManager.ePackageInstallState.Package_Install_Success
            installFrom = "download"
        }
        if (!pathConfig.isModelExistInWorkDir(productName) && inAppPkgIdint > 0) {
            isInstall =
                installFromAssert(productName, config) == PackageInstallManager.ePackageInstallState.Package_Install_Success
            installFrom = "app"
        }
        // The trace records the ids and the last install source. installFrom stays empty when no
        // step ran.
        val map = HashMap<String, Any>()
        map["installFrom"] = installFrom
        map["isInstall"] = isInstall
        map["productName"] = productName
        map["workPkgId"] = inWorkPkgIdInt
        map["bakPkgId"] = inBackUpPkgIdint
        map["appPkgId"] = inAppPkgIdint
        map["downloadPkgId"] = inDownloadPkgIdint
        map["pacakgeType"] = pathConfig.type
        UBTLogUtil.logDevTrace("o_package_share_work_install", map)
        return isInstall
    }
}
