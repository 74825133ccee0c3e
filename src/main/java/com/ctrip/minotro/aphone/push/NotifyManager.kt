/*
 * Decides whether an IM or order push may be shown, and refreshes the stored per-type switch and
 * time window from the server. updateNotifySwitchConfig sends three requests whose success
 * callbacks write "T"/"F" and a time string under "ebk_DeviceDomain" keys, and enableNotify later
 * reads those keys back for ORDER and IM. A check passes through system notification permission,
 * then the stored switch, then the time window, and each outcome is recorded with a reason via
 * DebugTrace and a debug log.
 */
package com.ctrip.minotro.aphone.push

import android.content.Context
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.request.main.GetNotifyTime24889RequestType
import com.Hotel.MinoTro.sender.model.response.main.GetNofityTime24889Response
import com.android.app.trace.DebugTrace
import com.android.common.app.notification.EbkNotificationHelper
import com.android.common.utils.JSONUtils
import com.android.common.utils.StringUtils
import com.ctrip.minotro.aphone.EbkApplicationImpl
import com.ctrip.minotro.common.storage.EBKStorageUtil
import com.ctrip.minotro.common.storage.StorageSwitchManager
import com.ctrip.minotro.common.utils.DateUtils
import ctrip.foundation.util.LogUtil

object NotifyManager {

    /**
     * Type values used both as request parameters and as arguments to enableNotify.
     */
    const val IM = "IM"
    const val ORDER = "ORDER"
    const val NOTIFY = "NOTIFY"
    private const val NOFITY_TRACE_KEY = "APP_NOTIFY_ONLINE_CHECK"
    /**
     * Stored switch values and trace values; enableNotify compares the stored switch against TRUE
     * ignoring case.
     */
    private const val TRUE = "T"
    private const val FALSE = "F"

    private fun changeNull(value: String?): String {
        return StringUtils.changeNullOrWhiteSpace(value)
    }

    /**
     * Traces the raw stored string next to its decoded form. Trace failures are swallowed so
     * tracing never changes the decision, and the log line still runs after a failure.
     */
    private fun devTraceNotifySwitch(switchType: String?, originValue: String?, parseValue: String?) {
        try {
            val map = HashMap<String, String?>()
            map["switchType"] = switchType
            map["originValue"] = originValue
            map["parseValue"] = parseValue
            DebugTrace.traceCustomInfoLog(NOFITY_TRACE_KEY, map)
        } catch (e: Exception) {
        }
        ctrip.foundation.util.LogUtil.d("devTraceNotify switchType:$switchType,originValue:$originValue,parseValue:$parseValue")
    }

    private fun devTraceNotify(enableNotify: String?, reason: String?, type: String?) {
        try {
            val map = HashMap<String, String?>()
            map["enableNotify"] = enableNotify
            map["reason"] = reason
            map["type"] = type
            DebugTrace.traceCustomInfoLog(NOFITY_TRACE_KEY, map)
        } catch (e: Exception) {

        }
        ctrip.foundation.util.LogUtil.d("devTraceNotify enableNotify:$enableNotify,reason:$reason,type:$type")
    }

    /**
     * Returns false when the type has no key (any type but ORDER or IM), when system notifications
     * are off, or when the stored switch is not "T". Otherwise it returns whether now lies in the
     * stored window. With nothing stored, the switch defaults to "F" and the window to
     * "00:00-24:00". An exception after the permission read returns true, so a storage or parse
     * failure lets the notification through.
     */
    @JvmStatic
    fun enableNotify(type: String): Boolean {
        val switchKey = getSwitchKey(type)
        val switchTimeKey = getSwitchTimeKey(type)
        if (StringUtils.isNullOrWhiteSpace(switchKey)) {
            devTraceNotify(FALSE, "key_empty", type)
            return false
        }
        val enabled = EbkNotificationHelper.isNotificationEnabled(EbkApplicationImpl.getContext())
        try {
            if (!enabled) {
                devTraceNotify(FALSE, "notificationEnabled_false", type)
                return false
            }
            // The stored value is decoded by jsonString before comparison, so only a value that
            // decodes to "T" or "t" passes.
            val imReq = changeNull(EBKStorageUtil.getValue("ebk_DeviceDomain", switchKey, FALSE))
            val switchV = jsonString(imReq)
            devTraceNotifySwitch("switchKey", imReq, switchV)
            if (!StringUtils.equalsStr(switchV, TRUE, true)) {
                devTraceNotify(FALSE, "notifySwitch_false", type)
                return false
            }
            val timeReq = changeNull(EBKStorageUtil.getValue("ebk_DeviceDomain", switchTimeKey, "00:00-24:00"))
            val timeV = jsonString(timeReq)
            devTraceNotifySwitch("switchTime", timeReq, timeV)
            // The decoded window, for example the default "00:00-24:00", goes to
            // DateUtils.isNowInNotice. Its result is both traced as T/F and returned.
            val isInNotice = DateUtils.isNowInNotice(timeV)
            devTraceNotify(getSwitchValue(isInNotice), "notifyTimeEnable", type)
            return isInNotice
        } catch (e: Exception) {
            devTraceNotify("ERROR", "catch_error", type)
            return true
        }
    }

    /**
     * With the online IM check switched off, IM pushes are allowed without reading stored settings
     * or system permission.
     */
    @JvmStatic
    fun enableNotifyIM(): Boolean {
        if (StorageSwitchManager.isOnlineNotifyIMCheckEnabled().not()) {
            devTraceNotify(TRUE, "enableNotifyIM_default_enable", IM)
            return true
        }
        return enableNotify(IM)
    }

    /**
     * Same gate as enableNotifyIM, keyed on the order check switch.
     */
    @JvmStatic
    fun enableNotifyOrder(): Boolean {
        if (StorageSwitchManager.isOnlineNotifyOrderCheckEnabled().not()) {
            devTraceNotify(TRUE, "enableNotifyOrder_default_enable", ORDER)
            return true
        }
        return enableNotify(ORDER)
    }

    /**
     * An empty key makes enableNotify stop with "key_empty". This includes NOTIFY, whose stored
     * values are never read here.
     */
    private fun getSwitchKey(type: String): String {
        return if (type == ORDER) {
            "NOTIFY_SWITCH_ORDER"
        } else if (type == IM) {
            "NOTIFY_SWITCH_IM"
        } else {
            ""
        }
    }

    /**
     * These names must match the keys written in updateNotifySwitchConfig, or the default window
     * is used.
     */
    private fun getSwitchTimeKey(type: String): String {
        return if (type == ORDER) {
            "NOTIFY_SWITCH_ORDER_TIME"
        } else if (type == IM) {
            "NOTIFY_SWITCH_IM_TIME"
        } else {
            ""
        }
    }

    /**
     * Parses the stored text with JSONUtils.fromJson as a String, then normalises null through
     * changeNull.
     */
    private fun jsonString(value: String?): String {
        return changeNull(JSONUtils.fromJson(value, String::class.java))
    }

    /**
     * Fires three independent requests with no ordering among their callbacks. Only onSuccess
     * writes, so after a failed request the previously stored values remain in effect.
     */
    fun updateNotifySwitchConfig() {
        val orderReq = GetNotifyTime24889RequestType(ORDER)
        val imReq = GetNotifyTime24889RequestType(IM)
        val notifyReq = GetNotifyTime24889RequestType(NOTIFY)
        EbkSender.getNotifyTime24889(orderReq, object : EbkSenderCallback<GetNofityTime24889Response>() {
            override fun onSuccess(ctx: Context?, rspObj: GetNofityTime24889Response): Boolean {
                // Converts the server boolean to "T"/"F" so the later comparison in enableNotify
                // matches.
                val value = getSwitchValue(rspObj.isNotifySwitch)
                LogUtil.d("imChatNotice updateNotifySwitchConfig orderReq:$value")
                LogUtil.d("imChatNotice updateNotifySwitchConfig orderReq:${rspObj.notifyTime}")
                EBKStorageUtil.putValue("ebk_DeviceDomain", "NOTIFY_SWITCH_ORDER", value)
                EBKStorageUtil.putValue("ebk_DeviceDomain", "NOTIFY_SWITCH_ORDER_TIME", rspObj.notifyTime)
                return false
            }
        })
        EbkSender.getNotifyTime24889(imReq, object : EbkSenderCallback<GetNofityTime24889Response>() {
            override fun onSuccess(ctx: Context?, rspObj: GetNofityTime24889Response): Boolean {
                val value = getSwitchValue(rspObj.isNotifySwitch)
                LogUtil.d("imChatNotice updateNotifySwitchConfig imReq:$value")
                LogUtil.d("imChatNotice updateNotifySwitchConfig imReq:${rspObj.notifyTime}")
                EBKStorageUtil.putValue("ebk_DeviceDomain", "NOTIFY_SWITCH_IM", value)
                EBKStorageUtil.putValue("ebk_DeviceDomain", "NOTIFY_SWITCH_IM_TIME", rspObj.notifyTime)
                return false
            }
        })
        EbkSender.getNotifyTime24889(notifyReq, object : EbkSenderCallback<GetNofityTime24889Response>() {
            override fun onSuccess(ctx: Context?, rspObj: GetNofityTime24889Response): Boolean {
                val value = getSwitchValue(rspObj.isNotifySwitch)
                LogUtil.d("imChatNotice updateNotifySwitchConfig notifyReq:$value")
                LogUtil.d("imChatNotice updateNotifySwitchConfig notifyReq:${rspObj.notifyTime}")
                // Stored like the other two types, though enableNotify has no key mapping for
                // NOTIFY.
                EBKStorageUtil.putValue("ebk_DeviceDomain", "NOTIFY_SWITCH_NOTIFY", value)
                EBKStorageUtil.putValue("ebk_DeviceDomain", "NOTIFY_SWITCH_NOTIFY_TIME", rspObj.notifyTime)
                return false
            }
        })
    }

    /**
     * Maps true to "T" and false to "F" for both storage and tracing.
     */
    private fun getSwitchValue(enabled: Boolean): String {
        return if (enabled) TRUE else FALSE
    }
}
