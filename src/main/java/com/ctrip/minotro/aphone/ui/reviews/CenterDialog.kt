/*
 * Base dialog that shows a layout resource full-width and vertically centered. It can be closed
 * with a back press or a touch outside.
 */
package com.ctrip.minotro.aphone.ui.reviews

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import com.Hotel.MinoTro.R

open class CenterDialog(ctx: Context, val viewResId: Int, themeResId: Int = R.style.CenterDialog) : Dialog(ctx, themeResId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewResId)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        var window = getWindow()!!
        // Only the gravity differs from BottomDialog; the width and height settings match.
        window.setGravity(Gravity.CENTER)
        var params = window.getAttributes()
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setAttributes(params)
    }
}
