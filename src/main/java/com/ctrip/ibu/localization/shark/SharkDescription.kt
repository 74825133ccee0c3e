package com.ctrip.ibu.localization.shark

data class SharkDescription(var appId: String, var locale: String, var key: String) {

    // Two descriptions are equal when their app, locale and key match.
    override operator fun equals(other: Any?): Boolean {
        if (other !is SharkDescription) return false
        // Equality compares each field, so triples whose hashes collide stay distinct.
        return other.appId == appId && other.locale == locale && other.key == key
    }

    override fun hashCode(): Int {
        // The order key, appId, locale feeds the hash; changing fields after use as a map key
        // breaks lookups.
        return arrayOf<Any>(key, appId, locale).contentHashCode()
    }

    override fun toString(): String {
        return "key: $key, appId: $appId, locale: $locale"
    }
}
