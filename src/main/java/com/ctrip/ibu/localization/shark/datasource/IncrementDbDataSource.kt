package com.ctrip.ibu.localization.shark.datasource

import androidx.annotation.Keep
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.shark.SharkCore
import com.ctrip.ibu.localization.shark.component.entity.Translation
import com.ctrip.ibu.localization.shark.dao.shark.MultiLanguage
import com.ctrip.ibu.localization.shark.dao.shark.MultiLanguageDao
import com.ctrip.ibu.localization.shark.util.LocaleUtil
import com.ctrip.ibu.localization.site.dao.SessionManager

/**
 * The increment database: translations updated after the app was built.
 */
@Keep
object IncrementDbDataSource : DbDataSource() {

    override fun getDao(): MultiLanguageDao? {
        val session = SessionManager.getIncrementSession(Shark.getContext())
        return session.multiLanguageDao
    }

    /**
     * Writes the translations in one transaction, replacing older rows of the same app, key and
     * language. Returns false when the write failed.
     */
    @JvmStatic
    fun addMultiLanguageSync(translations: List<Translation>?): Boolean {
        // Nothing to write counts as success.
        if (translations.isNullOrEmpty()) {
            return true
        }
        val rows = ArrayList<MultiLanguage>()
        for (translation in translations) {
            // Rows need a numeric app id. A translation whose appid is null or not a number is
            // skipped with all its contents.
            val appId = translation.appid?.toIntOrNull() ?: continue
            translation.contentList?.forEach { content ->
                rows.add(MultiLanguage().apply {
                    sharkApplicationId = appId
                    key = content.translationContentKey
                    // Stored in the database's locale form, so lookups must convert the locale the
                    // same way.
                    language = LocaleUtil.toDbLocale(content.language)
                    value = content.translationContentValue
                })
            }
        }
        return try {
            // One transaction: if it throws, none of the rows are written.
            getDao()?.insertOrReplaceInTx(rows)
            true
        } catch (e: Exception) {
            // The failure goes to the observer and the return value. The exception is not
            // rethrown.
            SharkCore.observer.sharkCoreDidAddIncrementDataFailed(e)
            false
        }
    }
}
