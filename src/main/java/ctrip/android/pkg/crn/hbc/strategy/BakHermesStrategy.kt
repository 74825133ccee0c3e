/*
 * Checks the BAK directory by passing false as the last argument to
 * HermesStrategyUtil.enableUseHermesMergeInner, where the WORK strategy passes true.
 */
package ctrip.android.pkg.crn.hbc.strategy

import android.text.TextUtils

import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.crn.hbc.utils.HermesStrategyUtil

class BakHermesStrategy : HermesStrategy {
    override fun enableHermesMergeV2(productName: String, requestPkgID: String, model: PackageModel, localeDownloadModel: PackageModel?): Boolean {
        // An empty product name or package id returns false before the shared check runs.
        if (TextUtils.isEmpty(productName)) {
            return false
        }
        if (TextUtils.isEmpty(requestPkgID)) {
            return false
        }
        return HermesStrategyUtil.enableUseHermesMergeInner(productName, requestPkgID, model, false)
    }
}
