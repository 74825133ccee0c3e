/*
 * Shows the given text in a dialog stretched to the full window, which closes when its root frame
 * is tapped.
 */
package com.ctrip.minotro.aphone.ui.find

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.Hotel.MinoTro.R

class FaqRulerDescDialog(context: Context, content: String) : Dialog(context, R.style.DialogTheme_Full_Lopper) {

    init {
        setContentView(R.layout.dialog_faq_ruler_desc)
        // The content view is looked up with an id from the map library's R class; the safe call
        // leaves the text unset if no such view exists.
        findViewById<TextView>(ctrip.android.map.R.id.content_text)?.text = content
        setFullWindowLayout()
        findViewById<FrameLayout>(R.id.dialog_layout).setOnClickListener { dismiss() }
    }

    private fun setFullWindowLayout() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
