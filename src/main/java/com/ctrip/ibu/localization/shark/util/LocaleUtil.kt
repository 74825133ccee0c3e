package com.ctrip.ibu.localization.shark.util

import android.content.Context
import android.content.res.Resources
import android.os.Build
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.site.IBULocaleManager
import java.util.Locale

/**
 * Locale strings as the library uses them: ISO form "en_US" (app side), DB form "en-US" (Shark
 * databases and servers).
 */
object LocaleUtil {

    /**
     * Two or three letters, an underscore, then two to four letters or digits. "en_US" matches,
     * but "en-US" and "en" do not.
     */
    private val ISO_LOCALE = Regex("^[a-zA-Z]{2,3}_[a-zA-Z0-9]{2,4}$")

    /**
     * Drops the script and extensions of an Android locale (e.g. zh-Hant-TW gives zh_TW); a null
     * locale gives the default locale.
     */
    @JvmStatic
    fun correctExtensionLocale(locale: Locale?): Locale {
        val source = locale ?: Locale.getDefault()
        return Locale(source.language, source.country)
    }

    /**
     * "language_COUNTRY" with the old ISO language codes replaced by the current ones.
     */
    @JvmStatic
    fun correctIllegalLocale(locale: Locale?): String {
        // A null locale or one without a language gives "", never "_XX".
        if (locale == null || locale.language.isNullOrEmpty()) {
            return ""
        }
        // Locale.getLanguage() can report the legacy codes iw, in and ji. They become he, id and
        // yi.
        val language = when (locale.language) {
            "iw" -> "he"
            "in" -> "id"
            "ji" -> "yi"
            else -> locale.language
        }
        // Without a country the bare language is returned, e.g. "he" rather than "he_".
        return if (locale.country.isNullOrEmpty()) language else "${language}_${locale.country}"
    }

    @JvmStatic
    fun getLanguageCodeByLocale(locale: String?): String {
        // Null or empty gives "" without splitting.
        if (locale.isNullOrEmpty()) return ""
        return getLanCodeAndCountry(locale)[0]
    }

    @JvmStatic
    fun getCountryCodeByLocale(locale: String?): String {
        if (locale.isNullOrEmpty()) return ""
        return getLanCodeAndCountry(locale)[1]
    }

    /**
     * Splits "en_US", "en-US" or "en" into language and country (empty when there is none).
     */
    @JvmStatic
    fun getLanCodeAndCountry(locale: String): Array<String> {
        // Splits on both separators and takes the last part as the country. So "zh_Hant_TW" gives
        // zh and TW, and a middle part is dropped. An empty string gives "" and "".
        val parts = locale.trim().split('_', '-')
        val language = parts[0]
        val country = if (parts.size > 1) parts[parts.size - 1] else ""
        return arrayOf(language, country)
    }

    @JvmStatic
    fun getLocaleByLocaleStr(locale: String?): Locale {
        // Null or empty gives the default locale, not an empty one.
        if (locale.isNullOrEmpty()) return Locale.getDefault()
        val parts = getLanCodeAndCountry(locale)
        return Locale(parts[0], parts[1])
    }

    @JvmStatic
    fun isISOLocale(locale: String?): Boolean = locale != null && ISO_LOCALE.matches(locale)

    /**
     * DB form to ISO form ("en-US" gives "en_US"); null stays null.
     */
    @JvmStatic
    fun getISOLocale(locale: String?): String? = locale?.trim()?.replace('-', '_')

    /**
     * ISO form to DB form ("en_US" gives "en-US").
     */
    @JvmStatic
    fun toDbLocale(locale: String?): String? = locale?.trim()?.replace('_', '-')

    /**
     * Null gives "" instead of null.
     */
    @JvmStatic
    fun wrapLocaleToSharkLang(locale: String?): String = toDbLocale(locale) ?: ""

    /**
     * The current app locale in DB form.
     */
    @JvmStatic
    fun getLocaleHyphen(): String = IBULocaleManager.getInstance().currentLocale.localeHyphen

    @JvmStatic
    fun getSystemLocale(): Locale {
        // The system configuration, not the app's own resources, which may carry an overridden
        // locale.
        val config = Resources.getSystem().configuration
        // From Android N the configuration holds a locale list and its first entry is the primary
        // one. Older releases have only the single locale field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales[0] else config.locale
    }

    @JvmStatic
    fun getSystemLocale(context: Context?): Locale {
        // Without a context, the system configuration answers.
        if (context == null) return getSystemLocale()
        val config = context.resources.configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales[0] else config.locale
    }

    /**
     * True when the app's own resources carry translations for the locale's language.
     */
    @JvmStatic
    fun isLanguagePreInstalled(locale: String?): Boolean {
        // Null or empty gives false before the assets are read.
        if (locale.isNullOrEmpty()) return false
        val language = getLanguageCodeByLocale(locale)
        // Only the language is compared, so "en_GB" counts as installed whenever any "en" resource
        // exists.
        return installedResourceLanguages().contains(language)
    }

    @JvmStatic
    fun isPreInstallLanguage(locale: String?): Boolean = isLanguagePreInstalled(locale)

    /**
     * The locale whose resources answer for the given one: itself when its language is installed,
     * else the configured default locale.
     */
    @JvmStatic
    fun currentLocaleOfInstalledResource(locale: String): String =
        if (isLanguagePreInstalled(locale)) locale else Shark.getConfiguration().defaultLocale

    @JvmStatic
    fun getResourceLocale(locale: String): String = currentLocaleOfInstalledResource(locale)

    private fun installedResourceLanguages(): Set<String> {
        // Read anew on every call. Nothing is cached.
        val locales = Shark.getContext().assets.locales
        val result = HashSet<String>()
        for (item in locales) {
            // Empty entries are skipped.
            if (item.isNotEmpty()) {
                result.add(getLanCodeAndCountry(item)[0])
            }
        }
        return result
    }
}
