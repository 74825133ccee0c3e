/*
 * Installs a package for the AI task paths. Under a per-product lock it marks the model as
 * downloaded from the server and picks a diff-patch or a full install.
 */
package ctrip.android.pkg.common.install

import ctrip.android.pkg.PackageError
import ctrip.android.pkg.PackageModel

object AIInstallStrategy {
    fun install(model: PackageModel, toBeSaveFilePath: String): PackageError {
        synchronized(model.productName.intern()) {
            model.isDownloadedFromServer = true
            val config = Config(PathConfig.AITask, false)
            // An increFlag of 1 selects the patch merge.
            return if (model.increFlag == 1) {
                DiffPatchInstall.installByPackageModel(model, toBeSaveFilePath, config)
            } else {
                NormalInstall.installByPackageModel(model, toBeSaveFilePath, config)
            }
        }
    }
}
