/*
 * Shows a guide view at most once per bizType: the first tryLiveClickGuide call stores a flag,
 * makes live_click_guide visible and starts a Timer. After 3000 ms the Timer posts
 * HideGuideRunnable to the UI thread to hide the view. Later calls find the flag and return at
 * once.
 */
package ctrip.base.ui.gallery.util

import android.view.View
import android.widget.LinearLayout

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import ctrip.foundation.util.threadUtils.ThreadUtils

import java.util.Timer
import java.util.TimerTask

class GalleryGuideUtil(bizType: String?, live_click_guide: LinearLayout?) {
    val KEY_VOLUME_GUIDE_SHOW = "LiveClickGuide"
    private val bizType: String? = bizType
    val live_click_guide: LinearLayout? = live_click_guide
    fun tryLiveClickGuide() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 32062, arrayOfNulls(0)).isSupported) return
        // The key is bizType joined to the constant; a null bizType yields "nullLiveClickGuide".
        val isShown = GalleryCTKVStorageUtil.getBoolean(bizType +KEY_VOLUME_GUIDE_SHOW,false)
        if(isShown) return
        // The flag is written before the view is shown, so the guide is not shown again even if
        // the timer never fires.
        GalleryCTKVStorageUtil.setBoolean(bizType +KEY_VOLUME_GUIDE_SHOW,true)
        live_click_guide?.visibility = View.VISIBLE
        Timer().schedule(object : TimerTask() {
            override fun run() {
                if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 32063, arrayOfNulls(0)).isSupported) return
                ThreadUtils.runOnUiThread(HideGuideRunnable(this@GalleryGuideUtil))
            }
        }, 3000)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
