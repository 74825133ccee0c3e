package com.ctrip.ibu.localization.shark.usage

import android.net.Uri
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.network.NetworkCallBack
import com.ctrip.ibu.localization.network.SharkHeadHelper
import com.ctrip.ibu.localization.network.SharkUrls
import com.ctrip.ibu.localization.util.LogcatUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reports the recently used translation keys to the Shark service (reportRecentUsedKey), when the
 * configuration enables reporting.
 */
class UsageSender private constructor() {

    fun triggerDispatch() {
        // The init check runs first, so the configuration is read only once Shark is initialized.
        if (!Shark.isSharkInit() || !Shark.getConfiguration().isEnableReporting) {
            return
        }
        val usages = UsageDataSet.getInstance().drain()
        // An empty batch sends no request.
        if (usages.isEmpty()) {
            return
        }
        val keys = JSONArray()
        for (usage in usages) {
            keys.put(JSONObject().apply {
                put("appId", usage.appId)
                put("locale", usage.locale)
                put("key", usage.key)
            })
        }
        val body = JSONObject().apply {
            put("head", SharkHeadHelper.getJsonHead())
            put("usedKeys", keys)
        }
        // Tags the request with the service code and the method name of the report.
        val metrics = hashMapOf(
            "serviceCode" to SharkUrls.SERVICE_ID,
            "businessKey" to SharkUrls.REPORT_RECENT_USED_KEY_METHOD
        )
        Shark.getConfiguration().networkProxy.request(body, Uri.parse(SharkUrls.buildReportRecentUsedKeyUrl()), object : NetworkCallBack {
            override fun onResult(isSuccess: Boolean, result: JSONObject) {
                // The outcome is only logged. A failed report does not put its keys back here.
                LogcatUtil.log("shark_log_usage", "report ${usages.size} used keys: $isSuccess")
            }
        }, metrics)
    }

    companion object {
        private val INSTANCE = UsageSender()

        @JvmStatic
        fun getInstance(): UsageSender = INSTANCE
    }
}
