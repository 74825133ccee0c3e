/*
 * Shows a centered, full-height card dialog with an icon, a title, some content and two buttons.
 * The companion's showDialog puts the model's texts and icon into fragment arguments, copies the
 * model's listeners onto the instance fields and then shows the dialog. When the view is built,
 * initView reads those arguments back and wires the clicks. Each button and the outer container
 * dismiss the dialog first. The positive button then calls positiveClickListener, while the
 * negative button and the outer container both call negativeClickListener, and every dismissal
 * then reaches onDismiss, which calls onCheckEndListener.
 */
package com.android.common.dialog.type

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.android.common.R
import com.android.common.dialog.base.BaseDialogFragment
import ctrip.android.basebusiness.utils.CtripStatusBarUtil

/**
 * 卡片式两按钮弹窗
 * 点击卡片外区域关闭弹窗，并按取消按钮处理
 */
open class TwoButtonCardDialog : BaseDialogFragment() {
    override fun getLayoutId(): Int = R.layout.dialog_card_two_btn
    override var mGravity: Int = Gravity.CENTER
    override var mHeight: Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * These listeners live in fields, not in the arguments Bundle, so showDialog must assign them
     * after creation; a null listener just closes the dialog.
     */
    var positiveClickListener: View.OnClickListener? = null
    var negativeClickListener: View.OnClickListener? = null
    var onCheckEndListener: OnCheckEndListener? = null

    override fun initViewWithRoot(rootView: View?) {
        CtripStatusBarUtil.setStatusBarLightMode(activity, true)
        initView(rootView)
    }

    private fun initView(rootView: View?) {
        if (rootView == null) return
        try {
            val container: View = rootView.findViewById(R.id.flContainer)
            val center: View = rootView.findViewById(R.id.clCenter)
            val ivIcon: ImageView = rootView.findViewById(R.id.ivIcon)
            val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)
            val tvContent: TextView = rootView.findViewById(R.id.tvContent)
            val btnNegative: TextView = rootView.findViewById(R.id.btnNegative)
            val btnPositive: TextView = rootView.findViewById(R.id.btnPositive)
            // A missing key or null arguments gives an empty string here, and the icon falls back
            // to 0.
            val title = arguments?.getString(titleKey, "") ?: ""
            val content = arguments?.getString(contentKey, "") ?: ""
            val positiveText = arguments?.getString(positiveTextKey, "") ?: ""
            val negativeText = arguments?.getString(negativeTextKey, "") ?: ""
            val iconRes = arguments?.getInt(iconResKey, 0) ?: 0
            // An icon resource of 0 leaves the ImageView with no image.
            ivIcon.setImageResource(iconRes)
            tvTitle.text = title
            tvContent.text = content
            btnNegative.text = negativeText
            btnPositive.text = positiveText
            // The container fills the dialog, so a tap outside the card counts as a negative
            // choice, and the listener receives the container view rather than the button.
            container.setOnClickListener {
                dismissAllowingStateLoss()
                negativeClickListener?.onClick(it)
            }
            // 拦截卡片区域的点击，避免触发外层关闭
            center.setOnClickListener { }
            btnNegative.setOnClickListener {
                dismissAllowingStateLoss()
                negativeClickListener?.onClick(it)
            }
            btnPositive.setOnClickListener {
                dismissAllowingStateLoss()
                positiveClickListener?.onClick(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * end() runs after super for every dismissal, whether from a button, an outside tap or another
     * path.
     */
    override fun onDismiss(dialog: DialogInterface) {
        try {
            super.onDismiss(dialog)
            onCheckEndListener?.end()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val titleKey = "dialog_title"
        private const val contentKey = "dialog_content"
        private const val positiveTextKey = "dialog_button_positive"
        private const val negativeTextKey = "dialog_button_negative"
        private const val iconResKey = "dialog_icon_res"

        @JvmStatic
        private fun createWithArguments(model: EbkDialogModelKt): TwoButtonCardDialog {
            val dialog = TwoButtonCardDialog()
            val bundle = Bundle()
            bundle.putString(titleKey, model.title)
            bundle.putString(contentKey, model.content)
            bundle.putString(positiveTextKey, model.positiveText)
            bundle.putString(negativeTextKey, model.negativeText)
            // 未提供图标时使用 0
            val iconRes = model.iconRes ?: 0
            bundle.putInt(iconResKey, iconRes)
            dialog.arguments = bundle
            return dialog
        }

        @JvmStatic
        fun showDialog(model: EbkDialogModelKt, manager: FragmentManager) {
            try {
                val dialog = createWithArguments(model)
                dialog.negativeClickListener = model.negativeClickListener
                dialog.positiveClickListener = model.positiveClickListener
                dialog.onCheckEndListener = model.onCheckEndListener
                // Adding the current time gives each shown dialog a distinct fragment tag.
                dialog.show(manager, "TwoButtonCardDialog" + System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
