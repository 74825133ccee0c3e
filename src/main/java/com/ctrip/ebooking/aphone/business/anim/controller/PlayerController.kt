package com.ctrip.ebooking.aphone.business.anim.controller

import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ctrip.ebooking.aphone.business.anim.IMonitor
import com.ctrip.ebooking.aphone.business.anim.IPlayerAction
import com.ctrip.ebooking.aphone.business.anim.model.AlphaVideoViewType
import com.ctrip.ebooking.aphone.business.anim.model.Configuration
import com.ctrip.ebooking.aphone.business.anim.model.DataSource
import com.ctrip.ebooking.aphone.business.anim.model.ScaleType
import com.ctrip.ebooking.aphone.business.anim.player.IMediaPlayer
import com.ctrip.ebooking.aphone.business.anim.render.AlphaVideoGLSurfaceView
import com.ctrip.ebooking.aphone.business.anim.render.AlphaVideoGLTextureView
import com.ctrip.ebooking.aphone.business.anim.render.IAlphaVideoView

/**
 * Plays one alpha video at a time with the given decoder into its view: pauses and resumes with
 * the lifecycle and releases when it is destroyed. Reports each start (or failure) to the
 * monitor and start/stop/size to the player action. Called on the main thread.
 */
class PlayerController(
    private val configuration: Configuration,
    private val mediaPlayer: IMediaPlayer
) : IPlayerController, LifecycleEventObserver {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The view type is read once here, so changing the configuration later does not change this
     * controller's view.
     */
    private val alphaVideoView: IAlphaVideoView = when (configuration.getAlphaVideoViewType()) {
        AlphaVideoViewType.GL_TEXTURE_VIEW -> AlphaVideoGLTextureView(configuration.context)
        AlphaVideoViewType.GL_SURFACE_VIEW -> AlphaVideoGLSurfaceView(configuration.context)
    }
    private var playerAction: IPlayerAction? = null
    private var monitor: IMonitor? = null
    private var surface: Surface? = null
    private var pendingDataSource: DataSource? = null
    private var currentDataSource: DataSource? = null
    private var scaleType = ScaleType.ScaleAspectFill
    private var isPlaying = false
    private var isReleased = false

    init {
        // Registered so that pause, resume and destroy follow the lifecycle; release removes it
        // again.
        configuration.lifecycleOwner.lifecycle.addObserver(this)
        alphaVideoView.setOnSurfacePreparedListener { preparedSurface ->
            // The view gives its surface on its GL thread; the decoder is driven from the main thread.
            mainHandler.post { onSurfacePrepared(preparedSurface) }
        }
        mediaPlayer.setOnPreparedListener(object : IMediaPlayer.OnPreparedListener {
            override fun onPrepared() {
                val width = mediaPlayer.getVideoWidth()
                val height = mediaPlayer.getVideoHeight()
                // The view gets the whole frame's size and halves the width itself; for example, a
                // 1080 x 960 frame shows as 540 x 960.
                alphaVideoView.setVideoSize(width, height)
                // The action is told the size of the shown picture: half the frame's width.
                playerAction?.setVideoSize(width / 2, height, scaleType)
                alphaVideoView.setShowing(true)
                mediaPlayer.start()
                // This is set only once playback starts, so ON_PAUSE and ON_RESUME leave a
                // preparing decoder alone.
                isPlaying = true
                playerAction?.start()
                // A successful start is reported with zero codes and an empty description.
                monitor?.reportResult(true, mediaPlayer.getPlayerType(), 0, 0, "")
            }
        })
        mediaPlayer.setOnCompletionListener(object : IMediaPlayer.OnCompletionListener {
            override fun onCompletion() {
                isPlaying = false
                // With keepLastFrame the view stays visible on the final frame; a null current
                // source counts as not keeping it.
                if (currentDataSource?.isKeepLastFrame != true) {
                    alphaVideoView.setShowing(false)
                }
                playerAction?.stop()
            }
        })
        mediaPlayer.setOnErrorListener(object : IMediaPlayer.OnErrorListener {
            override fun onError(what: Int, extra: Int, desc: String) {
                isPlaying = false
                // An error always hides the view, even with keepLastFrame.
                alphaVideoView.setShowing(false)
                playerAction?.stop()
                monitor?.reportResult(false, mediaPlayer.getPlayerType(), what, extra, desc)
            }
        })
    }

    private fun onSurfacePrepared(preparedSurface: Surface) {
        // The surface arrives through a posted task, which can run after release; it is ignored
        // then.
        if (isReleased) {
            return
        }
        surface = preparedSurface
        mediaPlayer.setSurface(preparedSurface)
        // The waiting source is cleared before play, so it runs once only.
        pendingDataSource?.let {
            pendingDataSource = null
            play(it)
        }
    }

    override fun start(dataSource: DataSource) {
        if (isReleased) {
            return
        }
        // Until the view has its surface, the newest source waits.
        if (surface == null) {
            pendingDataSource = dataSource
            return
        }
        play(dataSource)
    }

    private fun play(dataSource: DataSource) {
        // Orientation is read when play starts, so a later rotation does not switch files.
        val orientation = configuration.context.resources.configuration.orientation
        val path = dataSource.getPath(orientation)
        // With no file for this orientation, the previous source stays current and the decoder is
        // not reset.
        if (path == null) {
            monitor?.reportResult(false, mediaPlayer.getPlayerType(), 0, 0, "dataSource has no path")
            return
        }
        currentDataSource = dataSource
        scaleType = dataSource.getScaleType(orientation)
        alphaVideoView.setScaleType(scaleType)
        try {
            // The previous item is cleared, so a new source can replace one that is playing.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(path)
            mediaPlayer.setLooping(dataSource.isLooping)
            // Playback continues in the prepared listener, which shows the view and starts the
            // decoder.
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            monitor?.reportResult(false, mediaPlayer.getPlayerType(), 0, 0, e.toString())
        }
    }

    override fun stop() {
        // A waiting source is dropped too, so a surface that arrives later does not start it.
        pendingDataSource = null
        // The action hears stop only if playback had started.
        if (isPlaying) {
            isPlaying = false
            playerAction?.stop()
        }
        mediaPlayer.stop()
        alphaVideoView.setShowing(false)
    }

    override fun attachView(parentView: ViewGroup) {
        alphaVideoView.addParentView(parentView)
    }

    override fun detachView(parentView: ViewGroup) {
        alphaVideoView.removeParentView(parentView)
    }

    override fun setPlayerAction(playerAction: IPlayerAction) {
        this.playerAction = playerAction
    }

    override fun setMonitor(monitor: IMonitor) {
        this.monitor = monitor
    }

    override fun release() {
        // A second call, such as ON_DESTROY after a manual release, does nothing.
        if (isReleased) {
            return
        }
        isReleased = true
        pendingDataSource = null
        configuration.lifecycleOwner.lifecycle.removeObserver(this)
        // The view's own release runs later, on its GL thread.
        mediaPlayer.release()
        alphaVideoView.release()
        surface = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Only started playback is paused and resumed; a decoder still preparing is left
            // alone.
            Lifecycle.Event.ON_PAUSE -> if (isPlaying) mediaPlayer.pause()
            Lifecycle.Event.ON_RESUME -> if (isPlaying) mediaPlayer.start()
            Lifecycle.Event.ON_DESTROY -> release()
            else -> {}
        }
    }

    companion object {
        fun create(configuration: Configuration, mediaPlayer: IMediaPlayer): PlayerController {
            return PlayerController(configuration, mediaPlayer)
        }
    }
}
