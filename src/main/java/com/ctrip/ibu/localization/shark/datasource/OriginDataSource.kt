/*
 * Reads source-text strings from the local multi-language database, and every query uses the
 * locale "ORIGIN" whatever locale the caller passes. A single lookup queries by appId and key;
 * after a database exception it reports the failure and recurses once. A batch lookup builds one
 * IN query over all keys and maps the rows back to models. It then removes resolved models from
 * the caller's collection and, for plural keys, runs a second pass over the models still
 * unresolved.
 */
package com.ctrip.ibu.localization.shark.datasource

import androidx.annotation.Keep

import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.shark.SharkCore
import com.ctrip.ibu.localization.shark.SharkDataModel
import com.ctrip.ibu.localization.shark.dao.shark.MultiLanguage
import com.ctrip.ibu.localization.shark.dao.shark.MultiLanguageDao
import com.ctrip.ibu.localization.site.dao.SessionManager
import com.ctrip.ibu.localization.util.LogcatUtil
import com.ctrip.ibu.localization.util.createDefaultKeyModel
import com.ctrip.ibu.localization.util.isPluralKey
import com.tencent.matrix.trace.core.AppMethodBeat

@Keep
object OriginDataSource : DbDataSource() {

    override fun getString(model: SharkDataModel): String? {
        AppMethodBeat.i(19218)
        // When several rows match, the last row in the list wins. A null list or no match gives
        // null.
        val string = getMultiLanguagesByKeyAndLocaleAndAppIDSafely(model.appId, model.key, "ORIGIN", 1)?.lastOrNull()?.value
        AppMethodBeat.o(19218)
        return string
    }

    override fun getBatchStrings(models: Collection<SharkDataModel>, appId: String, locale: String): Map<SharkDataModel, String> {
        AppMethodBeat.i(19231)
        // The locale argument is not used; the private overload runs with "ORIGIN" and with plural
        // handling enabled.
        val batchStrings = getBatchStrings(models, appId, "ORIGIN", true)
        AppMethodBeat.o(19231)
        return batchStrings
    }

    override fun getDao(): MultiLanguageDao? {
        AppMethodBeat.i(19220)
        // The DAO is fetched again on every attempt. If it is null, the queries below yield null
        // lists instead of throwing.
        val dao = SessionManager.getInstance(Shark.getContext()).getMultiLanguageDao()
        AppMethodBeat.o(19220)
        return dao
    }

    private fun getMultiLanguagesByKeyAndLocaleAndAppIDSafely(appId: String, key: String, locale: String, retry: Int): MutableList<MultiLanguage>? {
        AppMethodBeat.i(19227)
        try {
            val dao = getDao()
            val multiLanguageQueryBuilder = dao?.queryBuilder()

            multiLanguageQueryBuilder?.where(
                MultiLanguageDao.Properties.AppId.eq(appId),
                MultiLanguageDao.Properties.Key.eq(key),
                MultiLanguageDao.Properties.Locale.eq(locale))

            val list = multiLanguageQueryBuilder?.build()?.list()
            AppMethodBeat.o(19227)
            return list
        } catch (e: Exception) {
            // The handler receives each failure together with the remaining retry count. A
            // starting retry of 1 allows two attempts in total, and null is returned after that.
            SharkCore.getExceptionHandler().onDbException(e, retry)
            if (retry > 0) {
                val result = getMultiLanguagesByKeyAndLocaleAndAppIDSafely(appId, key, locale, retry - 1)
                AppMethodBeat.o(19227)
                return result
            }
            AppMethodBeat.o(19227)
            return null
        }
    }

    private fun getBatchStrings(models: Collection<SharkDataModel>, appId: String, locale: String, canCallPlural: Boolean): Map<SharkDataModel, String> {
        AppMethodBeat.i(19246)
        val size = models.size
        val start = System.currentTimeMillis()
        val resultMap = mutableMapOf<SharkDataModel, String>()
        var canCallAgain = false
        // Maps each queried key back to the model that asked for it. If two models produce the
        // same key, the later one overwrites the earlier, and only the later one receives the
        // value.
        val keyModelMap = mutableMapOf<String, SharkDataModel>()
        // Because retry starts at 1, the loop body runs once. An exception lowers retry to 0 and
        // the method returns whatever resultMap held when the failure happened.
        var retry = 1
        while (retry > 0) {
            try {
                val dao = getDao()
                val queryBuilder = dao?.queryBuilder()
                queryBuilder?.where(
                    MultiLanguageDao.Properties.AppId.eq(appId),
                    MultiLanguageDao.Properties.Key.`in`(models.map { model ->
                        when {
                            // A plural model is queried under its default key. canCallAgain
                            // records that at least one queried key differs from the model's own
                            // key, which enables the second pass.
                            canCallPlural && isPluralKey(model) -> {
                                val defaultModel = model.createDefaultKeyModel()
                                keyModelMap[defaultModel.key] = model
                                if (defaultModel.key != model.key) {
                                    canCallAgain = true
                                }
                                defaultModel.key
                            }
                            else -> {
                                keyModelMap[model.key] = model
                                model.key
                            }
                        }
                    }),
                    MultiLanguageDao.Properties.Locale.eq(locale))
                // Rows whose key is not in keyModelMap are ignored, so every result is stored
                // under the model that requested it.
                queryBuilder?.build()?.list()?.forEach { multiLanguage ->
                    keyModelMap[multiLanguage.key]?.let { model ->
                        resultMap[model] = multiLanguage.value
                    }
                }
                // The caller's collection is changed in place and must be mutable. For example, 3
                // models with 2 hits leave 1 model, and that one model is what the recursive pass
                // receives.
                val iterator = (models as MutableCollection<SharkDataModel>).iterator()
                while (iterator.hasNext()) {
                    if (resultMap.containsKey(iterator.next())) {
                        iterator.remove()
                    }
                }
                val end = System.currentTimeMillis()
                LogcatUtil.debug("SharkCore", "getBatchStrings From ${this::class.java.simpleName}: size = $size,cost=${end - start}")
                // models still unresolved after the plural default-key lookup are queried again by their own keys
                if (canCallPlural && canCallAgain) {
                    // The recursive call passes canCallPlural as false, so it queries plain keys
                    // and cannot recurse again.
                    resultMap.putAll(getBatchStrings(models, appId, locale, false))
                }
                AppMethodBeat.o(19246)
                return resultMap
            } catch (e: Exception) {
                SharkCore.getExceptionHandler().onDbException(e, retry)
                retry--
            }
        }
        AppMethodBeat.o(19246)
        return resultMap
    }
}
