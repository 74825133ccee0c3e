/*
 * Keeps release translations in memory, keyed by SharkDescription (appid, ISO locale, key), and
 * serves the whole map as a data source. initCache fills the map from database rows and registers
 * a low-memory callback that empties it. Incremental translations wait in a separate
 * I18nTranslationCache until loadIncrementTranslations merges one locale's entries into the map.
 * updateReleaseTranslation writes single entries. The map stays null until initCache gets a
 * non-empty list, and until then both merge and single-entry writes are silently dropped.
 */
package com.ctrip.ibu.localization.shark.datasource

import android.content.ComponentCallbacks
import android.content.res.Configuration
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.shark.SharkDataModel
import com.ctrip.ibu.localization.shark.SharkDescription
import com.ctrip.ibu.localization.shark.component.entity.Translation
import com.ctrip.ibu.localization.shark.dao.shark.MultiLanguage
import com.ctrip.ibu.localization.shark.util.I18nTranslationCache
import com.ctrip.ibu.localization.shark.util.LocaleUtil
import java.util.concurrent.ConcurrentHashMap

internal object CacheProvider : ISharkDataSource {
    /**
     * Null until initCache receives a non-empty list; clearCache and the low-memory callback empty
     * it but keep the instance, so later writes still land.
     */
    private var translations: ConcurrentHashMap<SharkDescription, String>? = null
    /**
     * Created lazily by the first saveIncrementTranslations call, so loadIncrementTranslations
     * does nothing before any increment has been saved.
     */
    private var incrementCache: I18nTranslationCache? = null

    /**
     * Merges the translations that removeTranslations returns for this locale into the release
     * map, overwriting any value already stored for the same appid, locale and key.
     */
    @JvmStatic
    fun loadIncrementTranslations(localeWithLocaleAlias: String) {
        // 检查下source的locale是否为Isolocale(增加规范的约束)
        if (Shark.getConfiguration().isDebug && !LocaleUtil.isISOLocale(localeWithLocaleAlias)) {
            throw IllegalStateException(String.format("cacheIncrementTranslation locale[%s] must be ISOLocaleFormat", localeWithLocaleAlias))
        }
        if (incrementCache == null) return
        val removeTranslations = incrementCache?.removeTranslations(localeWithLocaleAlias)
        if (removeTranslations == null || removeTranslations.isEmpty()) return

        removeTranslations.forEach { translation ->
            if (translation.contentList == null || translation.contentList!!.isEmpty()) return@forEach
            translation.contentList!!.forEach {
                // Each content locale is normalized to ISO form and trimmed before it is compared,
                // so for example an entry whose ISO form is "en-US" is only merged when
                // localeWithLocaleAlias is exactly "en-US"; other locales are skipped.
                val isoLocale = if (LocaleUtil.isISOLocale(it.locale)) it.locale else LocaleUtil.getISOLocale(it.locale)
                if (isoLocale == null || translations == null || isoLocale.trim() != localeWithLocaleAlias) return@forEach
                // appid, key and value are asserted non-null, so a null in any of them throws
                // NullPointerException and aborts the rest of the merge.
                translations!![SharkDescription(translation.appid!!, localeWithLocaleAlias, it.key!!)] = it.value!!
            }
        }
    }

    @JvmStatic
    fun clearCache() {
        translations?.clear()
        incrementCache?.clear()
    }

    /**
     * 记录增量更新的文案
     */
    @JvmStatic
    fun saveIncrementTranslations(locale: String?, translations: List<Translation>?) {
        // 保存下增量更新的文案
        // 检查下source的locale是否为Isolocale(增加规范的约束)
        if (Shark.getConfiguration().isDebug && !LocaleUtil.isISOLocale(locale)) {
            throw IllegalStateException(String.format("IncrementTraslation product locale[%s] must be ISOLocaleFormat", locale))
        }
        if (incrementCache == null) {
            incrementCache = I18nTranslationCache()
        }
        incrementCache?.putTranslations(locale, translations)
        String.format("获取到增量更新，保存到增量更新临时缓存中，当前增量更新内容:%s", incrementCache)
    }

    @JvmStatic
    fun initCache(list: List<MultiLanguage>?) {
        // A new callback is registered on every call, so calling initCache repeatedly stacks
        // callbacks that all clear the same map.
        Shark.getContext().registerComponentCallbacks(object : ComponentCallbacks {
            override fun onLowMemory() {
                translations?.clear()
            }

            override fun onConfigurationChanged(newConfig: Configuration?) {
            }
        })

        if (list == null || list.isEmpty()) return
        // Initial capacity equals the row count, so filling the map does not trigger an early
        // resize.
        translations = ConcurrentHashMap(list.size, 0.75f)
        for (item in list) {
            // Row languages are converted to ISO form so keys match the ISO locales enforced
            // elsewhere. A later row with the same appId, locale and key overwrites an earlier
            // one.
            translations!![SharkDescription(item.appId.toString(), LocaleUtil.getISOLocale(item.language), item.key)] = item.value
        }
        String.format("i18n缓存DB翻译完成，当前共有%s条release翻译缓存", translations!!.size)
    }

    /**
     * Synchronized on the object, so concurrent single-entry updates are serialized. Null
     * arguments return silently.
     */
    @JvmStatic
    @Synchronized
    fun updateReleaseTranslation(description: SharkDescription?, value: String?) {
        if (value == null || description == null) {
            return
        }

        // 检查下source的locale是否为Isolocale(增加规范的约束)
        if (Shark.getConfiguration().isDebug && !LocaleUtil.isISOLocale(description.localeAlias)) {
            throw IllegalStateException(String.format("updateTranslationCacheForRelease " +
                    "translationKey locale[%s] must be ISOLocaleFormat", description.localeAlias))
        }

        if (translations != null) {
            translations!!.put(description, value)
            String.format("更新release单条翻译缓存，KEY:%s, VALUE:%s", description, value)
        }
    }

    /**
     * Returns the entire map whatever dataModel asks for, or null before initCache has built it.
     */
    override fun getTranslationsFor(dataModel: SharkDataModel): Map<SharkDescription, String>? {
        return translations
    }
}
