/*
 * Checks the WORK directory by passing true as the last argument to
 * HermesStrategyUtil.enableUseHermesMergeInner, and unlike the BAK strategy does no emptiness
 * checks of its own.
 */
package ctrip.android.pkg.crn.hbc.strategy

import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.crn.hbc.utils.HermesStrategyUtil

class WorkHermesStratregy : HermesStrategy {
    override fun enableHermesMergeV2(productName: String, requestPkgID: String, model: PackageModel, localeDownloadModel: PackageModel?): Boolean {
        return HermesStrategyUtil.enableUseHermesMergeInner(productName, requestPkgID, model, true)
    }
}
