/*
 * DbDataSource backed by the shark session's MultiLanguageDao; when SessionManager yields no
 * session, getDao returns null and the inherited lookups return null or an empty map.
 */
package com.ctrip.ibu.localization.shark.datasource

import androidx.annotation.Keep
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.shark.dao.shark.MultiLanguageDao
import com.ctrip.ibu.localization.site.dao.SessionManager
import com.tencent.matrix.trace.core.AppMethodBeat

@Keep
object BaseDbDataSource : DbDataSource() {
    override fun getDao(): MultiLanguageDao? {
        AppMethodBeat.i(14640)
        val session = SessionManager.getSharkSession(Shark.getContext())
        val dao = session?.multiLanguageDao
        AppMethodBeat.o(14640)
        return dao
    }
}
