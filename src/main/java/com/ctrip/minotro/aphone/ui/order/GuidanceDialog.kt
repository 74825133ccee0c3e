/*
 * Shows the market guidance layout as a full-screen dialog that closes when its dialog_layout view
 * is tapped.
 */
package com.ctrip.minotro.aphone.ui.order

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.Hotel.MinoTro.R

class GuidanceDialog(context: Context) :
    Dialog(context, R.style.DialogTheme_Full_Lopper) {
    init {
        setContentView(R.layout.market_guidance)
        // Runs after setContentView, so the window that setLayout stretches to match its parent
        // already holds the layout.
        setFullScreen()

        findViewById<RelativeLayout>(R.id.dialog_layout).setOnClickListener {
            dismiss()
        }
    }

    private fun setFullScreen() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
