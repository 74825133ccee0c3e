package ctrip.android.ai.feature

import org.json.JSONException

/**
 * 特征结果转换为模型需要的输入
 *
 * @param TENSOR 模型的输入类型, 在使用时定义, 生成一个 b x ?(数组类型) 的结构
 *               不同的模型输入类型不同, 但部分业务会复用某几种特征计算结果结构
 *               对于局部实现, 可以继承 CommonTransform
 */
abstract class FeatureTransform<TENSOR> {

    /**
     * Defaults to true; subclasses override to turn batching off.
     */
    open fun batchEnable(): Boolean {
        return true
    }

    @Throws(JSONException::class)
    abstract fun createTensor(batchKey: String? = null): LinkedHashMap<String, Array<TENSOR>>?
}
