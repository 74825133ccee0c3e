/*
 * Base for unzip strategies: each one turns a package model and path config into a
 * PackageInstallResult, and zipPath defaults to null.
 */
package ctrip.android.pkg.common.unzip

import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.common.install.PackageInstallResult
import ctrip.android.pkg.common.install.PathConfig

/**
 * 业务层压缩包下载后，有下一步实现：需要解压
 */
internal abstract class UnzipStrategy {
    companion object{
        const val TAG = "UnzipStrategy"
    }
    abstract fun unzip(model: PackageModel, pathConfig: PathConfig, zipPath: String? = null): PackageInstallResult
}
