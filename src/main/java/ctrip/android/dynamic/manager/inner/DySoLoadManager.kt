package ctrip.android.dynamic.manager.inner

import android.content.Context

import ctrip.android.dynamic.bean.DynamicLoadError
import ctrip.android.dynamic.status.DynamicLoadStatus
import ctrip.android.dynamic.util.DynamicFileUtil
import ctrip.android.dynamic.util.DynamicLog

import java.io.File

/**
 * Desc: 动态加载 - so 解压与加载: unpacks a downloaded SDK zip into its folder and loads the folder's .so
 * libraries into the process.
 */
class DySoLoadManager private constructor() {

    /**
     * Loads every .so file under the folder (System.load); false when the folder holds none or one
     * fails to load.
     */
    fun checkLoadSo(context: Context, abiName: String, sdkName: String, version: String?, unzipPath: String): Boolean {
        // The search is recursive, so libraries in nested folders count too.
        val libraries = ArrayList<File>()
        collectSo(File(unzipPath), libraries)
        if (libraries.isEmpty()) {
            DynamicLog.e("checkLoadSo: no so in $unzipPath ($abiName, $sdkName, $version)")
            return false
        }
        // Loaded in listFiles order, which is not specified. The first failure returns false;
        // libraries loaded before it stay loaded.
        for (library in libraries) {
            try {
                System.load(library.absolutePath)
            } catch (e: Throwable) {
                DynamicLog.e("checkLoadSo: load ${library.absolutePath} failed: ${e.message}")
                return false
            }
        }
        return true
    }

    /**
     * Unpacks the zip into unzipPath and loads it: STATUS_LOADING, then STATUS_SUCCESS, or STATUS_FAILED
     * with the error message.
     */
    fun loadSo(context: Context, abiName: String, sdkName: String, version: String, zipPath: String, unzipPath: String,
               listener: OnDynamicStatusChangeListener?) {
        listener?.onStatusChange(DynamicLoadStatus.STATUS_LOADING, abiName, sdkName, version, null)
        // Clearing first removes files left from an earlier unpack, so only this zip's libraries
        // get loaded.
        DynamicFileUtil.clearDir(unzipPath)
        if (!DynamicFileUtil.unZipFile(zipPath, unzipPath)) {
            listener?.onStatusChange(DynamicLoadStatus.STATUS_FAILED, abiName, sdkName, version, DynamicLoadError.ERROR_ZIP_UNZIP_FAILED.message)
            return
        }
        if (checkLoadSo(context, abiName, sdkName, version, unzipPath)) {
            listener?.onStatusChange(DynamicLoadStatus.STATUS_SUCCESS, abiName, sdkName, version, null)
        } else {
            listener?.onStatusChange(DynamicLoadStatus.STATUS_FAILED, abiName, sdkName, version, DynamicLoadError.ERROR_SO_LOAD_CHECK_FAILED.message)
        }
    }

    private fun collectSo(dir: File, out: MutableList<File>) {
        // null for a missing or unreadable dir, which adds nothing.
        val files = dir.listFiles() ?: return
        for (file in files) {
            if (file.isDirectory) {
                collectSo(file, out)
            } else if (file.name.endsWith(".so")) {
                out.add(file)
            }
        }
    }

    /**
     * Built on the first getInstance call.
     */
    object Holder {
        val INSTANCE = DySoLoadManager()
    }

    companion object {
        @JvmStatic
        fun getInstance(): DySoLoadManager {
            return Holder.INSTANCE
        }
    }
}
