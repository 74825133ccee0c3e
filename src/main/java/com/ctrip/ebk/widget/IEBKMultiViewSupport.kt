package com.ctrip.ebk.widget

import android.view.View
import android.view.ViewGroup
import com.ctrip.ebooking.aphone.view.EBKToolbar

/**
 * Exposes the status bar, toolbar and content container of a multi-view screen.
 */
interface IEBKMultiViewSupport {
    fun getStatusBar(): View

    fun getToolbar(): EBKToolbar

    fun getContainerLayout(): ViewGroup
}
