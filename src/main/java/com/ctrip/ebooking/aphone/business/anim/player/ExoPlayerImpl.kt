package com.ctrip.ebooking.aphone.business.anim.player

import android.content.Context
import android.net.Uri
import android.view.Surface
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.video.VideoSize

/**
 * [IMediaPlayer] on ExoPlayer.
 */
class ExoPlayerImpl(context: Context) : IMediaPlayer {
    private val appContext = context.applicationContext
    /**
     * The player is made on first use and again after release; start, pause and stop do nothing
     * while it is null.
     */
    private var player: SimpleExoPlayer? = null
    private var preparedListener: IMediaPlayer.OnPreparedListener? = null
    private var completionListener: IMediaPlayer.OnCompletionListener? = null
    private var firstFrameListener: IMediaPlayer.OnFirstFrameListener? = null
    private var errorListener: IMediaPlayer.OnErrorListener? = null
    /**
     * Set by prepareAsync, so only the first READY after it reports prepared; later READY states,
     * such as after buffering, do not.
     */
    private var isPreparing = false
    private var videoWidth = 0
    private var videoHeight = 0

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            if (state == Player.STATE_READY && isPreparing) {
                isPreparing = false
                preparedListener?.onPrepared()
            } else if (state == Player.STATE_ENDED) {
                // With REPEAT_MODE_ONE the player never reaches ENDED, so a looping video reports
                // no completion.
                completionListener?.onCompletion()
            }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            // The ExoPlayer error type goes in as what; extra is always 0.
            errorListener?.onError(error.type, 0, error.message ?: "")
        }

        override fun onRenderedFirstFrame() {
            firstFrameListener?.onFirstFrame()
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // The size is read through the getters and stays 0 until ExoPlayer reports one.
            videoWidth = videoSize.width
            videoHeight = videoSize.height
        }
    }

    private fun player(): SimpleExoPlayer {
        return player ?: SimpleExoPlayer.Builder(appContext).build().also {
            it.addListener(listener)
            player = it
        }
    }

    override fun setOnPreparedListener(listener: IMediaPlayer.OnPreparedListener?) {
        preparedListener = listener
    }

    override fun setOnCompletionListener(listener: IMediaPlayer.OnCompletionListener?) {
        completionListener = listener
    }

    override fun setOnFirstFrameListener(listener: IMediaPlayer.OnFirstFrameListener?) {
        firstFrameListener = listener
    }

    override fun setOnErrorListener(listener: IMediaPlayer.OnErrorListener?) {
        errorListener = listener
    }

    override fun setSurface(surface: Surface?) {
        player().setVideoSurface(surface)
    }

    override fun setDataSource(path: String) {
        player().setMediaItem(MediaItem.fromUri(Uri.parse(path)))
    }

    override fun setLooping(looping: Boolean) {
        // REPEAT_MODE_ONE repeats the current item endlessly.
        player().repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    override fun prepareAsync() {
        isPreparing = true
        player().prepare()
    }

    override fun start() {
        player?.playWhenReady = true
    }

    override fun pause() {
        player?.playWhenReady = false
    }

    override fun stop() {
        player?.stop()
    }

    override fun reset() {
        // The flag is cleared so that a READY from the old item is not reported as prepared.
        isPreparing = false
        player?.stop()
        player?.clearMediaItems()
    }

    override fun release() {
        player?.removeListener(listener)
        // The listener is removed first, so the released player sends no callbacks.
        player?.release()
        player = null
    }

    override fun getVideoWidth(): Int = videoWidth

    override fun getVideoHeight(): Int = videoHeight

    /**
     * This name goes to the monitor with each result.
     */
    override fun getPlayerType(): String = "ExoPlayerImpl"
}
