/*
 * Caches one Resources object per locale, built from a copy of the Shark context's configuration
 * with only the locale changed. Entries stay until clearResource empties the map.
 */
package com.ctrip.ibu.localization.shark.resource

import android.content.res.Configuration
import android.content.res.Resources
import com.ctrip.ibu.localization.Shark
import com.google.android.play.core.splitcompat.SplitCompat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object SharkResource {

    private val resourceMap = ConcurrentHashMap<String, Resources>()

    @JvmStatic
    fun clearResource() {
        resourceMap.clear()
    }

    @JvmStatic
    fun getResourceByLocale(locale: Locale): Resources {
        // The key is Locale.toString(), for example "en_US". On a miss, a configuration context is
        // created, SplitCompat installs split resources into it, and its resources are stored and
        // returned.
        return resourceMap[locale.toString()]
            ?: Configuration(Shark.getContext().resources.configuration).let { configure ->
                configure.setLocale(locale)
                val context = Shark.getContext().createConfigurationContext(configure)
                SplitCompat.installActivity(context)
                return context.resources.also {
                    resourceMap[locale.toString()] = it
                }
            }
    }
}
