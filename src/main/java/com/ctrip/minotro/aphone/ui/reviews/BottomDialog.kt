/*
 * Base dialog that fills in a layout resource and pins it full-width to the bottom of the screen.
 * It also carries two flags that subclasses set before dismissing, which callers read after the
 * dismissal.
 */
package com.ctrip.minotro.aphone.ui.reviews

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import com.Hotel.MinoTro.R

open class BottomDialog(ctx: Context, val viewResId: Int, themeResId: Int = R.style.BottomDialog) : Dialog(ctx, themeResId) {
    /**
     * Set by a subclass when its action changed the data, such as a successful delete.
     */
    var refreshNeeded = false
    var editRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewResId)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // The window exists once the dialog is being created, so the non-null assertion holds
        // here.
        var window = getWindow()!!
        window.setGravity(Gravity.BOTTOM)
        var params = window.getAttributes()
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setAttributes(params)
    }
}
