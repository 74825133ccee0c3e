/*
 * Logging sink addressed by tag, taking an optional throwable and extra map; SharkConfiguration
 * uses UbtLogger unless the Builder supplies another.
 */
package com.ctrip.ibu.localization.cfg

interface LogIntercepter {
    fun logErrorWithExtra(tag: String, e: Throwable?, extraData: Map<String, Any?>?)

    fun logEventData(tag: String, data: Map<String, Any?>?)

    fun logWarningWithExtra(tag: String, e: Throwable?, extraData: Map<String, Any?>?)

    fun logError(tag: String, e: Throwable?)
    fun logWarning(tag : String, e: Throwable?)

    fun logDebugData(tag: String, data: Map<String, Any?>?)

}
