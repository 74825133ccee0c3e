package ctrip.base.ui.base.utils

import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.annotation.ColorInt
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

/**
 * A common utility class for handling generic operations across components, such as parsing values
 * and formatting.
 */
abstract class BaseComponentUtils {

  // Scratch Rect used as the default global rect by the visibility helpers.
  private val tempRect = Rect()

  // ===== Core interfaces (implemented by sub-classes) =====

  /**
   * Report an error. Sub-classes should implement this to send errors to their specific monitoring.
   *
   * @param throwable The occurred exception or error.
   * @param method The name of the method where the error occurred.
   * @param errorTag Additional context or identifier about the error.
   * @param ext Optional. Additional key-value pairs for extended error debugging/tracking.
   */
  abstract fun onError(
    throwable: Throwable?,
    method: String,
    errorTag: String?,
    ext: Map<String, Any>? = null,
  )

  /** Report an error without an error tag. */
  open fun onError(throwable: Throwable?, method: String, ext: Map<String, Any>?) {
    // The tag-less call forwards a null errorTag to the four-argument onError.
    onError(throwable, method, null, ext)
  }

  /** Format a color string before it is parsed; null becomes an empty string. */
  open fun getFormattedColor(colorString: String?): String {
    // Sub-classes may normalise the string here, for example by adding a prefix. An empty result
    // still reaches Color.parseColor, which throws on it.
    return colorString ?: ""
  }

  /**
   * Build an array of floats for corner radius (8 entries) [topLeft, topLeft, topRight, topRight,
   * bottomRight, bottomRight, bottomLeft, bottomLeft].
   */
  open fun buildCornerRadiusArray(
    leftTop: Float = 0f,
    rightTop: Float = 0f,
    rightBottom: Float = 0f,
    leftBottom: Float = 0f,
  ): FloatArray {
    // Each corner takes two entries, the x and y radii, in the order that
    // GradientDrawable.setCornerRadii expects.
    return floatArrayOf(
      leftTop,
      leftTop,
      rightTop,
      rightTop,
      rightBottom,
      rightBottom,
      leftBottom,
      leftBottom,
    )
  }

  /** Build an array of ints for color fills. */
  open fun buildColorArray(startColor: String, endColor: String): IntArray =
    intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))

  // ===== Utility functions =====

  /** Parse a color string after formatting it with [getFormattedColor]. */
  @ColorInt
  open fun parseColor(colorString: String?): Int =
    Color.parseColor(getFormattedColor(colorString))

  /**
   * Parse a color string with error reporting. If it fails, returns a default color and logs
   * [onError].
   */
  @ColorInt
  open fun parseColorOrDefault(colorString: String?, defaultColor: String): Int {
    // Null or empty input skips parsing and reporting. The default string is parsed outside the
    // try, so an invalid default throws to the caller.
    if (colorString.isNullOrEmpty()) return Color.parseColor(defaultColor)
    return try {
      parseColor(colorString)
    } catch (e: Exception) {
      onError(
        e,
        "parseColorOrDefault",
        hashMapOf("colorString" to colorString, "defaultColor" to defaultColor),
      )
      Color.parseColor(defaultColor)
    }
  }

  /**
   * Parse a color string with error reporting. If it fails, returns a default color and logs
   * [onError].
   */
  @ColorInt
  open fun parseColorOrDefault(colorString: String?, defaultColor: Int): Int {
    // Null or empty input returns the default directly without reporting an error.
    if (colorString.isNullOrEmpty()) return defaultColor
    return try {
      parseColor(colorString)
    } catch (e: Exception) {
      onError(
        e,
        "parseColorOrDefault",
        hashMapOf("colorString" to colorString, "defaultColor" to defaultColor),
      )
      defaultColor
    }
  }

  /**
   * Returns null for a null or empty string, or when parsing fails; the failure is reported
   * through onError.
   */
  @ColorInt
  open fun parseColorOrNull(colorString: String?): Int? {
    if (colorString.isNullOrEmpty()) {
      return null
    }
    try {
      return parseColor(colorString)
    } catch (e: Throwable) {
      onError(e, "parseColor", hashMapOf("colorString" to colorString))
      return null
    }
  }

  /**
   * Parse a pair of color strings with error reporting. If it fails, returns a default set of
   * colors and logs [onError].
   */
  open fun parseColorOrDefault(
    startColor: String?,
    endColor: String?,
    defaultStartColor: String,
    defaultEndColor: String,
  ): IntArray {
    // If either color is missing, both defaults are used, so a gradient never mixes a parsed color
    // with a default.
    if (startColor.isNullOrEmpty() || endColor.isNullOrEmpty())
      return intArrayOf(Color.parseColor(defaultStartColor), Color.parseColor(defaultEndColor))
    return try {
      intArrayOf(parseColor(startColor), parseColor(endColor))
    } catch (e: Exception) {
      onError(
        e,
        "parseColorOrDefault",
        hashMapOf(
          "startColor" to startColor,
          "endColor" to endColor,
          "defaultStartColor" to defaultStartColor,
          "defaultEndColor" to defaultEndColor,
        ),
      )
      // Both defaults are returned even when only one of the two colors failed to parse.
      intArrayOf(Color.parseColor(defaultStartColor), Color.parseColor(defaultEndColor))
    }
  }

  /**
   * Parse a pair of color strings with error reporting. If it fails, returns a default set of
   * colors and logs [onError].
   */
  open fun parseColorOrDefault(
    startColor: String?,
    endColor: String?,
    defaultStartColor: Int,
    defaultEndColor: Int,
  ): IntArray {
    if (startColor.isNullOrEmpty() || endColor.isNullOrEmpty())
      return intArrayOf(defaultStartColor, defaultEndColor)
    return try {
      intArrayOf(parseColor(startColor), parseColor(endColor))
    } catch (e: Exception) {
      onError(
        e,
        "parseColorOrDefault",
        hashMapOf(
          "startColor" to startColor,
          "endColor" to endColor,
          "defaultStartColor" to defaultStartColor,
          "defaultEndColor" to defaultEndColor,
        ),
      )
      intArrayOf(defaultStartColor, defaultEndColor)
    }
  }

  /**
   * Parse a pair of color strings with error reporting. If it fails, returns null and logs
   * [onError].
   */
  open fun parseColorOrNull(startColor: String?, endColor: String?): IntArray? {
    // Both colors must be present, otherwise null is returned without an error report.
    if (startColor.isNullOrEmpty() || endColor.isNullOrEmpty()) return null
    return try {
      intArrayOf(parseColor(startColor), parseColor(endColor))
    } catch (e: Exception) {
      onError(e, "parseColorOrNull", hashMapOf("startColor" to startColor, "endColor" to endColor))
      null
    }
  }

  /**
   * Parse a [String] into a float with error reporting. If it fails, returns [defaultValue] and
   * logs [onError].
   */
  open fun parseFloatOrDefault(value: String?, defaultValue: Float): Float {
    // An empty string is treated like null and is not reported. A string that toFloat cannot parse
    // is reported and replaced by the default.
    if (value.isNullOrEmpty()) return defaultValue
    return try {
      value.toFloat()
    } catch (e: Exception) {
      onError(
        e,
        "parseFloatOrDefault",
        hashMapOf("value" to value, "defaultValue" to defaultValue),
      )
      defaultValue
    }
  }

  /**
   * Parse a [String] into a float with error reporting, returning null if parsing fails. Logs
   * [onError] on exception.
   */
  open fun parseFloatOrNull(value: String?): Float? {
    if (value.isNullOrEmpty()) return null
    return try {
      value.toFloat()
    } catch (e: Exception) {
      onError(e, "parseFloatOrNull", hashMapOf("value" to value))
      null
    }
  }

  /**
   * Parse a [String] into an int with error reporting. If it fails, returns [defaultValue] and logs
   * [onError].
   */
  open fun parseIntOrDefault(value: String?, defaultValue: Int): Int {
    // toInt accepts only decimal integers within Int range, so "1.5" or an overflowing value is
    // reported and replaced by the default.
    if (value.isNullOrEmpty()) return defaultValue
    return try {
      value.toInt()
    } catch (e: Exception) {
      onError(
        e,
        "parseIntOrDefault",
        hashMapOf("value" to value, "defaultValue" to defaultValue),
      )
      defaultValue
    }
  }

  /**
   * Parse a [String] into an int with error reporting, returning null if parsing fails. Logs
   * [onError] on exception.
   */
  open fun parseIntOrNull(value: String?): Int? {
    if (value.isNullOrEmpty()) return null
    return try {
      value.toInt()
    } catch (e: Exception) {
      onError(e, "parseIntOrNull", hashMapOf("value" to value))
      null
    }
  }

  fun <T> parseObject(
    jsonObject: JSONObject?,
    clazz: Class<T>,
  ): T? {
    if (jsonObject == null) return null
    return try {
      // The JSONObject is serialised and parsed again to bind it to clazz. Any failure, including
      // an Error, is reported and yields null.
      JSON.parseObject(jsonObject.toJSONString(), clazz)
    } catch (e: Throwable) {
      onError(
        e,
        "parseObject",
        hashMapOf("jsonString" to jsonObject.toString(), "clazz" to clazz.toString()),
      )
      null
    }
  }

  /**
   * Filter a list of items by a predicate [isValid], optionally run [onValidItem] for each valid
   * item. Null items count as invalid. If an invalid item is encountered and [errorTag] is
   * provided, report via [onError].
   *
   * @param list The input list.
   * @param isValid Predicate to validate each item.
   * @param onValidItem Optional callback for each valid item.
   * @param errorTag Optional error tag for logging invalid items.
   * @param minCount Min item count to return, if filtered list size is less than this, return null.
   * @param maxCount Max item count to return, if filtered list size is greater than this, return
   * the first [maxCount] items.
   * @return Nullable filtered list.
   */
  fun <T> filter(
    list: MutableList<T>?,
    isValid: (T) -> Boolean,
    onValidItem: ((T) -> Unit)? = null,
    errorTag: String? = null,
    minCount: Int? = null,
    maxCount: Int? = null,
  ): List<T>? {
    if (list.isNullOrEmpty()) return null

    // Invalid items are removed from the caller's list itself through the iterator, so the passed
    // list is changed in place and the returned list is that same object or a view of it.
    val iterator = list.iterator()
    while (iterator.hasNext()) {
      val item = iterator.next()
      if (item == null || !isValid(item)) {
        errorTag?.let {
          val itemString =
            try {
              // Serialising an item can itself throw, so a failure here is reported as the
              // exception text instead of breaking the filter loop.
              if (item == null) "null" else JSON.toJSONString(item)
            } catch (e: Throwable) {
              e.toString()
            }
          // The tag goes to the four-argument onError. The throwable is null because an invalid
          // item is a validation result, not an exception.
          onError(null, "filterCollection", errorTag, hashMapOf("jsonString" to itemString))
        }
        // Removal goes through the iterator so that deleting during the loop does not throw a
        // ConcurrentModificationException, and so the list never needs to be copied.
        iterator.remove()
      } else {
        onValidItem?.invoke(item)
      }
    }

    // The maxCount check comes first, so minCount is checked only when no truncation happens. For
    // example, with 5 valid items, minCount 3 and maxCount 2, the result is the first 2 items, not
    // null.
    return list.let {
      if (maxCount != null && it.size > maxCount) {
        // subList returns a view backed by the filtered list, so later changes to either list show
        // in the other.
        it.subList(0, maxCount)
      } else if (minCount != null && it.size < minCount) {
        null
      } else {
        it
      }
    }
  }

  open fun removeSelf(view: View) {
    (view.parent as? ViewGroup)?.removeView(view)
  }

  open fun addToParent(child: View, parent: ViewGroup) {
    // The child is detached first because addView throws when the child already has a parent.
    // Re-adding to the same parent moves the child to the end.
    removeSelf(child)
    parent.addView(child)
  }

  open fun setViewCorners(view: View, radius: Float) {
    // Without clipToOutline the outline only shapes the shadow, and the content is not clipped.
    view.clipToOutline = true
    view.outlineProvider = CornerOutlineProvider(radius)
  }

  /** Outline provider that clips a view to a rounded rectangle with the given radius. */
  private class CornerOutlineProvider(private val radius: Float) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
      // The outline always covers the view's current full bounds, so size changes after layout are
      // still clipped with the same radius.
      outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
  }

  open fun setTextOrGone(textView: TextView, text: String?) {
    if (!text.isNullOrEmpty()) {
      textView.visibility = View.VISIBLE
      textView.text = text
    } else {
      textView.visibility = View.GONE
    }
  }

  /**
   * Parse a [String] into widthHeightRatio [Float]. Return defaultValue if parse fails, and logs
   * [onError] on exception.
   */
  open fun parseWidthHeightRatioOrDefault(
    width: String?,
    height: String?,
    defaultValue: Float,
  ): Float {
    return parseWidthHeightRatioOrNull(width, height) ?: defaultValue
  }

  /**
   * Parse a [String] into widthHeightRatio [Float]. Return null if parse fails, and logs [onError]
   * on exception.
   */
  open fun parseWidthHeightRatioOrNull(width: String?, height: String?): Float? {
    if (width.isNullOrEmpty() || height.isNullOrEmpty()) return null
    try {
      // A zero height gives Infinity (or NaN for 0/0) instead of an exception. Infinity, NaN and a
      // negative or zero ratio all become null. For example, "300" and "200" give 1.5.
      return (width.toFloat() / height.toFloat()).takeUnless { it <= 0 || !it.isFinite() }
    } catch (e: Exception) {
      onError(
        e,
        "parseWidthHegihtRatioOrNull",
        hashMapOf("width" to width, "height" to height),
      )
      return null
    }
  }

  /**
   * Calculate proportion of visible width.
   *
   * @param view Target View.
   * @param globalRect Global rect for view. You can pass one to reuse it for multiple calls.
   * @return A proportion between 0.0f and 1.0f indicating visible width.
   */
  open fun getVisibleWidthPercentage(view: View, globalRect: Rect = tempRect): Float {
    val width = view.width
    // Ensure that we do not divide by zero
    if (width > 0) {
      // The result is the visible pixel count divided by the laid-out width. For example, 150
      // visible pixels of a 200-pixel view give 0.75.
      val visibleWidth = getVisibleWidthPixels(view, globalRect).toFloat()
      return visibleWidth / width
    }
    // If the view has no width, return 0.0f.
    return 0.0f
  }

  /**
   * Calculate proportion of visible height.
   *
   * @param view Target View.
   * @param globalRect Global rect for view. You can pass one to reuse it for multiple calls.
   * @return A proportion between 0.0f and 1.0f indicating visible height.
   */
  open fun getVisibleHeightPercentage(view: View, globalRect: Rect = tempRect): Float {
    val height = view.height
    // Ensure that we do not divide by zero
    if (height > 0) {
      val visibleHeight = getVisibleHeightPixels(view, globalRect).toFloat()
      return visibleHeight / height
    }
    // If the view has no height, return 0.0f.
    return 0.0f
  }

  /**
   * Calculate visible width in pixels.
   *
   * @param view Target View.
   * @param globalRect Global rect for view. You can pass one to reuse it for multiple calls.
   * @return number of pixels that is visible on screen for the view.
   */
  open fun getVisibleWidthPixels(view: View, globalRect: Rect = tempRect): Int {
    // This overwrites globalRect. The default is the shared tempRect, so calls from several
    // threads at once would share the same scratch rect.
    val visibleOnScreen = view.getGlobalVisibleRect(globalRect)
    return when {
      // A rect whose right edge is left of the screen origin counts as zero visible width, as does
      // any view getGlobalVisibleRect reports as not visible.
      globalRect.right < 0 || !visibleOnScreen -> 0

      else -> globalRect.right - globalRect.left
    }
  }

  /**
   * Calculate visible height in pixels.
   *
   * @param view Target View.
   * @param globalRect Global rect for view. You can pass one to reuse it for multiple calls.
   * @return number of pixels that is visible on screen for the view.
   */
  open fun getVisibleHeightPixels(view: View, globalRect: Rect = tempRect): Int {
    val visibleOnScreen = view.getGlobalVisibleRect(globalRect)
    return when {
      // A rect whose bottom edge is above the screen origin counts as zero visible height, as does
      // any view getGlobalVisibleRect reports as not visible.
      globalRect.bottom < 0 || !visibleOnScreen -> 0
      else -> globalRect.bottom - globalRect.top
    }
  }
}
