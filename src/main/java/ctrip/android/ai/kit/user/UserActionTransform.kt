/*
 * Turns recent user actions into model input: createTensor takes the collected motion events and
 * page records, passes both to the extractor and returns the result. The nested provider sets a
 * zero default item value, returns SQL unchanged and reports the tensor class as a Float array.
 */
package ctrip.android.ai.kit.user

import ctrip.android.ai.feature.CommonTransform
import ctrip.android.ai.feature.FeatureProvider
import ctrip.android.ai.kit.device.event.MotionEventCollector
import ctrip.android.ai.kit.device.page.PageRecordMonitor

/** 对外开放
 * 用户行为特征转换成模型输入
 */
class UserActionTransform : CommonTransform<Float>() {
    internal val extractor = ActionFeatureExtractor()

    override fun createTensor(batchKey: String?): LinkedHashMap<String, Array<Float>>? {
        val event = MotionEventCollector.getCopiedMotionEvent()
        val page = PageRecordMonitor.getCopiedPageList()
        // The map always holds just the one key float_input, so null is never returned here.
        return linkedMapOf(
            "float_input" to extractor.extractFeatures(page, event)
        )
    }

    override fun providerFeatureProvider(): FeatureProvider<Float> {
        return object : FeatureProvider<Float> {
            override fun defaultItemValue(): Float {
                // Zero is the fallback value for each item.
                return 0F
            }

            // SQL is used as is; placeholders are not substituted
            override fun reBuildSQL(sql: String, placeHolder: List<String>): String {
                return sql
            }

            override val tensorClass: Class<Array<Float>> get() {
                return Array<Float>::class.java
            }
        }
    }
}
