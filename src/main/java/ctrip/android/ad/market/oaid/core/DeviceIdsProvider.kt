/*
 * Wraps the MSA identifier SDK (MdidSdkHelper) to read OAID, AAID and VAID and report them through
 * a DeviceIdCallback. Callers must run loadLibrary, then initCert, then requestDeviceIds. The
 * first two calls set the isInit and initCert flags, and requestDeviceIds checks both flags before
 * it calls the SDK. Results reach the caller in one of two ways: the SDK listener's onSupport, or
 * a failure code returned by InitSdk and mapped to onFail.
 */
package ctrip.android.ad.market.oaid.core

import android.content.Context
import android.os.SystemClock
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import ctrip.android.ad.market.common.ILogger

class DeviceIdsProvider(private val logger: ILogger?) {

    /**
     * Set only by loadLibrary. It gates requestDeviceIds and the version lookup.
     */
    private var isInit = false
    /**
     * Holds the last value InitCert returned. A throwing InitCert returns early and leaves this
     * value unchanged.
     */
    private var initCert = false

    private val TAG = "DeviceIdsProvider"

    private fun getSdkVersionCode(): Int {

        // Stays -1 while the native library is not loaded, or if reading the SDK constant throws.
        var versionCode = -1
        try {
            if (isInit) {
                versionCode = MdidSdkHelper.SDK_VERSION_CODE
            }
        } catch (e: Throwable) {
        } // end of try-catch()
        return versionCode
    }

    /**
     * A non-empty remote cert wins and is re-broken into PEM lines. Otherwise the asset file is
     * read. Returns null only when no asset name is given.
     */
    private fun findCert(
        context: Context,
        remoteCert: String,
        localCertAssetFileName: String?
    ): String? {

        if (remoteCert.isNotEmpty()) {
            logger?.logInfo(TAG, "findCert, use remoteCert")

            return replaceMCDStr(remoteCert)
        }

        if (localCertAssetFileName == null || localCertAssetFileName.isEmpty()) {
            logger?.logError(TAG, "findCert, localCertAssetFileName is null")

            return null
        }


        logger?.logInfo(TAG, "findCert, use local Cert")

        return loadPemFromAssetFile(
            context, localCertAssetFileName
        ) // end of loadPemFromAssetFile ()

    }

    fun initCert(context: Context, cert: String, localCertAssetFileName: String?): Boolean {

        // The asset loader yields "" when the read fails, so the null-or-empty check below also
        // covers an unreadable asset.
        val certResult = findCert(context, cert, localCertAssetFileName)

        if (certResult.isNullOrEmpty()) {
            logger?.logError(TAG, "init sdk error, certResult isEmpty")

            return false
        }

        initCert = try {
            MdidSdkHelper.InitCert(context, certResult)
        } catch (t: Throwable) {
            logger?.logError(TAG, "init sdk error when InitCert ", t)

            return false
        }

        logger?.logInfo(TAG, "finish initCert :$initCert")

        return initCert
    }

    fun loadLibrary(): Boolean {

        logger?.logInfo(TAG, "start init sdk")

        try {
            // If this throws, isInit is reset to false and the error is logged instead of
            // rethrown.
            System.loadLibrary("msaoaidsec")

            isInit = true

            // Logged after isInit is set, so the version is the real SDK value rather than -1.
            logger?.logInfo(TAG, "init sdk success, version: ${getSdkVersionCode()}")

        } catch (t: Throwable) {
            isInit = false
            logger?.logError(TAG, "init sdk error when loadLibrary ", t)

        }

        return isInit
    }

    fun requestDeviceIds(context: Context, callback: DeviceIdCallback) {

        // An unloaded library is reported as -1001 and a missing certificate as -1002, both with
        // zero elapsed time, without touching the SDK.
        if (!isInit) {
            callback.onFail(DeviceIdException(-1001, "so文件加载失败", 0L))

            return
        }

        if (!initCert) {
            callback.onFail(DeviceIdException(-1002, "证书加载失败", 0L))

            return
        }

        logger?.logInfo(TAG, "requestDeviceIds start")

        // elapsedRealtime is monotonic, so the elapsed time in both the callback and the
        // result-code paths is not affected by clock changes.
        val start = SystemClock.elapsedRealtime()

        val result = try {
            MdidSdkHelper.InitSdk(context, true, object : IIdentifierListener {
                override fun onSupport(supplier: IdSupplier?) {

                    // Measured when the SDK invokes the listener, which may be later than the
                    // InitSdk return.
                    val end = SystemClock.elapsedRealtime() - start

                    if (supplier == null) {
                        callback.onFail(DeviceIdException(-1000, "标识符对象为空", end))

                        return
                    }

                    val supported: Boolean = supplier.isSupported
                    val limited: Boolean = supplier.isLimited
                    // These are read as non-null Strings, so a null id from the supplier is
                    // reported as an empty string.
                    val oaid: String = supplier.oaid ?: ""
                    val aaid: String = supplier.aaid ?: ""
                    val vaid: String = supplier.vaid ?: ""

                    callback.onSuccess(
                        DeviceIds(
                            supported,
                            limited,
                            oaid,
                            aaid,
                            vaid,
                            end
                        ) // end of DeviceIds ()
                    ) // end of onSuccess ()
                } // end of onSupport()
            }) // end of InitSdk ()

        } catch (t: Throwable) {

            // An exception from InitSdk becomes code -1003 with its message appended, and no
            // result code is examined.
            callback.onFail(
                DeviceIdException(
                    -1003, "初始化sdk错误:" + t.message, SystemClock.elapsedRealtime() - start
                ) // end of DeviceIdException ()
            ) // end of  onFail()

            return
        }

        val end = SystemClock.elapsedRealtime() - start

        // Result codes returned by the MSA SDK's InitSdk
        when (result) {
            // Each failure code is passed to onFail as the exception code itself. For example,
            // 1008612 yields DeviceIdException(1008612, …, end).
            1008611 -> {
                callback.onFail(
                    DeviceIdException(
                        result,
                        "不支持的厂商", end
                    ) // end of DeviceIdException ()
                ) // end of onFail ()
            }

            1008612 -> {
                callback.onFail(
                    DeviceIdException(
                        result,
                        "不支持的设备", end
                    ) // end of DeviceIdException ()
                ) // end of onFail ()
            }

            1008613 -> {
                callback.onFail(
                    DeviceIdException(
                        result,
                        "加载配置文件失败", end
                    ) // end of DeviceIdException ()
                ) // end of onFail ()
            }

            1008616 -> {
                callback.onFail(
                    DeviceIdException(
                        result,
                        "证书未初始化或证书无效", end
                    ) // end of DeviceIdException ()
                ) // end of onFail ()
            }

            1008615 -> {
                callback.onFail(
                    DeviceIdException(
                        result,
                        "sdk调用出错", end
                    ) // end of DeviceIdException ()
                ) // end of onFail ()
            }

            // This code, 1008610 and any unknown code only log. For these, the caller hears back
            // only if the SDK invokes onSupport.
            1008614 -> {
                logger?.logInfo(TAG, "getDeviceId delay success")
            }

            1008610 -> {
                logger?.logInfo(TAG, "getDeviceId  success")
            }

            else -> {
                logger?.logInfo(TAG, "getDeviceId unKnown code: $result")
            }
        }

    } // end of requestDeviceIds ()

} // end of class
