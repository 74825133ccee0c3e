/*
 * Holds the process-wide chat session state in a singleton object and drives login. A basic-data
 * request fills the ticket, the user fields and the module info, and then the chat SDK login
 * starts with that uid and ticket, with trace events at each stage. checkLoginState asks
 * isLossLoginState and starts this chain only when the ticket is blank, the module info is absent
 * or the SDK reports no login. clear, which logout calls directly and clearDelay20 calls after a
 * delay, logs out of the SDK and nulls every stored field, so the next check reports lost state.
 */
package com.chat

import android.content.Context
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.response.im.InitIMBasicDataResponseType
import com.Hotel.MinoTro.sender.model.response.im.initImBasicData.EbkIMUserInfo
import com.Hotel.MinoTro.sender.model.response.im.initImBasicData.ModulesInfo
import com.android.app.trace.DebugIMTrace
import com.android.common.utils.StringUtils
import com.android.common.utils.extensions.trimToEmpty
import com.chat.helper.EbkChatDataHelper
import com.chat.sender.EbkChatSender
import com.ctrip.minotro.aphone.manager.EbkTraceHelper
import com.ctrip.minotro.aphone.ui.home.fragment.im.CtripIMConversationListener
import com.orhanobut.logger.Logger
import com.tencent.matrix.trace.core.AppMethodBeat
import common.android.sender.retrofit2.RetApiException
import ctrip.android.imlib.sdk.IMSDK
import ctrip.android.imlib.sdk.callback.IMResultCallBack
import ctrip.android.imlib.sdk.conversation.IMConversationService
import ctrip.android.imlib.sdk.login.IMLoginService
import ctrip.android.service.clientinfo.ClientID
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.threadUtils.ThreadUtils

@Suppress("unused")
object EbkChatLogin {
    /**
     * The session fields are written only by a successful basic-data response and are reset to
     * null by clear. The getters below trim them and turn null into an empty string.
     */
    var userInfo: EbkIMUserInfo? = null
    @JvmStatic
    var imTicket: String? = null
    var imUid: String? = null
    var nickname: String? = null
    var avatar: String? = null
    /**
     * This is kept as returned and may be null. A null value marks lost state and makes every
     * biz-type predicate return false.
     */
    var modulesInfo: ModulesInfo? = null

    /**
     * 确定IM是否成功登录
     * 如果未成功登录，则自行调用登录接口
     */
    @JvmStatic
    fun checkLoginState(resultCallBack: IMResultCallBack<Any>? = null) {
        AppMethodBeat.i(163)
        val loginStateLost = isLossLoginState()
        EbkTraceHelper.checkLoginState(loginStateLost)
        // When state is lost, login is started asynchronously and resultCallBack gets its result
        // later from the basic-data request or the SDK login; otherwise it gets SUCCESS at once.
        if (loginStateLost) {
            // The trigger label separates this path from the home-page start in the login trace
            // events.
            initIMLogin("check_login_state", resultCallBack)
            EbkTraceHelper.authStatus(1)
            EBKIMTraceUtil.logIMSDKConnection("auth_status", mapOf("status" to 1, "trigger" to "check_login_state"))
        } else resultCallBack?.onResult(IMResultCallBack.ErrorCode.SUCCESS, "keep login state", null)
        AppMethodBeat.o(163)
    }

    /**
     * 初始化 IM 登录
     */
    @JvmStatic
    fun initIMLogin() {
        AppMethodBeat.i(199)
        // 使用 authStatus 事件报告认证状态（status: 0=认证成功）
        val callback = object : IMResultCallBack<Any> {
            override fun onResult(errorCode: IMResultCallBack.ErrorCode?, result: Any?, exception: Exception?) {
                AppMethodBeat.i(80)
                if (errorCode == IMResultCallBack.ErrorCode.SUCCESS) {
                    EbkTraceHelper.authStatus(0)
                    EBKIMTraceUtil.logIMSDKConnection("auth_status", mapOf("status" to 0, "trigger" to "home_page"))
                }
                AppMethodBeat.o(80)
            }
        }
        initIMLogin("home_page", callback)
        AppMethodBeat.o(199)
    }

    @JvmStatic
    fun initIMLogin(trigger: String, resultCallBack: IMResultCallBack<Any>? = null) {
        AppMethodBeat.i(209)
        val ctx = FoundationContextHolder.getContext()
        // This is taken before the request is sent, so initDuration in the later success and
        // failure events covers both the request and the SDK login.
        val initStartTime = System.currentTimeMillis()
        
        // 跟踪初始化流程开始
        EBKIMTraceUtil.logIMSDKLogin("sdk_login_start", mapOf(
            "trigger" to trigger
        ))
        EbkTraceHelper.traceImRequestStart("initimbasicdata")
        // The request call returns before the response arrives, so fetchScoreOptions below runs
        // without waiting for the login.
        EbkChatSender.instance().initImBasicData(ctx, object : EbkSenderCallback<InitIMBasicDataResponseType>() {
            override fun onSuccess(
                ctx: Context, response: InitIMBasicDataResponseType
            ): Boolean {
                AppMethodBeat.i(86)
                
                // 保存 API 返回的配置数据
                val imTicket = response.imTicket
                // The qualified name is needed because the local val above shadows the object
                // property of the same name.
                this@EbkChatLogin.imTicket = imTicket ?: ""

                userInfo = response.userInfo
                // When userInfo is missing, uid, nickname and avatar become empty strings, so
                // imlogin receives an empty uid rather than null.
                imUid = userInfo?.uid ?: ""
                nickname = userInfo?.nickname ?: ""
                avatar = userInfo?.avatar ?: ""
                modulesInfo = response.modulesInfo

                // 继续 IMSDK 登录
                imlogin(imUid.trimToEmpty(), this@EbkChatLogin.imTicket.trimToEmpty(), resultCallBack, trigger, initStartTime)
                AppMethodBeat.o(86)
                return false
            }

            override fun onFail(
                ctx: Context, ex: RetApiException
            ): Boolean {
                AppMethodBeat.i(98)
                // This fixed code marks a failed basic-data request. SDK failures logged by
                // imlogin carry the error code name instead.
                val errorCode = "1"
                val errorMessage = ex.message ?: "initImBasicData failed"
                val duration = System.currentTimeMillis() - initStartTime
                
                // 跟踪 API 错误
                EBKIMTraceUtil.logIMSDKLogin("sdk_login_failed", mapOf(
                    "trigger" to trigger,
                    "errorCode" to errorCode,
                    "errorMessage" to errorMessage,
                    "initDuration" to duration
                ))
                EbkTraceHelper.imSdkInit(errorCode)
                EbkTraceHelper.traceImRequestResult("initimbasicdata", ex)
                // The caller learns of the failure here. imlogin is not reached, and the stored
                // fields keep their previous values.
                resultCallBack?.onResult(IMResultCallBack.ErrorCode.FAILED, errorMessage, ex)
                val onFail = super.onFail(ctx, ex)
                AppMethodBeat.o(98)
                return onFail
            }

            override fun onComplete(ctx: Context): Boolean {
                AppMethodBeat.i(102)
                val onComplete = super.onComplete(ctx)
                AppMethodBeat.o(102)
                return onComplete
            }
        })

        // 更新评分配置
        EbkChatDataHelper.fetchScoreOptions()
        AppMethodBeat.o(209)
    }

    /**
     * Forwards the SDK login result to resultCallBack first. Then, whatever the code, it registers
     * a new conversation listener under a fixed key and logs success or failure with the time
     * since initStartTime.
     */
    private fun imlogin(
        uid: String, imTicket: String, resultCallBack: IMResultCallBack<Any>? = null, trigger: String,
        initStartTime: Long = System.currentTimeMillis()
    ) {
        AppMethodBeat.i(223)
        EbkChatHelper.login(uid, imTicket, imTicket, trigger, object : IMResultCallBack<Any> {
            override fun onResult(code: IMResultCallBack.ErrorCode?, result: Any?, exception: Exception?) {
                AppMethodBeat.i(83)
                resultCallBack?.onResult(code, result, exception)
                val ctripIMConversationListener = CtripIMConversationListener()
                val conversationService = IMSDK.getService(IMConversationService::class.java)
                conversationService.addConversationListener(ctripIMConversationListener, "default_key")
                EbkTraceHelper.registListener()
                
                val initDuration = System.currentTimeMillis() - initStartTime
                
                // Any code other than SUCCESS counts as failure. FAILED is logged with errorCode
                // "FAILED", and a null code is logged as "UNKNOWN".
                if (code == IMResultCallBack.ErrorCode.SUCCESS) {
                    // 初始化和登录成功
                    EBKIMTraceUtil.logIMSDKLogin("sdk_login_success", mapOf(
                        "trigger" to trigger,
                        "initDuration" to initDuration
                    ))
                } else {
                    // 初始化和登录失败
                    EBKIMTraceUtil.logIMSDKLogin("sdk_login_failed", mapOf(
                        "trigger" to trigger,
                        "errorCode" to (code?.name ?: "UNKNOWN"),
                        "errorMessage" to "Login failed with error code: ${code?.name}",
                        "initDuration" to initDuration
                    ))
                }
                AppMethodBeat.o(83)
            }
        })
        AppMethodBeat.o(223)
    }

    @JvmStatic
    fun isLossLoginState(): Boolean {
        AppMethodBeat.i(153)
        // 如果 IM Ticket 为空，判定为数据已清空
        if (StringUtils.isNullOrWhiteSpace(imTicket)) {
            EbkTraceHelper.lossLoginState("imTicket")
            AppMethodBeat.o(153)
            return true
        }
        // 如果模块信息为空，判定为数据已清空
        if (modulesInfo == null) {
            EbkTraceHelper.lossLoginState("modulesInfo")
            AppMethodBeat.o(153)
            return true
        }
        // 如果 IMSDK 检测未登录，判定为 IMSDK 登录状态已失效
        if (!IMSDK.getService(IMLoginService::class.java).isLogined) {
            EbkTraceHelper.lossLoginState("IMSDK")
            AppMethodBeat.o(153)
            return true
        }
        AppMethodBeat.o(153)
        return false
    }

    @JvmStatic
    fun clear() {
        AppMethodBeat.i(178)
        try {
            // logout 时报告 disconnect 事件（reason: logout）
            EBKIMTraceUtil.logIMSDKConnection("connection_disconnect", mapOf(
                "reason" to "logout",
                "duration" to 0L
            ))
            IMSDK.getService(IMLoginService::class.java).logout(object : IMResultCallBack<Any> {
                override fun onResult(code: IMResultCallBack.ErrorCode?, result: Any?, exception: Exception?) {
                    // logout 日志已在上面报告，此处不重复报告
                }
            })
        } catch (e: Exception) {
            Logger.d(e)
        }
        // Nulling the ticket and the module info here is what makes isLossLoginState return true
        // afterwards.
        this.userInfo = null
        this.imTicket = null
        this.imUid = null
        this.nickname = null
        this.avatar = null
        this.modulesInfo = null
        DebugIMTrace.logoutSDK()
        EbkTraceHelper.logoutSDK()
        AppMethodBeat.o(178)
    }

    @JvmStatic
    fun logout() {
        AppMethodBeat.i(183)
        clear()
        AppMethodBeat.o(183)
    }

    /**
     * Schedules clear on the UI thread after 20000 ms and returns at once. No handle to the
     * pending call is kept here.
     */
    fun clearDelay20() {
        AppMethodBeat.i(191)
        ThreadUtils.runOnUiThread({
            AppMethodBeat.i(79)
            clear()
            AppMethodBeat.o(79)
        }, 20000)
        AppMethodBeat.o(191)
    }

    @JvmStatic
    fun isClientBiz(bizType: String): Boolean {
        AppMethodBeat.i(242)
        if (StringUtils.isNullOrWhiteSpace(bizType)) {
            AppMethodBeat.o(242)
            return false
        }
        val c2BModuleInfo = modulesInfo?.c2B
        val result =
            (c2BModuleInfo != null && (c2BModuleInfo.getBizTypeList() != null) && c2BModuleInfo.getBizTypeList()
                .contains(bizType))
        AppMethodBeat.o(242)
        return result
    }

    @JvmStatic
    fun isNotClientBiz(bizType: String): Boolean {
        AppMethodBeat.i(301)
        if (StringUtils.isNullOrWhiteSpace(bizType)) {
            AppMethodBeat.o(301)
            return false
        }
        val result = !isClientBiz(bizType)
        AppMethodBeat.o(301)
        return result
    }

    @JvmStatic
    fun isb2o(bizType: String?): Boolean {
        AppMethodBeat.i(257)
        if (StringUtils.isNullOrWhiteSpace(bizType)) {
            AppMethodBeat.o(257)
            return false
        }
        val b2OModuleInfo = modulesInfo?.b2O
        val result =
            (b2OModuleInfo != null && (b2OModuleInfo.getBizTypeList() != null) && b2OModuleInfo.getBizTypeList()
                .contains(bizType))
        AppMethodBeat.o(257)
        return result
    }

    @JvmStatic
    fun iso2b(bizType: String): Boolean {
        AppMethodBeat.i(269)
        if (StringUtils.isNullOrWhiteSpace(bizType)) {
            AppMethodBeat.o(269)
            return false
        }
        val o2BModuleInfo = modulesInfo?.o2B
        val result =
            (o2BModuleInfo != null && (o2BModuleInfo.getBizTypeList() != null) && o2BModuleInfo.getBizTypeList()
                .contains(bizType))
        AppMethodBeat.o(269)
        return result
    }

    @JvmStatic
    fun isBusinessBiz(bizType: String): Boolean {
        AppMethodBeat.i(284)
        val result = (isb2o(bizType) || iso2b(bizType))
        AppMethodBeat.o(284)
        return result
    }

    @JvmStatic
    fun getIMUid(): String {
        AppMethodBeat.i(329)
        val result = imUid?.trimToEmpty() ?: ""
        AppMethodBeat.o(329)
        return result
    }

    @JvmStatic
    fun getClientId(): String {
        AppMethodBeat.i(309)
        val result = ClientID.getClientID()
        AppMethodBeat.o(309)
        return result
    }

    @JvmStatic
    fun getIMNickname(): String {
        AppMethodBeat.i(350)
        val result = nickname?.trimToEmpty() ?: ""
        AppMethodBeat.o(350)
        return result
    }

    @JvmStatic
    fun getIMAvatar(): String {
        AppMethodBeat.i(340)
        val result = avatar?.trimToEmpty() ?: ""
        AppMethodBeat.o(340)
        return result
    }

    @JvmStatic
    fun getIMTicket(): String {
        AppMethodBeat.i(363)
        val result = imTicket?.trimToEmpty() ?: ""
        AppMethodBeat.o(363)
        return result
    }
}
