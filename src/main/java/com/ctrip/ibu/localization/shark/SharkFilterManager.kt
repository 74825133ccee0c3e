/*
 * A single lazily built manager keeps one FilterChain, and its constructor registers the formatter
 * filter and then SharkEditor. sendRequest passes one SharkRequest through every registered filter
 * in the order they were added. Filters share that request and may replace its rawValue, so the
 * caller reads the final text from the request afterwards. Every body is wrapped in a matching
 * pair of numbered AppMethodBeat i/o calls.
 */
package com.ctrip.ibu.localization.shark

import com.ctrip.ibu.localization.shark.sharkeditor.SharkEditor
import com.tencent.matrix.trace.core.AppMethodBeat

class SharkFilterManager private constructor() {
    companion object {
        init {
            AppMethodBeat.i(13993)
        }

        /**
         * Kotlin's default lazy is synchronized, so only one manager, and so one chain, is built
         * even under concurrent first access.
         */
        private val lazyInstance: Lazy<SharkFilterManager> = lazy {
            AppMethodBeat.i(13973)
            val manager = SharkFilterManager()
            AppMethodBeat.o(13973)
            manager
        }

        init {
            AppMethodBeat.o(13993)
        }

        val instance: SharkFilterManager
            get() {
                AppMethodBeat.i(13976)
                val value = lazyInstance.value
                AppMethodBeat.o(13976)
                return value
            }
    }

    class FilterChain {
        private val filters: MutableList<SharkFilter>

        init {
            AppMethodBeat.i(13978)
            filters = mutableListOf()
            AppMethodBeat.o(13978)
        }

        fun addFilter(filter: SharkFilter) {
            AppMethodBeat.i(13979)
            filters.add(filter)
            AppMethodBeat.o(13979)
        }

        /**
         * Each filter sees the rawValue left by the filters before it, and nothing can stop the
         * chain early except a thrown exception.
         */
        fun execute(request: SharkRequest) {
            AppMethodBeat.i(13982)
            for (filter in filters) {
                filter.execute(request)
            }
            AppMethodBeat.o(13982)
        }
    }

    class SharkRequest(
            rawValue: String?,
            model: SharkDataModel
    ) {
        /**
         * This is a var so that filters can rewrite it in place.
         */
        var rawValue: String?
        val model: SharkDataModel

        init {
            AppMethodBeat.i(13983)
            this.rawValue = rawValue
            this.model = model
            AppMethodBeat.o(13983)
        }
    }

    private var filterChain: FilterChain? = null

    /**
     * The chain must exist before setFilter runs, or the safe call drops the filter silently. The
     * formatter is added first, so SharkEditor receives already formatted text.
     */
    init {
        AppMethodBeat.i(13987)
        filterChain = FilterChain()
        setFilter(SharkFormatterFilter.instance)
        setFilter(SharkEditor)
        AppMethodBeat.o(13987)
    }

    fun sendRequest(sharkRequest: SharkRequest) {
        AppMethodBeat.i(13991)
        filterChain?.execute(sharkRequest)
        AppMethodBeat.o(13991)
    }

    /**
     * This appends without checking, so a filter added twice runs twice per request.
     */
    fun setFilter(sharkFilter: SharkFilter) {
        AppMethodBeat.i(13989)
        filterChain?.addFilter(sharkFilter)
        AppMethodBeat.o(13989)
    }

}
