/*
 * Loads key/value string pairs from a bundled XML asset into an in-memory map and answers lookups
 * against it by the key that model.e() returns. setUpCache fills the map and cleanCache empties
 * it, so getString returns null until setUpCache has run or after cleanCache.
 */
package com.ctrip.ibu.localization.shark.datasource

import androidx.annotation.Keep
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.shark.SharkDataModel
import com.ctrip.ibu.localization.site.model.IBULocale
import com.ctrip.ibu.localization.util.LogcatUtil
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

@Keep
object DebugXmlCacheDataSource : ISharkDataSource, ISharkCache {

    private val MULTI_LANGUAGE_DEV_STRING_XML = "dev" + File.separator + "dev_multi_language_key.xml"

    private var sI18nDebugTranslations: ConcurrentMap<String, String>  = ConcurrentHashMap();

    /** ISharkCache 的函数 （缓存分配与存储） */
    override fun setUpCache(ibuLocale: IBULocale) {
        if (!Shark.f().w() || sI18nDebugTranslations.isNotEmpty()) {
            sI18nDebugTranslations.clear()
        }
        try {
            LogcatUtil.debug("SharkCache","i18n开始缓存debug临时翻译");
            val dbfac = DocumentBuilderFactory.newInstance()
            val map: ConcurrentMap<String, String> = ConcurrentHashMap()
            // Readers switch to this new, empty map before parsing, so lookups made during loading
            // see only the entries stored so far.
            sI18nDebugTranslations = map
            val doc = dbfac.newDocumentBuilder()
                    .parse(Shark.g().assets.open(MULTI_LANGUAGE_DEV_STRING_XML))
            val nodes = doc.documentElement.getElementsByTagName("string")
            for (i in 0 until nodes.length) {
                val node = nodes.item(i) as Element
                val key = node.getAttribute("name")
                // Literal backslash-n pairs in the attribute become real line breaks, so "a\nb"
                // reads as two lines.
                val value = node.getAttribute("value").replace("\\n", "\n")
                sI18nDebugTranslations[key] = value
            }
        } catch (e: Exception) {
            // A missing asset or malformed XML is only logged, and any pairs already stored stay
            // in the map.
            LogcatUtil.logError("SharkCache", "TempCacheProvider", e)
        }
        val logs = String.format("i18n缓存了%s条debug临时翻译", sI18nDebugTranslations.size)
        LogcatUtil.debug("SharkCache", logs)
    }

    override fun cleanCache() {
        sI18nDebugTranslations.clear()
    }

    override fun getString(model: SharkDataModel): String? {
        // Returns null when the key has no entry, and only a hit is logged.
        val string = sI18nDebugTranslations[model.e()]
        if (string != null) LogcatUtil.info(
            "shark_log_debug_xml_source",
            model.e() + " use debug xml"
        )
        return string
    }
}
