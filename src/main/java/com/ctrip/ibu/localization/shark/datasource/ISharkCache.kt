package com.ctrip.ibu.localization.shark.datasource

import com.ctrip.ibu.localization.site.model.IBULocale

/**
 * A data source that keeps translations in memory: built for a locale, emptied on demand.
 */
interface ISharkCache {
    /**
     * Fills the cache for this locale. cleanCache empties it again.
     */
    fun setUpCache(ibuLocale: IBULocale)

    fun cleanCache()
}
