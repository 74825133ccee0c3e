package com.ctrip.ibu.localization.shark

/**
 * The attributes a Shark lookup can carry besides the key.
 */
enum class SharkAttributesKey {
    /**
     * These are keys of an attributes map whose values are typed Any.
     */
    AppID,
    Locale,
    LanguageCode,
    Arguments,
    TraceSource,
    UserSource
}
