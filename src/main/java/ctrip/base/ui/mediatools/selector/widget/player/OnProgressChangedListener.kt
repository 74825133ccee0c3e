package ctrip.base.ui.mediatools.selector.widget.player

/** Play progress of the selector's preview player, in milliseconds. */
interface OnProgressChangedListener {
    /**
     * Both in milliseconds; e.g. 3000 of 10000 means 30 percent played.
     */
    fun onProgressChanged(currentTime: Long, totalTime: Long)
}
