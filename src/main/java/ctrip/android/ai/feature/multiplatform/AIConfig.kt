/*
 * Holds the serializable settings for one AI task: whether it runs async and batched, its engine
 * and task type, and nested feature info that the transform passes on to its feature provider.
 */
package ctrip.android.ai.feature.multiplatform

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

data class AIConfig(var taskKey: String, var async: Boolean = true, var batch: Boolean = true,
                    var engineType: String = "1", var enableFrequent: Boolean = false, //true：高频，false：低频
                    var taskType: String = "modelRun", var featureInfo: FeatureInfo) : Serializable {

    /**
     * Describes the tensor type, optional replacement entries and a default value for the task's
     * feature input.
     */
    data class FeatureInfo(var tensorType: String = "",
                           var replaceArray: ArrayList<String>? = null,
                           var defaultValue: String = "") : Serializable {

        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
