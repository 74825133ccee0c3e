package ctrip.base.ui.mediatools.selector.widget.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ctrip.base.ui.videoplayer.player.CTVideoPlayer
import ctrip.base.ui.videoplayer.player.CTVideoPlayerEvent
import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel

/**
 * The media selector's preview player: a bare video player without its own controls, playing
 * one local video once; the page drives it and is told progress and completion.
 */
class MediaSelectoVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val videoPlayer = CTVideoPlayer(context)
    /**
     * Read when each event arrives, so a listener set later gets every event after that.
     */
    private var onProgressChangedListener: OnProgressChangedListener? = null
    private var onPlayerStatusChangedListener: OnPlayerStatusChangedListener? = null
    /**
     * Tracked from the player's state events, not asked of the player, and reported by
     * backendToFrontend.
     */
    private var isPlaying = false

    init {
        addView(videoPlayer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun initParams(params: MediaSelectoVideoPlayerParams) {
        val builder = CTVideoPlayerModel.Builder()
            .setVideoUrl(params.videoUrl)
            .setCoverImageUrl(params.coverImageUrl)
            .setPlayerControlStyle(CTVideoPlayerModel.PlayerControlStyleEnum.CONTROL_STYLE_BARE)
            .setCacheType(CTVideoPlayerModel.CacheTypeEnum.ONLINE_NO_CACHE)
            .setScalingModeInEmbedEnum(CTVideoPlayerModel.ScalingModeInEmbedEnum.ASPECT_FIT)
            .setIsNotLooping(true)
            .setCtVideoPlayerEvent(object : CTVideoPlayerEvent() {
                override fun onProgressChanged(progress: Long, max: Long) {
                    onProgressChangedListener?.onProgressChanged(progress, max)
                }

                override fun onPlayerStateChanged(stateName: String?) {
                    // "1" playing, "2" paused, "4" ended, "-1" error
                    when (stateName) {
                        "1" -> isPlaying = true
                        "2", "-1" -> isPlaying = false
                        "4" -> {
                            isPlaying = false
                            onPlayerStatusChangedListener?.onCompletion()
                        }
                    }
                }
            })
        // Reset before the new video is set, so it does not take the old video's playing state.
        isPlaying = false
        videoPlayer.setPlayerParams(builder.build())
    }

    /** Taps go to the page's listener instead of the player's own play/pause toggle. */
    override fun setOnClickListener(l: OnClickListener?) {
        videoPlayer.setOnClickListener(l)
    }

    fun setOnProgressChangedListener(listener: OnProgressChangedListener?) {
        onProgressChangedListener = listener
    }

    fun setOnPlayerStatusChangedListener(listener: OnPlayerStatusChangedListener?) {
        onPlayerStatusChangedListener = listener
    }

    fun play() {
        videoPlayer.play()
    }

    fun pause() {
        videoPlayer.pause()
    }

    fun seekToPosition(position: Long) {
        videoPlayer.seekToPosition(position)
    }

    fun setVolumeMute(isMute: Boolean) {
        videoPlayer.setVolumeMute(isMute)
    }

    fun release() {
        // Cleared first, so backendToFrontend answers false once the player is released.
        isPlaying = false
        videoPlayer.release()
    }

    /**
     * Back from the background: the surface is handed to the player again; answers whether it is
     * playing now.
     */
    fun backendToFrontend(): Boolean {
        videoPlayer.onPageForegroundUpdateTextureView()
        return isPlaying
    }
}
