/*
 * DbDataSource backed by the error-handler session's MultiLanguageDao, plus a helper that reads
 * every MultiLanguage row of that table without any filter.
 */
package com.ctrip.ibu.localization.shark.datasource

import androidx.annotation.Keep
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.shark.SharkCore
import com.ctrip.ibu.localization.shark.dao.shark.MultiLanguage
import com.ctrip.ibu.localization.shark.dao.shark.MultiLanguageDao
import com.ctrip.ibu.localization.site.dao.SessionManager
import com.tencent.matrix.trace.core.AppMethodBeat

@Keep
object FullDbDataSource : DbDataSource() {
    /**
     * Reads the whole table. An exception goes to the observer with the current retryCount, then
     * the call recurses with retryCount - 1, so 1 allows two attempts and 0 allows one before null
     * is returned.
     */
    fun getMultiLanguagesSafely(retryCount: Int): MutableList<MultiLanguage>? {
        AppMethodBeat.i(14668)
        try {
            val dao = getDao()
            val builder = dao?.queryBuilder()
            val query = builder?.build()
            val list = query?.list()
            AppMethodBeat.o(14668)
            return list
        } catch (ex: Exception) {
            SharkCore.observer.sharkCoreDidGetFromDbByLocale(ex, retryCount)
            if (retryCount > 0) {
                val result = getMultiLanguagesSafely(retryCount - 1)
                AppMethodBeat.o(14668)
                return result
            }
        }
        AppMethodBeat.o(14668)
        return null
    }

    override fun getDao(): MultiLanguageDao? {
        AppMethodBeat.i(14665)
        val multiLanguageDao = SessionManager.getErrorHandlerSession(Shark.getContext()).multiLanguageDao
        AppMethodBeat.o(14665)
        return multiLanguageDao
    }

}
