package ctrip.base.ui.videofloating

import android.app.Activity
import ctrip.base.ui.videofloating.model.CTVideoPlayerFloatingConfig
import ctrip.base.ui.videofloating.model.VideoStateModel

/**
 * The floating video window as the manager drives it.
 */
interface ICTVideoPlayerFloating {
    fun show(activity: Activity, config: CTVideoPlayerFloatingConfig)
    fun dismiss()
    fun play()
    fun pause()
    /** time in seconds */
    fun seekto(time: Double)
    fun changeMute(isMute: Boolean)
    fun getVideoState(): VideoStateModel?
    fun onDismiss(closeBy: String?)
}
