/*
 * Reads and writes translation rows in a local database through a MultiLanguageDao that is
 * obtained from SessionManager on every call. Writes flatten Translation objects into
 * MultiLanguage rows with database-form locales. Reads turn rows back into SharkDescription maps
 * with ISO locales. Each query catches exceptions, logs them with the remaining retry count,
 * retries recursively until the count reaches zero, and then returns null. queryTranslations,
 * which also serves as this data source's lookup, copies its results into CacheProvider on an IO
 * thread.
 */
package com.ctrip.ibu.localization.shark.datasource

import android.annotation.SuppressLint
import android.util.Log
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.shark.SharkDataModel
import com.ctrip.ibu.localization.shark.SharkDescription
import com.ctrip.ibu.localization.shark.component.entity.Translation
import com.ctrip.ibu.localization.shark.dao.shark.MultiLanguage
import com.ctrip.ibu.localization.shark.dao.shark.MultiLanguageDao
import com.ctrip.ibu.localization.shark.util.LocaleUtil
import com.ctrip.ibu.localization.site.dao.SessionManager
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers

object DBProvider : ISharkDataSource {
    /**
     * With a value of 1, each query is attempted at most twice.
     */
    private const val DEFAULT_RETRY_COUNT = 1

    /**
     * Public write entry point. Failures are reported through logIntercepter instead of being
     * thrown to the caller.
     */
    @JvmStatic
    fun addTranslations(translations: List<Translation>) {
        try {
            insertTranslations(translations, DEFAULT_RETRY_COUNT)
        } catch (e: Exception) {
            Shark.getConfiguration().logIntercepter.logErrorWithExtra("ibu.l10n.shark.add.translations.fail", e, null)
        }
    }

    /**
     * Returns false for an empty list or when building or inserting the rows throws; that
     * exception is logged and swallowed. Otherwise returns true, even when getDao yields null and
     * nothing is written.
     */
    private fun insertTranslations(translations: List<Translation>, retryCount: Int): Boolean {
        if (translations.isEmpty()) {
            return false
        }

        try {
            // Each content entry becomes one row, and translations without content contribute
            // none. For example, appid "37" with two contents gives two rows with appId 37. A
            // non-numeric appid throws NumberFormatException, which drops the whole batch through
            // the catch.
            val multiLangs = translations.flatMap { translation ->
                val multiLanguages = ArrayList<MultiLanguage>()
                if (translation.contentList != null && translation.contentList!!.isNotEmpty()) {
                    multiLanguages.addAll(translation.contentList!!.map {
                        MultiLanguage().apply {
                            setAppId(translation.appid?.toInt())
                            setKey(it.key)
                            // The locale is trimmed and converted to database form.
                            // toDescriptionMap converts it back with getISOLocale.
                            setLanguage(LocaleUtil.toDbLocale(it.locale?.trim()))
                            setValue(it.value)
                        }
                    })
                }

                return@flatMap multiLanguages
            }
            // All rows are written in one transaction, and rows that collide with existing ones
            // are replaced.
            getDao()?.insertOrReplaceInTx(multiLangs)
            return true
        } catch (e: Exception) {
            Log.e("DBProvider", e.message, e)
            return false
        }
    }

    /**
     * A null or empty list yields an empty map. Rows that share appId, locale and key collapse to
     * the last one.
     */
    private fun toDescriptionMap(multiLanguages: List<MultiLanguage>?): Map<SharkDescription, String> {
        val map = HashMap<SharkDescription, String>()
        if (multiLanguages == null || multiLanguages.isEmpty()) {
            return map
        }

        for (item in multiLanguages) {
            map[SharkDescription(item.appId.toString(), LocaleUtil.getISOLocale(item.language), item.key)] = item.value
        }
        return map
    }

    private fun getDao(): MultiLanguageDao? {
        val session = SessionManager.obtainSharkDaoSession(Shark.getContext())
        return session.multiLanguageDao
    }

    /**
     * The database query runs synchronously on the caller's thread. The cache copy is scheduled on
     * the IO scheduler, so the map is returned before CacheProvider has been updated, and the copy
     * is dropped if CacheProvider's map is still null.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun queryTranslations(key: String, isoLocale: String): Map<SharkDescription, String> {
        val queryByKeyAndLocale = queryByKeyAndLocale(key, isoLocale, DEFAULT_RETRY_COUNT)
        val resultMap = toDescriptionMap(queryByKeyAndLocale)

        // 放异步进行更新缓存
        Observable.create(ObservableOnSubscribe<Any> {
            for (entry in resultMap) {
                CacheProvider.updateReleaseTranslation(entry.key, entry.value)
            }
            it.onComplete()
        }).subscribeOn(Schedulers.io()).subscribe()
        return resultMap
    }

    /**
     * Worked retry with retryCount 1: the first failure logs "1" and recurses with 0, a second
     * failure logs "0" and returns null. A successful query may still return null if getDao yields
     * null.
     */
    private fun queryByKeyAndLocale(key: String, isoLocale: String, retryCount: Int): List<MultiLanguage>? {
        try {
            val query = getDao()?.queryBuilder()
            // The ISO locale is converted to database form so that it matches the stored language
            // column.
            query?.where(MultiLanguageDao.Properties.Key.eq(key), MultiLanguageDao.Properties.Language.eq(LocaleUtil.toDbLocale(isoLocale)))
            return query?.build()?.list()
        } catch (e: Exception) {
            Log.e("DBProvider", e.message, e)

            val map = HashMap<String, Any>()
            map.put("retryCount", retryCount.toString())
            Shark.getConfiguration().logIntercepter.logErrorWithExtra("ibu.l10n.shark.multilanguage.getbykeyprefix.fail", e, map)
            if (retryCount > 0) {
                return queryByKeyAndLocale(key, isoLocale, retryCount - 1)
            } else {
                return null
            }
        }
    }

    /**
     * Same retry pattern as queryByKeyAndLocale, but it matches the key across every stored
     * language.
     */
    private fun queryByKey(key: String, retryCount: Int): List<MultiLanguage>? {
        try {
            val query = getDao()?.queryBuilder()
            query?.where(MultiLanguageDao.Properties.Key.eq(key))
            return query?.build()?.list()
        } catch (e: Exception) {
            Log.e("DBProvider", e.message, e)

            val map = HashMap<String, Any>()
            map.put("retryCount", retryCount.toString())
            Shark.getConfiguration().logIntercepter.logErrorWithExtra("ibu.l10n.shark.multilanguage.getbykeyprefix.fail", e, map)
            if (retryCount > 0) {
                return queryByKey(key, retryCount - 1)
            } else {
                return null
            }
        }
    }

    @JvmStatic
    fun queryByLanguageCode(languageCode: String, retryCount: Int): List<MultiLanguage>? {
        "[Shark] query db for languageCode: $languageCode"

        try {
            val query = getDao()?.queryBuilder()
            // The LIKE pattern matches stored languages that start with the code followed by a
            // hyphen, so "en" matches "en-US" but not a bare "en".
            query?.where(MultiLanguageDao.Properties.Language.like("$languageCode-%"))
            return query?.build()?.list()
        } catch (e: Exception) {
            Log.e("DBProvider", e.message, e)

            val map = HashMap<String, Any>()
            map.put("retryCount", retryCount.toString())
            Shark.getConfiguration().logIntercepter.logErrorWithExtra("ibu.l10n.shark.multilanguage.getbylangcode.fail", e, map)
            if (retryCount > 0) {
                return queryByLanguageCode(languageCode, retryCount - 1)
            } else {
                return null
            }
        }
    }

    /**
     * Looks up by the model's key and locale and, as a side effect, refreshes CacheProvider with
     * the result.
     */
    override fun getTranslationsFor(dataModel: SharkDataModel): Map<SharkDescription, String>? {
        return queryTranslations(dataModel.key, dataModel.locale)
    }
}
