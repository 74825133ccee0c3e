/*
 * Converts raw feature values into the model element type T and into arrays of T, and builds the
 * SQL that CommonTransform runs. Implementations supply tensorClass, defaultItemValue and
 * reBuildSQL, and the element type is taken from tensorClass's component type. Both array
 * conversions go through convertArray, with either the array class or its element type.
 */
package ctrip.android.ai.feature

interface FeatureProvider<T> {

    /**
     * 完成最终组装
     *
     */
    fun arrayWholeTransform(any: Array<Any>, isFloat16: Boolean = false): Array<T> {
        return convertArray( any, tensorClass, isFloat16) as Array<T>
    }

    /**
     * 用于一维度的转换
     *
     */
    fun arrayMetaTransform(any: Array<Any>, isFloat16: Boolean = false): T {
        return convertArray(any, innerClassType, isFloat16) as T
    }

    fun defaultItemValue(): T

    /**
     * A string is parsed only when the element type matches one of these four classes, and
     * otherwise it is returned unchanged as T. A non-numeric string with a matching type throws,
     * and CommonTransform catches that error.
     */
    fun valueTransform(value: String): T {
        return when (innerClassType) {
            Float::class.java -> value.toFloat()
            Int::class.java -> value.toInt()
            Double::class.java -> value.toDouble()
            Byte::class.java -> value.toByte()
            else -> value
        } as T
    }

    /**
     * 必须是一个数组类型
     *
     */
    val tensorClass: Class<Array<T>>

    /**
     * 数组元素类型
     */
    val innerClassType: Class<*>
        get() = tensorClass.componentType

    /**
     * SQL占位符 ? 替换为数据表名
     */
    fun packageSQL(
        sql: String,
        placeHolder: List<String>?
    ): String {
        // Every "?" is replaced, so "select count(*) from ?" becomes "select count(*) from
        // ai_origin_data"; reBuildSQL then runs only for a non-empty list.
        val replacedSQL = sql.replace("?", "ai_origin_data")
        return if (placeHolder != null && placeHolder.isNotEmpty()) {
            reBuildSQL(replacedSQL, placeHolder)
        } else {
            replacedSQL
        }
    }

    /**
     * 将 placeHolder 拼接到 SQL 当中
     * 根据不同的模型可以实现不同的方式
     *
     */
    fun reBuildSQL(sql: String, placeHolder: List<String>): String
}
