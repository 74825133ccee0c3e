/*
 * Finds the newest package for a product and passes it to the package manager, reporting the
 * result through a PackageDownloadListener. download locks on the product name and calls
 * internalDownloadNewestPackageForProduct. That method tries three sources in order: a cached
 * server response, the in-app full package, then a network request made by
 * internalSendNewestRequestWithPackages. Each chosen model gets the listener as its
 * downloadCallback before it goes to PackageManager.handleResponsePackageListForBusiness, so this
 * code does not call the listener on those paths. Failures, and packages whose id is below
 * minPkgId, go straight to the listener as an Error with a numeric code.
 */
package ctrip.android.pkg.common.download

import android.text.TextUtils
import ctrip.android.httpv2.CTHTTPCallback
import ctrip.android.httpv2.CTHTTPClient
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.android.httpv2.CTHTTPResponse
import ctrip.android.httpv2.badnetwork.BadNetworkConfig
import ctrip.android.pkg.Error
import ctrip.android.pkg.PackageDBUtil
import ctrip.android.pkg.PackageDownloadListener
import ctrip.android.pkg.PackageListRequest
import ctrip.android.pkg.PackageManager
import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.PackageRequestListener
import ctrip.android.pkg.common.install.PathConfig
import ctrip.android.pkg.common.request.AIPackageModelRequestBuilder
import ctrip.android.pkg.common.request.RequestPackageSOA
import ctrip.android.pkg.util.PackageLogUtil
import ctrip.android.pkg.util.PackageStorageUtil
import ctrip.android.pkg.util.PackageUtil
import ctrip.android.pkg.util.PackageV3Config
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.AppInfoUtil
import ctrip.foundation.util.StringUtil
import ctrip.foundation.util.UBTLogUtil

/**
 * Declares no fields of its own; the state it reads and changes lives in PackageManager,
 * PackageDBUtil and the storage utilities.
 */
object DownloadStrategy {

    /**
     * download the newest packagemodel of the product, one call per product at a time.
     * @param productName  name of the product, mostly productCode in package json.
     * @param useCachedResponse if true, the package info of the cached server response is used when it is new enough.
     * @param minPkgId if the newest packageId less than minPkgId, callback Error in listener.
     * @param listener result of downloading.
     * @param pathConfig tell core where the result will go.
     */
    fun download(
        productName: String,
        useCachedResponse: Boolean,
        minPkgId: Int,
        listener: PackageDownloadListener,
        pathConfig: PathConfig = PathConfig.AITask
    ) {
        // intern() maps equal product names to one String instance. Calls for the same product
        // therefore wait for each other, while calls for different products can run at the same
        // time.
        synchronized(productName.intern()) {
            internalDownloadNewestPackageForProduct(
                productName,
                useCachedResponse,
                minPkgId,
                pathConfig,
                listener
            )
        }
    }

    /**
     * Uses the cached response, the in-app package or a new request, whichever fits minPkgId first.
     */
    fun internalDownloadNewestPackageForProduct(
        productName: String, useCachedResponse: Boolean,
        minPkgId: Int, pathConfig: PathConfig, listener: PackageDownloadListener?
    ) {
        val responsePackagesDict = PackageManager.getG_ResponsePackagesDict()
        val responsePackage: PackageModel? = responsePackagesDict[productName]
        // The cached model is used only when the caller allows it and its id reaches minPkgId. For
        // example, a cached id of 120 takes this branch with minPkgId 100, but with minPkgId 130
        // it falls through to the in-app and network paths.
        if (useCachedResponse && responsePackage != null && responsePackage.getPkgIdAsInter() >= minPkgId) {
            responsePackage.isDownloadedFromServer = false
            val lastDownloadModel: PackageModel? =
                PackageDBUtil.getLastDownloadPackageModelForProduct(productName)
            val uptodate: Boolean = pathConfig.isModelExistInWorkDir(productName)
            // The download is skipped only when two things hold: the last recorded download used
            // the same URL (ignoring case), and pathConfig reports the product already in its work
            // directory. If either fails, the model is queued again.
            if (lastDownloadModel != null && StringUtil.equalsIgnoreCase(
                    lastDownloadModel.pkgURL,
                    responsePackage.pkgURL
                ) && uptodate
            ) {
                // Success is reported at once, with the cached model and a null error.
                listener?.onPackageDownloadCallback(responsePackage, null)
            } else {
                val list: ArrayList<PackageModel> = ArrayList<PackageModel>()
                list.add(responsePackage)
                // The listener is stored on the model instead of being called here, so the result
                // reaches it through whatever handleResponsePackageListForBusiness does with the
                // model.
                responsePackage.downloadCallback = listener
                responsePackage.queuePriority = PackageModel.QueuePriority.VeryHigh
                PackageManager.handleResponsePackageListForBusiness(list, false)
            }
        } else {
            var packageModel: PackageModel? =
                PackageUtil.getinAppFullPackageModelForProduct(productName)
            // The in-app package is used without any request only when its id reaches minPkgId and
            // PackageV3Config allows direct use. Otherwise a request is sent even though an in-app
            // model exists.
            if (packageModel != null && packageModel.getPkgIdAsInter() >= minPkgId && PackageV3Config.enableDirectlyUsePkg()) {
                val list: ArrayList<PackageModel> = ArrayList<PackageModel>()
                list.add(packageModel)
                packageModel.downloadCallback = listener
                packageModel.queuePriority = PackageModel.QueuePriority.VeryHigh
                PackageManager.handleResponsePackageListForBusiness(list, false)
                return
            }
            internalSendNewestRequestWithPackages(PackageModel.QueuePriority.VeryHigh,
                productName, object : PackageRequestListener {
                    override fun onPackageRequestCallback(
                        packageList: ArrayList<PackageModel>?,
                        error: Error?
                    ) {
                        // Only the first returned model is checked against minPkgId, but the whole
                        // list is passed on when it passes.
                        if (error == null && packageList != null && !packageList.isEmpty()) {
                            val packageModel = packageList[0]
                            if (packageModel.getPkgIdAsInter() >= minPkgId) {
                                // queuePriority is not set here, because
                                // internalSendNewestRequestWithPackages already gave every
                                // returned model the VeryHigh priority passed in.
                                packageModel.downloadCallback = listener
                                PackageManager.handleResponsePackageListForBusiness(
                                    packageList,
                                    false
                                )
                            } else {
                                // -30002 reports that the server package is below minPkgId; -30003
                                // further down reports the same for the in-app fallback.
                                val lowException: Error =
                                    Error(-30002, "Package-Lower-Than-MinPkgId")
                                listener?.onPackageDownloadCallback(null, lowException)
                            }
                        } else {
                            // On a request error or an empty list, the code falls back to the
                            // in-app package, and reports -10019 when there is none.
                            val packageModel: PackageModel? =
                                PackageUtil.getinAppFullPackageModelForProduct(productName)
                            if (packageModel == null) {
                                val requestException: Error =
                                    Error(-10019, "Package-Request-Error-MinPkgId")
                                listener?.onPackageDownloadCallback(null, requestException)
                                return
                            }
                            if (packageModel.getPkgIdAsInter() >= minPkgId) {
                                val models: ArrayList<PackageModel> = ArrayList()
                                models.add(packageModel)
                                packageModel.downloadCallback = listener
                                packageModel.queuePriority = PackageModel.QueuePriority.VeryHigh
                                PackageManager.handleResponsePackageListForBusiness(
                                    models,
                                    false
                                )
                            } else {
                                val lowException: Error =
                                    Error(-30003, "Package-Lower-Than-MinPkgId")
                                listener?.onPackageDownloadCallback(null, lowException)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Requests the newest package info of the product; only done in the main process.
     *
     * @param queuePriority priority given to the returned packages
     * @param callback      returned packages or Error
     */
    fun internalSendNewestRequestWithPackages(
        queuePriority: PackageModel.QueuePriority?, productName: String,
        callback: PackageRequestListener?
    ) {
        // Outside the main process nothing is sent and the callback is never invoked, so a caller
        // in another process gets no result at all.
        if (!AppInfoUtil.isMainProcess(FoundationContextHolder.getContext())) {
            return
        }
        // The request covers this single product. soa is kept so that onResponse can match the
        // returned models to its request entries.
        val soa: RequestPackageSOA = AIPackageModelRequestBuilder.buildOne(productName)
        val path = soa.getPath()
        val httpRequest = CTHTTPRequest.buildHTTPRequest(
            path,
            soa,
            PackageListRequest.H5PackageServiceResponse::class.java
        )
        val badNetworkConfig = BadNetworkConfig(true)
        // 10 * 60 * 1000 = 600000 milliseconds, which is ten minutes, stored as
        // appIsBackgroundTime on the bad-network config.
        badNetworkConfig.appIsBackgroundTime = (10 * 60 * 1000).toLong()
        httpRequest.setBadNetworkConfig(badNetworkConfig)
        CTHTTPClient.getInstance().sendRequest(
            httpRequest,
            object : CTHTTPCallback<PackageListRequest.H5PackageServiceResponse?> {
                override fun onError(error: CTHTTPError<PackageListRequest.H5PackageServiceResponse?>?) {
                    // An error whose exception carries code -121 ends here, with no log, no metric
                    // and no callback.
                    if (error != null && error.exception != null && error.exception!!
                            .errorCode == -121
                    ) {
                        return
                    }
                    PackageLogUtil.xlgLog("----\u589e\u91cf\u670d\u52a1\u5931\u8d25!")
                    // The metric records the product name only when it is non-empty. errorDesc may
                    // be null when there is no exception.
                    val map = HashMap<String, Any?>()
                    if (!StringUtil.emptyOrNull(productName)) {
                        map["productName"] = productName
                    }
                    val msg = if (error != null && error.exception != null) error.exception!!
                        .message else null
                    map["errorDesc"] = msg
                    UBTLogUtil.logMetric("o_h5_package_list_failed", 1, map)
                    if (callback != null) {
                        // The message becomes HTTP_ERROR when it is empty. The HTTP status code
                        // goes into originCode, so callers can see it next to -923.
                        val errorMsg = (if (error != null && error.exception != null) error.exception!!
                            .message else null)
                        val originError = Error(
                            -923,
                            if (TextUtils.isEmpty(errorMsg)) "HTTP_ERROR" else errorMsg
                        )
                        if (error != null) {
                            originError.originCode = error.statusCode
                        }
                        callback.onPackageRequestCallback(null, originError)
                    }
                }

                override fun onResponse(response: CTHTTPResponse<PackageListRequest.H5PackageServiceResponse?>?) {
                    val responseBean: PackageListRequest.H5PackageServiceResponse? =
                        if (response != null) response
                            .responseBean else null
                    val list = if (responseBean != null) responseBean
                        .hybridPackageList else null
                    // updateCachedResponse runs on every response, including empty ones, and
                    // before the null check on callback.
                    PackageStorageUtil.updateCachedResponse()
                    if (callback != null) {
                        // A missing or empty package list is reported as -104, with the response
                        // status code when a response exists.
                        if (list == null || list.isEmpty()) {
                            var hybridError = Error(
                                -104,
                                "NO_NEW_HYBRID_PACKAGE"
                            )
                            if (response != null) {
                                hybridError.originCode = response.statusCode
                            }
                            callback.onPackageRequestCallback(null, hybridError)
                        } else {
                            val requestHybirdPKGList = soa.requestHybirdPKGList
                            for (packageModel in list) {
                                // Packages that are not of type Plugin get productName copied from
                                // productCode, ignoring case in the type check. Plugin packages
                                // keep the productName they came with.
                                if (!packageModel.packageType.equals("Plugin", ignoreCase = true)) {
                                    packageModel.productName = packageModel.productCode //for downloading.
                                }
                                packageModel.queuePriority = queuePriority
                                // pkgId is taken from hybridPackageInfoID here, before the caller
                                // compares the model against minPkgId.
                                packageModel.setPkgId(packageModel.hybridPackageInfoID)
                                // Each returned model is matched to the request entry with the
                                // same productCode, ignoring case, and that entry's
                                // hybridPackageInfoID becomes requestPkgID. The first match wins,
                                // and a model with no match keeps its existing requestPkgID.
                                for (request in requestHybirdPKGList!!) {
                                    if (packageModel.productCode
                                            .equals(
                                                (request as HashMap<String, Any>)["productCode"] as String?,
                                                ignoreCase = true
                                            )
                                    ) {
                                        packageModel.requestPkgID =
                                            (request.get("hybridPackageInfoID").toString() + "")
                                        break
                                    }
                                }
                            }
                            // The whole list is delivered, with queuePriority, pkgId and
                            // requestPkgID already filled in for each model.
                            callback.onPackageRequestCallback(list, null)
                        }
                    }
                }
            })
    }

}
