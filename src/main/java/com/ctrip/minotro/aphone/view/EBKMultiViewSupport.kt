package com.ctrip.minotro.aphone.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import com.android.common.utils.StatusBarUtils
import com.ctrip.ebk.widget.IEBKMultiViewSupport

/**
 * The frame of a simple native screen, top to bottom: a view as tall as the status bar, the [EBKToolbar], and a
 * container holding the screen's own layout. [rootLayout] is what the activity sets as its content view.
 */
class EBKMultiViewSupport(@LayoutRes contentLayout: Int, activity: Activity) : IEBKMultiViewSupport {

    val rootLayout: LinearLayout = LinearLayout(activity)
    override val statusBar: View = View(activity)
    override val toolbar: EBKToolbar
    override val containerLayout: ViewGroup = FrameLayout(activity)

    init {
        rootLayout.orientation = LinearLayout.VERTICAL
        rootLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rootLayout.addView(statusBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(activity)))
        toolbar = EBKToolbar(activity)
        rootLayout.addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        rootLayout.addView(containerLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        LayoutInflater.from(activity).inflate(contentLayout, containerLayout, true)
    }
}
