/*
 * DbDataSource backed by the locale session's MultiLanguageDao; when SessionManager yields no
 * locale session, getDao returns null and the inherited lookups return null or an empty map.
 */
package com.ctrip.ibu.localization.shark.datasource

import androidx.annotation.Keep
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.shark.dao.shark.MultiLanguageDao
import com.ctrip.ibu.localization.site.dao.SessionManager
import com.tencent.matrix.trace.core.AppMethodBeat

@Keep
object DownloadDbDataSource : DbDataSource() {
    override fun getDao(): MultiLanguageDao? {
        AppMethodBeat.i(14663)
        val session = SessionManager.getLocaleSession(Shark.getContext())
        val dao = session?.multiLanguageDao
        AppMethodBeat.o(14663)
        return dao
    }
}
