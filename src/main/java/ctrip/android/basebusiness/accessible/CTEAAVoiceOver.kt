package ctrip.android.basebusiness.accessible

/**
 * Whether a screen reader (TalkBack's touch exploration) runs; CTAccessibleManger keeps it current.
 */
class CTEAAVoiceOver {
    var isVoiceOverRunning: Boolean = false
        internal set

    override fun toString(): String {
        return "CTEAAVoiceOver(isVoiceOverRunning=$isVoiceOverRunning)"
    }
}
