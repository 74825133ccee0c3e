/*
 * Turns a recorded list of points into the single input tensor for a hand classifier model.
 * Callers set pointList to a JSON array whose entries are arrays of at least six numbers, then
 * call createTensor. It picks nine evenly spaced entries and returns them under the conv1d_input
 * key as a batch holding one 9×6 matrix. When pointList is null it returns null.
 */
package ctrip.android.ai.kit.hand

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import ctrip.android.ai.feature.FeatureTransform

import java.util.LinkedHashMap

import org.json.JSONArray

class HandJudgeTransform : FeatureTransform<Array<FloatArray>>() {
    var pointList: JSONArray? = null

    @Suppress("UNCHECKED_CAST")
    override fun createTensor(batchKey: String?): LinkedHashMap<String, Array<Array<FloatArray>>>? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(batchKey), this, changeQuickRedirect, false, 12817, arrayOf<Class<*>>(String::class.java))
        if (result.isSupported) {
            return result.result as LinkedHashMap<String, Array<Array<FloatArray>>>?
        }
        if (pointList != null) {
            // Sample SIMPLE_SIZE points evenly spaced over the recorded list
            val gap = pointList!!.length() / SIMPLE_SIZE.toFloat()
            val demoX = Array(SIMPLE_SIZE) {
                FloatArray(TENSOR_SIZE)
            }
            for (i in 0 until SIMPLE_SIZE) {
                // Flooring i*gap picks the indices: 27 points give gap 3.0 and indices 0, 3, …,
                // 24. With 5 points the gap is 0.556, so indices repeat as 0,0,1,1,2,2,3,3,4. An
                // empty list gives gap 0, and get(0) then throws JSONException.
                val indexItem = i * gap
                val index = indexItem.toInt()
                val jsonArrayPoint = pointList!!.get(index) as JSONArray
                val innerTmp = FloatArray(TENSOR_SIZE)
                for (j in 0 until TENSOR_SIZE) {
                    // Each of the first six values must be numeric, or the cast fails. A point
                    // with fewer than six values makes get throw.
                    innerTmp[j] = (jsonArrayPoint.get(j) as Number).toFloat()
                }
                demoX[i] = innerTmp
            }
            // The outer arrayOf adds the batch dimension, giving shape [1][9][6].
            return linkedMapOf(TENSOR_NAME to arrayOf(demoX))
        }
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val TENSOR_NAME = "conv1d_input"
        const val TENSOR_SIZE = 6
        const val SIMPLE_SIZE = 9
    }
}
