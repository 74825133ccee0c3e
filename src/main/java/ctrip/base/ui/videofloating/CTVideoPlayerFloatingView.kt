/*
 * A floating, draggable card that plays one video described by CTVideoPlayerFloatingConfig, with a
 * top gradient, a loading bar, a progress bar, a play/pause button, an error view with retry, and
 * a close button layered over a CTVideoPlayer. The init block fills the log map first, then
 * creates the drag helper, then styles the card, then builds the player and the overlays, and only
 * after that logs the call. Player state comes back through the CTVideoPlayerEvent callback, which
 * sets isPlaying, the icon and which overlays are shown. The public play, pause, seek and mute
 * methods drive the same player and the same isPlaying flag. Touches go to FloatingViewDragHelper
 * first, and attach and detach events are forwarded to it. Each method first asks PatchProxy with
 * changeQuickRedirect and, when isSupported is true, returns the proxied result instead of running
 * its own body.
 */
package ctrip.base.ui.videofloating

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import ctrip.android.ctmediatools.R
import ctrip.base.ui.videofloating.model.CTVideoPlayerFloatingConfig
import ctrip.base.ui.videofloating.model.VideoStateModel
import ctrip.base.ui.videoplayer.player.CTVideoPlayer
import ctrip.base.ui.videoplayer.player.CTVideoPlayerEvent
import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel
import ctrip.base.ui.videoplayer.player.util.CTVideoPlayerUtil
import ctrip.foundation.util.DeviceUtil

/**
 * Built only in code: CardView is given a null AttributeSet and no default style, so every look
 * comes from setupCardView and initViews.
 */
class CTVideoPlayerFloatingView(
    private val context: Context,
    private val config: CTVideoPlayerFloatingConfig
) : CardView(context, null, 0) {
    /**
     * Set once in initViews and cleared by release(); after release every player call below goes
     * through ?. and does nothing.
     */
    private var videoPlayer: CTVideoPlayer? = null
    private var dragHelper: FloatingViewDragHelper? = null
    private var onCloseClickListener: (() -> Unit)? = null
    private var onFloatingViewClickListener: (() -> Unit)? = null

    private var playPauseButton: FrameLayout? = null
    private var playPauseIcon: ImageView? = null
    private var closeButton: ImageView? = null

    private var topGradientView: View? = null
    private var loadingView: VideoPlayerLoadingView? = null
    private var progressBar: ProgressBar? = null
    private var errorView: VideoPlayerErrorView? = null
    /**
     * Progress is kept in thousandths of the video length. For example, 30 s into a 120 s video
     * gives 250.
     */
    private val SEEK_BAR_MAX_PROGRESS = 1000
    /**
     * Written both by the event callback and by play(), pause() and release(). It picks the icon
     * and decides what togglePlayPause does.
     */
    private var isPlaying = false
    /**
     * Holds the last raw state string from the player callback, starting at "0" before any
     * callback arrives.
     */
    private var currentPlayerState = "0"
    /**
     * Fields shared by every log call: extra, biztype, url and videoType, filled by initLogBaseMap
     * before anything is logged.
     */
    private var logBaseMap: MutableMap<String, Any?> = HashMap()
    /**
     * In seconds. It starts from config.seekTime and is replaced by each seekto() call, then is
     * reported by onDismiss, with 0.0 when it is null.
     */
    private var lastSeekTime: Double? = null
    /**
     * Millisecond timestamp of the last entry into the loading state. It is reset to null once
     * playing starts, so each loading period is logged at most once.
     */
    private var lastLoadingTime: Long? = null

    init {
        initLogBaseMap()
        initDragHelper()
        setupCardView()
        initViews()
        CTVideoPlayerFloatingLog.logCall(config, logBaseMap)
        // Set after initViews, so it reflects the configured start position even though the player
        // was already started and paused during construction.
        lastSeekTime = config.seekTime?.toDouble()
    }

    private fun initDragHelper() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35872, arrayOfNulls(0)).isSupported) {
            return
        }
        // Only a positive configured margin is used. Null, zero or negative values fall back to 8.
        // For example, 12 becomes 12 dp converted to pixels.
        val screenMarginLimit: Float = config.screenMarginLimit?.toFloat()?.takeIf { it > 0f }
            ?: 8.toFloat()
        dragHelper = FloatingViewDragHelper(this, DeviceUtil.getPixelFromDip(screenMarginLimit).toFloat())
    }


    private fun setupCardView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35871, arrayOfNulls(0)).isSupported) {
            return
        }
        // 8 dp corners. Zero elevation and no compat padding or overlap padding keep the content
        // flush with the card edges, with no shadow inset.
        radius = CTVideoPlayerFloatingUtil.dpToPx(8).toFloat()
        cardElevation = 0f
        useCompatPadding = false
        preventCornerOverlap = false
        setContentPadding(0, 0, 0, 0)
        // Added as the first child, so every view added later in initViews is drawn above this
        // full-size click area.
        val floatingClickArea = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            isClickable = true
            isFocusable = true
            // A tap here invokes the owner's listener and then logs the click with the shared map.
            setOnClickListener {
                onFloatingViewClickListener?.invoke()
                CTVideoPlayerFloatingLog.logClick(logBaseMap)
            }
        }
        addView(floatingClickArea)
    }

    private fun createVideoPlayer(): CTVideoPlayer {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35876, arrayOfNulls(0))
        if (result.isSupported) {
            return result.result as CTVideoPlayer
        }
        return CTVideoPlayer(context).apply {
            val builder = CTVideoPlayerModel.Builder()
                .setBizType(config.bizType)
                .setVideoUrl(config.videoUrl)
                .setCoverImageUrl(config.coverImageUrl)
                .setPlayerControlStyle(CTVideoPlayerModel.PlayerControlStyleEnum.CONTROL_STYLE_BARE).setCacheType(
                    when (config.cacheType) {
                        // Only cacheType 0 disables caching. Any other value, including null,
                        // selects ONLINE_CACHE.
                        0 -> CTVideoPlayerModel.CacheTypeEnum.ONLINE_NO_CACHE
                        else -> CTVideoPlayerModel.CacheTypeEnum.ONLINE_CACHE
                    }
                )
                .setCtVideoPlayerEvent(createVideoPlayerEvent())
                .setScalingModeInEmbedEnum(CTVideoPlayerModel.ScalingModeInEmbedEnum.ASPECT_FIT)

            // seekTime is in seconds and the builder takes milliseconds. For example, 2.5 becomes
            // 2500.
            config.seekTime?.let { seekTime ->
                builder.setSeekTime((seekTime.toDouble() * 1000).toLong())
            }

            // These three options are only passed when the config sets them; otherwise the builder
            // keeps its own defaults.
            config.isNotLooping?.let { builder.setIsNotLooping(it) }
            config.isMute?.let { builder.setIsMute(it) }
            config.noUnifiedMute?.let { builder.setNoUnifiedMute(it) }

            setPlayerParams(builder.build())
            ignoreListenInBackgroundAction(true)
            // start and pause right away so the player is prepared but not playing
            play()
            // Inside apply the receiver is the CTVideoPlayer, so this play() and pause() are the
            // player's methods, not this view's, and isPlaying and the icon are left untouched.
            pause()
        }
    }

    private fun createVideoPlayerEvent(): CTVideoPlayerEvent {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35877, arrayOfNulls(0))
        if (result.isSupported) {
            return result.result as CTVideoPlayerEvent
        }
        return object : CTVideoPlayerEvent() {
            override fun onPlayerStateChanged(playerState: String) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(playerState), this, changeQuickRedirect, false, 35905, arrayOf<Class<*>>(
                            String::class.java
                        )
                    ).isSupported
                ) {
                    return
                }
                super.onPlayerStateChanged(playerState)
                // The raw state is stored before the branch, so it is updated even for codes the
                // branch ignores.
                currentPlayerState = playerState
                // state codes: "-1" error, "1" playing, "2" paused, "3" loading, "4" ended
                when (playerState) {
                    "-1" -> {
                        isPlaying = false
                        updatePlayPauseIcon()
                        updateUIWhenError()
                        CTVideoPlayerFloatingLog.logError(logBaseMap)
                    }

                    "3" -> {
                        updateUIWhenLoading()
                        // Stamped after the loading UI is shown. If loading repeats before
                        // playback resumes, the newer timestamp replaces the older one.
                        lastLoadingTime = System.currentTimeMillis()
                    }

                    "2" -> {
                        isPlaying = false
                        updatePlayPauseIcon()
                        updateUIWhenPause()
                    }

                    "1" -> {
                        isPlaying = true
                        updatePlayPauseIcon()
                        updateUIWhenPlaying()
                        // Logs only when a loading period came before this play. For example,
                        // loading at 1000 ms and playing at 1800 ms logs both timestamps.
                        lastLoadingTime?.apply {
                            CTVideoPlayerFloatingLog.logLoading(
                                this,
                                System.currentTimeMillis(),
                                logBaseMap
                            )
                        }
                        lastLoadingTime = null
                    }

                    "4" -> {
                        // The ended state changes the flag only when looping is off. A looping
                        // player keeps isPlaying true and the pause icon.
                        if (config.isNotLooping == true) {
                            isPlaying = false
                            updatePlayPauseIcon()
                        }
                    }
                }
            }

            override fun onProgressChanged(currentTime: Long, totalTime: Long) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(currentTime, totalTime),
                        this,
                        changeQuickRedirect,
                        false,
                        35906,
                        arrayOf<Class<*>?>(java.lang.Long.TYPE, java.lang.Long.TYPE)
                    ).isSupported
                ) {
                    return
                }
                super.onProgressChanged(currentTime, totalTime)
                // Skipped when the duration is unknown or zero, which avoids dividing by zero;
                // coerceIn clamps a position past the end to 1000.
                if (totalTime > 0) {
                    val progress =
                        ((currentTime.toFloat() / totalTime) * SEEK_BAR_MAX_PROGRESS).toInt()
                    progressBar?.progress = progress.coerceIn(0, SEEK_BAR_MAX_PROGRESS)
                }
            }
        }
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35875, arrayOfNulls(0)).isSupported) {
            return
        }
        // Children are added in drawing order: player, gradient, loading bar, progress bar,
        // play/pause button, error view, close button. The close button therefore stays on top and
        // can still be tapped while the error view covers the card.
        videoPlayer = createVideoPlayer().also {
            addView(
                it, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
            )
        }

        topGradientView = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                CTVideoPlayerFloatingUtil.dpToPx(36)
            ).apply {
                gravity = Gravity.TOP
            }
            background = GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                // Shades from translucent black at the top edge to fully transparent, behind the
                // close button.
                colors = intArrayOf(0x66000000, 0x00000000)
            }
        }
        addView(topGradientView)

        // Shares the bottom slot with the progress bar. The state handlers show one or the other,
        // never both.
        loadingView = VideoPlayerLoadingView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                CTVideoPlayerFloatingUtil.dpToPx(5)
            ).apply {
                gravity = Gravity.BOTTOM
                marginStart = CTVideoPlayerFloatingUtil.dpToPx(7)
                marginEnd = CTVideoPlayerFloatingUtil.dpToPx(7)
                bottomMargin = CTVideoPlayerFloatingUtil.dpToPx(7)
            }
            visibility = GONE
        }
        addView(loadingView)

        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                CTVideoPlayerFloatingUtil.dpToPx(3)
            ).apply {
                gravity = Gravity.BOTTOM
                marginStart = CTVideoPlayerFloatingUtil.dpToPx(7)
                marginEnd = CTVideoPlayerFloatingUtil.dpToPx(7)
                bottomMargin = CTVideoPlayerFloatingUtil.dpToPx(7)
            }
            visibility = View.GONE
            // Uses the same 1000 scale as onProgressChanged.
            max = SEEK_BAR_MAX_PROGRESS
            progress = 0
            progressDrawable = ContextCompat.getDrawable(
                context, R.drawable.common_video_floating_play_progress_drawable
            )
        }
        addView(progressBar)

        playPauseButton = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                CTVideoPlayerFloatingUtil.dpToPx(24),
                CTVideoPlayerFloatingUtil.dpToPx(24)
            ).apply {
                gravity = Gravity.BOTTOM or Gravity.END
                bottomMargin = CTVideoPlayerFloatingUtil.dpToPx(14)
                marginEnd = CTVideoPlayerFloatingUtil.dpToPx(6)
            }
            background = ContextCompat.getDrawable(
                context, R.drawable.common_video_floating_button_play_pause_circle_bg
            )
            setOnClickListener {
                // isPlaying is read before toggling, so the log names the action being taken, not
                // the resulting state.
                if (isPlaying) CTVideoPlayerFloatingLog.logPauseClick(logBaseMap)
                else CTVideoPlayerFloatingLog.logPlayClick(logBaseMap)
                togglePlayPause()
            }
        }

        playPauseIcon = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                CTVideoPlayerFloatingUtil.dpToPx(16),
                CTVideoPlayerFloatingUtil.dpToPx(16),
            ).apply {
                gravity = Gravity.CENTER
            }
            setImageResource(R.drawable.common_video_floating_play_icon)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        playPauseButton?.addView(playPauseIcon)
        addView(playPauseButton)

        errorView = VideoPlayerErrorView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
            // Starts hidden; only the error state shows it.
            hide()

            // Retry hides the error overlay and calls play() again.
            setOnRetryClickListener {
                hide()
                play()
            }
        }
        addView(errorView)

        closeButton = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                CTVideoPlayerFloatingUtil.dpToPx(20),
                CTVideoPlayerFloatingUtil.dpToPx(20)
            ).apply {
                gravity = Gravity.TOP or Gravity.END
                topMargin = CTVideoPlayerFloatingUtil.dpToPx(3)
                marginEnd = CTVideoPlayerFloatingUtil.dpToPx(3)
            }
            setImageResource(R.drawable.common_video_floating_close_icon)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener {
                // Only calls the owner's listener. Logging through onDismiss and freeing the
                // player through release are separate calls left to the owner.
                onCloseClickListener?.invoke()
            }
        }
        addView(closeButton)
    }

    private fun togglePlayPause() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35890, arrayOfNulls(0)).isSupported) {
            return
        }
        // Does nothing once release() has cleared the player.
        videoPlayer?.let {
            if (isPlaying) {
                // Calls this view's pause() and play(), which flip isPlaying and the icon at once,
                // before the player's state callback confirms it.
                pause()
            } else {
                play()
            }
        }
    }

    private fun updatePlayPauseIcon() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35882, arrayOfNulls(0)).isSupported) {
            return
        }
        if (isPlaying) {
            playPauseIcon?.setImageResource(R.drawable.common_video_floating_pause_icon)
        } else {
            playPauseIcon?.setImageResource(R.drawable.common_video_floating_play_icon)
        }
    }

    private fun updateUIWhenError() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35880, arrayOfNulls(0)).isSupported) {
            return
        }
        errorView?.show()
        // In the error state the play/pause button, the progress bar and the loading bar are all
        // hidden, so only the error view and the close button remain usable.
        playPauseButton?.visibility = View.GONE
        progressBar?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        loadingView?.stopAnimator()

    }

    private fun updateUIWhenLoading() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35881, arrayOfNulls(0)).isSupported) {
            return
        }
        errorView?.hide()
        // The play/pause button is shown again in case an earlier error hid it.
        playPauseButton?.visibility = View.VISIBLE
        progressBar?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
        loadingView?.startAnimator()

    }

    private fun updateUIWhenPause() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35879, arrayOfNulls(0)).isSupported) {
            return
        }
        // Pause leaves the error view and the play/pause button as they are. It only swaps the
        // loading bar for the progress bar.
        loadingView?.visibility = View.GONE
        loadingView?.stopAnimator()
        progressBar?.visibility = View.VISIBLE
    }

    private fun updateUIWhenPlaying() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35878, arrayOfNulls(0)).isSupported) {
            return
        }
        errorView?.hide()
        playPauseButton?.visibility = View.VISIBLE
        progressBar?.visibility = View.VISIBLE
        loadingView?.visibility = View.GONE
        loadingView?.stopAnimator()
    }

    fun changeMute(isMute: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(isMute), this, changeQuickRedirect, false, 35888, arrayOf<Class<*>?>(
                java.lang.Boolean.TYPE)).isSupported
        ) {
            return
        }
        // Has no effect after release().
        videoPlayer?.setVolumeMute(isMute)
    }

    fun getVideoState(): VideoStateModel {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35889, arrayOfNulls(0))
        if (result.isSupported) {
            return result.result as VideoStateModel
        }
        return VideoStateModel().apply {
            videoPlayer?.let {
                // Player times are in milliseconds and are reported in seconds. For example, 45500
                // becomes 45.5. After release the model keeps its default values.
                currentTime = (it.getCurrentPosition().toDouble() / 1000)
                totalTime = (it.getDuration().toDouble() / 1000)
                isMute = it.getCurrentIsMute()
            }
        }
    }

    private fun initLogBaseMap() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35897, arrayOfNulls(0)).isSupported) {
            return
        }
        // logExtra is serialized to a JSON string. If serialization throws, the exception is
        // swallowed and "extra" is left out of the map.
        config.logExtra?.let {
            try {
                logBaseMap["extra"] = JSON.toJSONString(config.logExtra)
            } catch (_: Exception) {
            }
        }
        logBaseMap["biztype"] = config.bizType
        logBaseMap["url"] = config.videoUrl
        // The video type is derived from the URL and logged together with the other base fields.
        logBaseMap["videoType"] =
            CTVideoPlayerUtil.getVideoSuffixTypeFromUrl(config.videoUrl)
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35873, arrayOfNulls(0)).isSupported) {
            return
        }
        super.onAttachedToWindow()
        // The drag helper is told only after the view itself is attached.
        dragHelper?.onViewAttachedToWindow()

    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35874, arrayOfNulls(0)).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        dragHelper?.onViewDetachedFromWindow()

    }

    /**
     * Logs the close reason, then the duration, the position and the last seek in seconds. It
     * should run before release(): once the player is null, the length log is skipped.
     */
    fun onDismiss(closeBy: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(closeBy), this, changeQuickRedirect, false, 35894, arrayOf<Class<*>?>(
                String::class.java)).isSupported
        ) {
            return
        }
        CTVideoPlayerFloatingLog.logClose(closeBy, logBaseMap)
        videoPlayer?.let {
            CTVideoPlayerFloatingLog.logLength(
                it.getDuration().toDouble() / 1000,
                it.getCurrentPosition().toDouble() / 1000,
                lastSeekTime ?: 0.0,
                logBaseMap
            )
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(ev),
            this,
            changeQuickRedirect,
            false,
            35895,
            arrayOf<Class<*>?>(MotionEvent::class.java)
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Lets the drag helper take a gesture away from the child views; it returns false when
        // there is no helper.
        return dragHelper?.onInterceptTouchEvent(ev) ?: false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 35896, arrayOf<Class<*>?>(
            MotionEvent::class.java))
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Falls back to CardView handling only when there is no drag helper.
        return dragHelper?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }

    /**
     * isPlaying and the icon change immediately, even if the player has already been released.
     */
    fun pause() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35884, arrayOfNulls(0)).isSupported) {
            return
        }
        videoPlayer?.pause()
        isPlaying = false
        updatePlayPauseIcon()
    }

    fun play() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35883, arrayOfNulls(0)).isSupported) {
            return
        }
        videoPlayer?.play()
        isPlaying = true
        updatePlayPauseIcon()
    }

    fun release() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35893, arrayOfNulls(0)).isSupported) {
            return
        }
        // The player is released and dropped, but the view stays in its parent; removing it is
        // left to the caller.
        videoPlayer?.release()
        videoPlayer = null
        isPlaying = false
        updatePlayPauseIcon()
    }

    /**
     * time is in seconds. For example, 12.3 seeks to 12300 ms and is remembered for the onDismiss
     * length log.
     */
    fun seekto(time: Double) {
        if (PatchProxy.proxy(arrayOf<Any>(time), this, changeQuickRedirect, false, 35887, arrayOf<Class<*>?>(
                java.lang.Double.TYPE)).isSupported
        ) {
            return
        }
        lastSeekTime = time
        videoPlayer?.seekToPosition((time * 1000).toLong())
    }

    fun switchToBackgroundPause() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35885, arrayOfNulls(0)).isSupported) {
            return
        }
        // Passes null to the player's background pause. This view's isPlaying and icon are left
        // unchanged.
        videoPlayer?.switchToBackgroundPause(null)
    }

    fun switchToForeground() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35886, arrayOfNulls(0)).isSupported) {
            return
        }
        videoPlayer?.switchToForeground(null)
    }

    fun setOnCloseClickListener(listener: () -> Unit) {
        if (PatchProxy.proxy(
                arrayOf<Any>(listener),
                this,
                changeQuickRedirect,
                false,
                35891,
                arrayOf<Class<*>?>(Function0::class.java)
            ).isSupported
        ) {
            return
        }
        // Only one listener is kept; a new call replaces the previous one.
        onCloseClickListener = listener
    }

    fun setOnFloatingViewClickListener(listener: () -> Unit) {
        if (PatchProxy.proxy(
                arrayOf<Any>(listener),
                this,
                changeQuickRedirect,
                false,
                35892,
                arrayOf<Class<*>?>(Function0::class.java)
            ).isSupported
        ) {
            return
        }
        // Only one listener is kept, and it is invoked from the full-size click area set up in
        // setupCardView.
        onFloatingViewClickListener = listener
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
