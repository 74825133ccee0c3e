/*
 * Keeps at most one CTVideoPlayerFloatingDelegate alive at a time and forwards each player call to
 * it. Calling show tears down any previous delegate before building and showing a new one. Every
 * other method is a no-op while no delegate is shown, and getVideoState returns null in that case.
 */
package ctrip.base.ui.videofloating

import android.app.Activity
import ctrip.base.ui.videofloating.model.CTVideoPlayerFloatingConfig
import ctrip.base.ui.videofloating.model.VideoStateModel

class CTVideoPlayerFloating : ICTVideoPlayerFloating {

    /**
     * This is null before show and after dismiss, which is why each forwarding call uses a safe
     * call.
     */
    private var videoFloatViewDelegate: CTVideoPlayerFloatingDelegate? = null

    /**
     * 移除 videoFloating
     * */
    override fun dismiss() {
        videoFloatViewDelegate?.dismiss()
        // Clearing the reference makes later play, pause, seek and listener calls do nothing until
        // the next show.
        videoFloatViewDelegate = null
    }

    /**
     * activity是activity
     * config是配置信息
     * */
    override fun show(activity: Activity, config: CTVideoPlayerFloatingConfig) {
        // Dismissing first means a second show never leaves an earlier delegate's view on screen.
        dismiss()
        // Each show builds a fresh delegate, so mute state and listeners set on the old one do not
        // carry over.
        videoFloatViewDelegate = CTVideoPlayerFloatingDelegate(activity, config)
        videoFloatViewDelegate?.show()
    }

    /**
     * 播放
     * */
    override fun play() {
        videoFloatViewDelegate?.play()
    }

    /**
     * 暂停
     * */
    override fun pause() {
        videoFloatViewDelegate?.pause()
    }

    /**
     * 切换到某个进度，单位秒
     * */
    override fun seekto(time: Double) {
        videoFloatViewDelegate?.seekto(time)
    }

    /**
     * 设置静音状态
     * */
    override fun changeMute(isMute: Boolean) {
        videoFloatViewDelegate?.changeMute(isMute)
    }

    /**
     * 获取视频状态
     * */
    override fun getVideoState(): VideoStateModel? {
        return videoFloatViewDelegate?.videoState
    }

    /**closeBy是关闭type*/
    override fun onDismiss(closeBy: String?) {
        videoFloatViewDelegate?.onDismiss(closeBy)
    }

    /**
     * 设置关闭点击事件监听
     * */
    /*listener是用户的kotlin事件， Function0<Unit> == () -> Unit 都行*/
    fun setOnCloseClickListener(listener: (() -> Unit)?) {
        // This reaches only the current delegate, so call it after show. A listener set before
        // show is dropped.
        videoFloatViewDelegate?.setOnCloseClickListener(listener)
    }

    /**
     * 设置点击迷你播放器监听
     * */
    /*listener是用户的kotlin事件， Function0<Unit> == () -> Unit 都行*/
    fun setOnFloatingViewClickListener(listener: (() -> Unit)?) {
        videoFloatViewDelegate?.setOnFloatingViewClickListener(listener)
    }
}
