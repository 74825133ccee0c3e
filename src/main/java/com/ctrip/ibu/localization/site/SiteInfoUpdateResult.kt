package com.ctrip.ibu.localization.site

/**
 * What an update of the site info (locales and currencies) did, and how it was decided.
 */
class SiteInfoUpdateResult {

    enum class SiteInfoType {
        INIT,
        MODEL,
        JSON
    }

    /**
     * How the need for an update was decided. It stays NONE until set.
     */
    enum class UpdateCheckType {
        NONE,
        APP_VERSION,
        TIMESTAMP,
        HASHCODE
    }

    var localeUpdateResult: Boolean = false
    var currencyUpdateResult: Boolean = false
    var siteInfoType: SiteInfoType = SiteInfoType.INIT
    var updateCheckType: UpdateCheckType = UpdateCheckType.NONE

    /**
     * True when the update ran to its end: nothing needed updating, or something was updated.
     */
    var success: Boolean = true

    fun setLocaleUpdated(updated: Boolean) {
        localeUpdateResult = updated
    }

    fun setCurrencyUpdated(updated: Boolean) {
        currencyUpdateResult = updated
    }

    fun setCheckType(checkType: UpdateCheckType) {
        updateCheckType = checkType
    }

    /**
     * True when either part changed. The success flag alone does not say anything changed.
     */
    fun isUpdated(): Boolean = localeUpdateResult || currencyUpdateResult

    companion object {
        @JvmStatic
        fun sameTimestamp(): SiteInfoUpdateResult = SiteInfoUpdateResult().apply {
            updateCheckType = UpdateCheckType.TIMESTAMP
        }

        @JvmStatic
        fun sameHashCode(): SiteInfoUpdateResult = SiteInfoUpdateResult().apply {
            updateCheckType = UpdateCheckType.HASHCODE
        }
    }
}
