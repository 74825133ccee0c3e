/*
 * Shows one video in a media preview list and keeps its playback controls in step with the player.
 * The adapter calls bindData, which resets the controls and sets up the player and its listeners.
 * Later it calls onResume, onStop and release as the page's lifecycle changes. The player's
 * progress callbacks drive the seek bar and time labels. A drag on the seek bar seeks and plays,
 * and taps on the player, its overlay button or the control container toggle play and pause
 * through isPlayingState. Mute comes from the shared PreviewAdapter.GlobalState.
 */
package ctrip.base.ui.mediatools.selector.preview.adapter

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import ctrip.android.ctmediatools.R
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorVideoInfo
import ctrip.base.ui.mediatools.selector.widget.player.MediaSelectoVideoPlayer
import ctrip.base.ui.mediatools.selector.widget.player.MediaSelectoVideoPlayerParams
import ctrip.base.ui.mediatools.selector.widget.player.OnPlayerStatusChangedListener
import ctrip.base.ui.mediatools.selector.widget.player.OnProgressChangedListener
import ctrip.base.ui.mediatools.util.isVisibility
import ctrip.base.ui.mediatools.util.setHidden
import ctrip.base.ui.mediatools.util.CTMediaToolsUtil
import ctrip.base.ui.videoplayer.player.util.CTVideoPlayerUtil
import ctrip.base.ui.videoplayer.player.view.CTVideoPlayerSeekbarView

/**
 * Owns one player view, so its state fields describe only the video currently bound.
 */
class VideoViewHolder constructor(val view: View, globalState: PreviewAdapter.GlobalState) : BaseViewHolder(view) {
    private var mGlobalState = globalState
    /**
     * Seek bar scale; progress is a percentage of the duration.
     */
    private val MAX_PROGRESS = 100
    private val player = view.findViewById<MediaSelectoVideoPlayer>(R.id.common_media_tools_preview_video)
    private val playerBtn = view.findViewById<View>(R.id.common_media_tools_preview_video_btn)
    private val controlView = view.findViewById<View>(R.id.common_media_tools_preview_bottom)
    private val controlPlayer = view.findViewById<View>(R.id.common_media_tools_play_container)
    private val controlPlayerIcon = view.findViewById<ImageView>(R.id.common_media_tools_play_iv)
    private val controlSeekbarView = view.findViewById<CTVideoPlayerSeekbarView>(R.id.common_media_tools_video_seekBar)
    private val controlCurrTime = view.findViewById<TextView>(R.id.common_media_tools_video_curr_time_tv)
    private val controlTotalTime = view.findViewById<TextView>(R.id.common_media_tools_video_total_time_tv)
    private var itemData: CTMediaSelectorVideoInfo? = null
    /**
     * -1 means no position is recorded, and onResume then skips seeking; 0 after completion makes
     * a resume start from the beginning.
     */
    private var lastPlayPosition: Long = -1
    /**
     * True while the user drags the seek bar, so player progress callbacks don't move the thumb
     * under the finger.
     */
    private var isStartTrackingTouchState = false
    /**
     * Local mirror of play state used by controlPlay and the icons; it is not read back from the
     * player.
     */
    private var isPlayingState = false

    private fun controlPlay() {
        if (isPlayingState) {
            pause()
        } else {
            play()
        }
    }

    private fun onPlayStateChanged() {
        playerBtn.setHidden(isPlayingState)
        controlPlayerIcon?.setImageResource(
            if (isPlayingState) R.drawable.common_i_videoplayer_playing
            else R.drawable.common_i_videoplayer_pausing
        )
    }

    private fun reset() {
        controlPlayerIcon.setImageResource(R.drawable.common_i_videoplayer_pausing)
        controlSeekbarView.progress = 0
        controlSeekbarView.secondaryProgress = 0
        controlCurrTime.text = CTVideoPlayerUtil.formatTime(0)
        controlTotalTime.text = CTVideoPlayerUtil.formatTime(0)
        isPlayingState = false
        lastPlayPosition = -1
    }

    override fun bindData(item: CTMediaSelectorMediaInfo?, isMute: Boolean) {
        // Uses reference equality on the path, so rebinding the same string object (or null to
        // null) is a no-op and keeps playback state.
        if (itemData?.originalFilePath === item?.originalFilePath) {
            return
        }
        if (item !is CTMediaSelectorVideoInfo) return
        // Clears the previous video's progress and times before the new item is stored.
        reset()
        this.itemData = item
        val playerParams = MediaSelectoVideoPlayerParams()
        playerParams.videoUrl = item.originalFilePath
        playerParams.coverImageUrl = CTMediaToolsUtil.getLocalImgUrl(item.originalFilePath)
        controlTotalTime.text = CTVideoPlayerUtil.formatTime(item.duration)

        // The player and its listeners are set up only when the overlay play button is visible.
        if (playerBtn.isVisibility) {
            player.initParams(playerParams)
            setMute(mGlobalState.isMute)

            player.setOnProgressChangedListener(object : OnProgressChangedListener {
                override fun onProgressChanged(currentTime: Long, totalTime: Long) {
                    // Skip updates mid-drag and when totalTime is zero, which also avoids dividing
                    // by zero.
                    if (isStartTrackingTouchState) return
                    if (totalTime > 0) {
                        lastPlayPosition = currentTime
                        controlTotalTime.text = CTVideoPlayerUtil.formatTime(totalTime)
                        controlCurrTime.text = CTVideoPlayerUtil.formatTime(currentTime)
                        // For example, currentTime 30000 of totalTime 120000 gives progress 25.
                        controlSeekbarView.progress = ((currentTime * 100) / totalTime).toInt()
                    }
                }
            })

            player.setOnPlayerStatusChangedListener(object : OnPlayerStatusChangedListener {
                override fun onCompletion() {
                    pause()
                    // Set after pause so onResume restarts from 0 rather than the last reported
                    // position.
                    lastPlayPosition = 0
                }
            })
        }
    }

    fun onResume() {
        // The player's own result decides whether playback continues after returning to the
        // foreground.
        isPlayingState = player.backendToFrontend()
        if (lastPlayPosition >= 0) {
            // Restores the last reported position, offset by 500.
            player.seekToPosition(lastPlayPosition + 500)
        }
        player.setVolumeMute(mGlobalState.isMute)
        onPlayStateChanged()
    }

    fun onStop() {
        pause()
    }

    fun pause() {
        player.pause()
        isPlayingState = false
        onPlayStateChanged()
    }

    fun play() {
        setMute(mGlobalState.isMute)
        player.play()
        isPlayingState = true
        onPlayStateChanged()
    }

    /**
     * Resets the UI first, then frees the player and clears the saved position, so a later
     * onResume won't seek.
     */
    override fun release() {
        reset()
        isPlayingState = false
        onPlayStateChanged()
        player.release()
        lastPlayPosition = -1
    }

    fun seekToPosition(position: Long) {
        player.seekToPosition(position)
    }

    /**
     * The volume is applied again on each play and resume, so a GlobalState change made while
     * another page was showing takes effect.
     */
    fun setMute(isMute:Boolean){
        player.setVolumeMute(isMute)
    }

    init {
        // Must match MAX_PROGRESS for the percent maths in both directions.
        controlSeekbarView.max = MAX_PROGRESS
        controlSeekbarView.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isStartTrackingTouchState = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isStartTrackingTouchState = false
                itemData?.let {
                    if (seekBar != null) {
                        // Maps percent back to a position: progress 25 with duration 120000 gives
                        // 30000, in the units of duration, and then starts playback.
                        seekToPosition(seekBar.progress * it.duration / MAX_PROGRESS)
                        play()
                    }
                }
            }
        })
        // All three tap targets share controlPlay, so any of them toggles the same state.
        controlPlayer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(clickedView: View?) {
                controlPlay()
            }
        })
        if (player != null) {
            player.setOnClickListener(object : View.OnClickListener {
                override fun onClick(clickedView: View?) {
                    controlPlay()
                }
            })
        }
        playerBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(clickedView: View?) {
                controlPlay()
            }
        })
    }
}
