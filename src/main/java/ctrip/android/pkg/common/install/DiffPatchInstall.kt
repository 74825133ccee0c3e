/*
 * Installs a downloaded diff package by passing the saved file and the path layout to
 * MergeStrategy, under the product lock.
 */
package ctrip.android.pkg.common.install

import ctrip.android.pkg.PackageError
import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.common.merge.MergeStrategy

object DiffPatchInstall : InstallStrategy() {
    override fun installByPackageModel(
        model: PackageModel,
        savePath: String,
        config: Config
    ): PackageError {
        // The lock is reentrant, so callers that already hold it, such as AIInstallStrategy, do
        // not block.
        synchronized(model.productName.intern()) {
            return MergeStrategy.installDownloadDiffPackage(savePath, model, config.pathConfig)
        }
    }
}
