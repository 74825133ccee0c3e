/*
 * Listener whose methods have empty defaults, so implementers override only the changes they need.
 */
package ctrip.android.basebusiness.accessible

interface CTAccessibleChangeListener {

    fun onFontFactorChange(newFontFactor: CTEAADynamicTypeFont) {}

    // 屏幕阅读开启和关闭
    fun onVoiceOverChange(enable: Boolean) {}
}
