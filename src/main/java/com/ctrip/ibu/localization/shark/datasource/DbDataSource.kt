/*
 * Query logic over a MultiLanguageDao that each subclass supplies through getDao, which may return
 * null. Single lookups filter by app id, key and the shark language from LocaleUtil, while batch
 * lookups use an IN query over keys. Exceptions go to SharkCore.observer, and the single lookups
 * retry by recursion a bounded number of times. The batch path removes found models from the
 * caller's collection, like the interface default does. When plural keys were queried, it then
 * tries the plain keys of the models still missing.
 */
package com.ctrip.ibu.localization.shark.datasource

import androidx.annotation.Keep
import com.ctrip.ibu.localization.shark.SharkCore
import com.ctrip.ibu.localization.shark.SharkDataModel
import com.ctrip.ibu.localization.shark.dao.shark.MultiLanguage
import com.ctrip.ibu.localization.shark.dao.shark.MultiLanguageDao
import com.ctrip.ibu.localization.shark.util.LocaleUtil
import com.ctrip.ibu.localization.util.LogcatUtil
import com.ctrip.ibu.localization.util.hasArguments
import com.ctrip.ibu.localization.util.withPluralKey
import com.tencent.matrix.trace.core.AppMethodBeat

@Keep
abstract class DbDataSource : ISharkDataSource {
    /**
     * Retries once on failure. When several rows match, the last row in query order wins; no match
     * or a null dao gives null.
     */
    override fun getString(model: SharkDataModel): String? {
        AppMethodBeat.i(14646)
        val multiLanguages: MutableList<MultiLanguage>? = getMultiLanguagesByKeyAndLocaleAndAppIDSafely(
            appId = model.appId,
            key = model.key,
            locale = model.locale,
            retryCount = 1
        )

        val value = multiLanguages?.lastOrNull()?.value
        AppMethodBeat.o(14646)
        return value
    }

    /**
     * Both this and generateExtra only delegate to the interface defaults, so extra stays null and
     * getStringCustom ends up in getString.
     */
    override fun getStringCustom(model: SharkDataModel, extra: Any?): String? {
        AppMethodBeat.i(14661)
        val stringCustom = super.getStringCustom(model, extra)
        AppMethodBeat.o(14661)
        return stringCustom
    }

    override fun getBatchStrings(
        models: MutableCollection<SharkDataModel>,
        appId: String,
        locale: String
    ): MutableMap<SharkDataModel, String> {
        AppMethodBeat.i(14649)
        // Passing true turns on the plural-key pass in the private overload.
        val batchStrings = getBatchStrings(models, appId, locale, true)
        AppMethodBeat.o(14649)
        return batchStrings
    }

    override fun generateExtra(models: Collection<SharkDataModel>, appId: String, locale: String): Any? {
        AppMethodBeat.i(14660)
        val o = super.generateExtra(models, appId, locale)
        AppMethodBeat.o(14660)
        return o
    }

    /**
     * Each exception is reported with the current retryCount and the query is rerun with one
     * fewer; after the last failure null is returned, so retryCount 1 means at most two attempts.
     */
    private fun getMultiLanguagesByKeyAndLocaleAndAppIDSafely(
        appId: String,
        key: String,
        locale: String,
        retryCount: Int
    ): MutableList<MultiLanguage>? {
        AppMethodBeat.i(14656)
        try {
            val dao = getDao()
            val builder = dao?.queryBuilder()
            builder?.where(
                MultiLanguageDao.Properties.SharkApplicationId.eq(appId),
                MultiLanguageDao.Properties.Key.eq(key),
                MultiLanguageDao.Properties.Language.eq(LocaleUtil.wrapLocaleToSharkLang(locale))
            )
            val query = builder?.build()
            val list = query?.list()
            AppMethodBeat.o(14656)
            return list
        } catch (ex: Exception) {
            SharkCore.observer.sharkCoreDidGetFromDbByAppIdAndKeyAndLocale(ex, retryCount)
            if (retryCount > 0) {
                val result =
                    getMultiLanguagesByKeyAndLocaleAndAppIDSafely(appId, key, locale, retryCount - 1)
                AppMethodBeat.o(14656)
                return result
            }
        }
        AppMethodBeat.o(14656)
        return null
    }

    /**
     * Public counterpart that filters only by language; it follows the same retry and null rules.
     */
    fun getMultiLanguagesByLocaleSafely(locale: String, retryCount: Int): MutableList<MultiLanguage>? {
        AppMethodBeat.i(14659)
        try {
            val dao = getDao()
            val builder = dao?.queryBuilder()
            builder?.where(
                MultiLanguageDao.Properties.Language.eq(
                    LocaleUtil.wrapLocaleToSharkLang(locale)
                )
            )
            val query = builder?.build()
            val list = query?.list()
            AppMethodBeat.o(14659)
            return list
        } catch (ex: Exception) {
            SharkCore.observer.sharkCoreDidGetFromDbByLocale(ex, retryCount)
            if (retryCount > 0) {
                val result = getMultiLanguagesByLocaleSafely(locale, retryCount - 1)
                AppMethodBeat.o(14659)
                return result
            }
        }
        AppMethodBeat.o(14659)
        return null

    }

    private fun getBatchStrings(
        models: MutableCollection<SharkDataModel>,
        appId: String,
        locale: String,
        containsPluralKey: Boolean
    ): MutableMap<SharkDataModel, String> {
        AppMethodBeat.i(14652)
        val size = models.size
        val startTime = System.currentTimeMillis()
        val fetchMap: MutableMap<SharkDataModel, String> = LinkedHashMap()
        // Maps each queried key back to the model that asked for it.
        val sharkDataModelMap: MutableMap<String, SharkDataModel> = LinkedHashMap()
        try {
            var containsPlural = false
            val dao = getDao()
            val builder = dao?.queryBuilder()
            builder?.where(
                MultiLanguageDao.Properties.SharkApplicationId.eq(appId),
                MultiLanguageDao.Properties.Key.`in`(
                    models.map {
                        // With plural lookup on, a model with arguments is queried by its plural
                        // key only; containsPlural records that at least one key actually changed.
                        if (containsPluralKey && it.hasArguments()) {
                            //如果开启了复数取中数据的时候，生成对应的key去寻找
                            val pluralDataModel: SharkDataModel = it.withPluralKey()
                            sharkDataModelMap[pluralDataModel.key] = it
                            if (pluralDataModel.key != it.key) {
                                containsPlural = true
                            }
                            pluralDataModel.key
                        } else {
                            sharkDataModelMap[it.key] = it
                            it.key
                        }
                    }),
                MultiLanguageDao.Properties.Language.eq(LocaleUtil.wrapLocaleToSharkLang(locale))
            )
            val query = builder?.build()
            val list = query?.list()
            list?.forEach {
                // Rows whose key is not in the map are ignored; if several rows share a key, the
                // later one overwrites fetchMap.
                val model = sharkDataModelMap[it.key]
                if (model != null) {
                    fetchMap[model] = it.value
                }
            }
            // Found models are removed from the caller's collection, so only the misses are left
            // for the fallback pass or another source.
            val each = models.iterator()
            while (each.hasNext()) {
                val next = each.next()
                if (fetchMap.containsKey(next)) each.remove()
            }
            val endTime = System.currentTimeMillis()
            LogcatUtil.debug(
                "SharkCore",
                "getBatchStrings From ${javaClass.simpleName}: size = $size,cost=${endTime - startTime}"
            )
            //如果设置了允许做数量的fallback，但是原数据没有对应的fallback数据的时候，使用原数据再次去寻找
            if (containsPluralKey && containsPlural) {
                // Example: model "k" with arguments is queried as its plural key and nothing is
                // found, so it stays in models; this pass with false then queries "k" itself and
                // does not try the plural key again.
                val plural = getBatchStrings(models, appId, locale, false)
                fetchMap.putAll(plural)
            }
        } catch (ex: Exception) {
            // Failures are reported with retry count 1 but are not retried; whatever fetchMap held
            // before the exception is still returned.
            SharkCore.observer.sharkCoreDidGetFromDbByAppIdAndKeyAndLocale(ex, 1)
        }
        AppMethodBeat.o(14652)
        return fetchMap
    }

    /**
     * Subclasses choose the database; null makes every query above yield null or nothing.
     */
    abstract fun getDao(): MultiLanguageDao?
}
