/*
 * Holds one reported failure: a trace key, a name and type, the thrown exception and extra
 * key-value pairs, all read by EBKExceptionHelper. The constructor is private, so instances come
 * only from Builder. Its chainable setters each return the same builder, and build copies the
 * collected values into a new ExceptionData.
 */
package com.ctrip.minotro.common.utils.exception

import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.HashMap

class ExceptionData private constructor() {
    /**
     * 关键字
     */
    var traceKey: String = ""

    /**
     * 错误名
     */
    var errorName: String = ""

    /**
     * 错误类型
     */
    var errorType: String = ""

    /**
     * 抛出来的异常
     */
    var exception: Throwable? = null

    /**
     * 额外参数
     */
    var extraData: Map<String, Any>? = null

    /**
     * The trace key is fixed at construction; name and type default to empty strings and the
     * exception to null when their setters are never called.
     */
    class Builder(traceKey: String) {
        private val traceKey: String

        private var errorName: String = ""

        var errorType: String = ""

        private var exception: Throwable? = null

        /**
         * Created once per builder and handed by reference to every ExceptionData built from it,
         * so later extra or extras calls also change data built earlier.
         */
        private val extraData: HashMap<String, Any>

        init {
            AppMethodBeat.i(1616)
            this.traceKey = traceKey
            errorName = ""
            errorType = ""
            this.extraData = HashMap()
            AppMethodBeat.o(1616)
        }

        fun error(errorName: String): Builder {
            AppMethodBeat.i(1636)
            this.errorName = errorName
            AppMethodBeat.o(1636)
            return this
        }

        fun errorType(errorType: String): Builder {
            AppMethodBeat.i(1640)
            this.errorType = errorType
            AppMethodBeat.o(1640)
            return this
        }

        fun exception(ex: Throwable): Builder {
            AppMethodBeat.i(1649)
            exception = ex
            AppMethodBeat.o(1649)
            return this
        }

        /**
         * Can be called more than once; each call yields a new object, but all of them share the
         * builder's extras map.
         */
        fun build(): ExceptionData {
            AppMethodBeat.i(1671)
            val data = ExceptionData()
            data.traceKey = traceKey
            data.exception = exception
            data.errorType = errorType
            data.errorName = errorName
            data.extraData = extraData
            AppMethodBeat.o(1671)
            return data
        }

        /**
         * A repeated key replaces the earlier value.
         */
        fun extra(key: String, value: Any): Builder {
            AppMethodBeat.i(1657)
            extraData[key] = value
            AppMethodBeat.o(1657)
            return this
        }

        /**
         * Entries are added to the existing map, and incoming values overwrite equal keys; the
         * passed map itself is not kept.
         */
        fun extras(extraData: Map<String, Any>): Builder {
            AppMethodBeat.i(1663)
            this.extraData.putAll(extraData)
            AppMethodBeat.o(1663)
            return this
        }
    }
}
