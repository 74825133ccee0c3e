/*
 * Keeps the Ctrip user auth token and its expiry time in an in-memory field backed by the
 * "ebk_CtripUser" storage entries, and refreshes both from the server. checkCtripUserAuth sends
 * the request. On success its callback caches the token, writes it through updateCtripUserAuth and
 * writes the expiry through updateCtripUserAuthTimestamp, and onComplete logs the collected
 * result. getCtripUserAuthOrTicket looks in the field first, then storage, then the chat storage
 * auth, and copies a storage hit into the field. checkNeedUpdateAuth starts a refresh only when a
 * stored expiry is positive and already past.
 */
package com.ctrip.minotro.aphone.ui.login

import android.content.Context

import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.response.main.CheckUserAuthResponse
import com.android.app.trace.DebugTrace
import com.android.common.utils.NumberUtils
import com.android.common.utils.StringUtils
import com.chat.util.EbkChatStorage
import com.ctrip.minotro.aphone.EbkApplicationImpl
import com.ctrip.minotro.common.storage.EBKStorageUtil
import com.tencent.matrix.trace.core.AppMethodBeat

import common.android.sender.retrofit2.RetApiException

import ctrip.foundation.util.LogUtil

/**
 * Provides helpers for synchronizing the Ctrip user authentication data stored in local storage.
 */
object CtripUserManager {

    /**
     * Groups every DebugTrace entry written by this object under one tag.
     */
    private const val TRACE_TAG = "ebk_check_ctrip_user_auth"
    /**
     * In-memory copy of the token; null until a successful check, setCachedUserAuth or a storage
     * hit in getCtripUserAuthOrTicket sets it.
     */
    private var cachedUserAuth: String? = null

    // Hides the token value in log output, keeping only its length
    private fun maskAuth(auth: String?): String = if (auth.isNullOrEmpty()) "" else "***(${auth.length})"

    /**
     * Query the current Ctrip user authentication information.
     */
    @JvmStatic
    fun checkCtripUserAuth() {
        AppMethodBeat.i(683)
        LogUtil.d("CtripUserManager checkCtripUserAuth")
        val context = EbkApplicationImpl.getContext()
        // Mutable so that onSuccess or onFail can add a "result" entry before onComplete logs the
        // whole map.
        val params = mutableMapOf<String, Any>("type" to "checkCtripUserAuth")

        // Throws if the application context is null, since the context is force-unwrapped.
        EbkSender.checkCtripUserAuth24889(
            context!!,
            object : EbkSenderCallback<CheckUserAuthResponse>() {
                override fun onSuccess(ctx: Context?, rspObj: CheckUserAuthResponse): Boolean {
                    AppMethodBeat.i(678)
                    params["result"] = "success"
                    LogUtil.d("CtripUserManager check success: expireTimestamp=${rspObj.expireTimestamp}")
                    val userAuth = rspObj.userAuth
                    // The field takes the server value before the storage update, which may then
                    // skip it if it is blank or unchanged.
                    cachedUserAuth = userAuth
                    val expireTimestamp = rspObj.expireTimestamp
                    // Both writes filter their input: blank or unchanged tokens and expired or
                    // non-positive expiry times are not stored.
                    updateCtripUserAuth(userAuth!!)
                    updateCtripUserAuthTimestamp(expireTimestamp)
                    AppMethodBeat.o(678)
                    return false
                }

                override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                    AppMethodBeat.i(689)
                    LogUtil.d("CtripUserManager checkCtripUserAuth24889 fail: ${ex?.message}")
                    params["result"] = "fail"
                    // Leaves the default failure handling and return value to the base callback.
                    val result = super.onFail(ctx, ex)
                    AppMethodBeat.o(689)
                    return result
                }

                override fun onComplete(ctx: Context?): Boolean {
                    AppMethodBeat.i(700)
                    LogUtil.d("CtripUserManager onComplete")
                    // The logged "result" is "success" or "fail" depending on which callback ran,
                    // and is absent if neither did.
                    DebugTrace.traceCustomInfoLog(TRACE_TAG, params)
                    val result = super.onComplete(ctx)
                    AppMethodBeat.o(700)
                    return result
                }
            }
        )
        AppMethodBeat.o(683)
    }

    fun getCachedUserAuth(): String? = cachedUserAuth

    /**
     * Changes only the in-memory copy; the stored USER_AUTH value stays as it is.
     */
    fun setCachedUserAuth(userAuth: String?) {
        cachedUserAuth = userAuth
    }

    /**
     * Retrieve the best available Ctrip user token.
     */
    @JvmStatic
    fun getCtripUserAuthOrTicket(): String {
        AppMethodBeat.i(729)
        // The lookup order is memory, then storage, then chat storage, and the first non-blank
        // value wins.
        try {
            val userAuth = StringUtils.changeNull(cachedUserAuth)
            // A cached value that is only whitespace falls through to the storage lookup.
            if (StringUtils.isNotNullOrWhiteSpace(userAuth)) {
                AppMethodBeat.o(729)
                return userAuth!!
            }
            val storageUserAuth = getUserAuthFromStorage()
            if (StringUtils.isNotNullOrWhiteSpace(storageUserAuth)) {
                // Caching the storage hit lets later calls return from memory without reading
                // storage again.
                cachedUserAuth = storageUserAuth
                LogUtil.d("CtripUserManager getCtripUserAuthOrTicket userAuth:${maskAuth(storageUserAuth)}")
                DebugTrace.traceCustomInfoLog(
                    TRACE_TAG,
                    mapOf(
                        "type" to "getCtripUserAuthOrTicket",
                        "userAuthFrom" to "storage_userAuth",
                        "userAuth" to maskAuth(storageUserAuth)
                    )
                )
                AppMethodBeat.o(729)
                return storageUserAuth
            }
            // Last fallback; it is returned even when blank, so callers can receive "".
            val chatAuth = EbkChatStorage.getAuth().orEmpty()
            LogUtil.d("CtripUserManager getCtripUserAuthOrTicket userAuth2:${maskAuth(chatAuth)}")
            DebugTrace.traceCustomInfoLog(
                TRACE_TAG,
                mapOf(
                    "type" to "getCtripUserAuthOrTicket",
                    "userAuthFrom" to "ebk_chat_ticket_userAuth",
                    "chatAuth" to maskAuth(chatAuth)
                )
            )
            AppMethodBeat.o(729)
            return chatAuth
        } catch (e: Exception) {
            // An exception anywhere in the chain yields "" and a trace entry with userAuthFrom
            // "error".
            DebugTrace.traceCustomInfoLog(
                TRACE_TAG,
                mapOf(
                    "type" to "getCtripUserAuthOrTicket",
                    "userAuthFrom" to "error"
                )
            )
            AppMethodBeat.o(729)
            return ""
        }
    }

    /**
     * Read the cached Ctrip user auth from storage.
     */
    @JvmStatic
    fun getUserAuthFromStorage(): String {
        AppMethodBeat.i(738)
        // Passes "" as the default, so a missing entry reads as an empty string.
        val ret = EBKStorageUtil.getValue(
            "ebk_CtripUser",
            "USER_AUTH",
            "",
            true
        )
        AppMethodBeat.o(738)
        return ret
    }

    @JvmStatic
    fun getUserAuthTimestamp(): Long {
        AppMethodBeat.i(757)
        // A missing or unparsable stored value falls back to 0L, which checkNeedUpdateAuth treats
        // as having no expiry.
        val ret = NumberUtils.parseLong(
            EBKStorageUtil.getValue(
                "ebk_CtripUser",
                "USER_AUTH_TIMESTAMP",
                "",
                true
            ),
            0L
        )
        AppMethodBeat.o(757)
        return ret
    }

    fun checkNeedUpdateAuth() {
        AppMethodBeat.i(702)
        val currentTimeMillis = System.currentTimeMillis()
        // cache ctrip user auth Timestamp
        val ctripUserAuthTimestamp = getUserAuthTimestamp()
        // Refresh when a stored timestamp has expired
        if (ctripUserAuthTimestamp in 1 until currentTimeMillis) {
            // The range is 1 until now, so the upper end is excluded. With now = 2,000: a stored 0
            // gives no refresh, 1,000 starts a refresh, and 2,000 does not.
            checkCtripUserAuth()
        }
        LogUtil.d("CtripUserManager checkNeedUpdateAuth: currentTimeMillis: $currentTimeMillis, ctripUserAuthTimestamp: $ctripUserAuthTimestamp")
        // Logs the same range test that decided the refresh.
        DebugTrace.traceCustomInfoLog(
            TRACE_TAG,
            mapOf(
                "type" to "checkNeedUpdateAuth",
                "currentTimeMillis" to currentTimeMillis,
                "ctripUserAuthTimestamp" to ctripUserAuthTimestamp,
                "checkCtripUserAuth" to (ctripUserAuthTimestamp in 1 until currentTimeMillis),
            )
        )
        AppMethodBeat.o(702)
    }

    /**
     * Accepts only a positive expiry that is not yet past. With now = 1,000: 1,500 and 1,000 are
     * stored, while 900 and 0 are rejected.
     */
    fun updateCtripUserAuthTimestamp(timestamp: Long) {
        AppMethodBeat.i(776)
        val currentTimeMillis = System.currentTimeMillis()
        // The logged "result" is true when the timestamp is already past, which is the case where
        // nothing is stored.
        DebugTrace.traceCustomInfoLog(
            TRACE_TAG,
            mapOf(
                "type" to "updateCtripUserAuthTimestamp",
                "currentTimeMillis" to currentTimeMillis,
                "timestamp" to timestamp,
                "result" to (timestamp < currentTimeMillis),
            )
        )
        if (timestamp > 0 && timestamp >= currentTimeMillis) {
            EBKStorageUtil.putValue(
                "ebk_CtripUser",
                "USER_AUTH_TIMESTAMP",
                timestamp.toString(),
                true,
            )
            LogUtil.d("CtripUserManager updateCtripUserAuthTimestamp: $timestamp")
            AppMethodBeat.o(776)
            return
        }

        LogUtil.d("CtripUserManager updateCtripUserAuthTimestamp: invalid timestamp $timestamp")
        AppMethodBeat.o(776)
    }

    /**
     * Compares against the stored value, not against the in-memory field.
     */
    fun updateCtripUserAuth(userAuth: String) {
        AppMethodBeat.i(747)
        val oldAuth = getUserAuthFromStorage()
        // The trace is written before validation, so rejected tokens are recorded too.
        DebugTrace.traceCustomInfoLog(
            TRACE_TAG,
            mapOf(
                "type" to "updateCtripUserAuth",
                "oldAuth" to maskAuth(oldAuth),
                "userAuth" to maskAuth(userAuth),
                "result" to StringUtils.equalsStr(oldAuth, userAuth, true)
            )
        )
        // A blank token never overwrites the stored one.
        if (StringUtils.isNullOrWhiteSpace(userAuth)) {
            AppMethodBeat.o(747)
            return
        }
        // 获取新的数值,如果就的数值与新数值相同就不用存了
        if (StringUtils.equalsStr(oldAuth, userAuth, true)) {
            AppMethodBeat.o(747)
            return
        }
        //// Record on storage
        EBKStorageUtil.putValue(
            "ebk_CtripUser",
            "USER_AUTH",
            userAuth,
            true
        )
        // Logs only a masked form that shows the length, keeping the token out of the log.
        LogUtil.d("CtripUserManager updateCtripUserAuth: ${maskAuth(userAuth)}")
        AppMethodBeat.o(747)
    }
}
