/*
 * Holds the request body for the package query service: the requested package entries, a
 * requested-only flag, and app, environment and build identifiers that default to values read from
 * app config. getPath chooses the service path from the list size.
 */
package ctrip.android.pkg.common.request

import ctrip.android.basebusiness.env.Package
import ctrip.android.pkg.util.PackageUtil
import ctrip.foundation.ProguardKeep
import ctrip.foundation.config.AppInfoConfig

/**
 * RequestHybirdPKG
 * 更改包管理接口&请求参数 需要和对应端的SOA接口强依赖
 */
@ProguardKeep
data class RequestPackageSOA(
    /**
     * Request ProductName Array.
     */
    var requestHybirdPKGList: ArrayList<HashMap<String, Any>>?,
    /**
     * Is Requested package.
     */
    private var requestedOnly: Boolean = false,
    /**
     * App ID.
     */
    private val appID: String = AppInfoConfig.getAppId(),
    /**
     * Env Code.
     */
    private var evnCode:String = PackageUtil.getInAppPackageEnv(),
    /**
     * Build ID.
     */
    private val buildId: String = Package.getPackageBuildID(),
) {
    fun getPath(): String {

        // 根据请求中是否指定了包的名称，返回对应的接口路径
        return when (requestHybirdPKGList?.size) {
            // Exactly one entry selects the named-package path; a null list, an empty list or two
            // or more entries all fall to the default path.
            1 -> {
                "12378/json/getRequestedPackages" // 返回指定包名的接口
            }
            else -> {
                "12378/json/gepackages" // 返回默认地址
            }
        }
    }
}
