package com.ctrip.ebooking.aphone.business.anim.player

import android.view.Surface

/**
 * The decoder an alpha video player controller plays with.
 */
interface IMediaPlayer {
    /**
     * Called when a prepareAsync has finished; the controller then starts playback.
     */
    interface OnPreparedListener {
        fun onPrepared()
    }

    interface OnCompletionListener {
        fun onCompletion()
    }

    interface OnFirstFrameListener {
        fun onFirstFrame()
    }

    /**
     * what and extra are codes of the implementation; desc may be empty.
     */
    interface OnErrorListener {
        fun onError(what: Int, extra: Int, desc: String)
    }

    fun setOnPreparedListener(listener: OnPreparedListener?)
    fun setOnCompletionListener(listener: OnCompletionListener?)
    fun setOnFirstFrameListener(listener: OnFirstFrameListener?)
    fun setOnErrorListener(listener: OnErrorListener?)
    fun setSurface(surface: Surface?)
    fun setDataSource(path: String)
    fun setLooping(looping: Boolean)
    fun prepareAsync()
    fun start()
    fun pause()
    fun stop()
    fun reset()
    fun release()
    fun getVideoWidth(): Int
    fun getVideoHeight(): Int
    fun getPlayerType(): String
}
