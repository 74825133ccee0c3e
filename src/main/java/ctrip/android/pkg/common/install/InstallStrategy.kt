package ctrip.android.pkg.common.install

import ctrip.android.pkg.PackageError
import ctrip.android.pkg.PackageModel

/**
 * A way of installing a package model whose archive is at savePath (or in the APK, per config).
 */
abstract class InstallStrategy {
    abstract fun installByPackageModel(model: PackageModel, savePath: String, config: Config): PackageError
}
