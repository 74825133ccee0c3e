/*
 * Shows a loading dialog built from the login_send_loading_progress layout, with the dimming
 * behind the dialog turned off. The companion functions each create a new instance with an empty
 * arguments Bundle and show it under a tag that ends in the current time in milliseconds. Height
 * and gravity start as wrap-content and centered, and the overridden mHeight and mGravity
 * properties store their values in private fields. dismiss uses dismissAllowingStateLoss, and
 * onDismiss prints exceptions from the base class instead of rethrowing them.
 */
package com.ctrip.minotro.aphone.ui.login.safe

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentManager

import com.Hotel.MinoTro.R
import com.android.common.dialog.base.BaseDialogFragment
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.utils.CtripStatusBarUtil

class SafeManagerLoadingDialogFragment : BaseDialogFragment() {

    /**
     * Backing field for mHeight; it starts as WRAP_CONTENT, so the dialog takes its layout's
     * height unless mHeight is assigned.
     */
    private var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var gravity3: Int = Gravity.CENTER
    override var mHeight: Int
        get() = height
        set(height) {
            this.height = height
        }

    override var mGravity: Int
        get() = gravity3
        set(gravity3) {
            this.gravity3 = gravity3
        }

    var positiveClickListener: View.OnClickListener? = null
    var negativeClickListener: View.OnClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.login_send_loading_progress
    }

    override fun initViewWithRoot(rootView: View?) {
        AppMethodBeat.i(785)
        // Puts the status bar in light mode (dark icons) before the view setup runs.
        CtripStatusBarUtil.setStatusBarLightMode(activity, true)
        initView(rootView)
        AppMethodBeat.o(785)
    }

    private fun initView(rootView: View?) {
        AppMethodBeat.i(796)
        // A null root returns early, and the o call is repeated on that path so the trace enter
        // and exit calls stay paired.
        rootView ?: let {
            AppMethodBeat.o(796)
            return
        }
        AppMethodBeat.o(796)
    }

    override fun dismiss() {
        AppMethodBeat.i(816)
        // The state-loss variant lets dismissal go ahead after the host has saved its instance
        // state, where a plain dismiss would throw IllegalStateException.
        this.dismissAllowingStateLoss()
        AppMethodBeat.o(816)
    }

    override fun onDismiss(dialog: DialogInterface) {
        AppMethodBeat.i(808)
        // Exceptions from the base dismissal are printed and not rethrown.
        try {
            super.onDismiss(dialog)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(808)
    }

    override fun onStart() {
        AppMethodBeat.i(778)
        super.onStart()
        try {
            // Runs after super.onStart so the dialog has been created; each step is null-safe, so
            // nothing changes when there is no dialog or window.
            val mWindow = dialog?.window
            val layoutParams: WindowManager.LayoutParams? = mWindow?.attributes
            // A dimAmount of 0 turns off the dimming behind the dialog. The params are assigned
            // back so that the window applies them.
            layoutParams?.dimAmount = 0f
            mWindow?.attributes = layoutParams
        } catch (e: Exception) {
        }
        AppMethodBeat.o(778)
    }

    companion object {
        @JvmStatic
        fun newInstance(): SafeManagerLoadingDialogFragment {
            AppMethodBeat.i(825)
            val fragment = createFragment()
            AppMethodBeat.o(825)
            return fragment
        }

        @JvmStatic
        fun showDialog(manager: FragmentManager) {
            AppMethodBeat.i(836)
            showFragment(manager)
            AppMethodBeat.o(836)
        }

        @JvmStatic
        fun showLoadingDialog(
                manager: FragmentManager
        ): SafeManagerLoadingDialogFragment {
            // Returns the shown instance so the caller can dismiss it later.
            AppMethodBeat.i(845)
            val fragment = showLoadingFragment(manager)
            AppMethodBeat.o(845)
            return fragment
        }

        @JvmStatic
        fun createFragment(): SafeManagerLoadingDialogFragment {
            AppMethodBeat.i(677)
            val fragment = SafeManagerLoadingDialogFragment()
            fragment.arguments = Bundle()
            AppMethodBeat.o(677)
            return fragment
        }

        @JvmStatic
        fun showFragment(manager: FragmentManager) {
            AppMethodBeat.i(685)
            try {
                val fragment = createFragment()
                // Adding the time gives each show its own tag. For example, a show at 1000 ms uses
                // SafeManagerLoadingDialogFragment1000, so repeated calls do not share one tag.
                fragment.show(manager, "SafeManagerLoadingDialogFragment" + System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AppMethodBeat.o(685)
        }

        @JvmStatic
        fun showLoadingFragment(
                manager: FragmentManager
        ): SafeManagerLoadingDialogFragment {
            AppMethodBeat.i(696)
            // The fragment is created outside the try so it is still returned if show throws; in
            // that case the caller gets a fragment that was never shown.
            val fragment = createFragment()
            try {
                fragment.show(manager, "SafeManagerLoadingDialogFragment" + System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AppMethodBeat.o(696)
            return fragment
        }
    }
}
