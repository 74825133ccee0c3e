/*
 * Decides whether a native SDK can be used in this process and, when it cannot, finds, unpacks and
 * loads its shared libraries; it also unpacks downloaded resource archives into their own folders.
 * The version that last loaded successfully, read from DynamicDataUtil, chooses the folder that
 * DynamicFileUtil builds for an ABI and SDK name. That one stored value links checkSdkLoad,
 * getSoPath and the two install paths. downloadNewestSdkAndLoad and installDynamicSDKForce compare
 * that version with the package info stored in PackageDynamicSoManager. They then either unzip and
 * load the new package through DySoLoadManager or re-check the local folder. Their callbacks push
 * each status to DynamicStatusManager, record success or failure, remove the task from
 * DynamicTaskManager and pass the status on to the caller's listener.
 */
package ctrip.android.dynamic.manager

import android.content.Context

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import ctrip.android.basebusiness.env.Package
import ctrip.android.dynamic.bean.DynamicLoadError.ERROR_SO_FOLDER_NOT_EXIST
import ctrip.android.dynamic.bean.DynamicLoadError.ERROR_SO_LOAD_CHECK_FAILED
import ctrip.android.dynamic.bean.DynamicLoadError.ERROR_ZIP_UNREADY
import ctrip.android.dynamic.bean.DynamicLoadResult
import ctrip.android.dynamic.bean.DynamicLoadTaskParam
import ctrip.android.dynamic.manager.inner.DyDownloadManager
import ctrip.android.dynamic.manager.inner.DySoLoadManager
import ctrip.android.dynamic.manager.inner.DynamicStatusManager
import ctrip.android.dynamic.manager.inner.OnDynamicStatusChangeListener
import ctrip.android.dynamic.status.DynamicLoadStatus
import ctrip.android.dynamic.status.DynamicLoadStatus.STATUS_CHECKING_NEWEST_VERSION
import ctrip.android.dynamic.status.DynamicLoadStatus.STATUS_CHECK_NEWEST_VERSION_FINISH
import ctrip.android.dynamic.status.DynamicLoadStatus.STATUS_FAILED
import ctrip.android.dynamic.status.DynamicLoadStatus.STATUS_SUCCESS
import ctrip.android.dynamic.util.DynamicDataUtil
import ctrip.android.dynamic.util.DynamicFileUtil
import ctrip.android.dynamic.util.DynamicTraceUtil
import ctrip.android.pkg.PackageDownloadListener
import ctrip.android.pkg.PackageDynamicSoManager
import ctrip.android.pkg.PackageDynamicSoManager.DynamicPackageInfo
import ctrip.android.pkg.PackageManager
import ctrip.android.pkg.PackageModel
import ctrip.business.filedownloader.FileDownloader
import ctrip.foundation.FoundationLibConfig
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.io.File

/**
 * 动态加载管理类，提供原生库以及图片素材的加载
 */
class DynamicLoadManager {

    companion object {
        /**
         * Patch redirect handed to the PatchProxy.proxy calls in this class's own methods.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Singleton accessor: unless a patch supplies the instance, it returns the one held by
         * Holder.
         */
        @JvmStatic
        fun getInstance(): DynamicLoadManager {
                val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20463, arrayOf(), DynamicLoadManager::class.java)
                if (proxy.isSupported) {
                    return proxy.result as DynamicLoadManager
                }
                return Holder.INSTANCE
            }
    }

    /**
     * Holder is a Kotlin object, so INSTANCE is built once, the first time Holder is touched,
     * under the JVM's class-initialization lock.
     */
    object Holder {
        val INSTANCE: DynamicLoadManager = DynamicLoadManager()
    }

    interface OnDynamicLoadResultListener {
        fun onResult(result: DynamicLoadResult)
    }

    private var abiIndex = 0
    private val downloadManager: DyDownloadManager = DyDownloadManager.getInstance()
    /**
     * The same DySoLoadManager does the unzip-and-load and the load check of an already unpacked
     * folder, for both install paths and for checkSdkLoad.
     */
    private val soLoadManager: DySoLoadManager = DySoLoadManager.getInstance()

    /**
     * Returns true only when the remote package id is numerically greater than the local one. A
     * null packageInfo always gives false. For example, local "12" and remote "15" give true,
     * while local "15" and remote "15" give false.
     */
    private fun hasNewSdk(localSuccessPackageId: String?, packageInfo: DynamicPackageInfo?): Boolean {
        var has = false
        // Lets a patch replace the result: when proxy.isSupported is true, the patched value is
        // returned before any of the code below runs, and every method in this class opens the
        // same way.
        val proxy = PatchProxy.proxy(arrayOf(localSuccessPackageId, packageInfo), this, changeQuickRedirect, false, 20458, arrayOf(String::class.java, DynamicPackageInfo::class.java), Boolean::class.java)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        if (packageInfo == null) {
            return false
        }
        // Integer.parseInt throws on null, empty, non-numeric or out-of-range text, and the empty
        // catch leaves 0. So a local id that cannot be parsed, such as null before any successful
        // load, loses to any positive remote id: null against "3" compares 0 < 3 and gives true.
        var localPkgIdInt = 0
        try {
            localPkgIdInt = Integer.parseInt(localSuccessPackageId)
        } catch (e: Exception) {
        }
        // A remote id that cannot be parsed also becomes 0, so it never counts as newer than a
        // local id that is zero or more.
        var remotePkgIdInt = 0
        try {
            remotePkgIdInt = Integer.parseInt(packageInfo.pkgId)
        } catch (e: Exception) {
        }
        if (localPkgIdInt < remotePkgIdInt) {
            has = true
        }
        return has
    }

    @JvmOverloads
    @Synchronized
    fun checkSdkLoad(context: Context, sdkName: String, ifBackLoading: Boolean = true): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(context, sdkName, ifBackLoading), this, changeQuickRedirect, false, 20451, arrayOf(Context::class.java, String::class.java, Boolean::class.java), Boolean::class.java)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        DynamicTraceUtil.traceCheckSDKLoadMethodCall(sdkName, ifBackLoading)
        val abiName = FoundationLibConfig.getBaseInfoProvider().abiType
        val version = DynamicDataUtil.getSdkLoadSuccessVersion(sdkName)
        // This is the same folder that getSoPath returns and that the install paths unpack into
        // for this version.
        val unzipPath = DynamicFileUtil.getSoSavePath(context, abiName, sdkName, version)

        // 非 MCD 包直接认为动态加载成功
        if (!Package.isMCDPackage()) {
            DynamicTraceUtil.traceCheckSDKLoadMethodResult(sdkName, true, ifBackLoading)
            return true
        }

        // Only the flag in DynamicDataUtil is consulted here, and a true value returns without
        // touching the file system.
        return if (DynamicDataUtil.isLoadSuccess(sdkName)) {
            DynamicTraceUtil.traceCheckSDKLoadMethodResult(sdkName, true, ifBackLoading)
            true
        } else {
            //如果当前内存没有加载 从本地尝试加载
            if (File(unzipPath).exists()) {
                // The ABI comes from the base info provider, not from the caller, so it must match
                // the ABI the folder was unpacked for.
                val success = soLoadManager.checkLoadSo(context, abiName, sdkName, version, unzipPath)
                DynamicTraceUtil.traceCheckSDKLoadMethodResult(sdkName, success, ifBackLoading)
                if (!success) {
                    DynamicTraceUtil.traceDynamicCheckLoadSoFromLocalFailed(abiName, sdkName, version, ERROR_SO_LOAD_CHECK_FAILED.message, ifBackLoading)
                    // Deleting the folder after a failed check means later calls take the
                    // missing-folder branch and return false at once. They stop retrying the same
                    // files until an install path unpacks them again.
                    DynamicFileUtil.clearDir(unzipPath)
                }

                success
            } else {
                DynamicTraceUtil.traceCheckSDKLoadMethodResult(sdkName, false, ifBackLoading)
                false
            }
        }
    }


    /**
     * 检查是否有最新的版本可以供加载，如果有那么就下载，否则已经加载直接加载
     * 此方法会触发传入的 OnDynamicStatusChangeListener
     */
    @JvmOverloads
    @Synchronized
    fun downloadNewestSdkAndLoad(context: Context, dynamicLoadTaskParam: DynamicLoadTaskParam, ifBackLoading: Boolean = true) {
        // Returns at once: the lookup and load run on a background thread, so @Synchronized only
        // covers posting that work, and the callbacks of two calls can run at the same time. The
        // listener first gets STATUS_CHECKING_NEWEST_VERSION, then
        // STATUS_CHECK_NEWEST_VERSION_FINISH when the package manager answers, and then whatever
        // statuses the load produces.
        val proxy = PatchProxy.proxy(arrayOf(context, dynamicLoadTaskParam, ifBackLoading), this, changeQuickRedirect, false, 20454, arrayOf(Context::class.java, DynamicLoadTaskParam::class.java, Boolean::class.java), Void.TYPE)
        if (proxy.isSupported) {
            return
        }

        DynamicTraceUtil.traceDownloadNewestSDKStart(dynamicLoadTaskParam.sdkName, ifBackLoading)
        ThreadUtils.runOnBackgroundThread {
            val abiName = FoundationLibConfig.getBaseInfoProvider().abiType
            // Joins the ABI and the SDK name with a dot: ABI "arm64-v8a" and SDK "face" give
            // "arm64-v8a.face". The same key reads the package info back after the download.
            val productName = "$abiName.${dynamicLoadTaskParam.sdkName}"
            // The version slot carries the literal text "null" because no version is known at this
            // point.
            dynamicLoadTaskParam.statusChangeListener?.onStatusChange(STATUS_CHECKING_NEWEST_VERSION, abiName, dynamicLoadTaskParam.sdkName, "null", null)
            PackageManager.downloadNewestPackageForDynamicSo(productName, 90000, object : PackageDownloadListener() {
                override fun onPackageDownloadCallback(model: PackageModel?, error: ctrip.android.pkg.Error?) {
                    val proxy = PatchProxy.proxy(arrayOf(model, error), this, changeQuickRedirect, false, 20465, arrayOf(PackageModel::class.java, ctrip.android.pkg.Error::class.java), Void.TYPE)
                    if (proxy.isSupported) {
                        return
                    }

                    super.onPackageDownloadCallback(model, error)
                    // Apart from this trace, the model and error are not used: the branch below
                    // depends only on the package info stored for productName. A failed download
                    // therefore still reaches the local branch when no newer info is stored.
                    DynamicTraceUtil.traceDownloadNewestSDKResult(dynamicLoadTaskParam.sdkName, model, error, ifBackLoading)
                    dynamicLoadTaskParam.statusChangeListener?.onStatusChange(STATUS_CHECK_NEWEST_VERSION_FINISH, abiName, dynamicLoadTaskParam.sdkName, "null", null)
                    // When nothing is stored, info is null, hasNewSdk returns false and control
                    // goes to the local branch.
                    val info = PackageDynamicSoManager.getPkginfoFromDownload(productName)
                    //内存最新 版本
                    val localSuccessPackageId = DynamicDataUtil.getSdkLoadSuccessVersion(dynamicLoadTaskParam.sdkName)
                    DynamicTraceUtil.traceGetDynamicPackageInfoResult(dynamicLoadTaskParam.sdkName, info, ifBackLoading)
                    // In the new-package branch, the previous good version's folder is removed
                    // before unpacking. If the install then fails, the callback also deletes the
                    // new folder, so neither folder is left.
                    if (hasNewSdk(localSuccessPackageId, info)) {
                        // 删除kl历史版本的内容
                        DynamicFileUtil.clearDir(DynamicFileUtil.getSoSavePath(context, abiName, dynamicLoadTaskParam.sdkName, localSuccessPackageId))
                        val filePath = info.filePath
                        val pkgId = info.pkgId
                        val sdkName = dynamicLoadTaskParam.sdkName
                        val unzipPath = DynamicFileUtil.getSoSavePath(context, abiName, sdkName, pkgId)
                        // This callback is the only exit for the install. SUCCESS records the
                        // version as loaded and removes the task. FAILED marks the failure,
                        // deletes the new folder and removes the task. Every status, including
                        // intermediate ones from loadSo, is first set in DynamicStatusManager and
                        // forwarded to the caller's listener last, so the listener sees state that
                        // is already updated.
                        val callback: OnDynamicStatusChangeListener = object : OnDynamicStatusChangeListener {
                            override fun onStatusChange(status: DynamicLoadStatus, abiName: String, sdkName: String, version: String, data: String?) {
                                val proxy = PatchProxy.proxy(arrayOf(status, abiName, sdkName, version, data), this, changeQuickRedirect, false, 20468, arrayOf(DynamicLoadStatus::class.java, String::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE)
                                if (proxy.isSupported) {
                                    return
                                }

                                DynamicStatusManager.changeStatus(status)
                                if (status === STATUS_SUCCESS) {
                                    DynamicTraceUtil.traceDynamicLoadSoFromZipSuccess(abiName, sdkName, version, null, ifBackLoading)
                                    // Recording the version here is what makes later checkSdkLoad
                                    // and getSoPath calls use the new folder.
                                    DynamicDataUtil.loadSuccess(sdkName, abiName, version)
                                    DynamicTaskManager.getInstance().removeDynamicLoadTask(sdkName)
                                } else if (status === STATUS_FAILED) {
                                    DynamicTraceUtil.traceDynamicLoadSoFromZipFailed(abiName, sdkName, version, null, data, ifBackLoading)
                                    DynamicDataUtil.loadFailed(sdkName, abiName)
                                    DynamicFileUtil.clearDir(unzipPath)
                                    DynamicTaskManager.getInstance().removeDynamicLoadTask(sdkName)
                                }

                                //全局状态变化提醒
                                dynamicLoadTaskParam.statusChangeListener?.onStatusChange(status, abiName, sdkName, version, data)
                            }
                        }

                        // 开始解压文件，并且加载
                        DynamicTraceUtil.traceDynamicLoadSoFromZipStart(abiName, dynamicLoadTaskParam.sdkName, localSuccessPackageId, pkgId, filePath, ifBackLoading)
                        // A package entry with no file path fails at once with ERROR_ZIP_UNREADY.
                        // The return then leaves only the download callback, after the failure has
                        // gone through the callback.
                        if (filePath.isNullOrEmpty()) {
                            callback.onStatusChange(STATUS_FAILED, abiName, dynamicLoadTaskParam.sdkName, pkgId, ERROR_ZIP_UNREADY.message)
                            return
                        } else {
                            // Unzipping and loading run on yet another background thread, so the
                            // download callback returns before loadSo reports anything through the
                            // callback.
                            ThreadUtils.runOnBackgroundThread { soLoadManager.loadSo(context, abiName, dynamicLoadTaskParam.sdkName, pkgId, filePath, unzipPath, callback) }
                        }
                    } else {
                        // No newer package exists, so the last good version is checked again from
                        // memory or disk.
                        DynamicTraceUtil.traceDynamicLoadSoFromLocalStart(abiName, dynamicLoadTaskParam.sdkName, localSuccessPackageId, ifBackLoading)
                        val unzipPath = DynamicFileUtil.getSoSavePath(context, abiName, dynamicLoadTaskParam.sdkName, localSuccessPackageId)
                        // Does the same bookkeeping as the new-package callback, but traces the
                        // work as a local load and clears the local version's folder on failure.
                        val callback = object : OnDynamicStatusChangeListener {
                            override fun onStatusChange(status: DynamicLoadStatus, abiName: String, sdkName: String, version: String, data: String?) {
                                val proxy = PatchProxy.proxy(arrayOf(status, abiName, sdkName, version, data), this, changeQuickRedirect, false, 20467, arrayOf(DynamicLoadStatus::class.java, String::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE)
                                if (proxy.isSupported) {
                                    return
                                }

                                DynamicStatusManager.changeStatus(status)
                                if (status === STATUS_SUCCESS) {
                                    DynamicTraceUtil.traceDynamicLoadSoFromLocalSuccess(abiName, sdkName, version, ifBackLoading)
                                    DynamicDataUtil.loadSuccess(sdkName, abiName, version)
                                    DynamicTaskManager.getInstance().removeDynamicLoadTask(sdkName)
                                } else if (status === STATUS_FAILED) {
                                    DynamicTraceUtil.traceDynamicLoadSoFromLocalFailed(abiName, sdkName, version, data, ifBackLoading)
                                    DynamicDataUtil.loadFailed(sdkName, abiName)
                                    DynamicFileUtil.clearDir(unzipPath)
                                    DynamicTaskManager.getInstance().removeDynamicLoadTask(sdkName)
                                }

                                //全局状态变化提醒
                                dynamicLoadTaskParam.statusChangeListener?.onStatusChange(status, abiName, sdkName, version, data)
                            }
                        }

                        //无有效新版本，检查当前本地版本
                        val loadSuccess = DynamicDataUtil.isLoadSuccess(dynamicLoadTaskParam.sdkName)
                        // There are three outcomes, and each calls the callback exactly once. If
                        // the SDK is already loaded in memory, it reports SUCCESS without disk
                        // access. If the folder is missing, it reports FAILED with
                        // ERROR_SO_FOLDER_NOT_EXIST. Otherwise checkLoadSo chooses between SUCCESS
                        // and FAILED with ERROR_SO_LOAD_CHECK_FAILED.
                        if (loadSuccess) {
                            callback.onStatusChange(STATUS_SUCCESS, abiName, dynamicLoadTaskParam.sdkName, localSuccessPackageId, null)
                        } else if (!File(unzipPath).exists()) {
                            //执行加载主动报错手段处理
                            callback.onStatusChange(STATUS_FAILED, abiName, dynamicLoadTaskParam.sdkName, localSuccessPackageId, ERROR_SO_FOLDER_NOT_EXIST.message)
                        } else {
                            if (soLoadManager.checkLoadSo(context, abiName, dynamicLoadTaskParam.sdkName, localSuccessPackageId, unzipPath)) {
                                callback.onStatusChange(STATUS_SUCCESS, abiName, dynamicLoadTaskParam.sdkName, localSuccessPackageId, null)
                            } else {
                                callback.onStatusChange(STATUS_FAILED, abiName, dynamicLoadTaskParam.sdkName, localSuccessPackageId, ERROR_SO_LOAD_CHECK_FAILED.message)
                            }
                        }
                    }
                }
            })
        }
    }


    /**
     * 获取对应SO加载的路径
     *
     */
    fun getSoPath(context: Context, sdkName: String): String {
        // Returns the folder of the last successfully loaded version for the current ABI. It does
        // not check that the folder exists or that anything is loaded. The result changes once a
        // load records a new version.
        val proxy = PatchProxy.proxy(arrayOf(context, sdkName), this, changeQuickRedirect, false, 20453, arrayOf(Context::class.java, String::class.java), String::class.java)
        if (proxy.isSupported) {
            return proxy.result as String
        }

        val abiName = FoundationLibConfig.getBaseInfoProvider().abiType
        val version = DynamicDataUtil.getSdkLoadSuccessVersion(sdkName)
        return DynamicFileUtil.getSoSavePath(context, abiName, sdkName, version)
    }


    /**
     * 强制安装动态SDK
     */
    @Synchronized
    fun installDynamicSDKForce(productName: String?, abiName: String, context: Context, dynamicLoadTaskParam: DynamicLoadTaskParam, ifBackLoading: Boolean = true) {
        // Makes the same decision as the download callback of downloadNewestSdkAndLoad, but
        // without downloading and on the calling thread. It reads the package info already stored
        // for productName and uses the caller's abiName for every path. Only the unzip-and-load
        // step is posted to a background thread, and no checking statuses are sent. ifBackLoading
        // has a default but no @JvmOverloads, so Java callers pass all five arguments.
        val proxy = PatchProxy.proxy(arrayOf(productName, abiName, context, dynamicLoadTaskParam, ifBackLoading), this, changeQuickRedirect, false, 20456, arrayOf(String::class.java, String::class.java, Context::class.java, DynamicLoadTaskParam::class.java, Boolean::class.java), Void.TYPE)
        if (proxy.isSupported) {
            return
        }

        // A null or empty product name returns without any trace or status callback.
        if (productName.isNullOrEmpty()) {
            return
        }
        val info = PackageDynamicSoManager.getPkginfoFromDownload(productName)
        //内存最新 版本
        val localSuccessPackageId = DynamicDataUtil.getSdkLoadSuccessVersion(dynamicLoadTaskParam.sdkName)
        DynamicTraceUtil.traceGetDynamicPackageInfoResult(dynamicLoadTaskParam.sdkName, info, ifBackLoading)
        // Uses the numeric comparison of hasNewSdk. The steps that follow match the new-package
        // and local branches above, including deleting the previous version's folder before
        // unpacking.
        if (hasNewSdk(localSuccessPackageId, info)) {
            // 删除kl历史版本的内容
            DynamicFileUtil.clearDir(DynamicFileUtil.getSoSavePath(context, abiName, dynamicLoadTaskParam.sdkName, localSuccessPackageId))
            val filePath = info.filePath
            val pkgId = info.pkgId
            val sdkName = dynamicLoadTaskParam.sdkName
            val unzipPath = DynamicFileUtil.getSoSavePath(context, abiName, sdkName, pkgId)
            // Does the same bookkeeping as the zip callback in downloadNewestSdkAndLoad: it sets
            // the status, records success or failure, deletes the new folder on failure, removes
            // the task and then forwards the status.
            val callback: OnDynamicStatusChangeListener = object : OnDynamicStatusChangeListener {
                override fun onStatusChange(status: DynamicLoadStatus, abiName: String, sdkName: String, version: String, data: String?) {
                    val proxy = PatchProxy.proxy(arrayOf(status, abiName, sdkName, version, data), this, changeQuickRedirect, false, 20471, arrayOf(DynamicLoadStatus::class.java, String::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE)
                    if (proxy.isSupported) {
                        return
                    }

                    DynamicStatusManager.changeStatus(status)
                    if (status === STATUS_SUCCESS) {
                        DynamicTraceUtil.traceDynamicLoadSoFromZipSuccess(abiName, sdkName, version, null, ifBackLoading)
                        DynamicDataUtil.loadSuccess(sdkName, abiName, version)
                        DynamicTaskManager.getInstance().removeDynamicLoadTask(sdkName)
                    } else if (status === STATUS_FAILED) {
                        DynamicTraceUtil.traceDynamicLoadSoFromZipFailed(abiName, sdkName, version, null, data, ifBackLoading)
                        DynamicDataUtil.loadFailed(sdkName, abiName)
                        DynamicFileUtil.clearDir(unzipPath)
                        DynamicTaskManager.getInstance().removeDynamicLoadTask(sdkName)
                    }

                    //全局状态变化提醒
                    dynamicLoadTaskParam.statusChangeListener?.onStatusChange(status, abiName, sdkName, version, data)
                }
            }

            // 开始解压文件，并且加载
            DynamicTraceUtil.traceDynamicLoadSoFromZipStart(abiName, dynamicLoadTaskParam.sdkName, localSuccessPackageId, pkgId, filePath, ifBackLoading)
            // Without a file path there is nothing to unpack, so FAILED with ERROR_ZIP_UNREADY is
            // reported synchronously to the caller's listener.
            if (filePath.isNullOrEmpty()) {
                callback.onStatusChange(STATUS_FAILED, abiName, dynamicLoadTaskParam.sdkName, pkgId, ERROR_ZIP_UNREADY.message)
                return
            } else {
                ThreadUtils.runOnBackgroundThread { soLoadManager.loadSo(context, abiName, dynamicLoadTaskParam.sdkName, pkgId, filePath, unzipPath, callback) }
            }
        } else {
            DynamicTraceUtil.traceDynamicLoadSoFromLocalStart(abiName, dynamicLoadTaskParam.sdkName, localSuccessPackageId, ifBackLoading)
            val unzipPath = DynamicFileUtil.getSoSavePath(context, abiName, dynamicLoadTaskParam.sdkName, localSuccessPackageId)
            // Does the same bookkeeping as the local callback in downloadNewestSdkAndLoad,
            // clearing the local version's folder on failure.
            val callback = object : OnDynamicStatusChangeListener {
                override fun onStatusChange(status: DynamicLoadStatus, abiName: String, sdkName: String, version: String, data: String?) {
                    val proxy = PatchProxy.proxy(arrayOf(status, abiName, sdkName, version, data), this, changeQuickRedirect, false, 20470, arrayOf(DynamicLoadStatus::class.java, String::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE)
                    if (proxy.isSupported) {
                        return
                    }

                    DynamicStatusManager.changeStatus(status)
                    if (status === STATUS_SUCCESS) {
                        DynamicTraceUtil.traceDynamicLoadSoFromLocalSuccess(abiName, sdkName, version, ifBackLoading)
                        DynamicDataUtil.loadSuccess(sdkName, abiName, version)
                        DynamicTaskManager.getInstance().removeDynamicLoadTask(sdkName)
                    } else if (status === STATUS_FAILED) {
                        DynamicTraceUtil.traceDynamicLoadSoFromLocalFailed(abiName, sdkName, version, data, ifBackLoading)
                        DynamicDataUtil.loadFailed(sdkName, abiName)
                        DynamicFileUtil.clearDir(unzipPath)
                        DynamicTaskManager.getInstance().removeDynamicLoadTask(sdkName)
                    }

                    //全局状态变化提醒
                    dynamicLoadTaskParam.statusChangeListener?.onStatusChange(status, abiName, sdkName, version, data)
                }
            }

            //无有效新版本，检查当前本地版本
            val loadSuccess = DynamicDataUtil.isLoadSuccess(dynamicLoadTaskParam.sdkName)
            // If the SDK is loaded in memory, it reports SUCCESS. If the folder is missing, it
            // reports FAILED. Otherwise checkLoadSo decides. Each path calls the callback exactly
            // once and synchronously.
            if (loadSuccess) {
                callback.onStatusChange(STATUS_SUCCESS, abiName, dynamicLoadTaskParam.sdkName, localSuccessPackageId, null)
            } else if (!File(unzipPath).exists()) {
                //执行加载主动报错手段处理
                callback.onStatusChange(STATUS_FAILED, abiName, dynamicLoadTaskParam.sdkName, localSuccessPackageId, ERROR_SO_FOLDER_NOT_EXIST.message)
            } else {
                if (soLoadManager.checkLoadSo(context, abiName, dynamicLoadTaskParam.sdkName, localSuccessPackageId, unzipPath)) {
                    callback.onStatusChange(STATUS_SUCCESS, abiName, dynamicLoadTaskParam.sdkName, localSuccessPackageId, null)
                } else {
                    callback.onStatusChange(STATUS_FAILED, abiName, dynamicLoadTaskParam.sdkName, localSuccessPackageId, ERROR_SO_LOAD_CHECK_FAILED.message)
                }
            }
        }
    }

    /**
     * 根据资源 key 加载资源，返回解压后的路径
     */
    @Synchronized
    fun loadRes(context: Context, resKey: String): String? {
        // Returns the unpacked folder for a resource key, or null. An existing folder is returned
        // as it is, without checking its contents. Otherwise the key must already be finished in
        // FileDownloader, and its file is unpacked into the folder.
        val proxy = PatchProxy.proxy(arrayOf(context, resKey), this, changeQuickRedirect, false, 20450, arrayOf(Context::class.java, String::class.java), String::class.java)
        if (proxy.isSupported) {
            return proxy.result as String?
        }

        DynamicTraceUtil.traceDynamicLoadResMethodCall(resKey)
        // Because the version is fixed, a resource downloaded again under the same key still
        // resolves to the existing folder and is not unpacked again.
        val version = "1.0.0" //当前版本写死为 1.0.0
        val unzipPath = DynamicFileUtil.getResUnzipPath(context, resKey, version)
        if (File(unzipPath).exists()) {
            return unzipPath
        }
        //如果当前尚未下载成功
        if (!FileDownloader.getInstance().isDone(resKey)) {
            // If the file has not finished downloading, the method traces this and returns null;
            // nothing here starts a download.
            DynamicTraceUtil.traceDynamicLoadResZipUnReady(resKey)
            return null
        }
        val filePath = FileDownloader.getInstance().getFilePath(resKey)
        // When unzipping fails, the method reports the failure, deletes whatever was partly
        // written to unzipPath and returns null.
        val success = DynamicFileUtil.unZipFile(filePath, unzipPath)
        // After a successful unzip the folder exists, so later calls take the early return above.
        if (success) {
            DynamicTraceUtil.traceDynamicLoadResSuccess(resKey, version)
            return unzipPath
        }
        DynamicTraceUtil.traceDynamicLoadResFailed(resKey, version)
        DynamicFileUtil.clearDir(unzipPath)
        return null
    }


    /**美颜资源加载*/
    fun loadSTFilterRes(context: Context): String? {
        // Calls loadRes with the fixed key "st_filter". This method is not synchronized itself,
        // but loadRes is, so the lock is taken there.
        val proxy = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 20449, arrayOf(Context::class.java), String::class.java)
        if (proxy.isSupported) {
            return proxy.result as String?
        }

        return loadRes(context, "st_filter")
    }

}
