/*
 * Holds BOT_HOS as a global mutable setting that any caller can read or assign.
 */
package com.example.ebkdebug.netWork

object DebugConfig {
    var BOT_HOS = ""
}
