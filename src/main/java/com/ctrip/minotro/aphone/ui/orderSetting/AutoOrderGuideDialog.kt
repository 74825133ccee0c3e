/*
 * Shows a full-window guide dialog that prompts the user to turn on automatic order handling and
 * shows the caller's num text. The constructor sets the layout, stretches the window, then wires
 * two taps. Tapping the root layout only dismisses. The open button first runs the caller's
 * callback f and then dismisses. Each handler first asks the Robust PatchProxy, and a supported
 * patch replaces the whole body.
 */
package com.ctrip.minotro.aphone.ui.orderSetting

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AutoOrderGuideDialog(
    context: Context,
    num: String,
    f: () -> Unit
) : Dialog(context, R.style.DialogTheme_Full_Lopper) {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        setContentView(R.layout.dialog_auto_order_guide)
        setWindowFullScreen()
        findViewById<LinearLayout>(R.id.dialogGuide_layout).setOnClickListener {
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this,
                    changeQuickRedirect,
                    false,
                    12389,
                    arrayOf(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            dismiss()
        }
        // f runs before dismiss, so the caller's action starts while the dialog is still showing;
        // a patched handler skips both steps.
        findViewById<Button>(R.id.dialogOpen_btn).setOnClickListener {
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this,
                    changeQuickRedirect,
                    false,
                    12390,
                    arrayOf(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            f.invoke()
            dismiss()
        }
        // num is shown exactly as passed, with no formatting or validation.
        findViewById<TextView>(R.id.dialogOpenedNumber_tv).text = num
    }

    private fun setWindowFullScreen() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                12388,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // -1 is MATCH_PARENT for both dimensions, so the window covers the screen.
        window?.setLayout(-1, -1)
    }
}
