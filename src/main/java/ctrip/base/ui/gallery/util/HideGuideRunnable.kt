/*
 * Hides a GalleryGuideUtil's guide view by setting it to GONE; it is posted to the UI thread
 * because the Timer calls it from its own thread.
 */
package ctrip.base.ui.gallery.util

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class HideGuideRunnable(private val guideUtil: GalleryGuideUtil) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 32064, arrayOfNulls(0)).isSupported) return
        guideUtil.live_click_guide?.visibility = View.GONE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
