/*
 * Decides whether HermesMergeV2 applies to a package by asking one strategy per directory type.
 * enableUseHermesMergeV2 forwards to the checker, which walks the types in order, builds each
 * strategy through DirectorySourceFactory and stops at the first one that returns true.
 */
package ctrip.android.pkg.crn.hbc

import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.crn.hbc.strategy.DirectorySourceFactory

object PackageHermesManager {
    fun enableUseHermesMergeV2(productName: String, requestPkgID: String, model: PackageModel, localeDownloadModel: PackageModel?): Boolean {
        return HermesMergeV2DirectoryChecker.checkAnyDirectoryEnable(productName, requestPkgID, model, localeDownloadModel)
    }

    /**
     * 枚举 4 个目录 判断是否开启 HermesMergeV2
     */
    internal object HermesMergeV2DirectoryChecker {
        /**
         * 每个目录的检查顺序
         * */
        private val DEFAULT_CHECK_DIR_ORDER: List<DirectoryType> = listOf<DirectoryType>(DirectoryType.WORK, DirectoryType.ASSET, DirectoryType.DOWNLOAD, DirectoryType.BAK)

        /**
         * 判断是否有任一目录开启 HermesMergeV2
         */
        fun checkAnyDirectoryEnable(productName: String, requestPkgID: String, model: PackageModel, localeDownloadModel: PackageModel?,
                                    checkDirTypes: List<DirectoryType> = DEFAULT_CHECK_DIR_ORDER): Boolean {
            // An empty type list gives false; otherwise the result is that of the last strategy
            // asked.
            var enable = false
            if (!checkDirTypes.isEmpty()) {
                for (type in checkDirTypes) {
                    // A strategy runs only when every earlier one returned false, so with the
                    // default order the DOWNLOAD check, which writes into localeDownloadModel,
                    // runs only after WORK and ASSET both fail.
                    val source = DirectorySourceFactory.getDirectorySource(type)
                    enable = source.enableHermesMergeV2(productName, requestPkgID, model, localeDownloadModel)
                    if (enable) {
                        break
                    }
                }
            }
            return enable
        }
    }
}
