/*
 * Shows a dialog that states the hand guessed from a ClassifierLabelResult and lets the user
 * confirm or reject that guess through VerifyCallback. onCreate counts only the label "left" as
 * the left hand and treats any other label as right. It then styles both buttons with setState, so
 * the button matching the guess becomes the confirm button. Clicking either button reports onYES
 * or onNO and then dismisses the dialog.
 */
package ctrip.android.ai.kit.hand

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import ctrip.android.ai.R

class ResultVerifyDialog(context: Context, private val result: ClassifierLabelResult, private val verifyCallback: VerifyCallback) : Dialog(context, R.style.CustomDialogTheme) {
    private val context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 12825, arrayOf<Class<*>>(Bundle::class.java)).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_hand_result_verify)
        val isLeft = result.label == "left"
        val predent = if (isLeft) "左手" else "右手"
        val ts = "猜你正在使用 「$predent」"
        findViewById<TextView>(R.id.result_tv).text = ts
        val leftBtn = findViewById<Button>(R.id.left_btn)
        val rightBtn = findViewById<Button>(R.id.right_btn)
        setState(isLeft, leftBtn)
        setState(!isLeft, rightBtn)
        setCanceledOnTouchOutside(true)
        // Cancelling by touching outside or pressing back reports cancel(), not onNO.
        setOnCancelListener {
            verifyCallback.cancel()
        }
    }

    /**
     * Here isLeft means "this button confirms the guess", not the left hand. True gives the
     * confirm background, white text and onYES. False gives the cancel background, grey text and
     * onNO.
     */
    fun setState(isLeft: Boolean, btn: Button) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isLeft) 1 else 0).toByte(), btn), this, changeQuickRedirect, false, 12826, arrayOf<Class<*>>(java.lang.Boolean.TYPE, Button::class.java)).isSupported) {
            return
        }
        val bgId = if (isLeft) R.drawable.btn_confirm_bg else R.drawable.btn_cancel_bg
        val btnName = if (isLeft) "判断正确" else "判断错了"
        val colorValue = if (isLeft) "#FFFFFF" else "#666666"
        val textColor = Color.parseColor(colorValue)
        btn.text = btnName
        btn.setTextColor(textColor)
        btn.setBackgroundResource(bgId)
        btn.setOnClickListener {
            if (isLeft) verifyCallback.onYES() else verifyCallback.onNO()
            dismiss()
        }
    }

    interface VerifyCallback {
        fun onYES()
        fun onNO()
        fun cancel()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.context = context
    }
}
