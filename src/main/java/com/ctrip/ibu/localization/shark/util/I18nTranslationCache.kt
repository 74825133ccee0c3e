/*
 * Keeps translation lists keyed by a nullable locale string. Clear, remove and put are
 * synchronized on this instance, and a put under an existing key replaces the earlier list.
 */
package com.ctrip.ibu.localization.shark.util

import androidx.collection.ArrayMap

import com.ctrip.ibu.localization.shark.component.entity.Translation

class I18nTranslationCache {
    private val cache = ArrayMap<String?, List<Translation>?>()

    @Synchronized
    fun clear() {
        cache.clear()
    }

    @Synchronized
    fun removeTranslations(local: String): List<Translation>? {
        return cache.remove(local)
    }

    @Synchronized
    fun putTranslations(local: String?, list: List<Translation>?) {
        cache[local] = list
    }

    override fun toString(): String {
        return "I18nTranslationCache{" +
                "cache=" + cache +
                '}'
    }
}
