/*
 * Works out where a task's downloaded model file sits on disk and whether the task can run now.
 * modelPath builds the path from the AI task work directory, the task key and the Android model
 * file name. isModelExist checks that path on disk. isReady looks the task up in FeatureCenter and
 * needs both that file and the native library of the chosen engine.
 */
package ctrip.android.ai.preload

import android.text.TextUtils

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.ai.engine.ONNXEngine
import ctrip.android.ai.engine.TFLiteEngine
import ctrip.android.ai.feature.FeatureCenter
import ctrip.android.ai.model.ModelInfo
import ctrip.android.ai.model.TaskData
import ctrip.android.pkg.common.install.PathConfig
import ctrip.foundation.util.FileUtil

import java.io.File

object ModelPathUtil {
    /**
     * if task model has successful downloaded.
     */
    fun isModelExist(taskData: TaskData): Boolean {
        AppMethodBeat.i(12058)
        val isExist = FileUtil.isFileExistPlus(modelPath(taskData))
        AppMethodBeat.o(12058)
        return isExist
    }

    /**
     * Returns "" when taskData is null or has no Android model name; otherwise the three parts are
     * joined with the platform separator, e.g. workDir "/w", key "k" and name "m.tflite" give
     * "/w/k/m.tflite".
     */
    fun modelPath(taskData: TaskData?): String {
        AppMethodBeat.i(12059)
        if (taskData != null && !TextUtils.isEmpty(taskData.model?.android?.name)) {
            val file = buildString {
                append(PathConfig.AITask.workDir)
                append(File.separator)
                append(taskData.key)
                append(File.separator)
                append(taskData.model?.android?.name)
            }
            AppMethodBeat.o(12059)
            return file
        }
        AppMethodBeat.o(12059)
        return ""
    }

    /**
     * if model and engine is ready.
     */
    fun isReady(taskKey: String): Boolean {
        AppMethodBeat.i(12061)
        val taskData = FeatureCenter.instance.getAnyTaskBean(taskKey)
        // An unknown task key is never ready.
        if (taskData == null) {
            AppMethodBeat.o(12061)
            return false
        } else {
            // report tasks without a model need no model file
            if (taskData.model == null && taskData.isReportTask()) {
                AppMethodBeat.o(12061)
                return true
            }
            val modelInfo = ModelInfo()
            modelInfo.modelKey = taskData.model?.key
            modelInfo.modelPath = modelPath(taskData)
            modelInfo.modelVersion = taskData.model?.version
            modelInfo.fileName = taskData.model?.android?.name
            val modelExist = isModelExist(taskData)
            // Only engine type "2" checks the ONNX library; any other value, null included, checks
            // the TFLite one.
            val engineSoReady =
                if (taskData.model?.android?.engineType == "2") ONNXEngine.instance.checkSo() else TFLiteEngine.instance.checkSo()
            // Both must hold: a model file without its engine library, or the reverse, reports not
            // ready.
            val res = modelExist && engineSoReady
            AppMethodBeat.o(12061)
            return res
        }
    }
}
