/*
 * Shows and hides one app-wide loading indicator over the current foreground activity, in two
 * forms: a dialog fragment (showV2/hideV2) for FragmentActivity hosts and an older plain dialog
 * (show/hideLoading). The object keeps at most one tracked instance of each in its fields, and the
 * show and hide entry points post their view work to the main thread when called from elsewhere.
 * showV2 falls back to the plain dialog when the activity cannot host fragments, so hideV2
 * dismisses both kinds. Failures are swallowed or reported, never thrown to the caller.
 */
package com.ctrip.minotro.common.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity

import com.android.app.trace.DebugTrace
import com.ctrip.minotro.common.extensions.getAppStringById
import com.ctrip.minotro.common.extensions.reportException
import com.ctrip.minotro.common.widget.EBKLoadingDF
import com.ctrip.minotro.common.widget.EBKLoadingDialog
import com.Hotel.MinoTro.R

import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.lang.ref.WeakReference

object EBKLoadingHelper {

    private var loadingDF: EBKLoadingDF? = null
    private var loadingDialog: EBKLoadingDialog? = null
    /**
     * Held weakly so the helper does not keep a closed activity alive; show compares it by
     * identity to decide whether the cached dialog belongs to the current activity.
     */
    private var loadingDialogActivity: WeakReference<Activity>? = null

    fun dismissLoadingDF() {
        try {
            // dismissAllowingStateLoss lets the fragment close even after the host has saved its
            // state; the field is cleared only when this call returns normally.
            loadingDF?.dismissAllowingStateLoss()
            loadingDF = null
        } catch (e: Exception) {
        }
    }

    fun dismissLoadingDialog() {
        try {
            loadingDialog?.dismiss()
            loadingDialog = null
        } catch (e: Exception) {
        }
    }

    fun hideLoading() {
        try {
            // With no current activity, or a finishing one, nothing is dismissed and the dialog
            // reference stays cached.
            val activity = FoundationContextHolder.getCurrentActivity() ?: return
            if (activity.isFinishing) return
            if (ThreadUtils.isMainThread()) {
                dismissLoadingDialog()
            } else {
                ThreadUtils.runOnUiThread {
                    dismissLoadingDialog()
                }
            }
        } catch (e: Exception) {
            e.reportException("o_hotel_ebk_base_error", "${EBKLoadingHelper::class.simpleName}-hideLoading")
        }

    }

    // 用loading结合蒙版的，需要和showV2()函数一对一
    fun hideV2() {
        try {
            // Both kinds are closed because showV2 may have shown the plain dialog instead of the
            // fragment.
            if (ThreadUtils.isMainThread()) {
                dismissLoadingDF()
                dismissLoadingDialog()
            } else {
                ThreadUtils.runOnUiThread {
                    dismissLoadingDF()
                    dismissLoadingDialog()
                }
            }
        } catch (ex: Exception) {
        }
    }

    /** 用这个以前的loading
     * @param hideShadowLayer 是否隐藏阴影层，默认为 true 阴影层不展示
     * @param cancelable 是否点击除了loading区域外撤销，默认为true 可以点击撤销
     */
    fun show(hideShadowLayer: Boolean = true, cancelable: Boolean = true) {
        // A null activity skips the dialog entirely, but the debug log at the end still runs.
        val activity = FoundationContextHolder.getCurrentActivity()
        if (activity != null) {
            try {
                if (!activity.isFinishing) {
                    //显示/隐藏阴影层遮罩
                    ThreadUtils.runOnUiThread {
                        // The dialog is reused if one already exists for this activity, so repeated
                        // show calls keep one instance and the builder options of the first call
                        // remain in effect. One left from another activity is dismissed first.
                        var dialog = loadingDialog
                        // Example: a first show on activity A builds the dialog; a later show on A
                        // reuses it, while a show on activity B dismisses A's dialog and builds a
                        // new one for B.
                        if (dialog == null || loadingDialogActivity?.get() !== activity) {
                            dismissLoadingDialog()
                            dialog = EBKLoadingDialog.Builder(activity)
                                .setMessage(R.string.key_common_he_loading.getAppStringById())
                                .setDimHidden(hideShadowLayer)
                                .setCancelable(cancelable)
                                .setOnCancelListener {
                                    // Cancelling goes through hideLoading so the cached reference
                                    // is cleared as well as the window closed.
                                    hideLoading()
                                }.build()
                            loadingDialog = dialog
                            loadingDialogActivity = WeakReference(activity)
                        }
                        // Checked again inside the posted block because the activity may start
                        // finishing between posting and running.
                        if (!activity.isFinishing && !dialog.isShowing) {
                            dialog.show()
                        }
                    }
                }
            } catch (e: Exception) {
                e.reportException("o_hotel_ebk_base_error", "${EBKLoadingHelper::class.simpleName}-showLoading")
            }
        }
        DebugTrace.debugLog("useNewLoading","F,hideShadowLayer:${hideShadowLayer},cancelable:${cancelable}")
    }

    // 用loading结合蒙版的，需要和hidev2()函数一对一
    fun showV2(hideShadowLayer: Boolean = true, cancelable: Boolean = true) {
        // Returns silently when there is no foreground activity.
        val activity = FoundationContextHolder.getCurrentActivity() ?: return
        try {
            if (activity.isFinishing) return
            if (activity is FragmentActivity) {
                //显示/隐藏阴影层遮罩
                ThreadUtils.runOnUiThread {
                    // Any earlier fragment is closed first so only the newest one is tracked.
                    loadingDF?.dismissAllowingStateLoss()
                    loadingDF = null
                    // Declared before assignment so the dismiss listener can refer to the fragment
                    // being built.
                    lateinit var df: EBKLoadingDF
                    // The dismiss listener calls hideV2 only while this fragment is still the
                    // tracked one, so dismissing an older fragment at the step above does not
                    // close its replacement.
                    df = EBKLoadingDF.Builder(activity)
                        .setMessage(R.string.key_common_he_loading.getAppStringById())
                        .setHideShadowLayer(hideShadowLayer)
                        .setCancelable(cancelable)
                        .setOnDismissListener {
                            //点击loading弹窗之外的空白区域关闭弹窗
                            if (loadingDF === df) hideV2()
                        }.build()
                    loadingDF = df
                    if (!activity.isFinishing) {
                        // The timestamp gives each shown fragment its own tag in the fragment
                        // manager.
                        df.show(
                            activity.supportFragmentManager,
                            "EBKLoadingDF:${System.currentTimeMillis()}"
                        )
                    }
                }
                DebugTrace.debugLog("useNewLoading",
                    "T,hideShadowLayer:${hideShadowLayer},cancelable:${cancelable}")
            } else {
                // Activities that are not a FragmentActivity cannot host the dialog fragment, so
                // they fall back to the older dialog. hideV2 closes that dialog too.
                show(hideShadowLayer, cancelable)
                try {
                    // Records which host class lacked fragment support.
                    val activityName = activity.javaClass.name
                    DebugTrace.debugLog("activityError_loading", activityName)
                } catch (e: Exception) {
                }
            }

        } catch (e: Exception) {
            e.reportException("o_hotel_ebk_base_error", "${EBKLoadingHelper::class.simpleName}-showLoading")
        }

    }

}
