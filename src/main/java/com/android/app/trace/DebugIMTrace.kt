/*
 * Sends debug trace events about the instant-messaging flow through UBTMobileAgent. Each wrapper
 * method copies its arguments into a fresh String-to-String map under fixed field names. It then
 * hands that map, with one of the private event-name constants, to appIMTrace, which wraps the
 * name and a JSON form of the map into a small payload and posts it under the single event
 * APP_IM_TRACE_EVENT. No mutable state is kept, so the methods can be called in any order. Auth
 * and token values go through mask so only their length is logged, and exceptions raised inside
 * the method bodies are caught there instead of reaching the caller.
 */
package com.android.app.trace

import com.android.common.utils.JSONUtils
import com.ctrip.ubt.mobile.UBTMobileAgent
import kotlin.jvm.JvmStatic

/**
 * Singleton with no mutable fields; every call builds and discards its own map, so concurrent
 * callers share no state in this object beyond the constant strings.
 */
object DebugIMTrace {

    /**
     * Event name used for every trace posted from appIMTrace; the specific action travels inside
     * the payload as im_trace_key instead.
     */
    private val APP_IM_TRACE_EVENT = "ebk_app_im_trace"
    /**
     * Each constant from here down is an im_trace_key value, and each wrapper method passes
     * exactly one of them; the literals are sent verbatim, so editing one changes the key that
     * appears in recorded traces.
     */
    private val IM_TRANS_EXCEPTION = "imTransException"
    private val SDK_RECEIVE_MESSAGES = "SDKReceiveMessages"
    private val RECEIVE_MSGS_IN_DETAIL_PAGE = "receiveMsgsInDetailPage"
    private val START_CHAT_RESULT = "startChatResult"
    private val CURRENT_SESSION_INFO = "currentSessionInfo"
    private val BIZTYPE_TRANSFER = "biztypeTransfer"
    private val CURRENT_SESSION_MODE = "currentSessionMode"
    private val SEND_TEXT_MESSAGE = "sendTextMessage"
    private val SEND_OTHER_MESSAGE = "sendOtherMessage"

    private val SEND_MESSAGE_SUCCESS = "sendMessageSucccess"
    private val SEND_MESSAGE_FAILED = "sendMessageFailed"
    private val LOGIN_SDK = "loginSDK"

    private val LOGOUT_SDK = "logoutSDK"
    private val REGIST_LISTENER = "registListener"

    private val INPUT_PANEL_SHOW: String = "inputPanelShow"
    private val EMOJI_PANEL_SHOW = "emojiPanelShow"

    private val SHOW_FAST_REPLY_LIST = "showFastReplyList"
    private val FAST_REPLY_LIST_SELECT = "fastReplyList_select"

    private val UPDATE_TAB_UNREAD_COUNT = "updateTabUnreadCount"

    private val START_REFRESH_IM_TOKEN = "startRefreshIMToken"
    private val FINISH_REFRESH_IM_TOKEN = "finishRefreshIMToken"

    private val CHECK_SESSION_STATUS = "checkSessionStatus"
    private val GET_HISTORY_MESSAGES_BY_SDK = "getHistoryMessagesBySDK"
    private val GET_HISTORY_MESSAGES_BY_SOA = "getHistoryMessagesBySoa"
    
    private val CLICK_IM_CARD = "clickIMCard"

    private val IN_APP_MESSAGE_DISPLAY = "InAppMessageDisplay"
    private val MESSAGE_LOCAL_PUSH = "MessageLocalPush"

    private val START_HEART_BEAT = "startHeartBeat"
    private val STOP_HEART_BEAT = "stopHeartBeat"
    private val SEND_HEART_BEAT = "sendHeartBeat"

    private val  SEND_ROBOT_MESSAGE = "sendRobotMessage"

    @JvmStatic
    fun sendRobotMessage(
    groupId:String,
    isLeaf:String,
    relationGuid:String,
    questionid:String,
    isInputText:String,
    inputText:String,
    agent:String) {
        // A null passed from Java into any non-null String parameter is rejected by Kotlin's
        // generated parameter check at method entry, before this try starts, so these catch blocks
        // do not cover it.
        try {
            var data = HashMap<String, String>()
            // If filling the map fails part way, the error is printed and the event is still sent
            // with whatever entries were already added.
            try {
                data["groupId"] = groupId
                data["isLeaf"] = isLeaf
                data["relationGuid"] = relationGuid
                data["questionid"] = questionid
                data["isInputText"] = isInputText
                data["inputText"] = inputText
                data["agent"] = agent
            } catch (e: Exception) {
                e.printStackTrace()
            }

            appIMTrace(SEND_ROBOT_MESSAGE, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun MessageLocalPush(msgId: String) {
        try {
            var data = HashMap<String, String>()
            try {
                data["msgId"] = msgId
            } catch (e: Exception) {
                e.printStackTrace()
            }

            appIMTrace(MESSAGE_LOCAL_PUSH, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun InAppMessageDisplay(msgId: String) {
        try {
            var data = HashMap<String, String>()
            try {
                data["msgId"] = msgId
            } catch (e: Exception) {
                e.printStackTrace()
            }

            appIMTrace(IN_APP_MESSAGE_DISPLAY, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun clickIMCard(
        card: String,
        cardExt: String
    ) {
        try {
            var data = HashMap<String, String>()
            try {
                data["card"] = card
                data["cardExt"] = cardExt
            } catch (e: Exception) {
                e.printStackTrace()
            }

            appIMTrace(CLICK_IM_CARD, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends an empty map, so the event key alone marks that history was requested through the SDK
     * path.
     */
    @JvmStatic
    fun getHistoryMessagesBySDK() {
        try {
            var data = HashMap<String, String>()
            appIMTrace(GET_HISTORY_MESSAGES_BY_SDK, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * lastMsgTime is logged exactly as the caller formatted it; no parsing or validation happens
     * here.
     */
    @JvmStatic
    fun getHistoryMessagesBySoa( lastMsgTime:String) {
        try {
            var data = HashMap<String, String>()
            try {
                data["lastMsgTime"] = lastMsgTime
            } catch (e: Exception) {
                e.printStackTrace()
            }
            appIMTrace(GET_HISTORY_MESSAGES_BY_SOA, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Records groupId and bizType only; the received messages themselves are not part of this
     * event.
     */
    @JvmStatic
    fun SDKReceiveMessages(
        groupId: String,
        bizType:String) {
        try {
            var data = HashMap<String, String>()
            try {
                data["groupId"] = groupId
                data["bizType"] = bizType
            } catch (e: Exception) {
                e.printStackTrace()
            }

            appIMTrace(SDK_RECEIVE_MESSAGES, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * isActive is a String parameter, so callers convert their flag to text before calling, and
     * whatever they pass is logged unchanged.
     */
    @JvmStatic
    fun checkSessionStatus(
        biztype: String,
        groupId: String,
        isActive: String
    ) {
        try {
            var data = HashMap<String, String>()
            try {
                data["biztype"] = biztype
                data["groupId"] = groupId
                data["isActive"] = isActive
            } catch (e: Exception) {
                e.printStackTrace()
            }

            appIMTrace(CHECK_SESSION_STATUS, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * @param fromBiztype  before biztype
     * @param fromGroupId  before groupid
     * @param toBiztype    after  biztype
     * @param toGroupId    after groupid
     */
    @JvmStatic
    fun biztypeTransfer(
        fromBiztype: String, fromGroupId: String, toBiztype: String, toGroupId: String
    ) {
        // Before and after values go into one event, so a single trace shows the whole switch from
        // fromBiztype/fromGroupId to toBiztype/toGroupId.
        try {
            var data = HashMap<String, String>()
            try {
                data["fromBiztype"] = fromBiztype
                data["fromGroupId"] = fromGroupId
                data["toBiztype"] = toBiztype
                data["toGroupId"] = toGroupId
            } catch (e: Exception) {
                e.printStackTrace()
            }

            appIMTrace(BIZTYPE_TRANSFER, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 上报会话id
     */
    @JvmStatic
    fun currentSessionInfo(
        groupId: String,
        sessionId: String
    ) {
        try {
            var data = HashMap<String, String>()
            try {
                data["groupId"] = groupId
                data["sessionId"] = sessionId
            } catch (e: Exception) {
                e.printStackTrace()
            }

            appIMTrace(CURRENT_SESSION_INFO, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 当前会话模式
     */
    @JvmStatic
    fun currentSessionMode(mode: String) {
        try {
            var data = HashMap<String, String>()
            try {
                data["mode"] = mode
            } catch (e: Exception) {
                e.printStackTrace()
            }

            appIMTrace(CURRENT_SESSION_MODE, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 消息发送成功
     *
     * @param msgId 消息id
     */
    @JvmStatic
    fun sendMessageSucccess(msgId: String) {
        try {
            var data = HashMap<String, String>()
            try {
                data["msgId"] = msgId
            } catch (e: Exception) {
                e.printStackTrace()
            }
            appIMTrace(SEND_MESSAGE_SUCCESS, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 消息发送失败
     *
     * @param msgId 消息id
     */
    @JvmStatic
    fun sendMessageFailed(msgId: String, reason: String) {
        // reason is stored alongside msgId, so a failure trace carries both, whereas
        // sendMessageSucccess records msgId alone.
        try {
            var data = HashMap<String, String>()
            try {
                data["msgId"] = msgId
                data["reason"] = reason
            } catch (e: Exception) {
                e.printStackTrace()
            }
            appIMTrace(SEND_MESSAGE_FAILED, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun sendOtherMessage(groupId: String, biztype: String, mode: String) {
        try {
            var data = HashMap<String, String>()
            try {
                data["groupId"] = groupId
                data["biztype"] = biztype
                data["mode"] = mode
            } catch (e: Exception) {
                e.printStackTrace()
            }
            appIMTrace(SEND_OTHER_MESSAGE, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * content is logged in full, unlike the auth and token values elsewhere, which pass through
     * mask.
     */
    @JvmStatic
    fun sendTextMessage( content: String,  groupId: String,  biztype: String,  mode: String) {
        try {
            var data = HashMap<String, String>()
            try {
                data["content"] = content
              data["groupId"] = groupId
                data["biztype"] = biztype
                data["mode"] = mode
            } catch (e: Exception) {
                e.printStackTrace()
            }
            appIMTrace(SEND_TEXT_MESSAGE, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * newMsgs arrives as one string, so any list of messages has to be serialized by the caller
     * before it is logged here.
     */
    @JvmStatic
    fun receiveMsgsInDetailPage(newMsgs: String) {
        try {
            var data = HashMap<String, String>()
            try {
                data["newMsgs"] = newMsgs
            } catch (e: Exception) {
                e.printStackTrace()
            }
            appIMTrace(RECEIVE_MSGS_IN_DETAIL_PAGE, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * groupId, sessionId and biztype go into one event; currentSessionInfo records the first two
     * of these without biztype.
     */
    @JvmStatic
    fun startChatResult(groupId: String, sessionId: String, biztype: String) {
        try {
            var data = HashMap<String, String>()
            try {
                data["groupId"] = groupId
                data["sessionId"] = sessionId
                data["biztype"] = biztype
            } catch (e: Exception) {
                e.printStackTrace()
            }
            appIMTrace(START_CHAT_RESULT, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Only the message text is recorded; no stack trace or exception type reaches the trace.
     */
    @JvmStatic
    fun imTransException(message: String) {
        try {
            var data = HashMap<String, String>()
            try {
                data["message"] = message
            } catch (e: Exception) {
                e.printStackTrace()
            }
            appIMTrace(IM_TRANS_EXCEPTION, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * uid is recorded as given while auth is masked; for an 8-character auth the payload holds
     * "***(8)", and an empty auth stays empty.
     */
    @JvmStatic
    fun loginSDK(uid: String, auth: String) {
        try {
            var data = HashMap<String, String>()
            try {
                data["uid"] = uid
                data["auth"] = mask(auth)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            appIMTrace(LOGIN_SDK, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Login, logout and listener registration are separate events; logout and registration carry
     * an empty map.
     */
    @JvmStatic
    fun logoutSDK() {
        try {
            var data = HashMap<String, String>()
            appIMTrace(LOGOUT_SDK, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    @JvmStatic
    fun registListener() {
        try {
            var data = HashMap<String, String>()
            appIMTrace(REGIST_LISTENER, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 软键盘打开 关闭
     */
    @JvmStatic
    fun inputPanelShow(show: String) {
        // show is logged as the caller passes it, so the open or closed state is whatever text the
        // caller chose.
        try {
            var data = HashMap<String, String>()
            try {
                data["show"] = show
            } catch (e: Exception) {
                e.printStackTrace()
            }
            appIMTrace(INPUT_PANEL_SHOW, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 表情面板开关
     */
    @JvmStatic
    fun emojiPanelShow() {
        // Unlike inputPanelShow, no argument is taken, so the trace records that the emoji panel
        // event happened but not whether it opened or closed.
        try {
            var data = HashMap<String, String>()
            appIMTrace(EMOJI_PANEL_SHOW, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 快捷栏目打开
     */
    @JvmStatic
    fun showFastReplyList() {
        try {
            var data = HashMap<String, String>()
            appIMTrace(SHOW_FAST_REPLY_LIST, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 快捷栏目选择
     */
    @JvmStatic
    fun fastReplyListSelect(selectContent: String) {
        try {
            var data = HashMap<String, String>()
            try {
                data["selectContent"] = selectContent
            } catch (e: Exception) {
                e.printStackTrace()
            }
            appIMTrace(FAST_REPLY_LIST_SELECT, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * tab  im  notify 红点数量
     */
    @JvmStatic
    fun updateTabUnreadCount(im: String, notify: String) {
        // Both unread counts travel as strings under "im" and "notify", so one event gives the two
        // badge values from the same moment.
        try {
            var data = HashMap<String, String>()
            try {
                data["im"] = im
                data["notify"] = notify
            } catch (e: Exception) {
                e.printStackTrace()
            }
            appIMTrace(UPDATE_TAB_UNREAD_COUNT, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 开始刷新im token
     */
    @JvmStatic
    fun startRefreshIMToken() {
        // Paired with finishRefreshIMToken only by the order the events appear in the trace;
        // nothing here links the two calls.
        try {
            var data = HashMap<String, String>()
            appIMTrace(START_REFRESH_IM_TOKEN, data)
        } catch (ex: Exception) {
            ex.printStackTrace()

        }
    }

    @JvmStatic
    fun finishRefreshIMToken(oldToken: String, newToken: String) {
        try {
            var data = HashMap<String, String>()
            try {
                // Both tokens are reduced to their length; a 32-character old token and a
                // 40-character new one become "***(32)" and "***(40)", so the trace shows a change
                // in length but never token content.
                data["oldToken"] = mask(oldToken)
                data["newToken"] = mask(newToken)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            appIMTrace(FINISH_REFRESH_IM_TOKEN, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 心跳
     */
    @JvmStatic
    fun startHeartBeat() {
        // The three heartbeat methods each send an empty map and differ only in the event key.
        try {
            var data = HashMap<String, String>()
            appIMTrace(START_HEART_BEAT, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 关闭心跳
     */
    @JvmStatic
    fun stopHeartBeat() {
        try {
            var data = HashMap<String, String>()
            appIMTrace(STOP_HEART_BEAT, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 发送心跳
     */
    @JvmStatic
    fun sendHeartBeat() {
        try {
            var data = HashMap<String, String>()
            appIMTrace(SEND_HEART_BEAT, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Keeps empty input as it is and otherwise replaces the content with three asterisks and the
     * String length in parentheses: "" stays "", and "token" becomes "***(5)". Length counts
     * UTF-16 chars, so a surrogate pair counts as two.
     */
    private fun mask(value: String): String {
        return if (value.isEmpty()) value else "***(" + value.length + ")"
    }

    // 通用栏目
    @JvmStatic
    fun appIMTrace(key: String, info: Map<String, String>) {
        // Public, so other code can post any key with any field map directly; the whole info map
        // becomes one JSON string, so the payload holds two entries however many fields the caller
        // supplied.
        try {
            var data = HashMap<String, Any>()
            try {
                data["im_trace_key"] = key
                // If JSONUtils.toJson throws, im_trace_key is already in the map and the event is
                // still posted with only that entry.
                data["im_trace_info"] = JSONUtils.toJson(info)

            } catch (e: Exception) {
            }
            // Posts under the shared event name with null as the third argument; any exception
            // from the agent is dropped without printing, unlike the wrappers, which print theirs.
            UBTMobileAgent.getInstance().debugTrace(APP_IM_TRACE_EVENT, data, null)
        } catch (ex: Exception) {
        }
    }
}
