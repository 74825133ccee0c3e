/*
 * Scalar counterpart of the float-array provider: SQL placeholders are swapped for values supplied
 * by the caller, while value parsing and array conversion fall through to the FeatureProvider
 * defaults. Each override is wrapped in matching AppMethodBeat enter and exit calls.
 */
package ctrip.android.ai.verify

import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.ai.feature.FeatureProvider

class TestFloatFeatureProvider(
    private val replacement: List<String>
) : FeatureProvider<Float> {

    override fun reBuildSQL(
        sql: String,
        placeHolder: List<String>
    ): String {
        AppMethodBeat.i(12261)
        var res = sql
        // Replacements run in placeHolder order, and each call replaces every occurrence, so a
        // later placeholder can also match text that an earlier one inserted. replacement needs an
        // entry for every index. E.g. placeholders ["?"] and replacement ["3"] turn "a=? or b=?"
        // into "a=3 or b=3".
        placeHolder.forEachIndexed { index, pt ->
            res = res.replace(pt, replacement[index])
        }
        AppMethodBeat.o(12261)
        return res
    }

    override fun packageSQL(sql: String, placeHolder: List<String>?): String {
        AppMethodBeat.i(12263)
        val s = super.packageSQL(sql, placeHolder)
        AppMethodBeat.o(12263)
        return s
    }

    override val innerClassType: Class<*> get() {
        AppMethodBeat.i(12264)
        val s = super.innerClassType
        AppMethodBeat.o(12264)
        return s
    }

    override fun valueTransform(value: String): Float {
        AppMethodBeat.i(12262)
        val s = super.valueTransform(value)
        AppMethodBeat.o(12262)
        return s
    }

    override fun arrayWholeTransform(jsonArray: Array<Any>, fromSingle: Boolean): Array<Float> {
        AppMethodBeat.i(12265)
        val s = super.arrayWholeTransform(jsonArray, fromSingle)
        AppMethodBeat.o(12265)
        return s
    }

    override fun arrayMetaTransform(jsonArray: Array<Any>, fromArray: Boolean): Float {
        AppMethodBeat.i(12267)
        val s = super.arrayMetaTransform(jsonArray, fromArray)
        AppMethodBeat.o(12267)
        return s
    }

    override val tensorClass: Class<Array<Float>> get() {
        return Array<Float>::class.java
    }

    /**
     * The enter and exit markers are recorded back to back, and 0f stands in for an absent item.
     */
    override fun defaultItemValue(): Float {
        AppMethodBeat.i(12255)
        AppMethodBeat.o(12255)
        return 0f
    }
}
