/*
 * Shows a modal loading dialog built around an EBKLoadingWithTextView. The Builder is what sets
 * the content view: it creates the dialog, applies cancelability, the cancel listener, dim and the
 * message, then installs the loading view. The view's close button calls cancel(), which runs the
 * cancel listener and dismisses. show() and dismiss() start and stop the animation around window
 * calls, and any exception from those calls is reported and swallowed.
 */
package com.ctrip.minotro.common.widget

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDialog
import com.Hotel.MinoTro.R
import com.ctrip.minotro.common.extensions.reportException

class EBKLoadingDialog @JvmOverloads constructor(
    context: Context,
    cancelable: Boolean = false,
    cancelListener: DialogInterface.OnCancelListener? = null,
) : AppCompatDialog(context, R.style.baseview_progress_dialog) {

    private var cancelable = false
    private var loadingView: EBKLoadingWithTextView

    init {
        window?.setBackgroundDrawableResource(com.ctrip.ebk.ui.R.color.transparent)
        this.cancelable = cancelable
        setOnCancelListener(cancelListener)
        setCanceledOnTouchOutside(false)

        val view = EBKLoadingWithTextView(context).apply {
            setCancelable(cancelable)
            // The close button's callback goes through cancel(), so the cancel listener runs
            // before the dialog dismisses.
            setOnDismissListener { cancel() }
        }
        loadingView = view
    }

    private fun updateMessage(message: String?) {
        loadingView.setMessage(message)
    }

    override fun dismiss() {
        // Any exception from super.dismiss() is reported rather than rethrown, so the animation
        // below is still stopped.
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.reportException(
                "o_hotel_ebk_base_error",
                EBKLoadingDialog::class.simpleName + "-dismiss"
            )
        }
        loadingView.stopLoading()
    }

    fun setDimHidden(hide: Boolean) {
        if (hide) {
            // Only hiding is handled: passing false leaves the current dim amount unchanged.
            window?.setDimAmount(0f)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        loadingView.requestLayout()
    }

    // Cancelling goes through the loading view's close button; the dialog itself stays non-cancelable.
    override fun setCancelable(flag: Boolean) {
        cancelable = flag
        loadingView.setCancelable(flag)
        // Example: with flag true the close button shows, yet the back key still cannot cancel the
        // dialog, and outside touches are already blocked in init.
        super.setCancelable(false)
    }

    override fun show() {
        // Failures in super.show() are reported and swallowed, and the animation starts either
        // way.
        try {
            super.show()
        } catch (e: Exception) {
            e.reportException(
                "o_hotel_ebk_base_error",
                EBKLoadingDialog::class.simpleName + "-show"
            )
        }
        loadingView.startLoading()
    }

    class Builder(private val context: Context) {

        private var cancelable = false
        private var cancelListener: DialogInterface.OnCancelListener? = null
        private var message: String? = null
        private var dimHidden = false

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener?): Builder {
            this.cancelListener = onCancelListener
            return this
        }

        fun setDimHidden(flag: Boolean): Builder {
            this.dimHidden = flag
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun show(): EBKLoadingDialog {
            // show() goes through build(), so the message and content view are in place before the
            // animation starts.
            val dialog = build()
            dialog.show()
            return dialog
        }

        fun build(): EBKLoadingDialog {
            // The constructor arguments are fixed here. The builder's values are applied
            // afterwards through setCancelable, which also toggles the close button.
            val dialog = EBKLoadingDialog(context, false, null).apply {
                setCancelable(this@Builder.cancelable)
                setOnCancelListener(this@Builder.cancelListener)
                setDimHidden(this@Builder.dimHidden)

            }

            dialog.updateMessage(message)
            // The content view is set only here, so a dialog made directly with the constructor
            // shows no loading view.
            dialog.setContentView(dialog.loadingView)
            return dialog
        }
    }

}
