/*
 * Gives access to a screen's status bar view, its EBKToolbar and its container ViewGroup.
 */
package com.ctrip.ebk.widget

import android.view.View
import android.view.ViewGroup
import com.ctrip.minotro.aphone.view.EBKToolbar

interface IEBKMultiViewSupport {
    val statusBar: View

    val toolbar: EBKToolbar

    val containerLayout: ViewGroup
}
