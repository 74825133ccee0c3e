/*
 * Formats a number as a localized measurement text. Rounding, grouping and fraction-digit settings
 * pass straight to an internal NumberBuilder, and withMeasurementType stores a type string that
 * format() later maps to a MeasurementSharkEnum entry. format() reads that entry's unit text and
 * placement template from Shark under app id 6002, then inserts the formatted number and the unit.
 * Every setter returns the same instance so calls chain, and settings persist across format()
 * calls.
 */
package com.ctrip.ibu.localization.l10n.number.factory

import android.text.SpannableString
import android.text.Spanned
import com.ctrip.ibu.localization.Shark
import java.math.RoundingMode
import java.util.NoSuchElementException

class MeasurementBuilder : MeasurementContract<MeasurementBuilder> {
  private val numberBuilder = NumberBuilder()
  /**
   * Defaults to the empty string, which equals NONE's type, so format() without
   * withMeasurementType uses the NONE keys and logs no error.
   */
  private var measurementType: String = ""

  /**
   * Turns a template with NUMBER, UNIT and SPACE placeholders into a format string.
   */
  private fun toFormatTemplate(template: String): String = template
    .replace("NUMBER", "%1\$s")
    .replace("UNIT", "%2\$s")
    .replace("SPACE", "\u00A0")
    .replace("_", "")

  override fun format(number: Number?): Spanned {
    val num = numberBuilder.format(number)
    
    val measurementEnum = MeasurementSharkEnum.fromType(measurementType)
    val unit = Shark.getStringWithAppid("6002", measurementEnum.sharkKey)
    val template = Shark.getStringWithAppid("6002", measurementEnum.toTemplateSharkKey())
    // For the template NUMBER_SPACE_UNIT, the number 12.5 and the unit km, the template becomes
    // %1$s, a non-breaking space and %2$s once the underscores are dropped, and the result is 12.5
    // and km joined by that space.
    val measurement = String.format(toFormatTemplate(template), num, unit)
    return SpannableString(measurement)
  }

  override fun setGroupingUsed(flag: Boolean): MeasurementBuilder {
    numberBuilder.setGroupingUsed(flag)
    return this
  }

  override fun setMaximumFractionDigits(maximumFractionDigits: Int): MeasurementBuilder {
    numberBuilder.setMaximumFractionDigits(maximumFractionDigits)
    return this
  }

  override fun withMeasurementType(type: String): MeasurementBuilder {
    measurementType = type
    return this
  }

  override fun setMinimumFractionDigits(minimumFractionDigits: Int): MeasurementBuilder {
    numberBuilder.setMinimumFractionDigits(minimumFractionDigits)
    return this
  }

  override fun setRoundingMode(roundingMode: RoundingMode?): MeasurementBuilder {
    numberBuilder.setRoundingMode(roundingMode)
    return this
  }

  /**
   * Available measurement types.
   */
  enum class MeasurementSharkEnum(val sharkKey: String, val type: String) {
    NONE("key.measurement.type.error", ""),

    CELSIUS("key.temperature.celsius.symbol", "CELSIUS"),
    FAHRENHEIT("key.temperature.fahrenheit.symbol", "FAHRENHEIT"),

    // international system.
    KILOMETER("key.units.metric.distance", "KILOMETER"),
    METER("key.units.metric.distance.meter", "METER"),
    SQUAREMETER("key.units.metric.area", "SQUAREMETER"),
    KILOGRAM("key.units.metric.weight.kilogram", "KILOGRAM"),

    // imperial system.
    MILE("key.units.imperial.distance", "MILE"),
    FEET("key.units.imperial.distance.feet", "FEET"),
    SQUAREFEET("key.units.imperial.area", "SQUAREFEET"),
    POUND("key.units.imperial.weight.pound", "POUND"),

    PERCENT("key.units.percent", "PERCENT"),
    CENTIMETER("key.units.metric.distance.centimeter", "CENTIMETER"),
    INCH("key.units.imperial.distance.inch", "INCH"),
    ;

    companion object {
      /**
       * first throws NoSuchElementException when no entry's type equals the argument; that case is
       * logged and NONE is returned. Matching is case-sensitive, so celsius does not find CELSIUS.
       */
      fun fromType(type: String): MeasurementSharkEnum = try {
        values().first { it.type == type }
      } catch (e: NoSuchElementException) {
        Shark.getConfiguration().logIntercepter.logError("ibu.l10n.get.measurement.type.mismatch", e)
        NONE
      }
    }

    /**
     * The template key is the unit key plus .template, for example
     * key.units.metric.distance.template for KILOMETER.
     */
    fun toTemplateSharkKey(): String = "$sharkKey.template"
  }
}
