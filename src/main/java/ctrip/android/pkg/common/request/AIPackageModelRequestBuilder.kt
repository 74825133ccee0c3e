/*
 * Builds package update request items for every AITask module found on disk, or a single wrapped
 * request for one named product. buildAll collects models through getAllPackageModels for "work"
 * and "bak" and merges them by module name. It then turns each model into a request item through
 * the inherited makeRequestItem. buildOne instead uses the bundled and last-downloaded ids and
 * wraps its item in RequestPackageSOA.
 */
package ctrip.android.pkg.common.request

import ctrip.android.pkg.PackageDBUtil
import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.common.install.PathConfig
import ctrip.android.pkg.util.PackageUtil
import java.io.File

object AIPackageModelRequestBuilder : RequestBuilder() {
    fun buildAll(): ArrayList<HashMap<String, Any>> {
        val types = PathConfig.AITask
        // 从 work 目录中读取所有模块名称
        val workDic: MutableMap<String, PackageModel> = getAllPackageModels(types, "work")

        // 从 bak 目录中读取所有模块名称
        val bakDic = getAllPackageModels(types, "bak")
        // Work entries win: a bak model is used only for a module that has no work entry.
        for ((key, value) in bakDic) {
            if (!workDic.containsKey(key)) {
                workDic[key] = value
            }
        }

        // 所有请求包
        val requestItems = ArrayList<HashMap<String, Any>>()

        // 逐个构建请求包
        for (item in workDic.values) {
            val productName = item.productName
            val originalPkgId = item.packageID

            // Passing "0" as the newest id makes makeRequestItem set the newest id equal to the
            // computed base id.
            val requestItem = makeRequestItem(productName, originalPkgId, "0", PathConfig.AITask)
            requestItems.add(requestItem)
        }

        return requestItems

    }

    fun buildOne(productName: String): RequestPackageSOA {
        val originalPkgId = PackageUtil.inAppFullPkgIdForProduct(productName)
        val newestPkgInfo = PackageDBUtil.getLastDownloadPackageModelForProduct(productName)
        // When nothing has been downloaded for the product, an empty string is passed as the
        // newest id.
        val request = makeRequestItem(
            productName,
            originalPkgId,
            if (newestPkgInfo != null) newestPkgInfo.packageID else "",
            PathConfig.AITask
        )

        val requestItems = ArrayList<HashMap<String, Any>>()
        requestItems.add(request)

        return RequestPackageSOA(requestItems, true)
    }

    /// 从某一个目录下，获取所有的含模块ID的包模型列表
    /// @param pathConfig 包类型
    /// @param dirType 包信息所在目录类型
    fun getAllPackageModels(
        pathConfig: PathConfig,
        dirType: String
    ): MutableMap<String, PackageModel> {
        val dirPath = pathConfig.getWorkDir()

        // listFiles returns null when the path is not a readable directory, and the returned map
        // then stays empty.
        val modules = File(dirPath).listFiles()

        val packagelist: MutableMap<String, PackageModel> = HashMap()

        if (modules != null) {
            for (file in modules) {
                val dirName = file.name
                // Entries whose package info is null are skipped, and each kept model gets
                // productName set to its directory name, which is also its map key.
                val packageID = pathConfig.getPackageInfo(dirName, dirType)

                if (packageID != null) {
                    packageID.productName = (dirName)
                    packagelist[dirName] = packageID
                }
            }
        }

        return packagelist
    }
}
