/*
 * Enables HermesMergeV2 from the package records bundled in the APK.
 */
package ctrip.android.pkg.crn.hbc.strategy

import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.crn.hbc.PackageAssetManager
import ctrip.foundation.util.StringUtil

class AssetHermesStrategy : HermesStrategy {
    override fun enableHermesMergeV2(productName: String, requestPkgID: String, model: PackageModel, localeDownloadModel: PackageModel?): Boolean {
        var android_hermes_compile_opt_on = false
        if (!StringUtil.emptyOrNull(productName) && !StringUtil.emptyOrNull(requestPkgID)) {
            val inAssetPackageInfo = PackageAssetManager.getInAssetPackageInfo(productName)
            // True only when a bundled record exists for productName, its hbcVersion is non-empty,
            // its pkgId equals requestPkgID, useHermes is set, and its hbcVersion matches
            // model.hbcVersion exactly, case included; for example, a record with a different
            // pkgId gives false even when the versions match.
            android_hermes_compile_opt_on = inAssetPackageInfo != null && !StringUtil.isEmpty(inAssetPackageInfo.hbcVersion) && inAssetPackageInfo.pkgId == requestPkgID && inAssetPackageInfo
                    .useHermes && inAssetPackageInfo.hbcVersion.equals(model.hbcVersion, ignoreCase = false)
        }
        return android_hermes_compile_opt_on
    }
}
