/*
 * Serves float-array features for verification runs: SQL placeholders are replaced with values
 * supplied by the caller, and value parsing and array conversion fall through to the
 * FeatureProvider defaults. Each override wraps its work in AppMethodBeat enter and exit calls
 * with one shared id. An absent item defaults to a nine-element zero array.
 */
package ctrip.android.ai.verify

import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.ai.feature.FeatureProvider

class TestFloatArrayFeatureProvider(
    private val replacement: List<String>
) : FeatureProvider<FloatArray> {

    override fun reBuildSQL(
        sql: String,
        placeHolder: List<String>
    ): String {
        AppMethodBeat.i(12241)
        var res = sql
        // Each placeholder at index i is swapped for replacement[i] at every place it occurs, in
        // list order, so replacement needs at least as many entries as placeHolder or the lookup
        // throws IndexOutOfBoundsException. E.g. sql "select ?a", placeholders ["?a"] and
        // replacement ["1"] give "select 1".
        placeHolder.forEachIndexed { index, pt ->
            res = res.replace(pt, replacement[index])
        }
        AppMethodBeat.o(12241)
        return res
    }

    override fun packageSQL(sql: String, placeHolder: List<String>?): String {
        AppMethodBeat.i(12244)
        val s = super.packageSQL(sql, placeHolder)
        AppMethodBeat.o(12244)
        return s
    }

    override val innerClassType: Class<*> get() {
        AppMethodBeat.i(12245)
        val s = super.innerClassType
        AppMethodBeat.o(12245)
        return s
    }

    override fun valueTransform(value: String): FloatArray {
        AppMethodBeat.i(12242)
        val s = super.valueTransform(value)
        AppMethodBeat.o(12242)
        return s
    }

    override fun arrayWholeTransform(jsonArray: Array<Any>, fromSingle: Boolean): Array<FloatArray> {
        AppMethodBeat.i(12248)
        val s = super.arrayWholeTransform(jsonArray, fromSingle)
        AppMethodBeat.o(12248)
        return s
    }

    override fun arrayMetaTransform(jsonArray: Array<Any>, fromArray: Boolean): FloatArray {
        AppMethodBeat.i(12249)
        val s = super.arrayMetaTransform(jsonArray, fromArray)
        AppMethodBeat.o(12249)
        return s
    }

    override val tensorClass: Class<Array<FloatArray>> get() {
        return Array<FloatArray>::class.java
    }

    override fun defaultItemValue(): FloatArray {
        return floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    }
}
