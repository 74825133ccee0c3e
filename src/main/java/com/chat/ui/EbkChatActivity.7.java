package com.chat.ui;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.imbff.SendIMMessageRequest;
import com.Hotel.MinoTro.sender.model.request.imbff.common.IMCardType;
import com.Hotel.MinoTro.sender.model.request.imbff.common.SendIMMessageInfo;
import com.Hotel.MinoTro.sender.model.response.im.sendImMessageBody.SendIMMessageResponse;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.chat.EbkChatLogin;
import com.chat.EbkChatMessageHelper;
import com.chat.adapter.EbkChatAdapter;
import com.chat.helper.EbkChatLoadingHelper;
import com.chat.helper.EbkToastHelper;
import com.chat.model.even.EbkChatSendOrderEvent;
import com.chat.richtext.EbkChatMessage;
import com.chat.richtext.SendMessageCallback;
import com.chat.sender.EbkChatSender;
import com.chat.widget.EbkChatRichTextEditor;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.ctrip.minotro.aphone.ui.login.safe.FastClickUtil;
import com.minotro.common.widget.FastScrollLinearLayoutManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetApiException;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.imbridge.model.image.CTIMVideoInfo;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.listener.IMChatManagerListener;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.socket.IMConnectionService;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import java.util.List;
import org.json.JSONObject;

public class EbkChatActivity extends EbkChatBaseActivity implements EbkChatRichTextEditor.OnSendMessageListener,
        EbkChatRichTextEditor.OnPansPopListener, IMChatManagerListener, IMConnectionStatusListener,
        EbkChatRichTextEditor.OnInputTapedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String chatId;
    private String bizType;
    private EbkChatAdapter mAdapter;
    private FastScrollLinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;

    private Activity mActivity;

    /**
     * 发送行程服务卡片
     */
    private void processSendSteward() {
        // When a hot patch supports this method, the patched code runs instead and the method
        // returns at once. The same guard opens every method and callback here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6372, new Class[0]).isSupported) {
            return;
        }
        // Each AppMethodBeat.i must be matched by AppMethodBeat.o with the same id on every return
        // path. Any new early return needs its own o call.
        AppMethodBeat.i(7388);
        EbkTraceHelper.imClickSendMessage(4, getBizType(), getChatId());
        // The click is traced before the page and rapid-click checks, so ignored taps are still
        // counted.
        if (currentPageIsNotMe()) {
            AppMethodBeat.o(7388);
            return;
        }

        // Rapid repeated taps are dropped so a single gesture cannot send the card twice.
        if (FastClickUtil.isRapidClick()) {
            AppMethodBeat.o(7388);
            return;
        }

        final SendIMMessageInfo sendIMMessageInfo = new SendIMMessageInfo();
        sendIMMessageInfo.setType("Card");
        sendIMMessageInfo.setCard(new IMCardType("TripSupport"));
        sendMessageByBffWithoutUpdate(sendIMMessageInfo, new SendMessageCallback() {
            @Override
            public void onError(@Nullable RetApiException ex) {
                if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 6510, new Class[]{RetApiException.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7042);
                EbkToastHelper.showSendFailed();
                // A failed service card adds no bubble. The user only sees a toast, and the
                // failure is traced with type 4.
                EbkTraceHelper.imSendMessageResult(ex, "service", 4, EbkChatActivity.this.getBizType(), EbkChatActivity.this.getChatId(), "");
                AppMethodBeat.o(7042);
            }

            @Override
            public void onSuccess(@Nullable SendIMMessageResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6511, new Class[]{SendIMMessageResponse.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7052);
                EbkToastHelper.showSendSuccess();
                EbkTraceHelper.imSendMessage("200", "service", 4, EbkChatActivity.this.getBizType(), EbkChatActivity.this.getChatId(), "");
                AppMethodBeat.o(7052);
            }
        });
        AppMethodBeat.o(7388);
    }

    /**
     * 发文本消息
     */
    private void processSendText(String textContent) {
        if (PatchProxy.proxy(new Object[]{textContent}, this, changeQuickRedirect, false, 6363, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7353);
        EbkTraceHelper.imClickSendMessage(1, getBizType(), getChatId());
        textContent = StringUtils.changeNullOrWhiteSpace(textContent);
        long beginTime = System.currentTimeMillis();
        // The local id joins the chat id and the send time, e.g. "ebk_" + "g1" + "_" +
        // 1700000000000 gives "ebk_g1_1700000000000". The same id goes into both the request and
        // the local message so the server reply can be matched to the bubble.
        String localId = "ebk_" + getChatId() + "_" + beginTime;
        final SendIMMessageRequest request = buildSendIMMessageRequest(textContent, localId, beginTime);
        final EbkChatMessage ebkChatMessage = buildSendIMTextMessageLocal(textContent, localId);
        // Only the local message is checked. The request is built first and is not checked on its
        // own.
        if (ebkChatMessage == null) {
            //build失败的时候，请提示客户创建request失败
            EbkToastHelper.showSendFailed();

            AppMethodBeat.o(7353);
            return;
        }

        sendMessageByBff(request, new SendMessageCallback() {
            @Override
            public void onError(@Nullable RetApiException ex) {
                if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 6500, new Class[]{RetApiException.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7054);
                sout("sendImMessageBody onError");
                EbkTraceHelper.imSendMessageResult(ex, "service", 1, EbkChatActivity.this.getBizType(), EbkChatActivity.this.getChatId(), "");
                // On failure the local bubble is switched to its error style. The server error is
                // passed along for display.
                EbkChatActivity.this.sendMessageError2StyleUI(ebkChatMessage, ex);
                AppMethodBeat.o(7054);
            }

            @Override
            public void onSuccess(@Nullable SendIMMessageResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6499, new Class[]{SendIMMessageResponse.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7040);
                sout("sendImMessageBody onSuccess");
                EbkTraceHelper.imSendMessage("200", "service", 1, EbkChatActivity.this.getBizType(), EbkChatActivity.this.getChatId(), "");
                EbkChatActivity.this.sendMessageSuccess2StyleUI(response,ebkChatMessage);
                // The callback is typed @Nullable, but response is used here without a check.
                // sendMessageByBff only reaches this with the @NonNull response from the sender.
                String imTicket = response.getImTicket();
                sout("request:" + request.getImticket());
                sout("imTicket:" + imTicket);
                // The IM login is redone only when the response carries a non-blank ticket that
                // differs from the stored one, ignoring case. This keeps every successful send
                // from forcing a re-login. The stored ticket is replaced first so initIMLogin sees
                // the new value.
                if (!StringUtils.isNullOrWhiteSpace(imTicket) && !StringUtils.equalsStr(imTicket, EbkChatLogin.getIMTicket(), true)) {
                    EbkChatLogin.setImTicket(imTicket);
                    EbkChatLogin.initIMLogin("native_page_send_message", new IMResultCallBack<Object>() {
                        @Override
                        public void onResult(ErrorCode errorCode, Object o, Exception e) {

                        }
                    });
                    EbkTraceHelper.authStatus(2);
                    EbkTraceHelper.refreshIMToken();
                }
                AppMethodBeat.o(7040);
            }
        });
        AppMethodBeat.o(7353);
    }

    private void processSendVideo(List<CTIMVideoInfo> mediaList) {
        if (PatchProxy.proxy(new Object[]{mediaList}, this, changeQuickRedirect, false, 6367, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7374);
        EbkTraceHelper.imClickSendMessage(6, getBizType(), getChatId());
        // Null or empty lists return here. Null items and items with no video path are skipped one
        // by one. A cover path may be empty.
        if (Utils.emptyList(mediaList)) {
            AppMethodBeat.o(7374);
            return;
        }
        for (CTIMVideoInfo videoInfo : mediaList) {
            if (videoInfo == null) {
                continue;
            }
            String videoPath = videoInfo.videoPath;
            String imagePath = videoInfo.coverPath;
            if (StringUtils.isEmptyOrNull(videoPath)) {
                continue;
            }
            EbkChatMessage ebkChatMessage = EbkChatMessageHelper.createVideoMessageItem(videoPath, imagePath, videoInfo, getChatId());
            // A message that cannot be built shows one failure toast per video. The other videos
            // in the list are still sent.
            if (ebkChatMessage != null && ebkChatMessage.getChatMessage() != null) {
                ebkChatMessage.getChatMessage().setBizType(getBizType());
                sendMessageBySDK(ebkChatMessage, 6);
            } else {
                EbkToastHelper.showSendFailed();
            }
        }
        AppMethodBeat.o(7374);
    }


    //消息转移
    private void processTransferGroup(List<IMMessage> messages) {
        if (PatchProxy.proxy(new Object[]{messages}, this, changeQuickRedirect, false, 6385, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7419);
        sout("messages：" + JsonUtils.toJson(messages));
        // Only custom system messages whose action matches this code, ignoring case, are handled.
        // Every other message is passed over.
        for (IMMessage imMessage : messages) {
            if (!(imMessage.getContent() instanceof IMCustomSysMessage)) {
                continue;
            }
            IMCustomSysMessage imCustomSysMessage = (IMCustomSysMessage) imMessage.getContent();
            String action = imCustomSysMessage.getAction();
            if (!"NBZ65".equalsIgnoreCase(action)) {
                continue;
            }
            sout("imMessage：" + JsonUtils.toJson(imMessage));
            try {
                // getExt() must hold a JSON object. optString returns an empty string for a
                // missing targetGid, which then fails the equality check above and still starts a
                // chat with an empty gid.
                JSONObject json = new JSONObject(imCustomSysMessage.getExt());
                String gid = json.optString("targetGid");
                String nowChatId = EbkChatActivity.this.getChatId();
                String nowBizType = EbkChatActivity.this.getBizType();
                sout("nowChatId：" + nowChatId);
                sout("nowBizType：" + nowBizType);
                sout("gid：" + gid);
                // A target equal to the current chat is skipped so a transfer message for this
                // chat never reopens it; the loop then looks at later messages.
                if (gid.equalsIgnoreCase(EbkChatActivity.this.getChatId())) {
                    continue;
                }
                String newService = json.optString("targetBizType");
                sout("servicetype：" + newService);
                EbkChatActivity.startChat(newService, gid);
                EbkTraceHelper.biztypeTransfer(nowBizType, nowChatId, newService, gid);
            } catch (Exception ex) {
                EbkTraceHelper.traceImCommonError("EbkChatActivity_processTransferGroup", ex.getMessage());
                continue;
            }
            // Only the first usable transfer opens a chat. Any message whose ext fails to parse is
            // traced and skipped, so a bad entry never stops the search.
            break;
        }
        AppMethodBeat.o(7419);
    }

    private void registerEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6395, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7431);
        // The callback may arrive off the main thread. sendOrderCard moves the UI work onto the UI
        // thread itself.
        CtripEventCenter.getInstance().register("IM_SEND_ORDER_DATA", "IM_SEND_ORDER_DATA", new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String s, JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{s, jsonObject}, this, changeQuickRedirect, false, 6540, new Class[]{String.class, JSONObject.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7074);
                EbkChatActivity.this.sendOrderCard(jsonObject);
                AppMethodBeat.o(7074);
            }
        });
        AppMethodBeat.o(7431);
    }


    private void removeChatListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6394, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7430);
        // The chat listener is removed for the current chat id. It must match the id that was used
        // when registering, so chatId should not change in between.
        IMSDK.getService(IMChatService.class).removeChatListener(this, getChatId());
        IMSDK.getService(IMConnectionService.class).removeConnectionListener(this);
        AppMethodBeat.o(7430);
    }

    private void scrollToBottom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6356, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7300);
        // Only mLayoutManager is checked. mRecyclerView and mAdapter must already be set when this
        // runs.
        if (mLayoutManager == null) {
            AppMethodBeat.o(7300);
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6495, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(7023);
                // The scroll is posted on the RecyclerView so it runs after the pending layout
                // pass and the newest item has a position. With 5 messages it scrolls to index 4.
                // With none, the position is -1.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6496, new Class[0]).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(7022);
                        int size = mAdapter.getMessages().size();
                        mLayoutManager.scrollToPositionWithOffset(size - 1, 0);
                        AppMethodBeat.o(7022);
                    }
                });
                AppMethodBeat.o(7023);
            }
        });
        AppMethodBeat.o(7300);
    }

    /**
     * 通过BFF接口发送消息，结果回调给sendMessageCallback
     */
    private void sendMessageByBff(SendIMMessageRequest request, final SendMessageCallback sendMessageCallback) {
        if (PatchProxy.proxy(new Object[]{request, sendMessageCallback}, this, changeQuickRedirect, false, 6365, new Class[]{SendIMMessageRequest.class, SendMessageCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7362);
        EbkChatSender.instance().sendImMessageBody(this, request, new EbkSenderCallback<SendIMMessageResponse>() {
            @Override
            public boolean onFail(Context context, RetApiException ex) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, ex}, this, changeQuickRedirect, false, 6502, new Class[]{Context.class, RetApiException.class});
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                AppMethodBeat.i(7045);
                sout("onFail ex：" + JSONUtils.toJson(ex));
                if (sendMessageCallback != null) {
                    sendMessageCallback.onError(ex);
                }
                // The caller's onError runs before the default failure handling, and the default's
                // return value is passed on. onSuccess instead returns false without calling the
                // default.
                boolean onFail = super.onFail(context, ex);
                AppMethodBeat.o(7045);
                return onFail;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull SendIMMessageResponse response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 6501, new Class[]{Context.class, SendIMMessageResponse.class});
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                AppMethodBeat.i(7035);
                if (sendMessageCallback != null) {
                    sendMessageCallback.onSuccess(response);
                }
                AppMethodBeat.o(7035);
                // Returning false leaves the sender's default success handling in place.
                return false;
            }
        });
        AppMethodBeat.o(7362);
    }

    /**
     * Sends a custom message built from sendIMMessageInfo through the BFF with a loading overlay.
     * Unlike processSendText, it adds no local bubble and updates no list item.
     */
    private void sendMessageByBffWithoutUpdate(SendIMMessageInfo sendIMMessageInfo, final SendMessageCallback sendMessageCallback) {
        if (PatchProxy.proxy(new Object[]{sendIMMessageInfo, sendMessageCallback}, this, changeQuickRedirect, false, 6399, new Class[]{SendIMMessageInfo.class, SendMessageCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7435);
        // The loading view is shown here and hidden on both error and success below, so every path
        // that reaches a callback closes it. It is hidden through mActivity, not this, so
        // mActivity must refer to this screen.
        EbkChatLoadingHelper.showLoading(this);
        sendMessageByBff(buildSendIMCustomMessageRequest(sendIMMessageInfo), new SendMessageCallback() {
            @Override
            public void onError(@Nullable RetApiException ex) {
                if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 6544, new Class[]{RetApiException.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7077);
                EbkChatLoadingHelper.hideLoading(mActivity);
                if (sendMessageCallback != null) {
                    sendMessageCallback.onError(ex);
                }
                AppMethodBeat.o(7077);
            }

            @Override
            public void onSuccess(@Nullable SendIMMessageResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6543, new Class[]{SendIMMessageResponse.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7071);
                EbkChatLoadingHelper.hideLoading(mActivity);
                if (sendMessageCallback != null) {
                    sendMessageCallback.onSuccess(response);
                }
                AppMethodBeat.o(7071);
            }
        });
        AppMethodBeat.o(7435);
    }

    private void sendMessageBySDK(EbkChatMessage ebkChatMessage, int imMessageType) {
        if (PatchProxy.proxy(new Object[]{ebkChatMessage, new Integer(imMessageType)}, this, changeQuickRedirect, false, 6381, new Class[]{EbkChatMessage.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(7408);
        if (ebkChatMessage != null && ebkChatMessage.getChatMessage() != null) {
            IMMessage chatMessage = ebkChatMessage.getChatMessage();
            // Outgoing messages are marked UNREAD before they are shown or sent.
            chatMessage.setReceivedStatus(MessageReceivedStatus.UNREAD);
            // The local id is rebuilt from the current time on every send. Two videos sent within
            // one millisecond of each other would get the same id.
            chatMessage.setLocalId("ebk_" + getChatId() + "_" + System.currentTimeMillis());
            ebkChatMessage.setSending(true);
            // The bubble is added in the sending state before the SDK call, so it shows at once.
            // sendMessageBySDKAided later updates this same object from onSent.
            listDataAddOneLocal(ebkChatMessage);

            EbkChatMessageHelper.sendMessage(ebkChatMessage, new IMSendMessageCallBack() {
                @Override
                public void onSent(IMMessage iMMessage, MessageSendStatus messageSendStatus, String exceptionDescription) {
                    if (PatchProxy.proxy(new Object[]{iMMessage, messageSendStatus, exceptionDescription}, this, changeQuickRedirect, false, 6528, new Class[]{IMMessage.class, MessageSendStatus.class, String.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(7056);
                    LogUtil.d("onSent:" + messageSendStatus + " exceptionDes:" + exceptionDescription);

                    EbkChatActivity.this.sendUBTMessage(iMMessage, messageSendStatus, imMessageType);
                    EbkChatActivity.this.sendMessageBySDKAided(ebkChatMessage, iMMessage, messageSendStatus, exceptionDescription);

                    AppMethodBeat.o(7056);
                }

                @Override
                public void sessionID(String sessionID) {

                }
            });
            AppMethodBeat.o(7408);
            return;
        }

        AppMethodBeat.o(7408);
    }

    private void sendOrderCard(JSONObject obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 6373, new Class[]{JSONObject.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7390);
        EbkTraceHelper.imClickSendMessage(2, getBizType(), getChatId());
        if (obj == null) {
            AppMethodBeat.o(7390);
            return;
        }

        // A missing, null or blank orderId ends here, after the click has already been traced.
        if (!obj.has("orderId")) {
            AppMethodBeat.o(7390);
            return;
        }
        final String orderId = obj.optString("orderId");
        if (StringUtils.isNullOrWhiteSpace(orderId)) {
            AppMethodBeat.o(7390);
            return;
        }

        // The local order card touches the list, so it is built on the UI thread whatever thread
        // delivered the event.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6512, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(7038);
                sendOrderLocalCard(new EbkChatSendOrderEvent(orderId));
                AppMethodBeat.o(7038);
            }
        });

        AppMethodBeat.o(7390);
    }

}
