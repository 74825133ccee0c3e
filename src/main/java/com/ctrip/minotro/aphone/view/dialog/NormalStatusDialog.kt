/*
 * Shows a one-button alert whose title, body and button text are passed in as fragment arguments.
 * showDialog builds the fragment through newInstance, which packs the three strings into a Bundle,
 * and then shows it under a time-based tag. initViewWithRoot switches the status bar to light mode
 * and then lets initView read the Bundle back into the three TextViews. Height and gravity are
 * kept in private fields and handed to the base class through the overridden mHeight and mGravity.
 */
package com.ctrip.minotro.aphone.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.Hotel.MinoTro.R
import com.android.common.dialog.base.BaseDialogFragment
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.utils.CtripStatusBarUtil

/**
 * 基础状态框
 * titleText/contentText/confirmBtn
 */
class NormalStatusDialog : BaseDialogFragment() {
    companion object {
        /**
         * These Bundle keys are written by newInstance and read back in initView, so both sides
         * must use the same constants.
         */
        private const val TITLE_KEY = "dialog_title"
        private const val CONTENT_KEY = "dialog_content"
        private const val BUTTON_KEY = "dialog_button"

        @JvmStatic
        fun newInstance(dialogTitle: String, dialogContent: String, btnContent: String): NormalStatusDialog {
            // Every AppMethodBeat.i in these files is matched by an AppMethodBeat.o with the same
            // number before each return, including the early returns.
            AppMethodBeat.i(1148);
            val fragment = NormalStatusDialog()
            val bundle = Bundle()
            bundle.putString(TITLE_KEY, dialogTitle)
            bundle.putString(CONTENT_KEY, dialogContent)
            bundle.putString(BUTTON_KEY, btnContent)
            // The strings go through the arguments Bundle rather than fields, so they come back if
            // the fragment is recreated.
            fragment.arguments = bundle
            AppMethodBeat.o(1148);
            return fragment
        }

        @JvmStatic
        fun showDialog(dialogTitle: String, dialogContent: String, btnContent: String, manager: FragmentManager) {
            AppMethodBeat.i(1156);
            val fragment = newInstance(dialogTitle, dialogContent, btnContent)
            fragment.show(manager)
            AppMethodBeat.o(1156);
        }
    }

    /**
     * 设置布局高度，（-1，或者是具体的值）
     */
    private var height = -1
    /**
     * 设置布局对齐方式（bottom，center）
     */
    private var gravity4 = Gravity.CENTER

    /**
     * 返回布局id
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_setting_normal_alert_one_btn
    }

    /**
     * 初始化数据
     */
    private fun initView(view: View?) {
        AppMethodBeat.i(1205);
        if (view == null) {
            AppMethodBeat.o(1205);
            return
        }
        // A failed lookup or cast is printed and swallowed. The dialog still shows, with only the
        // text set before the failure.
        try {
            val ivTop = view!!.findViewById(R.id.flContainer) as View
            val confirm = view!!.findViewById(R.id.btnConfirm) as TextView
            val content = view!!.findViewById(R.id.tvContent) as TextView
            val title = view!!.findViewById(R.id.tvTitle) as TextView
            // 获取参数
            val dialogTitle = arguments?.getString(TITLE_KEY) ?: ""
            val dialogContent = arguments?.getString(CONTENT_KEY) ?: ""
            val dialogButton = arguments?.getString(BUTTON_KEY) ?: ""
            title?.setText(dialogTitle)
            content?.setText(dialogContent)
            confirm?.setText(dialogButton)
            // Tapping the flContainer view closes the dialog. btnConfirm only gets its text here.
            ivTop.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    AppMethodBeat.i(1136);
                    dismiss()
                    AppMethodBeat.o(1136);
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(1205);
    }

    /**
     * 展示dialog
     */
    private fun show(manager: FragmentManager) {
        AppMethodBeat.i(1152);
        // 判断本身是否展示
        if (isVisible) {
            AppMethodBeat.o(1152);
            return
        }

        try {
            // The tag is NormalStatusDialog followed by the millisecond clock value, so each
            // showing gets its own tag in the manager.
            this.show(manager, "NormalStatusDialog" + System.currentTimeMillis())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(1152);
    }

    override fun initViewWithRoot(view: View?) {
        AppMethodBeat.i(1183);
        // The status bar is set to light mode before the views are filled in.
        CtripStatusBarUtil.setStatusBarLightMode(getActivity(), true)
        initView(view)
        AppMethodBeat.o(1183);
    }

    /**
     * Backed by the height field so the base class can read or change it. Its initial value is -1.
     */
    override var mHeight: Int
        get() = height
        set(height) {
            this.height = height
        }

    override var mGravity: Int
        get() = gravity4
        set(gravity) {
            this.gravity4 = gravity
        }


    override fun onDismiss(dialog: DialogInterface) {
        AppMethodBeat.i(1210);
        super.onDismiss(dialog)
        AppMethodBeat.o(1210);
    }

    override fun onCancel(dialog: DialogInterface) {
        AppMethodBeat.i(1221);
        super.onCancel(dialog)
        AppMethodBeat.o(1221);
    }
}
