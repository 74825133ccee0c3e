package ctrip.android.pkg.common.install

import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.util.PackageUtil
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.FileUtil
import java.io.File

/**
 * Where the packages of one kind live: each product has a work dir under the kind's root, a ".bak" dir
 * beside it (a newer full package waiting to replace it), a temp dir to unzip into, a merge dir for diff
 * packages, and its in-APK package under the kind's assets dir.
 */
enum class PathConfig(val type: String, private val rootName: String, private val assetsDirName: String) {
    /** The hybrid and CRN packages (the web pages' and the React Native pages' bundles). */
    Webapp("Hybrid", "webapp_work", "webapp"),
    AITask("AITask", "ai_task_work", "aitask");

    /** The root of this kind's work dirs. */
    val workDir: String
        @JvmName("workDirPath") get() {
            val base = FoundationContextHolder.context?.filesDir ?: File(System.getProperty("java.io.tmpdir") ?: "/tmp")
            val dir = File(base, rootName)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dir.absolutePath
        }

    fun getWorkDir(): String = workDir

    fun modelWorkDir(productName: String?): String = workDir + File.separator + productName

    fun modelBakDir(productName: String?): String = modelWorkDir(productName) + ".bak"

    fun modelTempDir(productName: String?): String = workDir + File.separator + "tmp" + File.separator + productName

    fun modelMergeDir(productName: String?): String = workDir + File.separator + "merge" + File.separator + productName

    /** The asset path of the model's in-APK package. */
    fun modelAssetsDir(model: PackageModel): String {
        val info = String.format("%s-%s-%s", model.productName, model.packageID, PackageUtil.inApkFullBuildIdForProduct(model.productName))
        return assetsDirName + "/" + PackageUtil.getAssetNameByModuleInfo(info, model.productName)
    }

    fun isModelExistInWorkDir(productName: String?): Boolean = hasFiles(File(modelWorkDir(productName)))

    fun isModelExistInBakDir(productName: String?): Boolean = hasFiles(File(modelBakDir(productName)))

    /** The package info of the product's "work" or "bak" dir, null when it has none. */
    fun getPackageInfo(productName: String?, where: String): PackageModel? {
        if (productName.isNullOrEmpty()) {
            return null
        }
        val dir = if ("bak" == where) modelBakDir(productName) else modelWorkDir(productName)
        return PackageUtil.getPackageInfoFormPath(dir)
    }

    /** Deletes the product's work dir before a package is unpacked into it. */
    fun cleanWorkDir(productName: String?) {
        val dir = File(modelWorkDir(productName))
        if (dir.exists()) {
            FileUtil.deleteFolderAndFile(dir)
        }
    }

    private fun hasFiles(dir: File): Boolean = dir.isDirectory && (dir.list()?.isNotEmpty() ?: false)
}
