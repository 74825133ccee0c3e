package ctrip.base.ui.videofloating

import android.app.Activity
import ctrip.base.ui.videofloating.model.VideoStateModel

/**
 * Holds the floating view and moves it between activities: the lifecycle handler calls
 * attach/detach and the background/foreground switches.
 */
interface IVideoFloatViewDelegate {
    /** The activity whose decor view holds the view now, or null. */
    val bindActivity: Activity?
    val videoState: VideoStateModel?
    fun show()
    fun dismiss()
    fun play()
    fun pause()
    fun switchToBackgroundPause()
    fun switchToForeground()
    fun changeMute(isMute: Boolean)
    fun seekto(time: Double)
    fun attachActivity(activity: Activity)
    fun detachActivity()
    fun onDismiss(closeBy: String?)
}
