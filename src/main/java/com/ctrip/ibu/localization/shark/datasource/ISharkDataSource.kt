/*
 * Contract for a translation source keyed by SharkDataModel. Implementors must supply getString,
 * while getBatchStrings, getStringCustom and generateExtra have defaults. The default batch call
 * runs generateExtra once and then resolves each model through getStringCustom, preferring a
 * plural-form key. Each resolved model is removed from the caller's collection, so whatever
 * remains can be passed to another source.
 */
package com.ctrip.ibu.localization.shark.datasource

import android.text.TextUtils
import androidx.annotation.Keep
import com.ctrip.ibu.localization.shark.SharkDataModel
import com.ctrip.ibu.localization.util.LogcatUtil
import com.ctrip.ibu.localization.util.hasArguments
import com.ctrip.ibu.localization.util.withPluralKey
import com.tencent.matrix.trace.core.AppMethodBeat

@Keep
interface ISharkDataSource {
    /**
     * 获取字符串
     *
     * @param model SharkDataModel数据模型
     * @return model对应的翻译后的字符串
     */
    fun getString(model: SharkDataModel): String?

    /**
     * 批量获取字符串
     *
     * @param models 要获取的模型
     * @return 返回查到的模型以及对应的翻译后的字符串
     */
    fun getBatchStrings(
        models: MutableCollection<SharkDataModel>,
        appId: String,
        locale: String
    ): MutableMap<SharkDataModel, String> {
        AppMethodBeat.i(14672)
        val startTime = System.currentTimeMillis()
        val fetchMap = mutableMapOf<SharkDataModel, String>()
        val sourceIterator: MutableIterator<SharkDataModel> = models.iterator()
        val size = models.size
        val extra = generateExtra(models, appId, locale)
        while (sourceIterator.hasNext()) {
            val next = sourceIterator.next()
            val key = next.key
            val pluralKey = if (next.hasArguments()) {
                //生成对应的复数key去寻找
                next.withPluralKey()
            } else {
                null
            }
            // The plural lookup runs only when withPluralKey gives a different key; if it returns
            // the same key, fetchString starts null and the plain key is looked up once.
            var fetchString = if (pluralKey == null || pluralKey.key == key) null else getStringCustom(pluralKey, extra)
            // An empty plural result counts as a miss, so the plain key is tried next; an empty
            // plain result is still stored.
            if (TextUtils.isEmpty(fetchString)) {
                fetchString = getStringCustom(next, extra)
            }
            if (fetchString != null) {
                fetchMap[next] = fetchString
                // Removing through the iterator shrinks the caller's collection in place during
                // the loop.
                sourceIterator.remove()
            }
        }
        val endTime = System.currentTimeMillis()
        LogcatUtil.debug(
            "SharkCore",
            "getBatchStrings From ${javaClass.simpleName}: size = $size,cost=${endTime - startTime}"
        )
        AppMethodBeat.o(14672)
        return fetchMap
    }

    /**
     * 获取字符串，使用额外数据
     *
     * @param model SharkDataModel数据模型
     * @param extra 额外数据
     * @return model对应的翻译后的字符串
     */
    fun getStringCustom(model: SharkDataModel, extra: Any?): String? {
        AppMethodBeat.i(14675)
        val string = getString(model)
        AppMethodBeat.o(14675)
        return string
    }

    /**
     * 生成批量获取的所需的额外数据
     *
     * @param models 数据模型
     * @return Any 任意数据
     */
    fun generateExtra(models: Collection<SharkDataModel>, appId: String, locale: String): Any? {
        AppMethodBeat.i(14674)
        AppMethodBeat.o(14674)
        return null
    }
}
