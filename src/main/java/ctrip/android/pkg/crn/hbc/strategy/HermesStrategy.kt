package ctrip.android.pkg.crn.hbc.strategy

import ctrip.android.pkg.PackageModel

/**
 * One directory's check: whether the requested package may be merged the HermesMergeV2 way onto what
 * that directory holds.
 */
interface HermesStrategy {
    fun enableHermesMergeV2(productName: String, requestPkgID: String, model: PackageModel, localeDownloadModel: PackageModel?): Boolean
}
