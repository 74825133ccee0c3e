/*
 * Writes the _crn_config_v6 file for a package directory, recording its pkgId and Hermes version.
 * This is the file name HermesStrategyUtil checks. It also records pure HBC usage when the model
 * uses full or V2 diff Hermes.
 */
package ctrip.android.pkg.crn.hbc.utils

import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.util.PackageHBCHistory
import ctrip.foundation.util.FileUtil
import ctrip.foundation.util.StringUtil
import java.util.HashMap

object HermesUtil {

    /**
     * rn_common 不写入
     */
    fun writeHermesInfo(model: PackageModel?, dir: String?): Boolean {
        model ?: return false
        dir ?: return false
        if ("rn_common" == model.productName) return false
        val pathConfig = "$dir/_crn_config_v6"
        // Any existing config is deleted before writing.
        if (FileUtil.isFileExist(pathConfig)) FileUtil.delFile(pathConfig)
        val configMap = HashMap<String, String>()
        val pkgId = model.getPkgIdForMetaInfo(model.productName)
        configMap["pkgId"] = pkgId
        // 没有本地 Hermes 版本时, 写 V4
        configMap["version"] =
            if (StringUtil.isNotEmpty(model.localHermesVersion)) model.localHermesVersion else "V4"
        // The content is the HashMap's toString form, for example {pkgId=abc, version=V4}, and key
        // order is not fixed.
        FileUtil.writeToFile(configMap.toString(), pathConfig)
        if (model.useHermesFull() || model.useHermesDiffV2()) {
            PackageHBCHistory.recordPureHBCUsage(model.productName)
        }
        // True is returned once the write is attempted; the result of writeToFile is not checked.
        return true
    }

}
