/*
 * Hosts a React Native (CRN) page inside a fragment and relays IM SDK chat and connection
 * callbacks to it. onCreate adds the CRN fragment once, then registers this activity as chat
 * listener for the view model's groupId, as connection listener and on the event bus, and
 * onDestroy undoes all three. Each chat callback packs its arguments plus groupId into a
 * JSONObject and broadcasts it through CtripEventCenter under the callback's own name. Connection
 * status changes are only logged through EBKIMTraceUtil, never broadcast.
 */
package com.chat.v2.view

import android.os.Bundle

import com.Hotel.MinoTro.R
import com.chat.EBKIMTraceUtil
import com.chat.map.SendLocationParamsEvent
import com.chat.v2.model.EBKChatModelV2
import com.chat.v2.presenter.EBKChatPresenterV2
import com.chat.v2.viewmodel.EBKChatViewModelV2
import com.ctrip.minotro.aphone.framework.activity.EBKBaseActivity
import com.ctrip.minotro.common.utils.resolveCRNUrl
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.imlib.sdk.IMSDK
import ctrip.android.imlib.sdk.listener.IMChatManagerListener
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener
import ctrip.android.imlib.sdk.manager.EventBusManager
import ctrip.android.imlib.sdk.model.IMMessage
import ctrip.android.imlib.sdk.model.IMRevokeMessageNotification
import ctrip.android.imlib.sdk.msg.IMChatService
import ctrip.android.imlib.sdk.socket.IMConnectionService
import ctrip.android.imlib.sdk.utils.MessageUtil
import ctrip.android.reactnative.CRNBaseFragment
import ctrip.android.reactnative.tools.CRNDebugTool
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.LogUtil

import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class EBKChatActivityV2 : EBKBaseActivity<EBKChatViewModelV2, EBKChatModelV2, EBKChatPresenterV2>(),
        IMChatManagerListener, IMConnectionStatusListener {
    override fun getContentLayout(): Int {
        return R.layout.activity_chat_v2
    }

    /**
     * Each factory returns a fresh instance for the base activity's generic types, bracketed by
     * the trace enter/exit markers used throughout this class.
     */
    override fun createPresenter(): EBKChatPresenterV2 {
        AppMethodBeat.i(140)
        val presenter = EBKChatPresenterV2()
        AppMethodBeat.o(140)
        return presenter
    }

    override fun createModel(): EBKChatModelV2 {
        AppMethodBeat.i(147)
        val model = EBKChatModelV2()
        AppMethodBeat.o(147)
        return model
    }

    override fun createViewModel(): EBKChatViewModelV2 {
        AppMethodBeat.i(155)
        val viewModel = EBKChatViewModelV2()
        AppMethodBeat.o(155)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(176)
        super.onCreate(savedInstanceState)
        // The trace id is created before any listener is registered, so logs from the callbacks
        // below share it; onDestroy clears it.
        EBKIMTraceUtil.getOrCreateDetailUniqId()
        toolbar.hide()
        // After recreation the fragment manager restores the tagged fragment itself, so this check
        // keeps a second CRN page from being stacked in fl_main.
        if (supportFragmentManager.findFragmentByTag("main") == null) {
            val fragment = CRNBaseFragment()
            fragment.isRestoredBySystem = false
            val bundle = Bundle()
            // The page URL is viewModel.crnURL passed through resolveCRNUrl; the fragment reads it
            // from its arguments.
            bundle.putString("CRNURLKey", viewModel.crnURL.resolveCRNUrl())
            bundle.putBoolean("CRNURLFormFrameWork", true)
            fragment.arguments = bundle
            // The commit runs synchronously, so the fragment is attached before the listeners
            // below are registered, and it tolerates being called after state has been saved.
            supportFragmentManager.beginTransaction().add(R.id.fl_main, fragment, "main")
                    .commitNowAllowingStateLoss()
        }
        //判断debug
        if (DeviceUtil.isApkDebugable(this) && !LogUtil.crnDebugIsClose()) {
            CRNDebugTool.addMenuEntry(this)
        }
        // Registration is keyed by groupId; onDestroy must remove with the same groupId or the
        // listener stays attached.
        IMSDK.getService(IMChatService::class.java).addChatListener(this, viewModel.groupId)
        IMSDK.getService(IMConnectionService::class.java).addConnectionListener(this)
        // Needed for the @Subscribe onEvent handler to receive SendLocationParamsEvent.
        EventBusManager.register(this)
        AppMethodBeat.o(176)
    }

    override fun onDestroy() {
        AppMethodBeat.i(260)
        super.onDestroy()
        EBKIMTraceUtil.clearDetailUniqId()
        IMSDK.getService(IMChatService::class.java).removeChatListener(this, viewModel.groupId)
        IMSDK.getService(IMConnectionService::class.java).removeConnectionListener(this)
        EventBusManager.unregister(this)
        AppMethodBeat.o(260)
    }

    override fun onBackPressed() {
        AppMethodBeat.i(271)

        // super is not called, so the back key does not close the activity here; it only sends an
        // empty payload for the page to act on.
        CtripEventCenter.getInstance().sendMessage("onBackPressed", JSONObject())

        AppMethodBeat.o(271)
    }

    @Subscribe
    fun onEvent(event: SendLocationParamsEvent?) {
        AppMethodBeat.i(283)
        presenter.onEvent(event)
        AppMethodBeat.o(283)
    }

    override fun onMessageSyncStatusChange(status: Int, success: Boolean) {
        AppMethodBeat.i(220)
        // status and success are forwarded as received, without interpretation.
        CtripEventCenter.getInstance().sendMessage("onMessageSyncStatusChange", JSONObject().apply {
            put("status", status)
            put("success", success)
            put("groupId", viewModel.groupId)
        })
        AppMethodBeat.o(220)
    }

    override fun onReceiveMessage(messages: MutableList<IMMessage>?) {
        AppMethodBeat.i(188)
        EBKIMTraceUtil.logMessageReceive(
                "message_receive_start",
                mutableMapOf<String, Any>().apply {
                    // The log map holds non-null Any values, so groupId is added only when
                    // present.
                    viewModel.groupId?.let {
                        put("groupId", it)
                    }
                }
        )
        // With org.json, putting a null value removes the key, so when messages is null the
        // messages, messageTypeList and messageBodyList keys are all absent.
        CtripEventCenter.getInstance().sendMessage("onReceiveMessage", JSONObject().apply {
            put("messages", messages)
            // Both lists are built from the same messages in order, so index i of each describes
            // message i.
            put("messageTypeList", messages?.map {
                MessageUtil.getXmppMessageType(it)
            })
            put("messageBodyList", messages?.map {
                MessageUtil.getXmppMessageBody(it, false)
            })
            put("groupId", viewModel.groupId)
        })
        AppMethodBeat.o(188)
    }

    override fun onReceiveMessageReceipt(conversationId: String?, messageId: String?, timeStamp: Long) {
        AppMethodBeat.i(200)
        CtripEventCenter.getInstance().sendMessage("onReceiveMessageReceipt", JSONObject().apply {
            put("conversationId", conversationId)
            put("messageId", messageId)
            put("timeStamp", timeStamp)
            put("groupId", viewModel.groupId)
        })
        AppMethodBeat.o(200)
    }

    override fun onReceiveTypingMessage(status: Int, conversationId: String?, senderId: String?) {
        AppMethodBeat.i(212)
        CtripEventCenter.getInstance().sendMessage("onReceiveTypingMessage", JSONObject().apply {
            put("status", status)
            put("conversationId", conversationId)
            put("senderId", senderId)
            put("groupId", viewModel.groupId)
        })
        AppMethodBeat.o(212)
    }

    override fun onRecvRevokeMessageNotification(notification: IMRevokeMessageNotification?) {
        AppMethodBeat.i(233)
        // A null notification sends nothing.
        notification?.let {
            CtripEventCenter.getInstance().sendMessage("onRecvRevokeMessageNotification", JSONObject().apply {
                put("fromUserId", it.fromUserId)
                // messageId comes from the revoked message nested inside the notification.
                put("messageId", it.message.messageId)
                put("messageFromUserId", it.messageFromUserId)
                put("groupId", viewModel.groupId)
            })
        }
        AppMethodBeat.o(233)
    }

    override fun onChanged(status: Int) {
        AppMethodBeat.i(249)
        // 0: disconnected, 1: connecting, 2: connected, 3: reconnecting
        val event: String = when (status) {
            0 -> "connection_disconnect"
            3 -> "reconnect_start"
            2 -> "connection_success"
            else -> "connection_start"
        }
        EBKIMTraceUtil.logIMSDKConnection(
                event,
                mutableMapOf<String, Any>().apply {
                    viewModel.groupId?.let {
                        put("groupId", it)
                    }
                    // Only status 0 adds a reason and only status 1 adds a trigger; other statuses
                    // log groupId alone.
                    if (status == 0) {
                        put("reason", "disconnected")
                    }
                    if (status == 1) {
                        put("trigger", "page_entry")
                    }
                }
        )
        AppMethodBeat.o(249)
    }
}
