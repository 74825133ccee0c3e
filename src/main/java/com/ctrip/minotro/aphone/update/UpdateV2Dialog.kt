/*
 * Shows an update prompt in a view-binding dialog fragment. showDialog puts the message text into
 * the fragment arguments, copies the positive listener from the model and shows the dialog under a
 * tag that includes the time. The base class then calls initData, which sets the status bar to
 * light mode and fills in the views. The title and the button text come from EbkSharkHelper, with
 * Chinese fallback strings. The close icon is hidden, and taps on the background layouts are
 * consumed.
 */
package com.ctrip.minotro.aphone.update

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.databinding.DialogCheckupdateV2Binding
import com.android.app.helper.EbkSharkHelper
import com.android.common.dialog.type.EbkDialogModelKt
import com.ctrip.minotro.common.widget.BaseViewBindingDialogFragment
import ctrip.android.basebusiness.utils.CtripStatusBarUtil

class UpdateV2Dialog : BaseViewBindingDialogFragment<DialogCheckupdateV2Binding>() {
    private var gravity = Gravity.CENTER
    private var height = ViewGroup.LayoutParams.MATCH_PARENT
    private val layoutId: Int = R.layout.dialog_checkupdate_v2
    /**
     * This flag starts false and is served through mIsCancelable, alongside the centered gravity
     * and full height above.
     */
    private var cancelable = false

    var positiveClickListener: View.OnClickListener? = null
    var negativeClickListener: View.OnClickListener? = null

    companion object {
        const val DIALOG_CONTENT_KEY = "dialog_content"

        @JvmStatic
        private fun newDefaultDialog(): UpdateV2Dialog {
            return UpdateV2Dialog()
        }

        @JvmStatic
        private fun newDialogWithModel(kt: EbkDialogModelKt): UpdateV2Dialog {
            val dialog = newDefaultDialog()
            val args = Bundle()
            // The content goes through the arguments Bundle so that initView can read it again
            // after the fragment is re-created.
            args.putString(DIALOG_CONTENT_KEY, kt.content)
            dialog.arguments = args
            return dialog
        }

        @JvmStatic
        fun showDialog(manager: FragmentManager, model: EbkDialogModelKt) {
            try {
                val dialog: UpdateV2Dialog = newDialogWithModel(model)

                with(dialog) {
                    // Only the positive listener is copied here. negativeClickListener stays null,
                    // so the close icon's handler does nothing unless a caller sets it.
                    positiveClickListener = model.positiveClickListener
                    // Adding the current time to the tag gives each shown dialog a different tag.
                    show(manager, "UpdateV2Dialog${System.currentTimeMillis()}")
                }
            } catch (e: Exception) {
                // If showing fails, the exception is only printed, and the caller gets no signal.
                e.printStackTrace()
            }
        }
    }

    private fun initView() {
        // Every view access casts mBinding. An exception part way through is printed and leaves
        // the remaining views unset.
        try {
            (mBinding as DialogCheckupdateV2Binding).closeIcon.visibility = View.GONE
            (mBinding as DialogCheckupdateV2Binding).frameLayout.setOnClickListener {
                /*消费点击事件，不关闭弹框*/
            }

            (mBinding as DialogCheckupdateV2Binding).centerLayout.setOnClickListener {
                /*消费点击事件，不关闭弹框*/
            }

            (mBinding as DialogCheckupdateV2Binding).closeIcon.setOnClickListener {
                negativeClickListener?.onClick(it)
            }

            (mBinding as DialogCheckupdateV2Binding).updateText.setOnClickListener {
                // A dialog the system made again (rotation, process restore) has no listener; the
                // button then closes it, as the caller's listener does.
                positiveClickListener?.onClick(it) ?: dismissAllowingStateLoss()
            }
            (mBinding as DialogCheckupdateV2Binding).updateText.text = EbkSharkHelper.getNativeString(
                "key.ebk.native.alert.update.button",
                "立即更新"
            )

            (mBinding as DialogCheckupdateV2Binding).titleText.text = EbkSharkHelper.getNativeString(
                "key.ebk.native.alert.update.title",
                "新版本升级"
            )
            // With no arguments or no stored text, the content view shows an empty string.
            val content = arguments?.getString(DIALOG_CONTENT_KEY, "") ?: ""
            (mBinding as DialogCheckupdateV2Binding).contentText.text = content
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override var mGravity: Int
        get() = gravity
        set(mGravity) {
            gravity = mGravity
        }

    override var mHeight: Int
        get() = height
        set(mHeight) {
            height = mHeight
        }

    override var mIsCancelable: Boolean
        get() = cancelable
        set(mIsCancelable) {
            cancelable = mIsCancelable
        }

    override fun getBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): DialogCheckupdateV2Binding {
        return DialogCheckupdateV2Binding.inflate(layoutInflater, container, attachToRoot)
    }

    override fun initData() {
        // This runs before initView, so the status bar mode is applied before the views are
        // filled.
        CtripStatusBarUtil.setStatusBarLightMode(activity, true)
        initView()
    }

    fun show(manager: FragmentManager) {
        try {
            // This uses the same time-stamped tag scheme as showDialog, and errors while showing
            // are printed and then dropped.
            super.show(manager, "UpdateV2Dialog${System.currentTimeMillis()}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
