/*
 * Holds font-scale values that CTAccessibleManger writes through internal setters and other code
 * only reads.
 */
package ctrip.android.basebusiness.accessible

import ctrip.foundation.FoundationContextHolder

class CTEAADynamicTypeFont {
    var enable: Boolean = false
        internal set
    /**
     * Read once at construction; it stays at that value until calcAccessibleFontScale runs.
     */
    var systemFontScaleFactor: Float = FoundationContextHolder.getApplication()?.resources?.configuration?.fontScale ?: 1.0f
        internal set
    var fontScaleFactor: Float = 1.0f
        internal set
    /**
     * The previous fontScaleFactor, saved just before each recalculation.
     */
    var fontOldScaleFactor: Float = 1.0f
        internal set
    val fontScaleMaxSize: Float = 50f

    override fun toString(): String {
        return "CTEAADynamicTypeFont(enable=$enable, systemFontScaleFactor=$systemFontScaleFactor, " +
            "fontScaleFactor=$fontScaleFactor, fontOldScaleFactor=$fontOldScaleFactor, " +
            "fontScaleMaxSize=$fontScaleMaxSize)"
    }
}
