/*
 * Holds one Shark lookup request: a key plus an attribute map and configuration. From these, the
 * locale, appId, trace source, user source, language code and argument array are worked out once
 * at construction. Equality and hashing use only key, attributes and config, so models built from
 * the same inputs act as one map key, as in batch lookups.
 */
package com.ctrip.ibu.localization.shark

import com.ctrip.ibu.localization.shark.util.SharkTrace
import com.tencent.matrix.trace.core.AppMethodBeat

class SharkDataModel constructor(
    val key: String, val attributes: Map<SharkAttributesKey, Any>,
    val config: ISharkConfiguration) {
    /**
     * Locale comes first from an explicit Locale attribute. Failing that, it is the first
     * supported locale containing the LanguageCode attribute as a substring, so "en" with
     * ["zh_CN","en_US"] gives "en_US", else defaultLocale. With neither attribute, the
     * configuration's currentLocale is used. locale is a var, but languageCode is derived once
     * from its initial value.
     */
    var locale: String = if (attributes[SharkAttributesKey.Locale] != null) {
        attributes[SharkAttributesKey.Locale] as String
    } else {
        if (attributes[SharkAttributesKey.LanguageCode] != null) {
            config.supportedLocale.firstOrNull { it.contains(attributes[SharkAttributesKey.LanguageCode] as String) }
                    ?: config.defaultLocale
        } else {
            config.currentLocale
        }
    }
    val appId: String = if (attributes[SharkAttributesKey.AppID] != null) attributes[SharkAttributesKey.AppID].toString() else config.defaultAppId
    val source: String = if (attributes[SharkAttributesKey.TraceSource] != null) attributes[SharkAttributesKey.TraceSource].toString() else SharkTrace.SharkTraceSourceAndroid
    val userSource: String = if (attributes[SharkAttributesKey.UserSource] != null) attributes[SharkAttributesKey.UserSource].toString() else ""

    /**
     * The part before the underscore: "en_US" gives "en"; a locale without "_", such as the "en"
     * the app sets for English, is its own language code.
     */
    val languageCode: String = locale.substringBefore("_")
    /**
     * Never null. An array attribute is copied into a new array, so rewriting arguments in place
     * leaves the caller's array alone, and a list is converted. Any other value, including a
     * missing one, becomes a one-element array.
     */
    val arguments: Array<Any?>? = if (attributes[SharkAttributesKey.Arguments] is Array<*>) {
        (attributes[SharkAttributesKey.Arguments] as Array<*>).toMutableList().toTypedArray()
    } else {
        if (attributes[SharkAttributesKey.Arguments] is List<*>) {
            (attributes[SharkAttributesKey.Arguments] as List<*>).toTypedArray()
        } else arrayOf(attributes[SharkAttributesKey.Arguments])
    }

    override fun equals(other: Any?): Boolean {
        AppMethodBeat.i(13960)
        if (this === other) {
            AppMethodBeat.o(13960)
            return true
        }
        if (other?.javaClass != SharkDataModel::class.java) {
            AppMethodBeat.o(13960)
            return false
        }

        other as SharkDataModel

        if (key != other.key)
        {
            AppMethodBeat.o(13960)
            return false
        }

        if (attributes != other.attributes)
        {
            AppMethodBeat.o(13960)
            return false
        }

        if (config != other.config)
        {
            AppMethodBeat.o(13960)
            return false
        }
        AppMethodBeat.o(13960)
        return true
    }

    override fun hashCode(): Int {
        AppMethodBeat.i(13961)
        var result = key.hashCode()
        result = 31 * result + attributes.hashCode()
        result = 31 * result + config.hashCode()
        AppMethodBeat.o(13961)
        return result
    }

    override fun toString(): String {
        AppMethodBeat.i(13957)
        val result = "SharkAttributes: key: $key attributes: $attributes locale: $locale appId: $appId source: $source"
        AppMethodBeat.o(13957)
        return result
    }

    /**
     * The new model works out locale and the other fields again from the same attributes and
     * config, so a locale assigned to this instance is not carried over.
     */
    fun newInstanceByNewKey(pluralKey: String): SharkDataModel {
        AppMethodBeat.i(13958)
        val result = SharkDataModel(pluralKey, attributes, config)
        AppMethodBeat.o(13958)
        return result
    }
}
