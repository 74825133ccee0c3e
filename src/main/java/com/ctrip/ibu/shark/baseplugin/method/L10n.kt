/*
 * Serves the IBUL10n plugin. dispatch maps each method name to a formatter that reads its settings
 * from the argument map and returns a string, a map of strings, a boolean or, for holidays, a
 * SharkFuture. The number, currency, measurement and short-number calls each build a
 * NumberContract. They then set grouping, rounding mode and the minimum and maximum fraction
 * digits from the "options" sub-map before L10nNumberManager.format renders the value. Currency
 * calls take the code from the top-level or options "currencyCode" and fall back to the current
 * currency, and that same code caps the fraction digits. The batch variants configure one builder
 * and reuse it for every entry of "data", keeping the input keys.
 */
package com.ctrip.ibu.shark.baseplugin.method

import com.ctrip.ibu.localization.l10n.datetime.L10nDateTime
import com.ctrip.ibu.localization.l10n.datetime.TimeDuration
import com.ctrip.ibu.localization.l10n.festival.IBUFestivalManager
import com.ctrip.ibu.localization.l10n.festival.bean.FestivalInfo
import com.ctrip.ibu.localization.l10n.number.L10nNumberManager
import com.ctrip.ibu.localization.l10n.number.factory.NumberContract
import com.ctrip.ibu.localization.l10n.number.factory.NumberFormatFactory
import com.ctrip.ibu.localization.l10n.number.formatter.RealCurrencyFormatter
import com.ctrip.ibu.localization.site.IBUCountryManager
import com.ctrip.ibu.localization.site.IBUCurrencyManager
import com.ctrip.ibu.shark.baseplugin.MethodHandler
import com.ctrip.ibu.shark.baseplugin.SharkFuture
import com.ctrip.ibu.shark.baseplugin.getBoolean
import com.ctrip.ibu.shark.baseplugin.getDouble
import com.ctrip.ibu.shark.baseplugin.getInt
import com.ctrip.ibu.shark.baseplugin.getLong
import com.ctrip.ibu.shark.baseplugin.getMap
import com.ctrip.ibu.shark.baseplugin.getString
import com.ctrip.ibu.shark.baseplugin.optBoolean
import com.ctrip.ibu.shark.baseplugin.optInt
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import java.math.RoundingMode
import java.util.Locale

/**
 * Holds no state of its own: each call reads what it needs from its argument map and the
 * localization singletons, so calls can arrive in any order.
 */
internal class L10n : MethodHandler() {
    override val pluginName: String
        get() = "IBUL10n"

    /**
     * Names not listed here fall through to MethodHandler.dispatch.
     */
    override fun dispatch(method: String, json: Map<String, *>): Any? {
        return when (method) {
            "getHolidayList" -> createHolidayListFuture(json)
            "getFormattedNumberString" -> formatNumber(json)
            "getFormattedNumberStrings" -> formatNumbers(json)
            "getLocalDateTimeStrings" -> formatLocalDateTimes(json)
            "getL10nCurrencyString" -> formatL10nCurrency(json)
            "isStrictTaiwan" -> isStrictTaiwan(json)
            "getL10nNumberString" -> formatL10nNumber(json)
            "getFormattedCurrencyString" -> formatCurrency(json)
            "getL10nMeasurementString" -> formatL10nMeasurement(json)
            "getTimeDurationString" -> formatTimeDuration(json)
            "getFormattedMeasurementString" -> formatMeasurement(json)
            "getFormattedCurrencyStrings" -> formatCurrencies(json)
            else -> super.dispatch(method, json)
        }
    }

    /**
     * Both timestamps are in seconds and are read here, before the SharkFuture is built. The
     * lookup is handed to the future as a lambda that takes success and failure callbacks.
     */
    private fun createHolidayListFuture(json: Map<String, *>): SharkFuture {
        val fromTimestamp = json.getLong("fromTimestamp")
        val toTimestamp = json.getLong("toTimestamp")

        return SharkFuture { onSuccess, onFailure ->
            fetchHolidays(fromTimestamp, toTimestamp, onSuccess, onFailure)
        }
    }

    private fun fetchHolidays(
        startTimestampSeconds: Long,
        endTimestampSeconds: Long,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit
    ) {
        // Runs the festival lookup on the RxJava io scheduler, so the dispatching thread does not
        // wait for it.
        Schedulers.io().scheduleDirect {
            loadHolidays(startTimestampSeconds, endTimestampSeconds, onSuccess)
        }
    }

    private fun loadHolidays(
        startTimestampSeconds: Long,
        endTimestampSeconds: Long,
        onSuccess: (Any?) -> Unit
    ) {
        // Converts seconds to the milliseconds DateTime expects; for example, 60 becomes 60000.
        val start = DateTime(startTimestampSeconds * 1000)
        val end = DateTime(endTimestampSeconds * 1000)
        IBUFestivalManager.getInstance().getFestivals(start, end, object: IBUFestivalManager.OnGetFestivalCallback {
            override fun onSuccess(festivalInfos: List<FestivalInfo>) {
                // Each FestivalInfo becomes a map with holidayDesc and date, and a null field
                // becomes an empty string, so both keys are always present.
                val list = festivalInfos.map {
                    val desc = it.desc ?: ""
                    val date = it.dateString ?: ""
                    mapOf("holidayDesc" to desc, "date" to date)
                }
                onSuccess.invoke(list)
            }

            // A failed lookup is reported through onSuccess as an empty list, so the caller
            // receives no error value.
            override fun onError() {
                onSuccess.invoke(emptyList<String>())
            }
        })
    }

    /**
     * The builder type is picked from the arguments (see buildNumberContract). Any currency code
     * makes this a currency format, which ties the fraction digits to that currency.
     */
    private fun formatNumber(json: Map<String, *>): String? {
        val value = json.getDouble("number")
        val builder = buildNumberContract(json)
        val isCurrency = getCurrencyCode(json) != null
        builder.setGroupingUsed(usesGroupingSeparator(json))
            .setRoundingMode(getRoundingMode(json))
            .setMinimumFractionDigits(getMinimumFractionDigits(json, isCurrency))
            .setMaximumFractionDigits(getMaximumFractionDigits(json, isCurrency))
        return L10nNumberManager.format(value, builder).toString()
    }

    /**
     * Uses the same configuration as formatNumber, built once and applied to each "data" entry. A
     * value that is not a Number is formatted from null, and a missing "data" gives an empty map.
     */
    private fun formatNumbers(json: Map<String, *>): Map<String, String?> {
        val builder = buildNumberContract(json)
        val isCurrency = getCurrencyCode(json) != null
        builder.setGroupingUsed(usesGroupingSeparator(json))
            .setRoundingMode(getRoundingMode(json))
            .setMinimumFractionDigits(getMinimumFractionDigits(json, isCurrency))
            .setMaximumFractionDigits(getMaximumFractionDigits(json, isCurrency))

        return json.getMap("data")?.map {
            it.key to L10nNumberManager.format(it.value as? Number, builder).toString()
        }?.toMap() ?: emptyMap()
    }

    /**
     * Each "data" value must itself be a map of date options; any other value maps to null under
     * its key.
     */
    private fun formatLocalDateTimes(json: Map<String, *>): Map<String, String?> {
        return json.getMap("data")?.map {
            it.key to (it.value as? Map<String, *>)?.let { value -> formatLocalDateTime(value) }
        }?.toMap() ?: emptyMap()
    }

    private fun formatLocalDateTime(json: Map<String, *>): String? {
        val l10nDateTime = L10nDateTime()
        // Lowercasing with Locale.US keeps the pattern independent of the device locale's
        // case-mapping rules.
        l10nDateTime.pattern = json.getString("format")?.toLowerCase(Locale.US)
        l10nDateTime.isOmitSuffix = json.getBoolean("useShort")
        // Unlike the holiday timestamps, "timestamp" goes straight into timeMillis without being
        // multiplied by 1000.
        l10nDateTime.timeMillis = json.getLong("timestamp")
        // Int.MIN_VALUE marks an absent offset, so an explicit offset of 0 (UTC) is still honored.
        val offsetTimeZone = json.getInt("timeZoneForSecondsFromUTC", Int.MIN_VALUE)
        // falls back to UTC+8 when no offset is given
        if (offsetTimeZone != Int.MIN_VALUE) {
            l10nDateTime.utcOffsetSeconds = offsetTimeZone
        } else {
            l10nDateTime.utcOffsetSeconds = 28800
        }

        return l10nDateTime.formatWithPattern()
    }

    private fun formatTimeDuration(json: Map<String, *>): String? {
        val seconds = json.getDouble("seconds")
        val pattern = json.getString("format")
        val abbreviated = json.getBoolean("useShort")
        val trimZeroUnits = json.getBoolean("ignoreZero")

        val timeDuration = TimeDuration()
        timeDuration.pattern = pattern
        timeDuration.seconds = seconds
        timeDuration.isAbbreviated = abbreviated
        timeDuration.isTrimZeroUnits = trimZeroUnits

        return timeDuration.convertToString()
    }

    /**
     * Always formats as a currency. With no code in the arguments, the current app currency is
     * used, and the fraction digits follow that currency.
     */
    private fun formatCurrency(json: Map<String, *>): String? {
        val value = json.getDouble("number")
        val builder = NumberFormatFactory.currencyBuilder()
            .currencyCode(resolveCurrencyCode(json))
            .setGroupingUsed(usesGroupingSeparator(json))
            .setRoundingMode(getRoundingMode(json))
            .setMinimumFractionDigits(getMinimumFractionDigits(json, true))
            .setMaximumFractionDigits(getMaximumFractionDigits(json, true))
        return L10nNumberManager.format(value, builder).toString()
    }

    /**
     * Batch form of formatCurrency, with one builder shared by all "data" entries. Unlike
     * formatNumbers, each value is cast with as, so every value must be a Number.
     */
    private fun formatCurrencies(json: Map<String, *>): Map<String, String?> {
        val builder = NumberFormatFactory.currencyBuilder()
            .currencyCode(resolveCurrencyCode(json))
            .setGroupingUsed(usesGroupingSeparator(json))
            .setRoundingMode(getRoundingMode(json))
            .setMinimumFractionDigits(getMinimumFractionDigits(json, true))
            .setMaximumFractionDigits(getMaximumFractionDigits(json, true))
        return json.getMap("data")?.map {
            it.key to L10nNumberManager.format(it.value as Number, builder).toString()
        }?.toMap() ?: emptyMap()
    }

    /**
     * Here the measurement type comes from the top-level "measurementType", not from options, and
     * is passed as given without uppercasing. The fraction digits use the non-currency rules.
     */
    private fun formatMeasurement(json: Map<String, *>): String? {
        val value = json.getDouble("number")
        val measurementType = json.getString("measurementType") ?: ""

        val builder = NumberFormatFactory.createMeasurementBuilder().measurementType(measurementType)
        builder.setGroupingUsed(usesGroupingSeparator(json))
            .setRoundingMode(getRoundingMode(json))
            .setMinimumFractionDigits(getMinimumFractionDigits(json, false))
            .setMaximumFractionDigits(getMaximumFractionDigits(json, false))
        return L10nNumberManager.format(value, builder).toString()
    }

    private fun formatL10nCurrency(json: Map<String, *>): String? {
        val value = json.getDouble("number")
        var currencyCode = json.getString("currencyCode")
        // isNullOrEmpty also catches "", which getCurrencyCode would pass on as a code.
        if (currencyCode.isNullOrEmpty()) {
            currencyCode = IBUCurrencyManager.getInstance().currentCurrency.name
        }

        val builder = NumberFormatFactory.currencyBuilder().currencyCode(currencyCode)
        // The resolved code is written back because the digit helpers resolve it again from
        // "currencyCode". With an input of "", getCurrencyCode would return the empty string
        // rather than the current currency, so the digit limits would be looked up for "".
        val digitsJson = json + ("currencyCode" to currencyCode)
        builder.setGroupingUsed(usesGroupingSeparator(json))
            .setRoundingMode(getRoundingMode(json))
            .setMinimumFractionDigits(getMinimumFractionDigits(digitsJson, true))
            .setMaximumFractionDigits(getMaximumFractionDigits(digitsJson, true))
        return L10nNumberManager.format(value, builder).toString()
    }

    /**
     * Takes the same steps as formatMeasurement: top-level type, non-currency digit rules.
     */
    private fun formatL10nMeasurement(json: Map<String, *>): String? {
        val value = json.getDouble("number")
        val measurementType = json.getString("measurementType") ?: ""

        val builder = NumberFormatFactory.createMeasurementBuilder().measurementType(measurementType)
        builder.setGroupingUsed(usesGroupingSeparator(json))
            .setRoundingMode(getRoundingMode(json))
            .setMinimumFractionDigits(getMinimumFractionDigits(json, false))
            .setMaximumFractionDigits(getMaximumFractionDigits(json, false))
        return L10nNumberManager.format(value, builder).toString()
    }

    /**
     * Ignores its arguments and returns the country manager's strict-Taiwan flag.
     */
    private fun isStrictTaiwan(json: Map<String, *>): Boolean {
        return IBUCountryManager.isStrictTaiwan()
    }

    /**
     * Always uses the short-number builder, whatever the options contain.
     */
    private fun formatL10nNumber(json: Map<String, *>): String? {
        val value = json.getDouble("number")

        val builder = NumberFormatFactory.shortNumberBuilder()
        builder.setGroupingUsed(usesGroupingSeparator(json))
            .setRoundingMode(getRoundingMode(json))
            .setMinimumFractionDigits(getMinimumFractionDigits(json, false))
            .setMaximumFractionDigits(getMaximumFractionDigits(json, false))
        return L10nNumberManager.format(value, builder).toString()
    }

    /**
     * Each later check replaces the builder chosen before it, so the precedence is currency, then
     * measurement, then short number, then plain number. For example, isShortNumber true together
     * with a currencyCode yields a currency builder.
     */
    private fun buildNumberContract(json: Map<String, *>): NumberContract<*> {
        var builder: NumberContract<*> = NumberFormatFactory.numberBuilder()
        if (isShortNumber(json)) {
            builder = NumberFormatFactory.shortNumberBuilder()
        }

        val measurementType = getMeasurementType(json)
        if (measurementType != null) {
            builder = NumberFormatFactory.createMeasurementBuilder().measurementType(measurementType.toUpperCase(Locale.US))
        }

        val currencyCode = getCurrencyCode(json)
        if (currencyCode != null) {
            builder = NumberFormatFactory.currencyBuilder().currencyCode(currencyCode)
        }
        return builder
    }

    private fun isShortNumber(json: Map<String, *>): Boolean {
        val options = json.getMap("options")
        // The flag counts when it is true either in options or at the top level.
        if (options?.getBoolean("isShortNumber") == true) return true
        return json.getBoolean("isShortNumber")
    }

    private fun getMeasurementType(json: Map<String, *>): String? {
        // Only options is read here, unlike getCurrencyCode, which also looks at the top level.
        return json.getMap("options")?.getString("measurementType")?.toUpperCase(Locale.US)
    }

    private fun getCurrencyCode(json: Map<String, *>): String? {
        // A top-level code wins over one in options. An empty string is returned as is rather than
        // treated as absent.
        return json.getString("currencyCode")
            ?: json.getMap("options")?.getString("currencyCode")
    }

    private fun resolveCurrencyCode(json: Map<String, *>): String? {
        val defaultCurrencyCode = IBUCurrencyManager.getInstance().currentCurrency.name
        return getCurrencyCode(json) ?: defaultCurrencyCode
    }

    private fun usesGroupingSeparator(json: Map<String, *>): Boolean {
        // Grouping stays on when options or the key is missing.
        return json.getMap("options")?.optBoolean("usesGroupingSeparator", true) ?: true
    }

    fun getRoundingMode(param: Map<String, *>): RoundingMode {
        val hash = param.getMap("options")?.getString("roundingMode")
        // Names are matched case-insensitively. A missing option (null never equals a name) or an
        // unknown name gives HALF_EVEN, the same as NumberFormatterRoundHalfEven.
        return when {
            hash.equals("NumberFormatterRoundHalfEven", true) -> RoundingMode.HALF_EVEN
            hash.equals("NumberFormatterRoundFloor", true) -> RoundingMode.FLOOR
            hash.equals("NumberFormatterRoundCeiling", true) -> RoundingMode.CEILING
            hash.equals("NumberFormatterRoundDown", true) -> RoundingMode.DOWN
            hash.equals("NumberFormatterRoundUp", true) -> RoundingMode.UP
            hash.equals("NumberFormatterRoundHalfDown", true) -> RoundingMode.HALF_DOWN
            hash.equals("NumberFormatterRoundHalfUp", true) -> RoundingMode.HALF_UP
            else -> RoundingMode.HALF_EVEN
        }
    }

    private fun getMinimumFractionDigits(json: Map<String, *>, isCurrency: Boolean): Int {
        val options = json.getMap("options")
        var result = options?.optInt("minimumFractionDigits") ?: 0
        // A minimum counts as set only when the key holds 0 or more; Int.MIN_VALUE marks the key
        // as absent.
        val hasManuallySet = options?.getInt("minimumFractionDigits", Int.MIN_VALUE)?.let { it >= 0 } ?: false
        // For currencies, an unset or negative minimum becomes the currency's digit count. If
        // getFractionDigits returns 2, no minimum gives 2, while an explicit 0 stays 0.
        // Non-currency formats keep the optInt value.
        if (isCurrency) {
            val currencyFractionDigits = RealCurrencyFormatter.getFractionDigits(resolveCurrencyCode(json))
            if (!hasManuallySet || result < 0) {
                result = currencyFractionDigits
            }
        }
        return result
    }

    private fun getMaximumFractionDigits(json: Map<String, *>, isCurrency: Boolean): Int {
        // Defaults to 2 when options or the key is missing.
        var result = json.getMap("options")?.getInt("maximumFractionDigits", 2) ?: 2
        // For currencies, the value is capped at the currency's digit count, and a negative value
        // is replaced by it. With a 2-digit currency, a requested 4 becomes 2 and a requested 1
        // stays 1. Non-currency values pass through unchanged, negatives included.
        if (isCurrency) {
            val currencyFractionDigits = RealCurrencyFormatter.getFractionDigits(resolveCurrencyCode(json))
            if (result > currencyFractionDigits || result < 0) {
                result = currencyFractionDigits
            }
        }
        return result
    }
}
