package com.ctrip.ibu.localization.cfg

/**
 * The host app's foreground state, as the localization bridge reads it.
 */
interface AppLifecycle {
    /**
     * Answered by the host on each call.
     */
    fun isForeground(): Boolean
}
