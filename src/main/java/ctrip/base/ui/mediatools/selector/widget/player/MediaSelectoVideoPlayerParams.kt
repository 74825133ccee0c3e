/*
 * Holds the video address and cover image address passed to the media selector's video player.
 * Assigning videoUrl first offers the value to a patch registered through changeQuickRedirect,
 * which can stop it from being stored.
 */
package ctrip.base.ui.mediatools.selector.widget.player

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MediaSelectoVideoPlayerParams {
    /// 视频播放地址
    var videoUrl = ""
        set(value) = if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 34036, arrayOf<Class<*>>(String::class.java)).isSupported) {
        } else {
            field = value
        }

    // 视频封面地址
    var coverImageUrl: String? = ""

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
