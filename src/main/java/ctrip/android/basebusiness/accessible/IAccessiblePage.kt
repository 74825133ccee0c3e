package ctrip.android.basebusiness.accessible

/**
 * A page that takes part in the accessible font size: whether it scales its fonts with the user's
 * setting, and up to which factor.
 */
interface IAccessiblePage {
    fun enableEAAFontScale(): Boolean

    fun getCustomMaxFontScaleFactor(): Float
}
