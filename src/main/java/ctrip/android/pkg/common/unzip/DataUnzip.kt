/*
 * Installs a downloaded full package. It unzips the archive into the product's temp directory,
 * then renames the unpacked product folder either into the work directory or, when a work
 * directory exists and the backup cannot be skipped, into the backup directory. The move runs in a
 * Runnable that goes to the UI thread behind a latch for synchronous installs called off the main
 * thread, and runs inline otherwise. The result records target, source, outcome and an errorType
 * when unzipping, the move or the thread hand-off fails.
 */
package ctrip.android.pkg.common.unzip

import ctrip.android.pkg.PackageError
import ctrip.android.pkg.PackageInstallManager
import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.common.install.PackageInstallResult
import ctrip.android.pkg.common.install.PathConfig
import ctrip.android.pkg.util.PackageDiffUtil
import ctrip.android.pkg.util.PackageLogUtil
import ctrip.android.pkg.util.PackageUtil
import ctrip.foundation.util.FileUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * 解压Download路径包 + 处理.bak目录
 */
internal object DataUnzip : UnzipStrategy() {

    override fun unzip(model:PackageModel, pathConfig:PathConfig, zipPath:String?): PackageInstallResult {
        val res = PackageInstallResult()
        // Up to three timestamps go into installCostTime: before unzip, after unzip and after the
        // move; a null list skips them all.
        model.installCostTime?.add(System.currentTimeMillis())
        val unzipRes = PackageDiffUtil.unzipFile(zipPath, pathConfig.modelTempDir(model.productName), model.productName, true)
        val baseMap: MutableMap<String, Any?> = HashMap()
        model.installCostTime?.add(System.currentTimeMillis())
        if (!unzipRes) {
            res.errorType = PackageError.PackageError_Hybrid_Unzip_Full_Pkg
        } else {
            res.installPath = pathConfig.modelWorkDir(model.productName)
            val bakDir: String = pathConfig.modelBakDir(model.productName)
            // An old backup directory is removed up front so that a new backup target starts
            // empty.
            if (File(bakDir).exists()) {
                FileUtil.deleteFolderAndFile(File(bakDir))
            }
            // The latch lets a worker thread block until the UI-thread move has filled in res.
            val latch = CountDownLatch(1)

            val logContent = String.format("全量包切换至至主线程执行move操作：%s-%s", model.productName, model.packageID)
            PackageLogUtil.xlgLog(logContent)
            // 可忽略bak时直接安装到workDir；否则workDir已存在时安装到bak目录
            val runnable = Runnable {
                // When the backup can be skipped, both old directories are deleted and the package
                // goes straight to the work directory.
                if (PackageUtil.canIgnoreBakForModel(model)) {
                    if (File(bakDir).exists()) {
                        FileUtil.deleteFolderAndFile(File(bakDir))
                    }
                    if (File(res.installPath).exists()) {
                        FileUtil.deleteFolderAndFile(File(res.installPath))
                    }
                    res.installTo = "workDir"
                    res.installFrom = "fromDownloadToWorkDir"
                } else {
                    // Example: work directory present, so installPath becomes the backup directory
                    // and installDesc keeps the work directory path; work directory absent, so the
                    // package installs into the work directory.
                    if (File(res.installPath).exists()) {
                        res.installPath = bakDir
                        res.installTo = "bakDir"
                        res.installFrom = "fromDownloadToBakDir"
                        res.installDesc = pathConfig.modelWorkDir(model.productName)
                    } else {
                        res.installTo = "workDir"
                        res.installFrom = "fromDownloadToWorkDir"
                    }
                }
                // The archive must unpack into a folder named after the product inside the temp
                // directory; that folder is what gets renamed.
                val src = File(pathConfig.modelTempDir(model.productName) + File.separator + model.productName)
                // 先确保目标路径存在
                val f = File(res.installPath)
                if (!f.exists()) {
                    f.mkdirs()
                }
                // renameTo reports failure through its return value, so installResult carries move
                // failures.
                val re = src.renameTo(File(res.installPath))
                res.installResult = re
                model.installCostTime?.add(System.currentTimeMillis())
                val logContent = String.format("全量包切换至至主线程执行move操作 执行完毕：%s-%s-%s", model.productName, model.packageID, re)
                PackageLogUtil.xlgLog(logContent)
            }
            // 如果不是异步任务，那就如果不是主线程，需要切换至主线程，等待执行
            if (!PackageInstallManager.asyncInstall && !ThreadUtils.isMainThread()) {
                try {
                    ThreadUtils.runOnUiThread {
                        runnable.run()
                        latch.countDown()
                    }
                    latch.await()
                } catch (e: Exception) {
                    val logContent = String.format("全量包切换至至主线程执行move操作：%s-%s", model.productName, model.packageID)
                    PackageLogUtil.xlgLog(logContent)
                    res.installResult = false
                    res.hasException = true
                    res.extErrorMsg = e.message
                }
            } else {
                runnable.run()
            }
            // A thread hand-off failure takes priority; otherwise package info is written and the
            // temp directory removed only after a successful rename.
            if (res.hasException) {
                res.errorType = PackageError.PackageError_Hybrid_Rename_Full_Bak_Dir_Thread
            } else {
                if (res.installResult) {
                    PackageUtil.writePackageInfo(model, res.installPath)
                    FileUtil.deleteFolderAndFile(File(pathConfig.modelTempDir(model.productName)))
                } else {
                    res.errorType = PackageError.PackageError_Hybrid_Rename_Full_Bak_Dir
                }
            }
            baseMap["fullPkgInstall_installFrom"] = res.installFrom
            baseMap["fullPkgInstall_installDesc"] = res.installDesc
            baseMap["fullPkgInstall_hasException"] = res.hasException
            baseMap["fullPkgInstall_installResult"] = res.installResult
        }
        return res
    }
}
