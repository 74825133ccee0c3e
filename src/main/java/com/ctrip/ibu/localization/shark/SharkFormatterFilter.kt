/*
 * A single lazily built filter fills a request's format arguments into its text. Number arguments
 * are first turned into localized strings through L10nNumberManager, and other values pass through
 * unchanged. Formatting runs only when the first argument is non-null. Lone percent signs in
 * rawValue are then escaped. Keys starting with "key." use rawValue as the format string, and any
 * other key is itself the format string. Any exception goes to SharkCore.observer, and rawValue
 * keeps whatever was assigned before the throw.
 */
package com.ctrip.ibu.localization.shark

import com.ctrip.ibu.localization.l10n.number.L10nNumberManager
import com.ctrip.ibu.localization.l10n.number.factory.NumberFormatFactory
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.regex.Pattern

class SharkFormatterFilter private constructor() : SharkFilter {

    companion object {
        init {
            AppMethodBeat.i(14011)
        }

        private val lazyInstance: Lazy<SharkFormatterFilter> = lazy {
            AppMethodBeat.i(13995)
            val filter = SharkFormatterFilter()
            AppMethodBeat.o(13995)
            filter
        }

        init {
            AppMethodBeat.o(14011)
        }

        val instance: SharkFormatterFilter
            get() {
                AppMethodBeat.i(13996)
                val value = lazyInstance.value
                AppMethodBeat.o(13996)
                return value
            }
    }

    private val regex: String
    private val pattern: Pattern
    private val replacement: String

    init {
        AppMethodBeat.i(13999)
        // A lone "%" (not "%%" and not the start of a format specifier such as "%1$s" or "%d") is
        // doubled, so that "50% off" survives String.format.
        regex = "(^|[^%])%(?![%0-9.sdf])"
        pattern = Pattern.compile(regex)
        replacement = "$1%%"
        AppMethodBeat.o(13999)
    }

    override fun execute(request: SharkFilterManager.SharkRequest) {
        AppMethodBeat.i(14008)
        val model = request.model
        val key = model.key
        val arg: ArrayList<Any?> = arrayListOf()
        // A null arguments list gives an empty args array, and the check below then skips
        // formatting entirely.
        model.arguments?.forEach { value ->
            if (value is Number) {
                arg.add(L10nNumberManager.format(value, NumberFormatFactory.createNumberBuilder()).toString())
            } else {
                arg.add(value)
            }
        }
        val args: Array<out Any?> = arg.toTypedArray()

        // With no arguments, or a null first argument, rawValue is returned exactly as fetched,
        // even if it contains format specifiers.
        if (args.isNotEmpty()
                && args.first() != null) {
            try {
                if (request.rawValue?.contains("%") == true) {
                    val matcher = request.rawValue?.let { pattern.matcher(it) }
                    if (matcher != null && matcher.find()) {
                        request.rawValue = matcher.replaceAll(replacement)
                    }
                }
                // Escaping touches only rawValue, never the key. For example, a key "x %s" with
                // the argument "y" becomes "x y", and any fetched text is discarded.
                if (key.startsWith("key.")) {
                    request.rawValue = request.rawValue?.format(*args)
                } else {
                    request.rawValue = key.format(*args)
                }

            } catch (e: Exception) {
                // The reported value may already have its percents doubled, because the escaping
                // step runs before format.
                SharkCore.observer.sharkCoreDidGetFormatErrorResult(request.rawValue, model)
            }
        }
        AppMethodBeat.o(14008)
    }

}
