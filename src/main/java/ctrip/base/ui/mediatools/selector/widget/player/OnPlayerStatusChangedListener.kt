package ctrip.base.ui.mediatools.selector.widget.player

/** State changes of the selector's preview player. */
interface OnPlayerStatusChangedListener {
    /** The video played to its end (the preview player does not loop). */
    fun onCompletion()
}
