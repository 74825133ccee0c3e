/*
 * Applies a downloaded diff package on top of a base copy of the same product and leaves the
 * merged result in the product's bak directory. prepareHistoryPackage picks the base by matching
 * requestPkgID against the work copy, the bak copy, a full download and an app asset, in that
 * order. The base is copied or unzipped into a merge directory, and the diff archive is unzipped
 * over it. Each file with a ".diff" sibling is patched in place and checked against its ".hash".
 * One MergeResult carries ret, retError and the shared intermediate paths through mergeFile's
 * fixed sequence of steps, and most steps do nothing once ret is non-zero.
 */
package ctrip.android.pkg.common.merge

import android.annotation.SuppressLint
import android.content.Context

import ctrip.android.pkg.PackageError
import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.common.install.PathConfig
import ctrip.android.pkg.util.PackageDiffUtil
import ctrip.android.pkg.util.PackageLogUtil
import ctrip.android.pkg.util.PackageUtil
import ctrip.android.pkg.util.PatchUtils
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.FileUtil
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.StringUtil
import ctrip.foundation.util.UBTLogUtil

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * @desc：diff包合并
 */
object MergeStrategy  {

    /**
     * 历史目录复制
     */
    private fun copyHistoryDir(originDir: File?, targetDir: File, productCode: String?): Boolean {
        // Returns false when there is no usable source directory. Otherwise it copies the source
        // into targetDir/productCode, which is the folder that renameTemp2Bak later moves to the
        // bak path.
        if (originDir == null
            || !originDir.exists()
            || !originDir.isDirectory
        ) {
            return false
        }
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }
        // This check runs after mkdirs, so the target directory can be created even when false is
        // returned.
        if (productCode == null) {
            return false
        }
        var result = false
        val targetMergeDir = File(targetDir, productCode)
        try {
            // Any copy exception is swallowed and the method returns false, which
            // unzipHistoryPackage turns into ret -13.
            FileUtil.copyFolder(originDir.absolutePath, targetMergeDir.absolutePath)
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 历史文件解压
     */
    private fun unzipHistoryFile(
        originFile: File?,
        targetDir: File,
        productName: String
    ): Boolean {
        // A missing or null archive gives false without calling the unzip helper. Otherwise the
        // helper's own result is returned unchanged.
        return if (originFile == null || !originFile.exists()) {
            false
        } else PackageDiffUtil.unzipFile(
            originFile.absolutePath,
            targetDir.absolutePath,
            productName,
            true
        )
    }

    /**
     * 历史包获取
     */
    fun prepareHistoryPackage(model: PackageModel, pathConfig: PathConfig): MergeResult {
        // Here ret is set only by the asset branch and the no-match branch. The work, bak and
        // download branches leave ret as MergeResult starts it.
        val mergeResult = MergeResult()
        val intermediate = MergeIntermediate()
        // With no requested id, the result carries an empty intermediate with no sourceType.
        // unzipHistoryPackage then ends in its else branch unless ret is already non-zero.
        val requestPkgID = model.requestPkgID ?: return mergeResult.also {
            it.intermediate = intermediate
        }
        // These four ids are the candidate bases: the installed work copy, the backup copy, the
        // full package in the download directory and the full package bundled in the app.
        val pkgId = pathConfig.getPackageInfo(model.productName, "work")?.pkgId
        val bakPkgId = pathConfig.getPackageInfo(model.productName, "bak")?.pkgId
        val downloadPkgId = PackageUtil.inDownloadDirFullPkgIdForProduct(model.productCode)
        val apkPkgId = PackageUtil.inApkFullPkgIdForProduct(model.productCode)
        // The first case-insensitive match wins. For example, if requestPkgID equals both the work
        // and bak ids, the work directory is used.
        if (requestPkgID.equals(pkgId, ignoreCase = true)) {
            // workDir
            model.installSource = PackageModel.InstallSource.DiffToGenericFromWork
            val originDir = pathConfig.modelWorkDir(model.productName)
            // An empty directory path leaves originDir and sourceType null, so the copy step later
            // fails with -13.
            if (originDir.isNotEmpty()) {
                intermediate.originDir = File(originDir)
                intermediate.sourceType = MergeIntermediate.SourceType.WORK_DIR
            }
        } else if (requestPkgID.equals(bakPkgId, ignoreCase = true)) {
            // bakDir
            model.installSource = PackageModel.InstallSource.DiffToGenericFromBak
            val originDir = pathConfig.modelBakDir(model.productName)
            if (originDir.isNotEmpty()) {
                intermediate.originDir = File(originDir)
                intermediate.sourceType = MergeIntermediate.SourceType.BAK_DIR
            }
        } else if (requestPkgID.equals(downloadPkgId, ignoreCase = true)) {
            // downloaded
            model.installSource = PackageModel.InstallSource.DiffToGenericFromDownload
            // This throwaway model exists only to compute where the full download package was
            // saved: pkgId is the requested id, and buildId comes from the download directory.
            val diffDownloadModel = PackageModel()
            diffDownloadModel.productCode = model.productCode
            diffDownloadModel.pkgId = model.requestPkgID // requestPkgId
            diffDownloadModel.basePkgId = model.getBasePkgId()
            val fullBuildIdInDownload = PackageUtil.inDownloadDirFullBuildIdForProduct(model.productCode)
            diffDownloadModel.buildId = fullBuildIdInDownload
            // The file's existence is not checked here. unzipHistoryFile returns false if the file
            // is absent.
            intermediate.originFile =
                File(PackageUtil.toBeSavedDownloadFullPackagePathV2(diffDownloadModel))
            intermediate.sourceType = MergeIntermediate.SourceType.DOWNLOAD_FILE
        } else if (requestPkgID.equals(apkPkgId, ignoreCase = true)) {
            // apkAssets
            model.installSource = PackageModel.InstallSource.DiffToGenericFromApp
            try {
                // The asset is first copied to a temp .7z file. tmpOriginFile records it so that
                // clearTmpDir deletes it after the merge.
                intermediate.originFile =
                    File.createTempFile("${model.productCode}-${apkPkgId}-", ".7z")
                intermediate.tmpOriginFile = intermediate.originFile
                intermediate.sourceType = MergeIntermediate.SourceType.APK_ASSETS
                // ret becomes 0 when the copy reports success and -12 otherwise.
                mergeResult.ret =
                    if (copy7zFileFromAssets(model, intermediate.originFile)) 0 else -12
            } catch (e: IOException) {
                e.printStackTrace()
                // createTempFile failed, so there is no file to copy into.
                mergeResult.ret = -10
            }
        } else {
            // No candidate matched the requested id. A metric records all five ids so the missing
            // base can be traced.
            mergeResult.ret = -17
            mergeResult.retError = PackageError.Hybrid_Origin_Not_Exist

            // 本地历史离线包不存在的情况的统计
            val map = hashMapOf(
                "requestPkgID" to requestPkgID,
                "workPkgId" to pkgId, "bakPkgId" to bakPkgId, "downloadPkgId" to downloadPkgId, "apkPkgId" to apkPkgId
            )
            UBTLogUtil.logMetric("o_package_merge_origin_file_not_exist", 1, map)
        }
        mergeResult.intermediate = intermediate
        return mergeResult
    }

    /**
     * 解压历史包
     */
    private fun unzipHistoryPackage(
        model: PackageModel, pathConfig: PathConfig,
        mergeResult: MergeResult
    ): MergeResult {
        // mergeWorkDir is set before any ret check so that clearTmpDir always has a directory to
        // remove.
        val intermediate = mergeResult.intermediate ?: return mergeResult
        val unzipPath = pathConfig.modelMergeDir(model.productName)
        val targetDir = File(unzipPath)
        intermediate.mergeWorkDir = targetDir
        // A leftover merge directory from an earlier run is removed so that stale files are not
        // merged.
        if (targetDir.exists()) {
            FileUtil.deleteFolderAndFile(targetDir)
        }
        // Any earlier failure (-10, -12 or -17) is reported here as Hybrid_Copy_Asset_File. This
        // replaces the Hybrid_Origin_Not_Exist set for -17.
        if (mergeResult.ret != 0) {
            mergeResult.retError = PackageError.Hybrid_Copy_Asset_File
            return mergeResult
        }
        // Directory sources are copied as they are, while archive sources are unzipped into the
        // merge directory.
        val result = when (intermediate.sourceType) {
            MergeIntermediate.SourceType.WORK_DIR, MergeIntermediate.SourceType.BAK_DIR -> copyHistoryDir(
                intermediate.originDir,
                targetDir,
                model.productCode
            )
            MergeIntermediate.SourceType.DOWNLOAD_FILE, MergeIntermediate.SourceType.APK_ASSETS -> unzipHistoryFile(
                intermediate.originFile,
                targetDir,
                model.productName
            )
            else -> {
                // This branch is reached when sourceType is null or another value. Because
                // WORK_DIR and BAK_DIR are handled above, the condition below always yields
                // Hybrid_Unzip_Asset_File here.
                mergeResult.ret = -13
                mergeResult.retError =
                    if ((intermediate.sourceType == MergeIntermediate.SourceType.WORK_DIR || intermediate.sourceType == MergeIntermediate.SourceType.BAK_DIR))
                        PackageError.Hybrid_Original_File_Not_Exist
                    else
                        PackageError.Hybrid_Unzip_Asset_File
                return mergeResult
            }
        }
        if (result) {
            return mergeResult
        }

        // 失败
        mergeResult.ret = -13
        // The error depends on the source kind: directory sources map to
        // Hybrid_Original_File_Not_Exist, and archive sources map to Hybrid_Unzip_Asset_File.
        mergeResult.retError =
            if ((intermediate.sourceType == MergeIntermediate.SourceType.WORK_DIR || intermediate.sourceType == MergeIntermediate.SourceType.BAK_DIR))
                PackageError.Hybrid_Original_File_Not_Exist
            else
                PackageError.Hybrid_Unzip_Asset_File
        return mergeResult
    }

    /**
     * 解压当前包
     */
    private fun unzipCurrentPackage(
        model: PackageModel,
        path: String,
        mergeResult: MergeResult
    ) {
        // An earlier failure skips the unzip and keeps the earlier code and error.
        if (mergeResult.ret != 0) {
            return
        }
        // A missing diff archive gives ret -14 without touching installCostTime.
        if (!File(path).exists()) {
            LogUtil.e("PackageLog: fatal error, pkg not exist")
            mergeResult.ret = -14
            mergeResult.retError = PackageError.Hybrid_Unzip_Download_File
            return
        }
        // The two timestamps bracket the unzip, so installCostTime gains a start entry and an end
        // entry.
        model.installCostTime?.add(System.currentTimeMillis())
        // The diff archive lands in the same merge directory as the base. Its ".diff", ".hash" and
        // ".delete" files therefore sit next to the base files they refer to.
        val result = PackageDiffUtil.unzipFile(path, mergeResult.intermediate?.mergeWorkDir?.absolutePath)
        model.installCostTime?.add(System.currentTimeMillis())
        mergeResult.ret = if (result) 0 else -14
        if (mergeResult.ret != 0) {
            mergeResult.retError = PackageError.Hybrid_Unzip_Download_File
        }
    }

    /**
     * 合并流程
     */
    private fun merge(model: PackageModel, mergeResult: MergeResult) {
        // Merging only runs when every earlier step left ret at 0.
        if (mergeResult.ret == 0) {
            val fileList = mergeResult.intermediate?.mergeWorkDir?.listFiles()
            // The merge directory must hold exactly one entry, the product folder. For example, if
            // the diff unpacks a second top-level folder, the size is 2 and ret becomes -1.
            if (fileList != null && fileList.size == 1) {
                val path = mergeResult.intermediate?.mergeWorkDir!!.absolutePath
                // workMerge=false only shows up in the hash-mismatch metric.
                mergeResult.mergeErrorCode = mergeFilesInWorkDir(path, model, false)
                model.installCostTime?.add(System.currentTimeMillis())
                // The detailed code (-101 to -106) is kept in mergeErrorCode, while ret is
                // flattened to -15.
                if (mergeResult.mergeErrorCode != 0) {
                    mergeResult.ret = -15
                    mergeResult.retError = PackageError.Hybrid_Merge_Patch_Dir
                } else {
                    mergeResult.ret = 0
                }
            } else {
                mergeResult.ret = -1
                mergeResult.retError = PackageError.PackageError_Hybrid_Merge_Patch_Dir
            }
        }
    }

    /**
     * Walks workPath recursively and returns 0 or the first failure code: -101 for an empty path,
     * -102 for a missing path, -103 for a path that is not a directory, -104 for an MD5 mismatch,
     * -105 for a failed patch and -106 for an unlistable directory.
     */
    private fun mergeFilesInWorkDir(workPath: String?, model: PackageModel?, workMerge: Boolean): Int {
        if (StringUtil.emptyOrNull(workPath)) {
            return -101
        }
        val currentWorkFile = File(workPath)
        if (!currentWorkFile.exists()) {
            // workDir不存在
            return -102
        } else if (!currentWorkFile.isDirectory) {
            // workDir不是目录
            return -103
        }
        // This runs for every directory in the recursion, but it only acts where both bundle files
        // could sit.
        if (model != null) {
            if ("ReactNative" == model.packageType) {
                val separator = File.separator
                val hermesBundlePath = workPath + separator + "rn_business.hbcbundle"
                val hermesBundleFile = File(hermesBundlePath)
                val jsBundlePath = workPath + separator + "rn_business.jsbundle"
                val jsCBundleFile = File(jsBundlePath)
                // With hermes diff requested but only the JS bundle present, the hermes hash, diff
                // and config are removed. useHermesDiff is switched off, so the rest of the walk
                // and the final block treat the product as non-hermes.
                if (model.useHermesDiff && jsCBundleFile.exists() && !hermesBundleFile.exists()) {
                    val hermesHash = "$hermesBundlePath.hash"
                    val hash = File(hermesHash)
                    if (hash.exists()) {
                        hash.delete()
                    }
                    val patchDiff = "$hermesBundlePath.diff"
                    val diff = File(patchDiff)
                    if (diff.exists()) {
                        diff.delete()
                    }
                    val configFileName = "$workPath/_crn_config_v6"
                    if (FileUtil.isFileExist(configFileName)) {
                        FileUtil.delFile(configFileName)
                    }
                    model.useHermesDiff = false
                }
            }
        }
        // Entries are handled in listFiles order, which is not sorted, and the walk stops at the
        // first failure.
        val files = currentWorkFile.listFiles()
        if (files != null) {
            for (item in files) {
                LogUtil.e("mergeZipFile-mergeFilesInWorkDir", "item: $workPath")
                val itemPath = item.absolutePath
                if (item.isDirectory) {
                    // A failing subdirectory aborts the whole walk, so the entries after it stay
                    // unpatched.
                    val itemSubDirResult = mergeFilesInWorkDir(itemPath, model, workMerge)
                    if (itemSubDirResult != 0) {
                        // 子目录合并出错
                        return itemSubDirResult
                    } else {
                        continue
                    }
                } else {
                    // itemResult stays 0 when the file has no diff, when the patch is verified, or
                    // when a hermes bundle is downgraded.
                    var itemResult = 0
                    val patchDiff = "$itemPath.diff"
                    val diff = File(patchDiff)
                    if (diff.exists()) {
                        // The old and new paths are the same, so the base file is overwritten by
                        // the patched output.
                        val patchRet = PatchUtils.patch(itemPath, itemPath, patchDiff, model)
                        if (patchRet == 0) {
                            // The expected MD5 for the patched file is the content of its ".hash"
                            // sibling.
                            val hashCurrentPkg = "$itemPath.hash"
                            val hash = File(hashCurrentPkg)
                            val hashContent = FileUtil.readFile(hashCurrentPkg)
                            LogUtil.e("mergeZipFile-mergeFilesInWorkDir", "hashContent: $hashContent")

                            // 增加md5校验，比较合并后的资源文件的md5值和patch中期望文件的md5值
                            var mergedFileMD5: String? = null
                            val input = File(itemPath)
                            try {
                                // If the MD5 cannot be computed, the value stays null and is
                                // treated below as a mismatch.
                                mergedFileMD5 = PackageDiffUtil.getFileMD5(input)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            LogUtil.e("mergeZipFile-mergeFilesInWorkDir", "merged file md5: $mergedFileMD5")
                            // The diff is removed once the patch succeeds, whatever the MD5
                            // outcome.
                            if (diff.exists()) {
                                diff.delete()
                            }
                            // The comparison ignores case, so an upper-case hash file still
                            // matches a lower-case digest.
                            if (!StringUtil.isEmpty(mergedFileMD5) && mergedFileMD5.equals(
                                    hashContent,
                                    ignoreCase = true
                                )
                            ) {
                                LogUtil.e(
                                    "mergeZipFile-mergeFilesInWorkDir",
                                    "fileName: " + item.name + ", hash：" + mergedFileMD5
                                )
                                // On a match only the ".hash" is deleted. mergeResultCheck later
                                // looks for leftover ".hash"/".diff" pairs.
                                if (hash.exists()) {
                                    hash.delete()
                                }
                            } else {
                                // On a mismatch the patched file is deleted, so a bad result is
                                // never kept.
                                if (input.exists()) {
                                    input.delete()
                                }
                                val map: MutableMap<String, Any?> = HashMap()
                                // With a null model, the metric carries only the path and MD5
                                // fields.
                                if (model != null) {
                                    map["productName"] =
                                        if (!StringUtil.isEmpty(model.productCode)) model.productCode else ""
                                    map["pkgURL"] =
                                        if (!StringUtil.isEmpty(model.pkgURL)) model.pkgURL else ""
                                    map["pkgId"] = if (!StringUtil.isEmpty(model.pkgId)) model.pkgId else ""
                                    map["workMerge"] = workMerge
                                }
                                try {
                                    map["oldFilePath"] = itemPath
                                    map["newFilePath"] = itemPath
                                    map["newFileMD5"] = mergedFileMD5
                                    map["patchFilePath"] = patchDiff
                                    map["patchFileMD5"] = hashContent
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                UBTLogUtil.logMetric(
                                    "o_h5_merge_error_hash",
                                    1,
                                    map
                                ) // 合并后的md5与patch文件中约定的md5不一致
                                itemResult = -104 // diff合并后文件md5不匹配
                            }
                        } else {
                            // 如果合并hbcbundle异常降级处理
                            if (itemPath.contains("rn_business.hbcbundle")) {
                                model!!.useHermesDiff = false
                                if (diff.exists()) {
                                    diff.delete()
                                }
                                val hermesBundleFile = File(itemPath)
                                if (hermesBundleFile.exists()) {
                                    hermesBundleFile.delete()
                                }
                                val hermesHash = "$itemPath.hash"
                                val hash = File(hermesHash)
                                if (hash.exists()) {
                                    hash.delete()
                                }
                                val configFileName = "$workPath/_crn_config_v6"
                                if (FileUtil.isFileExist(configFileName)) {
                                    FileUtil.delFile(configFileName)
                                }
                            } else {
                                // Any other failed patch logs PatchUtils' code and ends the walk
                                // with -105.
                                val map: MutableMap<String, Any> = HashMap()
                                map["errorCode"] = patchRet
                                map["oldFilePath"] = itemPath
                                map["newFilePath"] = itemPath
                                map["patchFilePath"] = patchDiff
                                UBTLogUtil.logMetric("o_package_patch_merge_error", 1, map)
                                LogUtil.e(
                                    "BSMergeRet",
                                    "failed: [$itemPath]_vs_[$patchDiff]"
                                )
                                itemResult = -105 //diff合并失败
                            }
                        }
                    }
                    // A ".delete" marker removes both the file and the marker whether or not a
                    // diff applied. The delete results are only logged, not checked.
                    val patchDelete = "$itemPath.delete"
                    val delete = File(patchDelete)
                    if (delete.exists()) {
                        LogUtil.e(
                            "mergeZipFile-mergeFilesInWorkDir",
                            "itemDeleteSuccess: " + item.delete() + ", itemFlagDeleteSuccess：" + delete.delete()
                        )
                    }
                    // This return comes after the ".delete" handling, so a marked file is removed
                    // even when its patch failed.
                    if (itemResult != 0) {
                        return itemResult
                    }
                }
            }
        } else {
            // 无法列出workDir
            return -106
        }
        // This block runs at the end of each directory in the recursion. If hermes diff survived,
        // an existing config is rewritten with the base pkgId and version v2, as the map's
        // toString text in HashMap order.
        if (model!!.useHermesDiff) { //可能降级。
            val configFileName = "$workPath/_crn_config_v6"
            if (FileUtil.isFileExist(configFileName)) {
                FileUtil.delFile(configFileName)
                val configMap: MutableMap<String, Any> = HashMap()
                configMap["pkgId"] = model.getBasePkgId()
                configMap["version"] = "v2"
                FileUtil.writeToFile(configMap.toString(), configFileName)
            }
        }
        return 0
    }

    /**
     * 合并结果校验
     */
    private fun mergeResultCheck(dirPath: String?): Boolean {
        // Passes when no directory in the tree still holds both a ".diff" and a ".hash" with the
        // same base name. A missing root directory fails.
        val dirFile = File(dirPath)
        if (dirFile.exists() && dirFile.isDirectory) {
            // Only ".hash" files, ".diff" files and subdirectories are listed. All other files are
            // ignored.
            val files =
                dirFile.listFiles { dir, name -> name.endsWith(".hash") || name.endsWith(".diff") || File(dir.toString() + "/" + name).isDirectory }
            // An unlistable directory counts as a pass.
            if (files == null) {
                return true
            }
            val fileNameList = ArrayList<String>()
            for (file in files) {
                if (file == null) {
                    continue
                }
                if (file.isDirectory) {
                    val dirMergeResult = mergeResultCheck(file.absolutePath)
                    if (!dirMergeResult) {
                        return false
                    }

                    //已经在子目录遍历做过检查了，所以此处不用再加
                    continue
                }

                // 此处只遍历.hash和.diff
                if (file.name.length > 5) {
                    // Both suffixes are 5 characters long. For example, "a.js.diff" and
                    // "a.js.hash" both reduce to "a.js", so whichever comes second fails the
                    // check. A lone ".hash" passes, and names of 5 characters or fewer are
                    // skipped.
                    val fileNameWithoutSuffix =
                        file.name.substring(0, file.name.length - 5)
                    if (fileNameList.contains(fileNameWithoutSuffix)) {
                        val map: MutableMap<String, Any?> = HashMap()
                        map["dirPath"] = dirPath
                        map["fileName"] = file.name
                        map["failReason"] = "diff and hash"
                        UBTLogUtil.logDevTrace("o_package_mergecheck_fail", map)
                        return false
                    } else {
                        fileNameList.add(fileNameWithoutSuffix)
                    }
                }
            }
        } else {
            // A missing directory is traced with its path before the check fails.
            val configMap: MutableMap<String, Any?> = HashMap()
            configMap["dirPath"] = dirPath
            configMap["failReason"] = "dir not exist"
            UBTLogUtil.logDevTrace("o_package_mergecheck_fail", configMap)
            return false
        }
        return true
    }

    /**
     * 重命名工作目录
     */
    private fun renameTemp2Bak(
        model: PackageModel,
        pathConfig: PathConfig,
        result: MergeResult
    ) {
        // On success the merged product folder replaces the bak directory. The old bak tree is
        // deleted first, or the directory is created when absent.
        val bakPath = pathConfig.modelBakDir(model.productName)
        if (result.ret == 0) {
            val bakFile = File(bakPath)
            if (bakFile.exists()) {
                FileUtil.deleteFolderAndFile(bakFile)
            } else {
                bakFile.mkdirs()
            }
            val oldFile =
                File(result.intermediate?.mergeWorkDir?.absolutePath + "/" + model.productCode)
            // The product folder inside the merge directory is moved by renameTo. A false result
            // gives ret -16.
            if (!oldFile.renameTo(bakFile)) {
                result.ret = -16
            }
            if (result.ret != 0) {
                result.retError = PackageError.Hybrid_Rename_Bak_Dir
            }
        }
        // bakPath is recorded even on failure. checkValid reads it, but only acts when ret is 0.
        result.intermediate?.bakPath = bakPath
    }

    /**
     * 清理临时文件
     */
    private fun clearTmpDir(result: MergeResult, downloadPackagePath: String?) {
        // Runs whatever ret is. It removes the merge directory, the asset temp copy when one was
        // made, and the diff archive at downloadPackagePath.
        FileUtil.deleteFolderAndFile(File(result.intermediate!!.mergeWorkDir!!.absolutePath))
        if (result.intermediate?.tmpOriginFile != null) {
            FileUtil.deleteFolderAndFile(result.intermediate?.tmpOriginFile)
        }
        FileUtil.deleteFolderAndFile(File(downloadPackagePath))
    }

    /**
     * 合并结果校验
     */
    private fun checkValid(model: PackageModel, result: MergeResult) {
        // Only a successful merge is checked. A pass writes the package info into bak and sets
        // retError to None.
        val bakPath = result.intermediate!!.bakPath
        if (result.ret == 0) {
            if (mergeResultCheck(bakPath)) {
                model.installCostTime?.add(System.currentTimeMillis())
                result.retError = PackageError.None
                PackageUtil.writePackageInfo(model, bakPath)
            } else {
                // On failure the trace lists the names of the bak directory's top-level entries,
                // and then the whole bak directory is deleted.
                val map: MutableMap<String, Any?> = HashMap()
                map["dirPath"] = bakPath
                val file = File(bakPath)
                if (file.exists() && file.isDirectory) {
                    val nameList =
                        file.list()
                    if (nameList != null) {
                        val allSubFiles = StringBuilder()
                        for (name in nameList) {
                            allSubFiles.append("$name,")
                        }
                        map["allSubFiles"] = allSubFiles.toString()
                    }
                }
                UBTLogUtil.logDevTrace("o_package_mergecheck_fail", map)
                result.retError = PackageError.Hybrid_Merge_Check_Failed
                FileUtil.deleteFolderAndFile(File(bakPath))
            }
            // Only the failed check leaves retError different from None here, so ret -17 marks a
            // merge that failed verification.
            if (result.retError != PackageError.None) {
                result.ret = -17
            }
        }
    }

    /**
     * 去掉路径开头的斜杠
     */
    private fun excludeStartSlash(startSlashPath: String): String {
        // A lone "/" is kept as it is. For example, "/js/a.js" becomes "js/a.js".
        return if (startSlashPath.startsWith("/") && startSlashPath.length > 1) {
            startSlashPath.substring(1)
        } else startSlashPath
    }

    /**
     * 工程化文件Map
     */
    private fun traverseDir(pathMap: MutableMap<String, File>, dir: File?, rootDirPathLength: Int) {
        // Maps each file under dir to its path relative to the root. For example, with a root
        // "/data/x" (length 7), "/data/x/js/a.js" becomes "/js/a.js" and then the key "js/a.js".
        // Empty directories add nothing.
        if (dir == null) {
            return
        }
        if (dir.isDirectory) {
            val allFile = dir.listFiles()
            if (allFile != null && allFile.isNotEmpty()) {
                for (f in allFile) {
                    val filePath: String
                    if (f.isFile) {
                        filePath = f.absolutePath.substring(rootDirPathLength)
                        pathMap[excludeStartSlash(filePath)] = f
                    } else {
                        traverseDir(pathMap, f, rootDirPathLength)
                    }
                }
            }
        }
    }

    /**
     * 处理结果的日志打印
     */
    @SuppressLint("DefaultLocale")
    private fun logResult(model: PackageModel, downloadPackagePath: String?, mergeResult: MergeResult) {
        // The metric's value is ret itself. errorCode and mergetRet are added only when ret is
        // non-zero, and mergeError only when the walk failed.
        val logMap: MutableMap<String, Any> = HashMap()
        logMap["productName"] = model.productName
        logMap["pkgURL"] = model.pkgURL
        logMap["pkgId"] = model.pkgId
        if (mergeResult.ret != 0) {
            logMap["errorCode"] = "" + mergeResult.retError
            logMap["mergetRet"] = "" + mergeResult.ret
        }
        logMap["fromType"] = model.packageType
        if (mergeResult.mergeErrorCode != 0) {
            logMap["mergeError"] = mergeResult.mergeErrorCode.toString()
        }
        UBTLogUtil.logMetric("o_h5_merget_ret", mergeResult.ret, logMap)
        // The same outcome goes to the xlg log as one line, together with the diff path.
        val message =
            String.format("Package merge diffFile=%s, ret=%d, retError=%s", downloadPackagePath, mergeResult.ret, mergeResult.retError.description)
        PackageLogUtil.xlgLog(message)
    }

    /**
     * Copies the bundled asset for the requested id into outputFile. The asset name is derived
     * from productName-requestPkgID-buildId under "webapp/".
     */
    private fun copy7zFileFromAssets(model: PackageModel?, outputFile: File?): Boolean {
        if (model == null) {
            return false
        }
        try {
            val assetsVersion = PackageUtil.inApkFullBuildIdForProduct(model.productName)
            val assetPath = "webapp/" + PackageUtil.getAssetNameByModuleInfo(String.format("%s-%s-%s", model.productName, model.requestPkgID, assetsVersion), model.productName)
            val open = FoundationContextHolder.context.assets.open(assetPath)
            val ret = FileUtil.copyFile(open, FileOutputStream(outputFile))
            open.close()
            return ret
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Runs the merge steps in a fixed order. The steps share one MergeResult: mergeWorkDir is set
     * by the unzip of the base, and bakPath is set by the rename. The temp cleanup runs before
     * validation and logging whatever the outcome.
     */
    fun mergeFile(path: String?, model: PackageModel, pathConfig: PathConfig): PackageError {
        // A null or empty path returns Unknown before any file is touched.
        if (StringUtil.emptyOrNull(path)) {
            return PackageError.Unknown
        }

        // 准备历史包
        val mergeResult = prepareHistoryPackage(model, pathConfig)
        // 生成临时目录
        unzipHistoryPackage(model, pathConfig, mergeResult)
        // 解压当前包
        unzipCurrentPackage(model, path!!, mergeResult)
        // 合并
        merge(model, mergeResult)
        // 重命名为Bak目录
        renameTemp2Bak(model, pathConfig, mergeResult)
        // 清除历史包及解压出来的作为合并参考依据的文件
        clearTmpDir(mergeResult, path)
        // 校验结果
        checkValid(model, mergeResult)
        // 打印日志
        logResult(model, path, mergeResult)
        // Even when ret is non-zero, retError can be None if a step set ret without an error.
        return if (mergeResult.ret == 0) PackageError.None else mergeResult.retError
    }

    /**
     * 合并处理
     */
    fun installDownloadDiffPackage(path: String?, model: PackageModel, pathConfig: PathConfig): PackageError {
        // Unlike mergeFile, an empty path here is reported as None.
        if (StringUtil.emptyOrNull(path)) {
            return PackageError.None
        }
        val packageError = mergeFile(path, model, pathConfig)
        // The diff package is deleted after the merge whatever the result, even though clearTmpDir
        // has already targeted the same path.
        FileUtil.delFile(path)
        return packageError
    }

    /**
     * 合并工作目录
     */
    fun mergeWorkDir(model: PackageModel, topLevelDir: String): String {
        // getDir creates the private top-level directory if needed. The result is that directory
        // plus "productName-merge", which is not itself created here.
        return FoundationContextHolder.context.getDir(topLevelDir, Context.MODE_PRIVATE).absolutePath + File.separator + model.productName + "-merge"
    }

    /**
     * 工作区备份目录
     */
    fun backPathForPackage(productName: String?, topLevelDir: String): String {
        // Same layout with a "-bak" suffix. A null productName is inserted as the text "null" by
        // string concatenation.
        return FoundationContextHolder.context.getDir(topLevelDir, Context.MODE_PRIVATE).absolutePath + File.separator + productName + "-bak"
    }
}
