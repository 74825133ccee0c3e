/*
 * Base for full-width dialogs that slide up from the bottom over a dimmed background. The init
 * block asks the subclass for its content view, installs it, calls the onContentViewCreated hook
 * and then styles the window.
 */
package com.ctrip.ebk.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager

abstract class EBKBaseActionSheetDialog(ctx: Context) : Dialog(ctx, R.style.DialogTheme_Full) {

    init {
        // This runs inside the base constructor, before subclass property initializers, so
        // createContentView and onContentViewCreated overrides cannot rely on subclass fields yet.
        initWindow(ctx)
    }

    private fun initWindow(ctx: Context) {
        val view = createContentView(ctx)
        setContentView(view)
        onContentViewCreated(view)
        window!!.apply {
            //设置窗口位置
            setGravity(Gravity.BOTTOM)
            //背景变暗
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setWindowAnimations(R.style.Animation_SlideFromBottom)
            attributes.apply {
                //透明度
                alpha = 0.9876f
                //背景变暗程度
                dimAmount = 0.6789f
                width = WindowManager.LayoutParams.MATCH_PARENT
            }

        }
        setCancelable(true)
    }

    open fun onContentViewCreated(v: View) {
    }

    abstract fun createContentView(ctx: Context): View


}
