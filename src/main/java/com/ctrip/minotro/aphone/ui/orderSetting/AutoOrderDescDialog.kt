/*
 * Shows the auto-order description as a full-window dialog that closes when its root layout is
 * tapped. The constructor sets the content view first, then stretches the window, then wires the
 * tap. The findViewById lookup needs the content view to be set already.
 */
package com.ctrip.minotro.aphone.ui.orderSetting

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.Hotel.MinoTro.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AutoOrderDescDialog(context: Context) : Dialog(context, R.style.DialogTheme_Full_Lopper) {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        setContentView(R.layout.dialog_auto_order_desc)
        setWindowFullScreen()
        findViewById<FrameLayout>(R.id.dialog_layout).setOnClickListener {
            // When the Robust patch proxy reports this call as supported, the patched code
            // replaces the dismissal and the listener returns without closing.
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this,
                    changeQuickRedirect,
                    false,
                    12387,
                    arrayOf(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            dismiss()
        }
    }

    private fun setWindowFullScreen() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                12386,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A width and height of -1 are MATCH_PARENT, so the dialog fills the screen; the safe call
        // skips sizing when there is no window.
        window?.setLayout(-1, -1)
    }
}
