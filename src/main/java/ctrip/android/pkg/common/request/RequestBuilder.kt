/*
 * Turns a product's installed package ids into one request map that also carries fixed file type,
 * diff type and package type fields. makeRequestItem reads work and bak package info from the
 * given PathConfig and takes the highest of those ids and the bundled id as the base. It derives
 * the newest id from that base; the companion object holds the map keys.
 */
package ctrip.android.pkg.common.request

import ctrip.android.pkg.common.install.PathConfig
import ctrip.foundation.util.StringUtil
import kotlin.math.max

open class RequestBuilder {
    fun makeRequestItem(
        productName: String,
        originalPkgId: String?,
        newestPkgId: String?,
        pathConfig: PathConfig
    ): HashMap<String, Any> {
        val workPkgVer = pathConfig.getPackageInfo(productName, "work")
        val workPkgId = if (workPkgVer != null) workPkgVer.getPkgId() else ""
        val bakPkgVer = pathConfig.getPackageInfo(productName, "bak")
        val bakPkgId = if (bakPkgVer != null) bakPkgVer.getPkgId() else ""

        var basePkgId = StringUtil.toInt(workPkgId)
        val bakPkgtId = StringUtil.toInt(bakPkgId)
        val bundledPkgId = StringUtil.toInt(originalPkgId)
        // For example, work "12", bak "15" and bundled "10" give a base of 15.
        basePkgId = max(max(basePkgId, bakPkgtId), bundledPkgId)
        var newestId = StringUtil.toInt(newestPkgId)

        if (basePkgId < 0) {
            basePkgId = 0
        }

        if (newestId < 0) {
            newestId = 0
        }

        // A zero newest id means "use the base", so a newest id of "0" with base 15 becomes 15.
        if (newestId == 0) {
            newestId = basePkgId
        }

        // For products named rn_..., newest is never below base, so base 20 with newest 18 gives
        // 20. A base of 0 forces newest to 0 even when a download id was given.
        if (StringUtil.isNotEmpty(productName) && productName.startsWith("rn_")) {
            if (basePkgId > newestId) {
                newestId = basePkgId
            }
            // 如果 basePkgId 是0，则把 newestId 置为0
            if (basePkgId == 0) {
                newestId = 0
            }
        }


        val requestItem = HashMap<String, Any>()
        requestItem[kRequestProductName] = productName
        requestItem[kRequestBasePackageID] = basePkgId
        requestItem[kRequestNewestPackageID] = newestId
        requestItem[kRequestFileType] = "7z"
        requestItem[kRequestDiffType] = "bsdiff"
        requestItem[kAITask] = "AITask"

        return requestItem
    }

    companion object {
        // 公共参数定义
        const val kRequestProductName: String = "productCode"
        const val kRequestBasePackageID: String = "hybridPackageInfoID"
        const val kRequestNewestPackageID = "newestHybridPackageInfoID"
        const val kRequestFileType = "fileType"
        const val kRequestDiffType = "diffType"
        const val kAITask = "packageType"
    }
}
