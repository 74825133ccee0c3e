package com.ctrip.minotro.common.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.databinding.LayoutAlertDfViewBinding
import com.facebook.react.bridge.Callback
import ctrip.android.reactnative.manager.CRNPluginManager

/**
 * 通用提示弹窗: title, content and up to three buttons (positive, negative, close). The page's
 * callback gets 1, 2 or 3 for the button pressed, as EBKAlertView reports it, and the dialog
 * closes.
 */
class EBKAlertDF : BaseVBDialogFragment<LayoutAlertDfViewBinding>() {

    private var title: String = ""
    private var content: String = ""
    private var positiveText: String = ""
    private var negativeText: String = ""
    private var showPositiveButton = false
    private var showNegativeButton = false
    private var showCancelButton = false
    private var callback: Callback? = null

    /**
     * Not cancelable by default: back and outside taps don't close the dialog unless the builder's
     * setCancelable turns that on.
     */
    override var mIsCancelable: Boolean = false
    override var mGravity = Gravity.CENTER

    override fun getBindingInflate(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): LayoutAlertDfViewBinding {
        return LayoutAlertDfViewBinding.inflateWithParent(inflater, container, attachToRoot)
    }

    override fun getLayoutId(): Int = R.layout.layout_alert_df_view

    override fun initData() {
        // The builder only sets mIsCancelable; this is where it takes effect on the
        // DialogFragment.
        isCancelable = mIsCancelable
        mBinding.titleText.text = title
        mBinding.contentText.text = content
        bindButton(mBinding.positiveText, showPositiveButton, positiveText, 1)
        bindButton(mBinding.negativeText, showNegativeButton, negativeText, 2)
        // The close view gets no text (null), so it keeps what its layout shows. Results 1, 2 and
        // 3 are what the page's callback receives.
        bindButton(mBinding.closeLayout, showCancelButton, null, 3)
    }

    private fun bindButton(view: View, show: Boolean, text: String?, result: Int) {
        view.visibility = if (show) View.VISIBLE else View.GONE
        if (text != null && view is android.widget.TextView) {
            view.text = text
        }
        // Every button gets a listener, shown or not. The callback runs before the dismiss.
        view.setOnClickListener {
            CRNPluginManager.gotoCallback(callback, result)
            // State loss is allowed so that a tap after the activity has saved its state dismisses
            // instead of throwing.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Fills the fields of one dialog, and create returns that same instance, so use one builder
     * per dialog.
     */
    class Builder(private val activity: FragmentActivity) {
        private val df = EBKAlertDF()

        fun setTitle(title: String) = apply { df.title = title }
        fun setContent(content: String) = apply { df.content = content }
        fun setPositiveText(text: String) = apply { df.positiveText = text }
        fun setNegativeText(text: String) = apply { df.negativeText = text }
        fun setCancelable(cancelable: Boolean) = apply { df.mIsCancelable = cancelable }
        fun setCancelable2(cancelable: Boolean) = setCancelable(cancelable)
        fun setShowPositiveButton(show: Boolean) = apply { df.showPositiveButton = show }
        fun setShowNegativeButton(show: Boolean) = apply { df.showNegativeButton = show }
        fun setShowCancelButton(show: Boolean) = apply { df.showCancelButton = show }
        fun setCallback(callback: Callback?) = apply { df.callback = callback }
        fun setCallback2(callback: Callback?) = setCallback(callback)
        fun create(): EBKAlertDF = df
    }
}
