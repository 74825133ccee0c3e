/*
 * Decides whether a package may use incremental Hermes merging by checking the files in its
 * directory and then reading its _crn_config_v6. The checks run in a fixed order and stop at the
 * first failure. As each check passes, flags and local Hermes fields are written onto the
 * PackageModel. A false result can therefore still leave configV6Exist or hermesV6Exist set.
 */
package ctrip.android.pkg.crn.hbc.utils

import android.text.TextUtils
import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.util.PackageUtil
import ctrip.foundation.util.FileUtil
import java.io.File
import kotlin.text.contains
import org.json.JSONException
import org.json.JSONObject

object HermesStrategyUtil {

    /**
     * 使用增量 Hermes 的条件:
     * 产物必须同时包含 _crn_config_v6 、 rn_business.hbcbundle 和不包含 rn_business.jsbundle
     * 相关 crn_config_v6 内容要包含 pkgId
     */
    fun enableUseHermesMergeInner(
        productName: String?,
        requestPkgID: String?,
        model: PackageModel,
        fromWork: Boolean,
    ): Boolean {
        if (productName.isNullOrEmpty()) {
            return false
        }
        if (requestPkgID.isNullOrEmpty()) {
            return false
        }
        // fromWork selects the live module directory; otherwise the path from
        // toBeRenamedBackPathForPackage is examined instead.
        val dir = if (fromWork) {
            PackageUtil.getHybridModuleDirectoryPath(productName)
        } else {
            PackageUtil.toBeRenamedBackPathForPackage(productName)
        }
        if (dir.isNullOrEmpty()) {
            return false
        }
        if (!File(dir).exists()) {
            return false
        }
        val pathV6Config = "$dir${File.separator}_crn_config_v6"
        val file = File(pathV6Config)
        if (!file.exists()) {
            return false
        }
        val pathJs = "$dir${File.separator}rn_business.jsbundle"
        // A JS bundle beside the config rules out Hermes merging, and configV6Exist then stays
        // unset.
        if (File(pathJs).exists()) {
            return false
        }
        model.configV6Exist = true
        val pathHBC = "$dir${File.separator}rn_business.hbcbundle"
        if (!File(pathHBC).exists()) {
            return false
        }
        model.hermesV6Exist = true
        // The config is read only after both config and hbc bundle exist, so hermesV6Exist is true
        // whenever parsing is reached.
        val configV6String = FileUtil.file2String(file)
        if (TextUtils.isEmpty(configV6String)) {
            return false
        }
        // The substring test skips parsing configs without pkgId. Malformed JSON returns false
        // without touching the local Hermes fields.
        return if (configV6String.contains("pkgId")) {
            try {
                val jsonObject = JSONObject(configV6String)
                val oldHermesPkgId = jsonObject.optString("pkgId")
                // A missing version yields an empty string rather than null.
                val oldHermesVersion = jsonObject.optString("version", "")
                model.localHermesPkgId = oldHermesPkgId
                model.localHermesVersion = oldHermesVersion
                // The final decision is left to enableHermesDiff, which can use the id and version
                // just stored on the model.
                return model.enableHermesDiff()
            } catch (e: JSONException) {
                false
            }
        } else {
            false
        }
    }
}
