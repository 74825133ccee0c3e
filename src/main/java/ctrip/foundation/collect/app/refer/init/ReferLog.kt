package ctrip.foundation.collect.app.refer.init

import ctrip.foundation.collect.UbtCollectUtils

/**
 * The event tracing's log: its lines go to the collection's log.
 */
class ReferLog private constructor() {
    /**
     * All four levels write the same "[tag] msg" line, so the level is lost; a null tag or msg
     * prints as "null".
     */
    fun d(tag: String?, msg: String?) {
        UbtCollectUtils.log("[$tag] $msg")
    }

    fun i(tag: String?, msg: String?) {
        UbtCollectUtils.log("[$tag] $msg")
    }

    fun w(tag: String?, msg: String?) {
        UbtCollectUtils.log("[$tag] $msg")
    }

    fun e(tag: String?, msg: String?) {
        UbtCollectUtils.log("[$tag] $msg")
    }

    companion object {
        private val INSTANCE = ReferLog()

        @JvmStatic
        fun getInstance(): ReferLog = INSTANCE
    }
}
