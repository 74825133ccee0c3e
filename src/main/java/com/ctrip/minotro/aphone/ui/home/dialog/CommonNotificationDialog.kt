/*
 * Shows one notification dialog at a time, with its content taken from a model held in the
 * companion object. `showDialog` dismisses any dialog it showed earlier and stores the model. It
 * then copies the model's click listeners onto a new instance and shows it. When the base class
 * calls `initData`, `initView` binds the model's image, title, content and button texts. Tapping
 * outside the centre card, or tapping either button, closes the dialog; a button's listener runs
 * first.
 */
package com.ctrip.minotro.aphone.ui.home.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.databinding.DialogCommonNotificationBinding
import com.android.common.dialog.type.EbkDialogModelKt
import com.android.common.hui.utils.HUIDisplayHelper
import com.bumptech.glide.Glide
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.common.widget.BaseViewBindingDialogFragment
import ctrip.android.basebusiness.utils.CtripStatusBarUtil

/**
 * 首页通用通知弹窗
 */
class CommonNotificationDialog : BaseViewBindingDialogFragment<DialogCommonNotificationBinding>() {

    /**
     * The fields `cancelable`, `gravity` and `height` back the overridden base-class properties
     * further down, so callers can change them before showing.
     */
    private var cancelable = true
    private var gravity = Gravity.CENTER
    private var height = -1
    private val layoutId: Int = R.layout.dialog_common_notification

    var positiveClickListener: View.OnClickListener? = null
    var negativeClickListener: View.OnClickListener? = null

    override fun initData() {
        CtripStatusBarUtil.setStatusBarLightMode(activity, true)
        // `initView` reads the shared `model`, so it only works after `showDialog` has set that
        // model.
        initView()
    }

    private fun initView() {
        // Any failure while binding is printed and swallowed, which can leave the dialog shown but
        // only partly filled in.
        try {
            (mBinding as DialogCommonNotificationBinding).contentFrame.setOnClickListener {
                // Clicks on the centre card are consumed by the empty listener below, so only taps
                // outside the card reach this dismissal.
                dismissAllowingStateLoss()
            }
            (mBinding as DialogCommonNotificationBinding).centerLayout.setOnClickListener {
                // 空点击，消费内容区域的点击事件
            }
            (mBinding as DialogCommonNotificationBinding).negativeText.setOnClickListener {
                // The listener is optional. When it is null, the button only closes the dialog.
                negativeClickListener?.onClick(it)
                dismissAllowingStateLoss()
            }
            (mBinding as DialogCommonNotificationBinding).positiveText.setOnClickListener {
                positiveClickListener?.onClick(it)
                dismissAllowingStateLoss()
            }
            // The 8dp corner radius is converted to pixels for the current screen density.
            val corner = CornerTransform(context, HUIDisplayHelper.dp2px(context, 8f).toFloat()).apply {
                setCorners(false, false, true, true)
            }
            // The load uses the application context, so it is not tied to this fragment's
            // lifecycle. Skipping the memory cache makes every show fetch the bitmap again.
            Glide.with(EbkAppGlobal.getApplicationContext())
                .asBitmap()
                .skipMemoryCache(true)
                .load(model.headImageUrl)
                .transform(corner)
                .into((mBinding as DialogCommonNotificationBinding).topImage)
            // A null or empty negative text hides that button, leaving a single positive action.
            if (!model.negativeText.isNullOrEmpty()) {
                (mBinding as DialogCommonNotificationBinding).negativeText.visibility = View.VISIBLE
                (mBinding as DialogCommonNotificationBinding).negativeText.text = model.negativeText
            } else {
                (mBinding as DialogCommonNotificationBinding).negativeText.visibility = View.GONE
            }
            (mBinding as DialogCommonNotificationBinding).positiveText.text = model.positiveText
            (mBinding as DialogCommonNotificationBinding).titleText.text = model.title
            (mBinding as DialogCommonNotificationBinding).contentText.text = model.content
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun show(manager: FragmentManager) {
        try {
            // The tag gets a timestamp, so repeated shows use different tags. Exceptions from
            // showing are printed instead of thrown.
            super.show(manager, "CommonNotificationDialog${System.currentTimeMillis()}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogCommonNotificationBinding {
        // 使用 Fragment 自身的 LayoutInflater，而非传入的 inflater
        return DialogCommonNotificationBinding.inflate(layoutInflater, container, attachToRoot)
    }

    override var mIsCancelable: Boolean
        get() = cancelable
        set(isCancelable) {
            cancelable = isCancelable
        }

    override var mGravity: Int
        get() = gravity
        set(value) {
            gravity = value
        }

    override var mHeight: Int
        get() = height
        set(value) {
            height = value
        }

    override fun getLayoutId(): Int {
        return layoutId
    }

    companion object {

        /**
         * Holds the last dialog that `showDialog` showed, so the next call can dismiss it.
         */
        var currentDialog: CommonNotificationDialog? = null

        /**
         * All instances share this one model. A later `showDialog` replaces it for every instance
         * that binds afterwards.
         */
        lateinit var model: EbkDialogModelKt

        @JvmStatic
        private fun newInstance(): CommonNotificationDialog {
            val dialog = CommonNotificationDialog()
            return dialog
        }

        @JvmStatic
        private fun newInstanceWithModel(dataModelKt: EbkDialogModelKt): CommonNotificationDialog {
            model = dataModelKt
            val dialog = CommonNotificationDialog()

            return dialog
        }

        @JvmStatic
        fun showDialog(manager: FragmentManager, model: EbkDialogModelKt) {
            try {
                if (currentDialog != null) {
                    currentDialog?.dismissAllowingStateLoss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Sets the model before the instance is created, so `initView` binds the new data.
                val newDialog = newInstanceWithModel(model)
                newDialog.positiveClickListener = model.positiveClickListener
                newDialog.negativeClickListener = model.negativeClickListener
                // Uses the two-argument overload from the base class directly, bypassing this
                // class's one-argument `show`.
                newDialog.show(manager, "CommonNotificationDialog${System.currentTimeMillis()}")
                // Recorded only after `show` returns without throwing.
                currentDialog = newDialog
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
