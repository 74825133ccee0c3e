/*
 * Holds at most one floating video window and sends the host's calls to it. show checks the config
 * switch, dismisses any old window, makes sure the page-view listener exists, builds a new
 * CTVideoPlayerFloating, and links its close and click callbacks to
 * CTVideoPlayerFloatingEventCenter. The listener is created once and is not removed here. On each
 * page change it posts an event, and it dismisses the window when the new page is blacklisted.
 * play, pause, seekto and changeMute do nothing while no window exists.
 */
package ctrip.base.ui.videofloating

import android.app.Activity
import com.ctrip.ubt.mobile.UBTBusinessManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ctrip.base.ui.videofloating.model.CTVideoPlayerFloatingConfig
import ctrip.base.ui.videofloating.model.VideoStateModel
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.LogUtil

object CTVideoPlayerFloatingManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Null until the first registration; after that it guards against adding a second listener.
     */
    private var pvChangeListener: UBTBusinessManager.IUBTExtraKeyDataListener? = null
    /**
     * The single current window; null means none is shown, and the control methods then do
     * nothing.
     */
    private var videoPlayerFloating: CTVideoPlayerFloating? = null

    /**
     * 销毁视频小窗
     * @param closeBy 销毁方式
     */
    private fun dismissInner(closeBy: String) {
        if (PatchProxy.proxy(arrayOf<Any>(closeBy), this, changeQuickRedirect, false, 35860, arrayOf<Class<*>?>(String::class.java)).isSupported) {
            return
        }
        // onDismiss receives the reason before the view is removed; the reasons used here are
        // "blackList", "buCall" and "button".
        videoPlayerFloating?.onDismiss(closeBy)
        videoPlayerFloating?.dismiss()
        // Clearing the field turns later control calls into no-ops and makes getVideoState report
        // isShow false.
        videoPlayerFloating = null
    }

    /**
     * 注册页面切换监听
     */
    private fun registerPVChangeListener() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35856, arrayOfNulls<Class<*>?>(0)).isSupported) {
            return
        }
        // Because of this check, repeated show or registerPageCodeChangeNotification calls never
        // stack extra listeners.
        if (pvChangeListener == null) {
            pvChangeListener = UBTBusinessManager.IUBTExtraKeyDataListener { pageId, _ ->
                // 发送页面切换通知
                CTVideoPlayerFloatingEventCenter.sendOnPageCodeChangeEvent(pageId)
                // 根据黑名单配置状态，关闭视频窗口
                if (CTVideoPlayerFloatingMCDConfig.needDismiss(pageId)) {
                    // The page-change event is sent for every page, but the dismissal happens only
                    // on a blacklist match.
                    this.dismissInner("blackList")
                }
            }
            LogUtil.addUBTPageViewChangeListener(pvChangeListener)
        }
    }

    /**
     * 更改视频小窗mute 状态
     * @param isMute 是否静音
     */
    fun changeMute(isMute: Boolean) {
        if (PatchProxy.proxy(arrayOf(isMute), this, changeQuickRedirect, false, 35864, arrayOf<Class<*>?>(java.lang.Boolean.TYPE)).isSupported) {
            return
        }
        if (videoPlayerFloating != null) {
            videoPlayerFloating!!.changeMute(isMute)
        }
    }

    /**
     * 销毁视频小窗
     */
    fun dismiss() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35859, arrayOfNulls<Class<*>?>(0)).isSupported) {
            return
        }
        dismissInner("buCall")
    }

    /**
     * 获取视频播放状态
     */
    fun getVideoState(): VideoStateModel? {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35865, arrayOfNulls<Class<*>?>(0))
        if (result.isSupported) {
            return result.result as VideoStateModel?
        }
        // isShow comes only from whether a state came back; a window that returns a null state is
        // also reported as not shown.
        var videoStateModel = videoPlayerFloating?.getVideoState()
        if (videoStateModel == null) {
            videoStateModel = VideoStateModel()
            videoStateModel.isShow = false
        } else {
            videoStateModel.isShow = true
        }
        return videoStateModel
    }

    /**
     * 暂停视频
     */
    fun pause() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35862, arrayOfNulls<Class<*>?>(0)).isSupported) {
            return
        }
        videoPlayerFloating?.pause()
    }

    /**
     * 继续播放
     */
    fun play() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35861, arrayOfNulls<Class<*>?>(0)).isSupported) {
            return
        }
        videoPlayerFloating?.play()
    }

    /**
     * 注册页面切换监听
     */
    fun registerPageCodeChangeNotification() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35857, arrayOfNulls<Class<*>?>(0)).isSupported) {
            return
        }
        // Same idempotent registration that show performs, for callers that want page-change
        // events before any window exists.
        registerPVChangeListener()
    }

    /**
     * seek 操作
     * @param time time
     */
    fun seekto(time: Double) {
        if (PatchProxy.proxy(arrayOf(time), this, changeQuickRedirect, false, 35863, arrayOf<Class<*>?>(java.lang.Double.TYPE)).isSupported) {
            return
        }
        videoPlayerFloating?.seekto(time)
    }

    /**
     * 显示视频小窗
     *
     * @param activity 触发展示视频小窗的activity
     * @param config   配置
     */
    fun show(activity: Activity, config: CTVideoPlayerFloatingConfig) {
        if (PatchProxy.proxy(arrayOf<Any>(activity, config), this, changeQuickRedirect, false, 35858, arrayOf<Class<*>?>(Activity::class.java, CTVideoPlayerFloatingConfig::class.java)).isSupported) {
            return
        }
        // When the feature is closed, show returns before dismiss, so a window that is already
        // open stays on screen.
        if (CTVideoPlayerFloatingMCDConfig.isClose()) {
            return
        }
        // Removes the previous window through the public path, so its onDismiss reason is
        // "buCall".
        dismiss()
        registerPVChangeListener()
        videoPlayerFloating = CTVideoPlayerFloating()
        // The top activity is used only when useTopContext is true and getTopActivity returns
        // non-null; otherwise the activity passed in is used.
        val topActivity = if (config.useTopContext) FoundationContextHolder.getTopActivity() else null
        videoPlayerFloating?.show(topActivity ?: activity, config)

        // 设置关闭监听
        videoPlayerFloating?.setOnCloseClickListener {
            // These callbacks pass a null receiver and true to PatchProxy, unlike the object's own
            // methods.
            if (PatchProxy.proxy(arrayOfNulls(0), null, changeQuickRedirect, true, 35866, arrayOfNulls<Class<*>?>(0)).isSupported) {
                return@setOnCloseClickListener
            }
            // The window is cleared before the close event is sent, so a handler that calls
            // getVideoState already sees isShow false.
            dismissInner("button")
            CTVideoPlayerFloatingEventCenter.sendOnVideoPlayerFloatingCloseClickEvent()
        }

        // 设置窗口点击监听
        videoPlayerFloating?.setOnFloatingViewClickListener {
            if (PatchProxy.proxy(arrayOfNulls(0), null, changeQuickRedirect, true, 35867, arrayOfNulls<Class<*>?>(0)).isSupported) {
                return@setOnFloatingViewClickListener
            }
            CTVideoPlayerFloatingEventCenter.sendOnVideoPlayerFloatingClickEvent()
        }
    }
}
