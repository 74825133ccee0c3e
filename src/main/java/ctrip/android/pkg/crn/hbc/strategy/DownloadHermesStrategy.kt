/*
 * Checks the DOWNLOAD directory through the locally downloaded package model, and returns false
 * when there is none.
 */
package ctrip.android.pkg.crn.hbc.strategy

import ctrip.android.pkg.PackageModel

class DownloadHermesStrategy : HermesStrategy {
    override fun enableHermesMergeV2(productName: String, requestPkgID: String, model: PackageModel, localeDownloadModel: PackageModel?): Boolean {
        localeDownloadModel ?: return false

        // Overwrites the caller's localeDownloadModel with the hbcVersion and
        // baseHybridPackageInfoID of model before asking it, and the change stays on that object
        // after the call.
        localeDownloadModel.hbcVersion = model.hbcVersion
        localeDownloadModel.baseHybridPackageInfoID = model.baseHybridPackageInfoID
        return localeDownloadModel.enableHermesDiff()
    }
}
