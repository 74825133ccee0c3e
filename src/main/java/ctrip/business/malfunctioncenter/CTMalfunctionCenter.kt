/*
 * Forwards malfunction reports and background events to one handler installed by init; before
 * init, every call does nothing.
 */
package ctrip.business.malfunctioncenter

object CTMalfunctionCenter {
    private var handler: CTMalfunctionCenterHandler? = null

    fun init(handler: CTMalfunctionCenterHandler) {
        this.handler = handler
    }

    fun onBackground() {
        handler?.onBackground()
    }

    /**
     * JvmOverloads gives Java callers an overload without throwable, which passes null.
     */
    @JvmOverloads
    fun collect(
        ubtKey: String,
        value: Number,
        category: String,
        extraInfo: Map<String, String>,
        orgInfo: Map<String, Any>,
        throwable: Throwable? = null
    ) {
        handler?.collect(ubtKey, value, category, extraInfo, orgInfo, throwable)
    }

    val isEnable: Boolean
        get() = handler != null
}
