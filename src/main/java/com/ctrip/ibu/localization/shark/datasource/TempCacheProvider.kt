/*
 * Loads temporary translations from an XML asset into a concurrent in-memory map and serves that
 * whole map as a data source. Each string element's name attribute becomes the key and its value
 * attribute the text, filed under I18nConstant.appId and the locale that is current at load time.
 */
package com.ctrip.ibu.localization.shark.datasource

import android.util.Log
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.shark.SharkDataModel
import com.ctrip.ibu.localization.shark.SharkDescription
import com.ctrip.ibu.localization.shark.util.I18nConstant
import com.ctrip.ibu.localization.site.IBULocaleManager
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

/**
 * 内存缓存，主要用于dev模式的临时翻译文案
 */
internal object TempCacheProvider : ISharkDataSource {
    /**
     * Declared var because each load swaps in a fresh map.
     */
    private var translations: MutableMap<SharkDescription, String> = ConcurrentHashMap()
    private val DEV_KEY_FILE = "dev" + File.separator + "dev_multi_language_key.xml"

    @JvmStatic
    fun loadDebugTranslations() {
        if (Shark.getConfiguration().isDebug.not() || !translations.isEmpty())
            translations.clear()

        try {
            val docFactory = DocumentBuilderFactory.newInstance()
            // The fresh map is assigned before parsing, so a missing or malformed asset leaves an
            // empty map.
            translations = ConcurrentHashMap()

            val doc = docFactory.newDocumentBuilder().parse(Shark.getContext().assets.open(DEV_KEY_FILE))
            val strings = doc.documentElement.getElementsByTagName("string")
            val length = strings.length
            for (i in 0 until length) {
                val e = strings.item(i) as Element
                val key = e.getAttribute("name")
                var value = e.getAttribute("value")
                // Turns the literal two-character sequence backslash-n into a real newline.
                value = value.replace("\\n", "\n")
                // Entries stay under the locale current at load time until loadDebugTranslations
                // runs again.
                translations[SharkDescription(I18nConstant.appId,
                        IBULocaleManager.getInstance().currentLocale.locale, key)] = value
            }
        } catch (e: Exception) {
            Log.e("SharkCache", "TempCacheProvider", e)
        }

        String.format("i18n缓存了%s条debug临时翻译", translations.size)
    }

    /**
     * Returns every loaded entry whatever dataModel requests.
     */
    override fun getTranslationsFor(dataModel: SharkDataModel): Map<SharkDescription, String>? {
        return translations
    }
}
