/*
 * Shows a card dialog warning that push notifications are off and records tracking events for it.
 * The dialog's texts come from EbkSharkHelper by key, with Chinese fallback strings. showDialog
 * fills an EbkDialogModelKt, hands it to TwoButtonCardDialog and traces a show event. The positive
 * button runs the caller's listener, opens notification settings and traces click type "1". The
 * negative button only traces click type "2". Every trace carries the master hotel id read from
 * storage.
 */
package com.android.common.dialog.type

import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.android.app.helper.EbkSharkHelper
import com.android.app.trace.DebugTrace
import com.android.common.R
import com.android.common.app.notification.EbkNotificationHelper
import com.android.common.utils.StorageUtils
import com.android.common.utils.StringUtils
import com.android.common.utils.encryption.MyMd5
import com.ctrip.ubt.mobile.UBTMobileAgent

class HomeNotificationUnableDialog : TwoButtonCardDialog() {

    /**
     * One key marks the dialog being shown; the other is shared by both buttons, which are told
     * apart by actionType.
     */
    companion object {
        private const val pushAlertShowKey = "htl_b_ebk_app_pushCloseAlert_show"
        private const val pushAlertClickKey = "htl_b_ebk_app_pushCloseAlert_click"


        @JvmStatic
        fun showDialog(
            activity: AppCompatActivity,
            listener: View.OnClickListener?,
            onCheckEndListener: OnCheckEndListener?,
        ) {
            // Any failure while building or showing the dialog goes to DebugTrace and is
            // swallowed, and the show trace is then skipped.
            try {
                EbkDialogModelKt().apply {

                    content =
                        EbkSharkHelper.getNativeString(
                            "key.ebk.native.alert.push.content",
                            "未开启推送通知！将接收不到订单、IM消息，可能会影响您的收益！"
                        )
                    negativeText = EbkSharkHelper.getNativeString(
                        "key.ebk.native.alert.push.later",
                        "稍后再说"
                    )
                    positiveClickListener = View.OnClickListener { view ->
                        onPositiveClick(listener, activity, view)
                    }
                    negativeClickListener = View.OnClickListener { view ->
                        onNegativeClick(activity, view)
                    }
                    // The "this." qualifier is needed because the parameter has the same name as
                    // the model property.
                    this.onCheckEndListener = onCheckEndListener
                    positiveText = EbkSharkHelper.getNativeString(
                        "key.ebk.native.alert.push.openNow",
                        "立即开启"
                    )
                    title = EbkSharkHelper.getNativeString(
                        "key.ebk.native.alert.push.tile",
                        "高风险提醒"
                    )
                    iconRes = R.drawable.icon_high_risk_alert

                }.apply {
                    // The second apply runs only after every field is set, so the dialog is shown
                    // with a complete model.
                    TwoButtonCardDialog.showDialog(this, activity.supportFragmentManager)
                }
                trace(activity, pushAlertShowKey)
            } catch (e: Exception) {
                DebugTrace.traceException(e)
            }
        }

        private fun onPositiveClick(
            listener: View.OnClickListener?,
            activity: AppCompatActivity,
            view: View?
        ) {
            try {
                // The caller's listener runs first; if it throws, settings are not opened and no
                // click is traced.
                listener?.onClick(view)
                EbkNotificationHelper.goToSettings(activity)
                trace(activity, pushAlertClickKey, "1")
            } catch (t: Exception) {
                t.printStackTrace()
            }
        }

        private fun onNegativeClick(
            activity: AppCompatActivity,
            view: View?
        ) {
            trace(activity, pushAlertClickKey, "2")
        }

        fun getMasterHotelId(context: Context): Int {
            return try {
                // Reads the "comHotelMinoTro" storage under an MD5-hashed key, passing 0 as the
                // default; any exception also returns 0.
                StorageUtils.getInt(context, "comHotelMinoTro", MyMd5.MD5("MasterHotelId"), 0)
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

        fun trace(context: Context, key: String, actionType: String? = null) {
            try {
                // actionType is added only when it is non-blank, while masterHotelid is always
                // added (0 when unreadable). If filling the map fails, the trace is still sent
                // with the entries added so far.
                val param = HashMap<String, String>()
                try {
                    if (!StringUtils.isNullOrWhiteSpace(actionType)) {
                        param["actionType"] = StringUtils.changeNullOrWhiteSpace(actionType)
                    }
                    val masterHotelId = getMasterHotelId(context)
                    param["masterHotelid"] = masterHotelId.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                UBTMobileAgent.getInstance().trace(key, param)
            } catch (t: java.lang.Exception) {
                t.printStackTrace()
            }
        }
    }
}
