/*
 * Reports one package install outcome as a metric plus a log line, and gathers facts about a
 * module's work directory that callers can pass in as extra fields. logInstallResult builds a
 * field map from the result and merges the caller's extras into it. It then sends the map to
 * UBTLogUtil.logMetric and after that to PackageLogUtil.xlgLog. getInstallFromBakDirExtraLog works
 * on its own and returns a map shaped for the extraInfo argument.
 */
package ctrip.android.pkg.common.log

import android.annotation.SuppressLint
import android.text.TextUtils
import ctrip.android.pkg.PackageError
import ctrip.android.pkg.PackageInstallManager
import ctrip.android.pkg.common.install.PackageInstallResult
import ctrip.android.pkg.util.PackageLogUtil
import ctrip.android.pkg.util.PackageUtil
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.UBTLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.io.File

object TraceUtil {
    const val TAG = "TraceUtil"

    @JvmStatic
    @SuppressLint("DefaultLocale")
    fun logInstallResult(result: PackageInstallResult?, errorType: PackageError, extraInfo: Map<String, Any?>) {
        // A null result produces neither a metric nor a log line.
        if (result == null) {
            return
        }

        val info_map: MutableMap<String, Any?> = HashMap()
        // 安装 id
        // 如果 Id 为空，则使用生效 Id
        val installPkgId = result.installPkgId
        // An empty or null install id falls back to the product's in-use package id, so this field
        // is filled even when the install never recorded an id.
        val installId = if (TextUtils.isEmpty(installPkgId)) {
            PackageUtil.inUsePkgIdForProduct(result.productName)
        } else {
            installPkgId
        }
        info_map["productName"] = result.productName
        info_map["installPkgId"] = installId
        info_map["installFrom"] = result.installFrom
        info_map["installTo"] = result.installTo
        info_map["isUIThread"] = if (ThreadUtils.isMainThread()) "true" else "false"

        // 安装成功失败
        info_map["installSuccess"] = result.pkgInstallRet?.stateDesc


        // 补上安装过程中的错误信息
        info_map["extErrorMsg"] = result.extErrorMsg

        // 此处传递的是安装失败的错误类型，如果没有出错则不传递
        if (errorType !== PackageError.None) {
            // Stored as a string, so a code of 3 becomes "3".
            info_map["errorType"] = "" + errorType.code
        }

        // 提交打点数据
        val `val` =
            if (result.pkgInstallRet === PackageInstallManager.ePackageInstallState.Package_Install_Success) "o_h5_install_success" else "o_h5_install_failed"
        // Merged after the built fields, so an extra key such as "installFrom" overwrites the
        // value taken from result.
        if (extraInfo.isNotEmpty()) {
            info_map.putAll(extraInfo)
        }
        // The success metric name is used only for Package_Install_Success; every other state,
        // including a null state, is reported as failed.
        UBTLogUtil.logMetric(`val`, result.installTime, info_map)

        // 写入到日志中

        PackageLogUtil.xlgLog(
            String.format(
                "####业务模块=[%s]，安装%s, 耗时=%.2f秒, info=%s, extInfo=%s",
                result.productName,
                result.pkgInstallRet?.stateDesc,
                result.installTime,
                info_map.toString(),
                result.extErrorMsg
            )
        )

    }

    fun getInstallFromBakDirExtraLog(productName:String):Map<String,Any>{
        val ret:MutableMap<String,Any> = HashMap<String,Any>()
        try {
            val dirPath = PackageUtil.getWebappWorkDirByModule(productName).absolutePath + File.separator + productName
            val f = File(dirPath)
            if (!f.exists()) {
                // A missing directory yields an empty map, not zero-valued fields.
                return ret
            }
            val fileList = f.list()
            // list() can return null on an I/O error, and that case counts as 0 files.
            ret["workDir_fileSize"] = fileList?.size ?: 0

            // 检查版本号是否存在
            val fName = dirPath + File.separator + "_xmcd_version.cfg"
            val versionfile = File(fName)
            // True only when the version file exists and holds more than 10 bytes, so a file of 10
            // bytes or fewer counts as absent.
            ret["workDir_isVerFileExist"] = versionfile.exists() && versionfile.length() > 10
        }catch (e:Exception){
            // Any exception is logged, and the fields gathered before it are still returned.
            LogUtil.e(TAG, "getInstallFromBakDirExtraLog exception", e)
        }
        return ret
    }
}
