/*
 * Reads and replaces the stored locale list through the greenDAO locale DAO of the site session,
 * which is obtained from Shark's context. saveLocales swaps the whole table inside one
 * transaction. getAllLocales and findLocale query the table, ordered by rank or filtered by locale
 * code.
 */
package com.ctrip.ibu.localization.site.service

import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.site.dao.IBULocaleDao
import com.ctrip.ibu.localization.site.dao.SessionManager
import com.ctrip.ibu.localization.site.model.IBULocale
import com.tencent.matrix.trace.core.AppMethodBeat
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.query.QueryBuilder

class IBULocaleService {

    private fun getLocaleDao(): IBULocaleDao {
        AppMethodBeat.i(16882)
        val ibuLocaleDao: IBULocaleDao = SessionManager.getSiteSession(Shark.getContext()).localeDao
        AppMethodBeat.o(16882)
        return ibuLocaleDao
    }

    /**
     * 保存新的语言数据
     */
    fun saveLocales(locales: List<IBULocale>): Boolean {
        AppMethodBeat.i(16890)
        var database: Database? = null
        try {
            // 保存新的数据
            val dao: IBULocaleDao = getLocaleDao()
            database = dao.database
            // Deletes and inserts share one transaction, so a failed insert rolls back and leaves
            // the previous rows in place when endTransaction runs without the success mark.
            database?.beginTransaction()
            val list: MutableList<IBULocale>? = dao.queryBuilder().list()
            if (list != null && !list.isEmpty()) {
                dao.deleteInTx(list)
                list.clear()
            }
            for (locale: IBULocale in locales) {
                dao.insert(locale)
            }
            database?.setTransactionSuccessful()
            return true
        } catch (e: Exception) {
            val data: MutableMap<String, Any> = HashMap()
            data.put("retryCount", 0)
            Shark.getConfiguration().logIntercepter.logErrorWithExtra("ibu.l10n.site.locale.insert.db.fail", e, data);
            return false
        } finally {
            // Ends the transaction only if one is open; this runs on both the return path and the
            // catch path.
            database?.takeIf { it.inTransaction() }?.endTransaction()
            AppMethodBeat.o(16890)
        }
    }

    /**
     * 获取所有语言
     */
    fun getAllLocales(): List<IBULocale> {
        AppMethodBeat.i(16884)
        QueryBuilder.LOG_SQL = true
        val list: List<IBULocale> = getLocaleDao().queryBuilder().orderAsc(IBULocaleDao.Properties.rank).list()
        AppMethodBeat.o(16884)
        return list
    }

    /**
     * 依据语言编码查询语言数据
     */
    fun findLocale(localeStr: String): IBULocale? {
        AppMethodBeat.i(16893)
        val list: List<IBULocale>? = getLocaleDao().queryBuilder()
            .where(IBULocaleDao.Properties.locale.eq(localeStr))
            .build()
            .list()
        // If several rows share the code, the first row the query returns is used.
        val result: IBULocale? = if (list.isNullOrEmpty()) null else list.first()
        AppMethodBeat.o(16893)
        return result
    }
}
