/*
 * Hosts a video player inside an inflated layout. initPlayerController builds a controller over an
 * ExoPlayerImpl decoder that renders to a GL texture view. attachView and detachView move its
 * output into and out of the layout's container, and startVideoGift turns a file path into a
 * DataSource and starts playback. The controller is null until initPlayerController runs, so
 * attach, start and stop calls made before then do nothing.
 */
package com.ctrip.ebooking.aphone.business.voicerecord

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.Hotel.MinoTro.R
import com.ctrip.ebooking.aphone.business.anim.IMonitor
import com.ctrip.ebooking.aphone.business.anim.IPlayerAction
import com.ctrip.ebooking.aphone.business.anim.controller.IPlayerController
import com.ctrip.ebooking.aphone.business.anim.controller.PlayerController
import com.ctrip.ebooking.aphone.business.anim.model.AlphaVideoViewType
import com.ctrip.ebooking.aphone.business.anim.model.Configuration
import com.ctrip.ebooking.aphone.business.anim.model.DataSource
import com.ctrip.ebooking.aphone.business.anim.model.ScaleType
import com.ctrip.ebooking.aphone.business.anim.player.ExoPlayerImpl
import ctrip.foundation.ProguardKeep

@ProguardKeep
open class CRNHGIFVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Java callers see the getter as isLoop() rather than getLoop().
     */
    @get:JvmName("isLoop")
    var loop = false

    private var videoUrl:String? = null

    private val mVideoContainer: RelativeLayout

    private var mPlayerController: IPlayerController? = null

    private val playerAction = object : IPlayerAction {
        override fun setVideoSize(videoWidth: Int, videoHeight: Int, scaleType: ScaleType) {
            // message is composed but not logged
            "call onVideoSizeChanged(), videoWidth = $videoWidth, videoHeight = $videoHeight, scaleType = $scaleType"
        }

        override fun start() {

        }

        override fun stop() {

        }
    }

    private val monitor = object : IMonitor {
        override fun reportResult(
            state: Boolean,
            playType: String,
            what: Int,
            extra: Int,
            errorInfo: String
        ) {
            // message is composed but not logged
            "call monitor(), state: $state, playType = $playType, what = $what, extra = $extra, errorInfo = $errorInfo"
        }
    }

    /**
     * Inflating with this view as the root attaches the layout to it, so the container lookup
     * searches the newly inflated children.
     */
    init {
        val view = LayoutInflater.from(context).inflate(resourceLayout, this)
        mVideoContainer = view.findViewById(R.id.video_gift_view)
    }

    fun attachView() {
        mPlayerController?.attachView(mVideoContainer)
    }

    fun detachView() {
        mPlayerController?.detachView(mVideoContainer)
    }

    /**
     * The property has only a getter and no backing field, so init can read it even though it is
     * declared later.
     */
    private val resourceLayout: Int
        get() = R.layout.common_view_video_gift


    /**
     * Throws NullPointerException if no URL was set or if null was the last value set.
     */
    fun getVideoUrl(): String {
        return videoUrl!!
    }

    fun setVideoUrl(videoUrl: String?) {
        this.videoUrl = videoUrl
    }


    /**
     * Each call creates a new controller and overwrites the field. The action and monitor passed
     * here are handed to that new controller.
     */
    fun initPlayerController(context:Context, owner:LifecycleOwner, playerAction: IPlayerAction,monitor: IMonitor){
        val configuration = Configuration(context, owner)
        configuration.setAlphaVideoViewType(AlphaVideoViewType.GL_TEXTURE_VIEW)
        // 设置解码器实现
        mPlayerController = PlayerController.create(configuration, ExoPlayerImpl(context))
        mPlayerController?.apply {
            setPlayerAction(playerAction)
            setMonitor(monitor)
        }
    }

    /**
     * Detaches from the container first, then releases the controller. Does nothing if
     * initPlayerController was never called.
     */
    fun releasePlayerController(){
        mPlayerController?.apply {
            detachView(mVideoContainer)
            release()
        }
    }


    /**
     * An invalid source is only logged and is still passed to the controller.
     */
    fun startDataSource(dataSource: DataSource){
        if (!dataSource.isValid()) {
            Log.e(TAG, "startDataSource: dataSource is invalid.")
        }
        mPlayerController?.start(dataSource)
    }

    fun startVideoGift(filePath: String) {
        // 默认不循环，不保留最后一帧
        startVideoGift(filePath, false, false)
    }

    fun stopPlay(){
        mPlayerController?.stop()
    }

    /**
     * An empty path returns before anything is built. The same path serves as the base directory
     * and as both the portrait and landscape path, so orientation does not change which file is
     * used.
     */
    fun startVideoGift(filePath: String, looping: Boolean, isKeepLastFrame: Boolean) {
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        val dataSource = DataSource()
            .setBaseDir(filePath)
            .setPortraitPath(filePath, 8)
            .setLandscapePath(filePath, 8)
            .setLooping(looping)
            .setKeepLastFrame(isKeepLastFrame)
        startDataSource(dataSource)
    }




    companion object{
        const val TAG = "CRNHGIFVideoView"
    }
}
