package ctrip.business.malfunctioncenter

/**
 * Does the work of [CTMalfunctionCenter] once the app installs it with init.
 */
interface CTMalfunctionCenterHandler {
    /** The app went to the background. */
    fun onBackground()

    /** Records one malfunction under its UBT key and category. */
    fun collect(
        ubtKey: String,
        value: Number,
        category: String,
        extraInfo: Map<String, String>,
        orgInfo: Map<String, Any>,
        throwable: Throwable?
    )
}
