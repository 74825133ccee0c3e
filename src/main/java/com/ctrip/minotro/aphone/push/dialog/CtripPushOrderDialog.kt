/*
 * Shows a centered new-order alert with a positive and a negative button. showDialog dismisses any
 * dialog it recorded earlier, builds a new one with the model's content in its arguments, copies
 * the model's click listeners onto it, shows it under a timestamped tag and records it in the
 * companion's nowDialog. When the base class calls initData, the status bar is set to light mode
 * and initView wires up the clicks and the localized texts. Tapping the outer frame dismisses the
 * dialog, and each button runs its callback before dismissing.
 */
package com.ctrip.minotro.aphone.push.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.databinding.DialogCtripPushOrderBinding
import com.android.app.helper.EbkSharkHelper
import com.android.common.dialog.type.EbkDialogModelKt
import com.ctrip.ebooking.common.BaseInit
import com.ctrip.minotro.common.widget.BaseViewBindingDialogFragment
import ctrip.android.basebusiness.utils.CtripStatusBarUtil

class CtripPushOrderDialog : BaseViewBindingDialogFragment<DialogCtripPushOrderBinding>() {

    companion object {
        const val DIALOG_CONTENT = "dialog_content"
        /**
         * Only one dialog is tracked at a time, so the next showDialog call can dismiss it;
         * nothing in this class clears it after the dialog is dismissed.
         */
        private var nowDialog: CtripPushOrderDialog? = null
        fun getNowDialog(): CtripPushOrderDialog? {
            return nowDialog
        }

        fun setNowDialog(dialog: CtripPushOrderDialog?) {
            nowDialog = dialog;
        }

        @JvmStatic
        private fun newInstance(): CtripPushOrderDialog {
            return CtripPushOrderDialog()
        }

        @JvmStatic
        fun showDialog(manager: FragmentManager, model: EbkDialogModelKt) {
            // Nothing is shown while BaseInit.isStringUtilsUsable() reports true.
            if (BaseInit.isStringUtilsUsable()) return
            try {
                // The state-loss variant lets this dismissal run even after the host has saved its
                // state, and a failure is only printed, so the new dialog is still shown.
                if (getNowDialog() != null) {
                    getNowDialog()?.dismissAllowingStateLoss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val d = newInstance(model)
                // The listeners are plain fields rather than arguments, so they are not restored
                // if the framework recreates the fragment from saved state.
                d.positiveClickListener = model.positiveClickListener
                d.negativeClickListener = model.negativeClickListener
                // The millisecond suffix gives each show a distinct tag.
                d.show(manager, "CtripPushOrderDialog" + System.currentTimeMillis())
                // This is reached only if show did not throw; otherwise the previously recorded
                // dialog stays in place.
                setNowDialog(d)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        private fun newInstance(model: EbkDialogModelKt): CtripPushOrderDialog {
            val d = CtripPushOrderDialog()
            val args = Bundle()
            args.putString(DIALOG_CONTENT, model.content)
            d.arguments = args
            return d
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_ctrip_push_order

    override var mIsCancelable = true

    override var mHeight: Int = -1

    override var mGravity: Int = Gravity.CENTER

    override fun getBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogCtripPushOrderBinding {
        // Inflates with the fragment's own inflater, not the one passed in
        return DialogCtripPushOrderBinding.inflate(layoutInflater, container, attachToRoot)
    }

    override fun initData() {
        CtripStatusBarUtil.setStatusBarLightMode(getActivity(), true)
        initView()
    }

    var positiveClickListener: View.OnClickListener? = null
    var negativeClickListener: View.OnClickListener? = null

    private fun initView() {
        try {
            // contentFrame acts as the outside area: a tap there closes the dialog.
            mBinding.contentFrame.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })

            // The empty listener consumes taps inside the card, so they never reach contentFrame
            // and never close the dialog.
            mBinding.centerLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                }
            })

            mBinding.negativeText.setOnClickListener(object : View.OnClickListener {
                // The caller's callback runs first, and the dialog is dismissed whether or not a
                // callback was set.
                override fun onClick(v: View) {
                    if (negativeClickListener != null) {
                        negativeClickListener!!.onClick(v)
                    }
                    dismissAllowingStateLoss()
                }
            })

            mBinding.positiveText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (positiveClickListener != null) {
                        positiveClickListener!!.onClick(v)
                    }
                    dismissAllowingStateLoss()
                }
            })
            // Each text comes from a keyed lookup, and the second argument is passed to it as the
            // default string.
            mBinding.negativeText.setText(
                EbkSharkHelper.getNativeString(
                    "key.ebk.native.alert.orderDialog.btn.negative",
                    "稍后处理"
                )
            )
            mBinding.positiveText.setText(
                EbkSharkHelper.getNativeString(
                    "key.ebk.native.alert.orderDialog.btn.positive",
                    "立即处理"
                )
            )
            mBinding.titleText.setText(
                EbkSharkHelper.getNativeString(
                    "key.ebk.native.alert.orderDialog.title",
                    "酒店新订单通知"
                )
            )
            mBinding.contentText.setText(
                EbkSharkHelper.getNativeString(
                    "key.ebk.native.alert.orderDialog.content",
                    "您有1条新订单待处理"
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This entry point bypasses showDialog, so nowDialog is not updated, no earlier dialog is
     * dismissed and no listeners are copied.
     */
    fun show(manager: FragmentManager) {
        try {
            super.show(manager, "UpdateV2Dialog" + System.currentTimeMillis())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
