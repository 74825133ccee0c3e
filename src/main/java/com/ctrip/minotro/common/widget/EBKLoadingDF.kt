/*
 * A full-screen dialog fragment that shows a looping loading animation with an optional message
 * and close button. Builder writes the cancelable, message and shadow options into the arguments
 * Bundle, and onCreate reads them back, while the cancel and dismiss listeners are held only in
 * fields. onViewCreated builds an EBKLoadingDFWithTextView and puts it in the binding's container,
 * onResume and onPause start and stop its animation, and onStart applies the shadow choice once
 * the dialog window exists. The view's close button cancels the dialog, which runs onCancel and
 * then the stored cancel listener, followed by onDismiss and the stored dismiss listener.
 */
package com.ctrip.minotro.common.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.databinding.EbkCommonLoadingDialogFragmentBinding
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.utils.CtripStatusBarUtil

/**
 * 通用loading弹窗
 */
class EBKLoadingDF : BaseVBDialogFragment<EbkCommonLoadingDialogFragmentBinding>() {

    /**
     * Bundle keys written by Builder.build and read back in onCreate, so a key changed in one
     * place must change in the other; TAG is the prefix for fragment tags.
     */
    companion object {
        private const val TAG = "EBKLoadingDF"
        private const val ARG_CANCELABLE = "arg_cancelable"
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_HIDE_SHADOW_LAYER = "arg_hide_shadow_layer"

        /**
         * 取消弹窗
         */
        private fun cancelDialog(df: EBKLoadingDF) {
            // Uses cancel rather than dismiss, so onCancel runs before onDismiss; if the dialog
            // has not been created, the safe call does nothing.
            AppMethodBeat.i(1838)
            df.dialog?.cancel()
            AppMethodBeat.o(1838)
        }
    }

    override fun getBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): EbkCommonLoadingDialogFragmentBinding {
        AppMethodBeat.i(1764)
        // Inflates with the fragment's own layoutInflater property, not the inflater parameter.
        val binding = EbkCommonLoadingDialogFragmentBinding.inflate(layoutInflater, container, attachToRoot)
        AppMethodBeat.o(1764)
        return binding
    }

    override fun initData() {
        AppMethodBeat.i(1743)
        // The light status-bar mode is set on the hosting activity, not on the dialog's window.
        CtripStatusBarUtil.setStatusBarLightMode(activity, true)
        AppMethodBeat.o(1743)
    }

    /**
     * @param isCancelable 是否可点击取消
     */
    override var mIsCancelable: Boolean = false
    /**
     * @param gravity 窗口位置，参考Gravity
     */
    override var mGravity = Gravity.CENTER
    /**
     * @param mIsHideShadowLayer 隐藏阴影
     */
    var mIsHideShadowLayer = false
    /**
     * The window fills the screen, while the loading view itself is centred at wrap-content size
     * by onViewCreated.
     */
    override var mHeight: Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getLayoutId(): Int = R.layout.ebk_common_loading_dialog_fragment

    /**
     * These fields are set by the setters below, even before the view exists; message is applied
     * to loadingView once onViewCreated creates it.
     */
    private var onCancelListener: DialogInterface.OnCancelListener? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var message: String? = null
    private var loadingView: EBKLoadingDFWithTextView? = null

    override fun onCancel(dialog: DialogInterface) {
        AppMethodBeat.i(1800)
        super.onCancel(dialog)
        // Runs after the base handling. DialogFragment's own cancel listener on the dialog calls
        // this, so the stored listener is always reached through here.
        onCancelListener?.onCancel(dialog)
        AppMethodBeat.o(1800)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(1737)
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called here in onCreate
        // rather than in a later callback.
        setStyle(STYLE_NORMAL, R.style.baseview_progress_dialog)
        // Without arguments, as when the fragment is constructed directly rather than through
        // Builder, the defaults stay in place: false, null and false.
        arguments?.let {
            mIsCancelable = it.getBoolean(ARG_CANCELABLE, false)
            message = it.getString(ARG_MESSAGE)
            mIsHideShadowLayer = it.getBoolean(ARG_HIDE_SHADOW_LAYER, false)
        }
        AppMethodBeat.o(1737)
    }

    override fun onDismiss(dialog: DialogInterface) {
        AppMethodBeat.i(1794)
        super.onDismiss(dialog)
        // The stored listener runs after the base dismiss handling.
        onDismissListener?.onDismiss(dialog)
        AppMethodBeat.o(1794)
    }

    override fun onPause() {
        AppMethodBeat.i(1785)
        super.onPause()
        // The animation loops indefinitely, so it is stopped while paused and restarted in
        // onResume.
        loadingView?.stopLoading()
        AppMethodBeat.o(1785)
    }

    override fun onResume() {
        AppMethodBeat.i(1778)
        super.onResume()
        loadingView?.startLoading()
        loadingView?.requestLayout()
        AppMethodBeat.o(1778)
    }

    override fun onStart() {
        AppMethodBeat.i(1771)
        super.onStart()
        // The dialog and its window exist by onStart, whereas an earlier setHideShadowLayer call
        // finds a null window and has no effect.
        setHideShadowLayer(mIsHideShadowLayer)
        AppMethodBeat.o(1771)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(1757)
        super.onViewCreated(view, savedInstanceState)

        // A message set before this point was only stored in the field, and it is applied to the
        // new view here.
        loadingView = EBKLoadingDFWithTextView(requireContext()).apply {
            setCancelable(mIsCancelable)
            setMessage(message)
            // The close button routes through cancelDialog, so a close tap counts as a cancel, not
            // a plain dismiss.
            setOnDismissListener { cancelDialog(this@EBKLoadingDF) }
        }
        val loadingLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        loadingView?.layoutParams = loadingLayoutParams
        // Clearing the container first means a recreated view holds exactly one loading view.
        mBinding.container.removeAllViews()
        mBinding.container.addView(loadingView)
        AppMethodBeat.o(1757)
    }

    override fun setCancelable(cancelable: Boolean) {
        AppMethodBeat.i(1789)
        super.setCancelable(false)
        AppMethodBeat.o(1789)
    }

    /**
     * Only true changes anything: the dim is set to zero. false leaves the theme's dim, and the
     * call does not update mIsHideShadowLayer.
     */
    fun setHideShadowLayer(hide: Boolean) {
        AppMethodBeat.i(1825)
        if (hide) {
            // 隐藏阴影区域
            dialog?.window?.setDimAmount(0.0f)
        }
        AppMethodBeat.o(1825)
    }

    fun setMessage(message: String?) {
        AppMethodBeat.i(1816)
        // Kept in the field so that onViewCreated can apply it later; if the view already exists,
        // the text changes at once.
        this.message = message
        loadingView?.setMessage(message)
        AppMethodBeat.o(1816)
    }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        AppMethodBeat.i(1808)
        // A null listener is ignored, so a listener once set cannot be cleared through this
        // method.
        if (listener != null) {
            // Only the field is kept, also when the dialog already exists: DialogFragment's own
            // listener on the dialog calls onCancel, which forwards to it.
            this.onCancelListener = listener
        }
        AppMethodBeat.o(1808)
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        AppMethodBeat.i(1813)
        if (listener != null) {
            // A null listener is ignored, and a stored one is called from onDismiss after the base
            // handling.
            this.onDismissListener = listener
        }
        AppMethodBeat.o(1813)
    }

    fun show(manager: FragmentManager) {
        AppMethodBeat.i(1833)
        try {
            // The timestamp gives each instance a distinct tag, and any exception (for example,
            // showing after the state was saved) is printed and swallowed, so the caller gets no
            // signal.
            super.show(manager, "${TAG}${System.currentTimeMillis()}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(1833)
    }

    /**
     * Keeps the activity only to reach its supportFragmentManager in show.
     */
    class Builder(context: FragmentActivity) {

        // region private fields

        private val activity: FragmentActivity
        private var cancelable = false
        private var message: String? = null
        private var isHideShadowLayer = false
        private var onCancelListener: DialogInterface.OnCancelListener? = null
        private var onDismissListener: DialogInterface.OnDismissListener? = null

        // endregion

        // region build

        fun build(): EBKLoadingDF {
            AppMethodBeat.i(1689)
            // Options go into the arguments Bundle, while listeners go through the setters, which
            // ignore nulls.
            val df = EBKLoadingDF()
            val data = Bundle()
            data.putBoolean(ARG_CANCELABLE, cancelable)
            data.putString(ARG_MESSAGE, message)
            data.putBoolean(ARG_HIDE_SHADOW_LAYER, isHideShadowLayer)
            df.arguments = data
            df.setOnCancelListener(onCancelListener)
            df.setOnDismissListener(onDismissListener)
            AppMethodBeat.o(1689)
            return df
        }

        // endregion

        // region init

        init {
            AppMethodBeat.i(1664)
            this.activity = context
            AppMethodBeat.o(1664)
        }

        // endregion

        // region public methods

        fun setCancelable(cancelable: Boolean) = apply {
            this.cancelable = cancelable
        }

        fun setHideShadowLayer(isHideShadowLayer: Boolean) = apply {
            this.isHideShadowLayer = isHideShadowLayer
        }

        fun setMessage(message: String?) = apply {
            this.message = message
        }

        fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener?) = apply {
            this.onCancelListener = onCancelListener
        }

        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) = apply {
            this.onDismissListener = onDismissListener
        }

        fun show(tag: String? = null): EBKLoadingDF {
            AppMethodBeat.i(1697)
            val df = build()
            val supportFragmentManager = activity.supportFragmentManager
            // Calls the two-argument DialogFragment.show, not show(manager) above, so there is no
            // try/catch, and the default tag is TAG without a timestamp.
            df.show(supportFragmentManager, tag ?: TAG)
            AppMethodBeat.o(1697)
            return df
        }

        // endregion
    }

}
