/*
 * Reads facts about the running app from the platform package manager (version name and code,
 * install and update times, install, native library and data paths, process name, label, signing
 * certificate hashes) and derives MD5-based identifiers from some of them. Most getters take one
 * path: return the value cached in the shared appinfoModel of Instance if it is non-empty;
 * otherwise look the package up through the application held by ApplicationHolder, store the
 * result back into appinfoModel and return it. A lookup that throws stores the
 * ConstantDefine.getException() marker instead. Because that marker is non-empty, later calls
 * return it from the cache without retrying.
 */
package ctrip.android.sephone.apiutils.jazz

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Process
import android.provider.Settings

import ctrip.android.sephone.api.Instance

class AppInfoUtils {

    companion object {

        /**
         * With no current application, the cached value, which is empty at this point, is returned
         * and nothing is stored.
         */
        fun getAppVersion(): String {
            val versionName = Instance.getInstance().appinfoModel.getVersionName()
            if (!versionName.isNullOrEmpty()) {
                return versionName
            }
            var packageManager: PackageManager? = null
            var currentPackageName: String? = null
            ApplicationHolder.getCurrentApplication()?.let {
                packageManager = it.packageManager
                currentPackageName = it.packageName
            }
            var ret = ""
            // Without a package name no lookup is possible, so nothing is cached and a later call
            // can retry once ApplicationHolder has an application.
            if (currentPackageName.isNullOrEmpty()) {
                return versionName
            }
            try {
                val packageInfo = packageManager?.getPackageInfo(currentPackageName!!, 0)
                // If the package info or its version name is null, toString() yields the text
                // "null", which is non-empty and so gets cached like a real value.
                ret = packageInfo?.versionName.toString()
            } catch (ex: Exception) {
                ret = ConstantDefine.getException()
            }
            Instance.getInstance().appinfoModel.setVersionName(ret)
            return ret
        }

        fun getAppVersionCode(): String {
            val versionCode = Instance.getInstance().appinfoModel.getVersionCode()
            if (!versionCode.isNullOrEmpty()) {
                return versionCode
            }
            var packageManager: PackageManager? = null
            var currentPackageName: String? = null
            ApplicationHolder.getCurrentApplication()?.let {
                packageManager = it.packageManager
                currentPackageName = it.packageName
            }
            var ret = ""
            if (currentPackageName.isNullOrEmpty()) {
                return versionCode
            }
            try {
                val packageInfo = packageManager?.getPackageInfo(currentPackageName!!, 0)
                // versionCode is an Int, so the stored text is its decimal form, for example 1024
                // becomes "1024".
                ret = packageInfo?.versionCode.toString()
            } catch (ex: Exception) {
                ret = ConstantDefine.getException()
            }
            Instance.getInstance().appinfoModel.setVersionCode(ret)
            return ret
        }

        /**
         * 最新更新时间
         */
        fun getLastUpdateTime(): String {
            // Same cache-then-lookup path as getAppVersion; the stored text is the update time as
            // a decimal count of milliseconds since the epoch.
            val lastUpdateTime = Instance.getInstance().appinfoModel.getLastUpdateTime()
            if (!lastUpdateTime.isNullOrEmpty()) {
                return lastUpdateTime
            }
            var packageManager: PackageManager? = null
            var currentPackageName: String? = null
            ApplicationHolder.getCurrentApplication()?.let {
                packageManager = it.packageManager
                currentPackageName = it.packageName
            }
            var ret = ""
            if (currentPackageName.isNullOrEmpty()) {
                return lastUpdateTime
            }
            try {
                val packageInfo = packageManager?.getPackageInfo(currentPackageName!!, 0)
                ret = packageInfo?.lastUpdateTime.toString()
            } catch (ex: Exception) {
                ret = ConstantDefine.getException()
            }
            Instance.getInstance().appinfoModel.setLastUpdateTime(ret)
            return ret
        }

        /**
         * 第一次安装时间
         */
        fun getFirstInstallTime(): String {
            // Like getLastUpdateTime, but stores the first install time, also as a decimal
            // millisecond count since the epoch.
            val firstInstallTime = Instance.getInstance().appinfoModel.getFirstInstallTime()
            if (!firstInstallTime.isNullOrEmpty()) {
                return firstInstallTime
            }
            var packageManager: PackageManager? = null
            var currentPackageName: String? = null
            ApplicationHolder.getCurrentApplication()?.let {
                packageManager = it.packageManager
                currentPackageName = it.packageName
            }
            var ret = ""
            if (currentPackageName.isNullOrEmpty()) {
                return firstInstallTime
            }
            try {
                val packageInfo = packageManager?.getPackageInfo(currentPackageName!!, 0)
                ret = packageInfo?.firstInstallTime.toString()
            } catch (ex: Exception) {
                ret = ConstantDefine.getException()
            }
            Instance.getInstance().appinfoModel.setFirstInstallTime(ret)
            return ret
        }

        /**
         * Reads ApplicationInfo instead of PackageInfo; sourceDir is the path of the installed
         * base APK.
         */
        fun getAppInstallPath(): String {
            val sourceDir = Instance.getInstance().appinfoModel.getSourceDir()
            if (!sourceDir.isNullOrEmpty()) {
                return sourceDir
            }
            var packageManager: PackageManager? = null
            var currentPackageName: String? = null
            ApplicationHolder.getCurrentApplication()?.let {
                packageManager = it.packageManager
                currentPackageName = it.packageName
            }
            var ret = ""
            if (currentPackageName.isNullOrEmpty()) {
                return sourceDir
            }
            try {
                val applicationInfo = packageManager?.getApplicationInfo(currentPackageName!!, 0)
                ret = applicationInfo?.sourceDir.toString()
            } catch (ex: Exception) {
                ret = ConstantDefine.getException()
            }
            Instance.getInstance().appinfoModel.setSourceDir(ret)
            return ret
        }

        /**
         * The name comes from ApplicationInfo.processName of the package rather than from a query
         * about the calling process, and it is cached after the first lookup.
         */
        fun getCurrentProcessName(): String {
            val processName = Instance.getInstance().appinfoModel.getProcessName()
            if (!processName.isNullOrEmpty()) {
                return processName
            }
            var packageManager: PackageManager? = null
            var currentPackageName: String? = null
            ApplicationHolder.getCurrentApplication()?.let {
                packageManager = it.packageManager
                currentPackageName = it.packageName
            }
            var ret = ""
            if (currentPackageName.isNullOrEmpty()) {
                return processName
            }
            try {
                val applicationInfo = packageManager?.getApplicationInfo(currentPackageName!!, 0)
                ret = applicationInfo?.processName.toString()
            } catch (ex: Exception) {
                ret = ConstantDefine.getException()
            }
            Instance.getInstance().appinfoModel.setProcessName(ret)
            return ret
        }

        /**
         * Not cached: each call reads ANDROID_ID from system settings through the current
         * application's content resolver.
         */
        fun getAID(): String {
            return Settings.System.getString(ApplicationHolder.getCurrentApplication()?.contentResolver, Settings.System.ANDROID_ID)
        }

        /**
         * Hashes the device name joined directly to the serial, both taken from Build, so no app
         * state affects the result.
         */
        fun getUUIDForDevice(): String {
            return MD5Utils.md5(Build.DEVICE + Build.SERIAL)
        }

        /**
         * Recomputed on every call from the three cached or looked-up values joined with no
         * separator, so the hash changes when an app update moves lastUpdateTime.
         */
        fun getUUIDForInstallation(): String {
            return MD5Utils.md5(getAppVersion() + getAppVersionCode() + getLastUpdateTime())
        }

        /**
         * Joins the current milliseconds with the process id, so calls in different milliseconds
         * give different hashes while calls in the same millisecond of one process give the same
         * one; nothing is cached.
         */
        fun getUUIDForSession(): String {
            return MD5Utils.md5(System.currentTimeMillis().toString() + Process.myPid())
        }

        fun getBundleName(): String {
            val bundleName = Instance.getInstance().appinfoModel.getBundleName()
            if (!bundleName.isNullOrEmpty()) {
                return bundleName
            }
            // The exception marker is the default, so it is what gets cached and returned when the
            // lookup or the resource read fails.
            var ret: String? = ConstantDefine.getException()
            val packageManager: PackageManager? = ApplicationHolder.getCurrentApplication()?.packageManager
            val currentPackageName: String? = ApplicationHolder.getCurrentApplication()?.packageName
            if (currentPackageName.isNullOrEmpty()) {
                return ConstantDefine.getException()
            }
            try {
                val info = packageManager?.getApplicationInfo(currentPackageName, 0)
                val labelId = info?.labelRes
                if (labelId != null) {
                    // If labelRes is 0 because the label is not a resource, getString throws and
                    // the empty catch leaves the marker in ret.
                    ret = ApplicationHolder.getCurrentApplication()?.resources?.getString(labelId)
                }
            } catch (ignored: java.lang.Exception) {
            }
            Instance.getInstance().appinfoModel.setBundleName(ret ?: ConstantDefine.getException())
            return ret ?: ConstantDefine.getException()
        }

        /**
         * Hashes the joined certificate hashes again, so the value stays the same only while the
         * signing certificates do.
         */
        fun getUUIDForVendor(): String {
            return MD5Utils.md5(getSignature())
        }

        fun getSignature(): String {
            val appSignature = Instance.getInstance().appinfoModel.getAppSignature()
            if (!appSignature.isNullOrEmpty()) {
                return appSignature
            }
            // With no application it returns "" without caching, unlike the marker returned below
            // for a missing package name.
            if (ApplicationHolder.getCurrentApplication() == null) {
                return ""
            }
            val packageManager = ApplicationHolder.getCurrentApplication()?.packageManager ?: return ""
            var ret: String
            var currentPackageName: String? = null
            ApplicationHolder.getCurrentApplication()?.let {
                currentPackageName = it.packageName
            }
            if (currentPackageName.isNullOrEmpty()) {
                return ConstantDefine.getException()
            }
            try {
                var signatures: Array<out Signature>? = null
                // From API 28 (P) the signers come from SigningInfo.apkContentsSigners; older
                // releases read the signatures field requested with GET_SIGNATURES.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val packageInfo = packageManager.getPackageInfo(currentPackageName!!, PackageManager.GET_SIGNING_CERTIFICATES)
                    val signingInfo = packageInfo?.signingInfo
                    if (signingInfo != null) {
                        signatures = signingInfo.apkContentsSigners
                    }
                } else {
                    val packageInfo = packageManager.getPackageInfo(currentPackageName!!, PackageManager.GET_SIGNATURES)
                    if (packageInfo != null) {
                        signatures = packageInfo.signatures
                    }
                }
                val builder = StringBuilder("")
                // Each certificate's char string is hashed, and "|" is added only between
                // non-empty hashes, so two signers give "hashA|hashB" and one signer gives just
                // its hash.
                signatures?.forEach {
                    val md5 = it?.toCharsString()?.let { it1 -> MD5Utils.md5(it1) }
                    if (!md5.isNullOrEmpty()) {
                        if (builder.isNotEmpty()) {
                            builder.append("|")
                        }
                        builder.append(md5)
                    }
                }
                // With no signers the result is empty, so the cache check at the top fails and the
                // lookup runs again on the next call.
                ret = builder.toString()
            } catch (e: Exception) {
                ret = ConstantDefine.getException()
            }
            Instance.getInstance().appinfoModel.setAppSignature(ret)
            return ret
        }

        /**
         * 第一次使用时间
         */
        fun getFirstUseTime(): String {
            return ""
        }

        /**
         * 应用的原生库目录
         */
        fun getAppNativeDir(): String {
            // Same cache-then-lookup path using ApplicationInfo.nativeLibraryDir, the directory
            // holding the app's extracted native libraries; a null info stores the text "null".
            val nativeLibraryDir = Instance.getInstance().appinfoModel.getNativeLibraryDir()
            if (!nativeLibraryDir.isNullOrEmpty()) {
                return nativeLibraryDir
            }
            var ret = ""
            val packageManager: PackageManager? = ApplicationHolder.getCurrentApplication()?.packageManager
            val currentPackageName: String? = ApplicationHolder.getCurrentApplication()?.packageName
            if (currentPackageName.isNullOrEmpty()) {
                return nativeLibraryDir
            }
            try {
                val info = packageManager?.getApplicationInfo(currentPackageName, 0)
                ret = info?.nativeLibraryDir.toString()
            } catch (ignored: java.lang.Exception) {
                ret = ConstantDefine.getException()
            }
            Instance.getInstance().appinfoModel.setNativeLibraryDir(ret)
            return ret
        }

        /**
         * 应用管理的数据目录
         */
        fun getAppDataDir(): String {
            // Same path for ApplicationInfo.dataDir, the app's private data directory.
            val dataDir = Instance.getInstance().appinfoModel.getDataDir()
            if (!dataDir.isNullOrEmpty()) {
                return dataDir
            }
            var ret = ""
            val packageManager: PackageManager? = ApplicationHolder.getCurrentApplication()?.packageManager
            val currentPackageName: String? = ApplicationHolder.getCurrentApplication()?.packageName
            if (currentPackageName.isNullOrEmpty()) {
                return dataDir
            }
            try {
                val info = packageManager?.getApplicationInfo(currentPackageName, 0)
                ret = info?.dataDir.toString()
            } catch (ignored: java.lang.Exception) {
                ret = ConstantDefine.getException()
            }
            Instance.getInstance().appinfoModel.setDataDir(ret)
            return ret
        }
    }
}
