/*
 * Reads the localized name order for a credential type from Shark and turns it into name models in
 * display order. getNameOrder takes the current app locale and passes it to buildNameModels.
 * buildNameModels makes one order lookup and then three lookups for each name part. Every lookup
 * goes through getLocalizedString with the same fixed AppID.
 */
package com.ctrip.ibu.localization.l10n.Name

import com.ctrip.ibu.localization.shark.SharkAttributesKey
import com.ctrip.ibu.localization.shark.SharkCore
import com.ctrip.ibu.localization.site.IBULocaleManager
import java.util.Locale

object IBUL10nName {
    /**
     * Sent as the AppID attribute on every lookup made here.
     */
    private const val appId = "6002"

    @JvmStatic
    private fun getLocalizedString(key: String, locale: String): String {
        val param = HashMap<SharkAttributesKey, Any>()
        param[SharkAttributesKey.AppID] = appId
        param[SharkAttributesKey.Locale] = locale
        return SharkCore.getString(key, param)
    }

    @JvmStatic
    fun getNameOrder(credentialType: IBUL10nCredentialType): ArrayList<IBUL10nNameModel>? {
        val locale = IBULocaleManager.currentLocale.locale
        return buildNameModels(credentialType, locale)
    }

    @JvmStatic
    fun buildNameModels(credentialType: IBUL10nCredentialType, locale: String): ArrayList<IBUL10nNameModel>? {
        // The lower-cased toString of the credential type is the key suffix, so each type needs
        // its own order entry.
        val key = String.format("key.l10n.name.order.%s", credentialType.toString().lowercase())
        val value = getLocalizedString(key, locale)
        // Only an exact match passes, so a value in a different case also gives null rather than a
        // partial list.
        if (!setOf("FIRST_LAST", "LAST_FIRST").contains(value)) {
            // 如果翻译配置不正确，则返回 null
            return null
        }

        val models = ArrayList<IBUL10nNameModel>()

        // Splitting gives two parts in display order, so the list holds two models in that order.
        // For example, LAST_FIRST gives LAST and then FIRST.
        value.split("_").forEach {
            val titleKey = String.format("key.l10n.%s.%s.name.title", credentialType.toString().lowercase(), it.lowercase())
            var sampleKey = String.format("key.l10n.%s.name.sample", it.lowercase())
            var sampleForEnglishKey = String.format("key.l10n.%s.name.english.sample", it.lowercase())

            // UsualNoMidName 需要特殊配置一下 FIRST_NAME 的 sample 和 sampleForEnglish
            if (it == "FIRST" && credentialType == IBUL10nCredentialType.UsualNoMidName) {
                sampleKey = String.format("key.l10n.%s.no.middle.name.sample", it.lowercase())
                sampleForEnglishKey = String.format("key.l10n.%s.no.middle.name.english.sample", it.lowercase())
            }

            // The part must match an IBUL10nNameType constant once _NAME is appended, so FIRST
            // becomes FIRST_NAME.
            val type = IBUL10nNameType.valueOf(it.uppercase(Locale.getDefault()) + "_NAME")
            val title = getLocalizedString(titleKey, locale)
            val sample = getLocalizedString(sampleKey, locale)
            val sampleForEnglish = getLocalizedString(sampleForEnglishKey, locale)
            models.add(IBUL10nNameModel(type, title, sample, sampleForEnglish))
        }

        return models
    }
}
