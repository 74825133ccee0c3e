/*
 * Downloads and installs the package for an AI task key, then parses its task description into
 * TaskData for a FetcherCallback. A mobile-config switch, read once and cached, can turn fetching
 * off entirely. After the download, the package is installed and the JSON file named after the key
 * is read from the task's work directory. That text is stripped of control characters and parsed
 * with Gson.
 */
package ctrip.android.ai.task

import com.google.gson.Gson

import ctrip.android.ai.engine.AIEnum
import ctrip.android.ai.model.TaskData
import ctrip.android.pkg.PackageDownloadListener
import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.common.download.DownloadStrategy
import ctrip.android.pkg.common.install.InstallOperator
import ctrip.android.pkg.common.install.PathConfig
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.foundation.util.FileUtil
import ctrip.foundation.util.LogUtil

import java.io.File
import java.util.HashMap

class TaskFetcher {
    /**
     * Receives the outcome of fetchAiTask, with the task key passed back on failure.
     */
    interface FetcherCallback {
        fun onSuccess(taskData: TaskData)
        fun onFailed(taskKey: String, error: AIEnum.Error)
    }

    companion object {
        /**
         * The value is computed on first access only, so later config changes are not seen in the
         * same process. When there is no config model, no JSON or no enable field, the result is
         * true.
         */
        private val enabledLazy: Lazy<Boolean> = lazy {
            val model = CtripMobileConfigManager.getMobileConfigModelByCategory("CommonAIConfig")
            if (model != null && model.configJSON() != null) {
                model.configJSON()!!.optBoolean("enable", true)
            } else {
                true
            }
        }

        private val enabled: Boolean
            get() = enabledLazy.value

        private fun sanitizeJson(jsonString: String): String {
            val res = StringBuilder()
            for (i in jsonString.indices) {
                val cur = jsonString[i]
                val code = cur.code
                // Drop control characters except tab, newline and carriage return
                if (code >= 0x20 || code == 0x9 || code == 0xA || code == 0xD) {
                    res.append(cur)
                }
            }
            return res.toString()
        }

        fun fetchAiTask(taskKey: String, callback: FetcherCallback) {
            // When fetching is disabled, the failure is reported synchronously, before any
            // download starts.
            if (!enabled) {
                LogUtil.e("TaskFetcher", "download is not enabled")
                callback.onFailed(
                    taskKey,
                    AIEnum.DownloadError.DOWNLOAD_DISABLED
                )
                return
            }
            DownloadStrategy.download(
                taskKey,
                true,
                0,
                object : PackageDownloadListener() {
                    override fun onPackageDownloadCallback(
                        model: PackageModel?,
                        error: ctrip.android.pkg.Error?
                    ) {
                        try {
                            // The download error is not consulted before installing; it only
                            // appears in the exception details below.
                            val path = PathConfig.AITask
                            //更新资源包
                            InstallOperator.installPackageForProductV2(
                                taskKey,
                                path
                            )
                            val taskDir = path.modelWorkDir(taskKey)
                            // A missing work directory is reported as PACKAGE_DOWNLOAD_FAILED. A
                            // file that Gson parses to null, such as an empty one, is reported as
                            // TASK_DATA_NOT_EXIST.
                            if (File(taskDir).exists()) {
                                val taskPath = taskDir + File.separator + taskKey + ".json"
                                var jsonStr = FileUtil.readFile(taskPath)
                                jsonStr = sanitizeJson(jsonStr)
                                val taskData = Gson().fromJson(jsonStr, TaskData::class.java)
                                if (taskData != null) {
                                    callback.onSuccess(taskData)
                                } else {
                                    callback.onFailed(
                                        taskKey,
                                        AIEnum.DownloadError.TASK_DATA_NOT_EXIST
                                    )
                                }
                            } else {
                                callback.onFailed(
                                    taskKey,
                                    AIEnum.DownloadError.PACKAGE_DOWNLOAD_FAILED
                                )
                            }
                            // Reached only when nothing above has thrown.
                            super.onPackageDownloadCallback(model, error)
                        } catch (e: Exception) {
                            // The callbacks run inside the try, so an exception thrown from
                            // onSuccess is also reported here through onFailed. In that case the
                            // base callback is skipped.
                            val detailMap = HashMap<String, Any?>()
                            detailMap["error"] = error
                            detailMap["taskKey"] = taskKey
                            detailMap["exception"] = e.message
                            callback.onFailed(
                                taskKey,
                                AIEnum.DownloadError.DOWNLOAD_EXCEPTION.setDetails(detailMap.toString())
                            )
                        }
                    }
                }
            )
        }
    }
}
