/*
 * Shows an in-app notification banner across the top of the current activity's content area,
 * unless the in-app push setting is off. The banner is built from a title and content and added
 * over the activity's existing views. It is removed by a tap, by its own cancel callback, or by a
 * timer four seconds after it appears. The JSON extra is passed to EbkPushHander once when the
 * banner is shown and again if it is tapped.
 */
package com.ctrip.minotro.aphone.push.top

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.android.app.trace.DebugTrace
import com.ctrip.minotro.aphone.push.EbkPushHander
import com.ctrip.minotro.common.storage.EbkConfigure

object PushDropDownManager {

    /**
     * push顶部推送
     * push_top_view
     * @param mCurrentActivity
     * @param title 标题
     * @param content 内容
     */
    @JvmStatic
    fun pushTopNotification(
        mCurrentActivity: Activity, title: String, content: String,
        extraContentJson: String,
    ) {
        try {
            // If reading the setting throws, the error is only traced and the method goes on to
            // show the banner as if the setting were enabled.
            if (!EbkConfigure.isPushInAppEnable()) return
        } catch (e: java.lang.Exception) {
            DebugTrace.traceException(e)
        }
        try {
            // The banner is added to the activity's content frame, so it sits above the activity's
            // own layout rather than in a separate window.
            val root = mCurrentActivity.findViewById<ViewGroup>(android.R.id.content)
            val topPushView = TopPushView(mCurrentActivity)
            topPushView.setTitle(title)
            topPushView.setContent(content)
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            topPushView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A tap first passes the JSON to the business handler and then removes the
                    // banner.
                    EbkPushHander.handleBusinessInApp(
                        extraContentJson,
                        mCurrentActivity
                    )
                    try {
                        root.removeView(topPushView)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            })
            topPushView.setPushTopCancelListener(object : PushTopCancelListener {
                override fun cancel() {
                    try {
                        root.removeView(topPushView)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            })
            // The banner is added before the removal timer is posted, so the four-second delay is
            // counted from when it appears.
            root.addView(topPushView, params)
            // 下拉框消息常驻4秒后自动移除
            root.postDelayed(object : Runnable {
                override fun run() {
                    try {
                        // The timer still runs if a tap or cancel has already removed the banner.
                        root.removeView(topPushView)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }, 4000L)
            // This raises the banner to the end of the root's child order, so it draws above views
            // added earlier.
            topPushView.bringToFront()
            // The show event is reported only after the banner is attached. Any exception in this
            // block is traced instead of being thrown to the caller.
            EbkPushHander.handlePushInAppShow(extraContentJson, mCurrentActivity)
        } catch (e: java.lang.Exception) {
            DebugTrace.traceException(e)
        }
    }
}
