package com.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import com.Hotel.MinoTro.sender.model.request.imbff.common.IMMessageOrder;
import com.Hotel.MinoTro.sender.model.request.imbff.common.SendIMMessageInfo;
import com.Hotel.MinoTro.sender.model.response.im.sendImMessageBody.SendIMMessageResponse;
import com.android.common.hui.utils.HUIKeyboardHelper;
import com.android.common.utils.StringUtils;
import com.chat.EbkChatEventBusHelper;
import com.chat.EbkChatLogin;
import com.chat.EbkChatMessageHelper;
import com.chat.helper.EbkToastHelper;
import com.chat.model.even.EbkChatActionFileChooseEvent;
import com.chat.model.even.EbkChatConversationChangedEvent;
import com.chat.model.even.EbkChatConversationChangedType;
import com.chat.model.even.EbkChatFileMessageClickEvent;
import com.chat.model.even.EbkChatSendOrderEvent;
import com.chat.notification.EbkChatNotificationHelper;
import com.chat.richtext.EbkChatMessage;
import com.chat.richtext.SendMessageCallback;
import com.chat.util.IMDialogUtil;
import com.chat.widget.EbkChatRichTextEditor;
import com.chat.widget.IMKitMultiContentDialog;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.ctrip.minotro.aphone.ui.login.safe.FastClickUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetApiException;
import ctrip.android.imbridge.model.image.CTIMImageInfo;
import ctrip.android.imbridge.model.image.CTIMVideoInfo;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.events.EmotionSendEvent;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.listener.IMChatManagerListener;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;
import ctrip.android.imlib.sdk.model.IMFileMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMRevokeMessageNotification;
import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.android.imlib.sdk.utils.NetworkUtil;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This is the conversation screen. It receives input-bar callbacks such as send, pop-up and tap,
 * IM SDK message callbacks, and event-bus events, and passes the work on to the process helpers of
 * the base class.
 */
public class EbkChatActivity extends EbkChatBaseActivity implements EbkChatRichTextEditor.OnSendMessageListener, EbkChatRichTextEditor.OnPansPopListener, IMChatManagerListener, IMConnectionStatusListener, EbkChatRichTextEditor.OnInputTapedListener {
    /**
     * Each non-trivial method first offers the call to PatchProxy; if the proxy reports it as
     * supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    private EbkChatRichTextEditor chatMessageInputBar;


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6403, new Class[0]).isSupported) return;
        // Every AppMethodBeat.i is paired with an AppMethodBeat.o of the same id on every return
        // path. An early return must close the matching id.
        AppMethodBeat.i(7439);

        
        // The chat's notification is removed both on resume and on destroy, so no notification
        // stays up for a conversation that was open.
        EbkChatNotificationHelper.cancelChat(getChatId());

        // The activity is registered with two event buses, so it must leave both. Otherwise a
        // finished activity would keep receiving order, emotion and file events.
        EbkChatEventBusHelper.unregister(this);
        EventBusManager.unregister(this);

        
        removeChatListener();

        
        unregisterCtripEvent();
        HUIKeyboardHelper.hideKeyboard(chatMessageInputBar);

        // The conversation-changed event is posted after the base class has torn down. Listeners
        // therefore see the final state of this chat once the screen is gone.
        super.onDestroy();
        EbkChatEventBusHelper.postOnUiThread(new EbkChatConversationChangedEvent(getChatId(), EbkChatConversationChangedType.onConversationChanged));
        AppMethodBeat.o(7439);
    }

    /**
     * This handler always runs on the main thread because it touches the UI. The emotion and file
     * handlers use the bus default thread instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onEbkChatSendOrderEvent(EbkChatSendOrderEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6425, new Class[]{EbkChatSendOrderEvent.class}).isSupported) return;
        AppMethodBeat.i(7494);
        EbkTraceHelper.imClickSendMessage(2, getBizType(), getChatId());

        // Events can still arrive while the activity is finishing, and those are dropped. The
        // click is traced before this check, so a click that is dropped still shows up in tracing.
        if (activityIsFinishing()) {
            AppMethodBeat.o(7494);
            return;
        }
        sendOrderCard(event);
        AppMethodBeat.o(7494);
    }

    @Subscribe
    @Keep
    public void onEmotionSendEvent(EmotionSendEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6426, new Class[]{EmotionSendEvent.class}).isSupported) return;
        AppMethodBeat.i(7495);
        if (activityIsFinishing()) {
            AppMethodBeat.o(7495);
            return;
        }
        processSendEmoticon(event);
        AppMethodBeat.o(7495);
    }

    @Subscribe
    public void onFileMessageClickEventBus(EbkChatFileMessageClickEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6433, new Class[]{EbkChatFileMessageClickEvent.class}).isSupported)
            return;
        AppMethodBeat.i(7506);
        // A missing event, message or file content ends the handler quietly without opening a
        // preview.
        if (event == null || event.mEbkChatMessage == null) {
            AppMethodBeat.o(7506);
            return;
        }
        // The cast assumes every file-click event carries an IMFileMessage; any other content type
        // would throw here.
        final IMFileMessage imFileMessage = (IMFileMessage) event.mEbkChatMessage.getChatMessageContent();
        if (imFileMessage == null){
            AppMethodBeat.o(7506);
            return;
        }
        // The preview screen gets everything it needs through extras, including whether the
        // message was sent by the user, so it does not have to look the message up again.
        Intent intent = new Intent(getActivity(), EbkChatFilePreviewActivity.class);
        intent.putExtra(EbkChatFilePreviewActivity.FILE_NAME, imFileMessage.getFileName());
        intent.putExtra(EbkChatFilePreviewActivity.FILE_URL, imFileMessage.getFileUrl());
        intent.putExtra(EbkChatFilePreviewActivity.FILE_SIZE, imFileMessage.getFileSize());
        intent.putExtra(EbkChatFilePreviewActivity.FILE_PATH, imFileMessage.getFilePath());
        intent.putExtra(EbkChatFilePreviewActivity.MSG_ID, event.mEbkChatMessage.getMessageId());
        intent.putExtra(EbkChatFilePreviewActivity.MSG_LOCAL_ID, event.mEbkChatMessage.getLocalId());
        intent.putExtra(EbkChatFilePreviewActivity.MSG_BIZ_TYPE, getBizType());
        intent.putExtra(EbkChatFilePreviewActivity.SELF_MESSAGE, event.isSelf);
        intent.putExtra(EbkChatFilePreviewActivity.MSG_REC_TIME, event.mEbkChatMessage.getReceivedTime());
        startActivity(intent);
        AppMethodBeat.o(7506);
    }

    public void showFileSendDialog(EbkChatActionFileChooseEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6391, new Class[]{EbkChatActionFileChooseEvent.class}).isSupported)
            return;

        AppMethodBeat.i(7427);
        final Activity activity = getActivity();
        long fileSize = FileUtil.getFileSize(event.path);
        // Files above the upload limit are rejected before any dialog or message item is created.
        // A file exactly at the limit passes.
        if (fileSize > FileUtil.fileUploadLimit()) {
            IMDialogUtil.showNotifyDialog(activity, "抱歉，仅支持发送30M以内的文件", null);
            AppMethodBeat.o(7427);
            return;
        }
        // The name from the chosen file wins; when there is no file object or its name is empty,
        // the name is taken from the path instead.
        String name = event.file != null ? event.file.getName() : "";
        final String fileName = StringUtils.isEmpty(name) ? FileUtil.getFileNameWithSuffix(event.path) : name;
        // Final copies let the dialog callbacks read these values after this method has returned.
        final long finalFileSize = fileSize;
        IMKitMultiContentDialog.MultiContentModel multiContentModel = new IMKitMultiContentDialog.MultiContentModel();
        multiContentModel.isMultiLayout = true;
        multiContentModel.contentText = fileName;
        multiContentModel.contentType = String.format("[%s]", "文件");
        multiContentModel.rightText = "发送";
        multiContentModel.isGroupChat = true;
        IMDialogUtil.showActionDialog(activity, multiContentModel, new IMDialogUtil.MultiDialogCallback() {
            @Override
            public void onLeftClick() {
                
            }

            @Override
            public void onRightClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6534, new Class[0]).isSupported)
                    return;

                AppMethodBeat.i(7076);
                // The message item is built only when the user confirms, so cancelling the dialog
                // leaves nothing behind.
                final EbkChatMessage fileMessageItem = EbkChatMessageHelper.createFileMessageItem(fileName, finalFileSize, event.path, getChatId());
                // ask before uploading over a non-Wi-Fi connection
                if (Utils.isNetAvailable() && NetworkUtil.getNetworkClassByType(activity) != 1) {
                    IMDialogUtil.showNetConfirmDialog(activity, "当前为移动网络，上传会产生手机流量，是否继续？", new IMDialogUtil.MultiDialogCallback() {
                        @Override
                        public void onLeftClick() {
                            
                        }

                        @Override
                        public void onRightClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6535, new Class[0]).isSupported)
                                return;

                            AppMethodBeat.i(7069);
                            sendChatMessage(fileMessageItem, 8);
                            AppMethodBeat.o(7069);
                        }
                    });

                    // The send is left to the confirm dialog's right button; the early return
                    // stops the message from also being sent unconditionally below.
                    AppMethodBeat.o(7076);
                    return;
                }
                sendChatMessage(fileMessageItem, 8);
                AppMethodBeat.o(7076);
            }
        });
        AppMethodBeat.o(7427);
    }

    /**
     * The local message list is read to find the last local message id when new messages arrive.
     */
    private List<EbkChatMessage> mDataList;
    
    private boolean isLoadingHistory;
    private boolean hasHistory;

    @Override
    public void onPopUp(boolean isPopUp) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPopUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6414, new Class[]{boolean.class}).isSupported)
            return;
        AppMethodBeat.i(7463);
        sout("onPopUp isPopUp:" + isPopUp);
        // The list scrolls to the bottom only when the panel opens, not when it closes.
        if (isPopUp) scrollToBottom();
        AppMethodBeat.o(7463);
    }

    @Override
    public void onInputTapped() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6415, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(7465);
        scrollToBottom();
        AppMethodBeat.o(7465);

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6401, new Class[0]).isSupported) return;
        AppMethodBeat.i(7437);
        super.onResume();
        EbkChatNotificationHelper.cancelChat(getChatId());
        
        // A read receipt is sent both on resume and on pause, so messages that arrive while the
        // screen is visible are acknowledged when the user leaves.
        sendReadReceipt();
        AppMethodBeat.o(7437);

    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6402, new Class[0]).isSupported) return;
        AppMethodBeat.i(7438);
        super.onPause();
        sendReadReceipt();
        AppMethodBeat.o(7438);
    }

    @Override
    public void onTextChanged(int count) {
    }

    @Override
    public void onSendAt(String atText, Collection<String> atUserIds) {
        if (PatchProxy.proxy(new Object[]{atText, atUserIds}, this, changeQuickRedirect, false, 6408, new Class[]{String.class, Collection.class}).isSupported)
            return;
        AppMethodBeat.i(7450);
        sout("onSendAt");

        AppMethodBeat.o(7450);
    }

    @Override
    public void onPasteImage(IMMessage imessage) {
        if (PatchProxy.proxy(new Object[]{imessage}, this, changeQuickRedirect, false, 6409, new Class[]{IMMessage.class}).isSupported)
            return;
        AppMethodBeat.i(7451);
        sout("onPasteImage");

        AppMethodBeat.o(7451);
    }

    @Override
    public void onSendImage(List<CTIMImageInfo> imessage) {
        if (PatchProxy.proxy(new Object[]{imessage}, this, changeQuickRedirect, false, 6406, new Class[]{List.class}).isSupported)
            return;
        AppMethodBeat.i(7447);
        sout("onSendImage");
        processSendImage(imessage);
        AppMethodBeat.o(7447);

    }

    @Override
    public void onSendVideo(List<CTIMVideoInfo> imessage) {
        if (PatchProxy.proxy(new Object[]{imessage}, this, changeQuickRedirect, false, 6407, new Class[]{List.class}).isSupported)
            return;
        AppMethodBeat.i(7449);
        sout("onSendVideo");
        processSendVideo(imessage);
        AppMethodBeat.o(7449);
    }

    @Override
    public void onSendDid(View mView) {
        if (PatchProxy.proxy(new Object[]{mView}, this, changeQuickRedirect, false, 6410, new Class[]{View.class}).isSupported)
            return;
        AppMethodBeat.i(7454);
        sout("onSendDid");
        processSendDid();
        AppMethodBeat.o(7454);
    }

    @Override
    public void onSendLocation(EbkChatMessage imessage) {
        if (PatchProxy.proxy(new Object[]{imessage}, this, changeQuickRedirect, false, 6411, new Class[]{EbkChatMessage.class}).isSupported)
            return;
        AppMethodBeat.i(7456);
        sout("onSendLocation");
        processSendLocation(imessage);
        AppMethodBeat.o(7456);
    }

    @Override
    public void onSendSteward() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6412, new Class[0]).isSupported) return;
        AppMethodBeat.i(7459);
        processSendSteward();
        AppMethodBeat.o(7459);
    }

    @Override
    public void onSendText(String imessage) {
        if (PatchProxy.proxy(new Object[]{imessage}, this, changeQuickRedirect, false, 6405, new Class[]{String.class}).isSupported)
            return;
        AppMethodBeat.i(7445);
        sout("onSendText");
        processSendText(imessage);
        AppMethodBeat.o(7445);
    }

    @Override
    public void onReceiveMessage(List<IMMessage> messages) {
        if (PatchProxy.proxy(new Object[]{messages}, this, changeQuickRedirect, false, 6416, new Class[]{List.class}).isSupported)
            return;
        AppMethodBeat.i(7473);
        
        sout("onReceiveMessage messages:" + JsonUtils.toJson(messages));
        // Group transfer handling runs before normal receive handling, and that order is kept.
        processTransferGroup(messages);
        processReceiveMessage(messages);
        // The ids are collected after the messages have been processed, and only for tracing. Any
        // exception here is caught so that tracing can never stop message delivery. With a null or
        // empty batch, the ids stay as empty strings and the list stays empty.
        ArrayList<String> allRemoteMessageIds = new ArrayList<>();
        String localLastMessageId = "";
        String remoteLastMessageId = "";
        try {
            if (messages != null && !messages.isEmpty()) {
                for (IMMessage message : messages) {
                    allRemoteMessageIds.add(message.getMessageId());
                }
                // The first element of the batch is recorded as the remote "last" id, so this
                // assumes the batch lists the newest message first. The local last id comes from
                // the end of mDataList instead.
                remoteLastMessageId = messages.get(0).getMessageId();
            }
            if (mDataList != null && !mDataList.isEmpty()) {

                int lastIndex = mDataList.size() - 1;
                // This check is always true once the list is known to be non-empty.
                if (lastIndex >= 0 && lastIndex < mDataList.size()) {
                    localLastMessageId = mDataList.get(lastIndex).getMessageId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EbkTraceHelper.receiveMsgsInDetailPage(localLastMessageId, remoteLastMessageId, allRemoteMessageIds);
        AppMethodBeat.o(7473);
    }

    @Override
    public void onReceiveTypingMessage(int code, String conversationId, String senderSmbid) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), conversationId, senderSmbid}, this, changeQuickRedirect, false, 6418, new Class[]{int.class, String.class, String.class}).isSupported)
            return;
        AppMethodBeat.i(7481);
        sout("onReceiveTypingMessage conversationId:" + conversationId);
        
        AppMethodBeat.o(7481);
    }

    @Override
    public void onReceiveMessageReceipt(String conversationId, String messageId, long sendDate) {
        
        if (PatchProxy.proxy(new Object[]{conversationId, messageId, new Long(sendDate)}, this, changeQuickRedirect, false, 6417, new Class[]{String.class, String.class, long.class}).isSupported)
            return;
        AppMethodBeat.i(7478);
        sout("onReceiveMessageReceipt conversationId:" + conversationId);
        processReceiveMessageReceipt(conversationId, messageId, sendDate);
        AppMethodBeat.o(7478);
    }

    @Override
    public void onRecvRevokeMessageNotification(IMRevokeMessageNotification imRevokeMessageNotification) {
        if (PatchProxy.proxy(new Object[]{imRevokeMessageNotification}, this, changeQuickRedirect, false, 6420, new Class[]{IMRevokeMessageNotification.class}).isSupported)
            return;
        AppMethodBeat.i(7484);
        sout("onRecvRevokeMessageNotification :");
        processRecvRevokeMessageNotification(imRevokeMessageNotification);
        AppMethodBeat.o(7484);
    }

    @Override
    public void onMessageSyncStatusChange(int i, boolean b) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6419, new Class[]{int.class, boolean.class}).isSupported)
            return;
        AppMethodBeat.i(7483);
        sout("onMessageSyncStatusChange status:" + i);
        AppMethodBeat.o(7483);
    }


    private boolean hasHistory() {
        return hasHistory;
    }

    private boolean isLoadingHistory() {
        return isLoadingHistory;
    }

    /**
     * This returns the activity itself, so anonymous callbacks can reach it without qualifying
     * this.
     */
    private Activity getActivity() {
        return this;
    }


    /**
     * This is the entry point for opening a chat. Rapid repeat taps are ignored. When the login
     * state has been lost, the login is checked first and the request is made from the callback
     * whatever the result, so the chat is still attempted after a failed check.
     */
    public static void startChat(final String bizType, final String chatId, final String orderId) {
        if (PatchProxy.proxy(new Object[]{bizType, chatId, orderId}, null, changeQuickRedirect, true, 6341, new Class[]{String.class, String.class, String.class}).isSupported)
            return;
        AppMethodBeat.i(7102);
        LogUtil.d("startChat chatId:" + chatId + " bizType:" + bizType + " orderId:" + orderId);

        if (FastClickUtil.isRapidClick()) {
            AppMethodBeat.o(7102);
            return;
        }

        if (EbkChatLogin.isLossLoginState()) {
            IMResultCallBack<Object> resultCallBack = new IMResultCallBack<Object>() {
                @Override
                public void onResult(IMResultCallBack.ErrorCode errorCode, Object o, Exception e) {
                    if (PatchProxy.proxy(new Object[]{errorCode, o, e}, this, changeQuickRedirect, false, 6494, new Class[]{IMResultCallBack.ErrorCode.class, Object.class, Exception.class}).isSupported)
                        return;
                    AppMethodBeat.i(6985);
                    startChatRequest(bizType, chatId, orderId);
                    AppMethodBeat.o(6985);

                }
            };

            EbkChatLogin.checkLoginState(resultCallBack);
        } else {
            startChatRequest(bizType, chatId, orderId);
        }

        AppMethodBeat.o(7102);
    }

    /**
     * A repeated tap within the fast-click window is ignored, and so is a null event. A null or
     * whitespace order id is normalised before it is wrapped into the "Order" message.
     */
    private void sendOrderCard(EbkChatSendOrderEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6374, new Class[]{EbkChatSendOrderEvent.class}).isSupported)
            return;
        AppMethodBeat.i(7392);
        if (isOrderSendFastClick()) {
            AppMethodBeat.o(7392);
            return;
        }
        if (event == null) {
            AppMethodBeat.o(7392);
            return;
        }
        final String message = StringUtils.changeNullOrWhiteSpace(event.getOrderId());
        SendIMMessageInfo sendIMMessageInfo = new SendIMMessageInfo();
        sendIMMessageInfo.setType("Order");
        sendIMMessageInfo.setOrder(new IMMessageOrder(message));
        // The order card is sent without updating the local list. On success, the view scrolls so
        // the new content shows; on failure, only a toast is shown and the failure is traced.
        sendMessageByBffWithoutUpdate(sendIMMessageInfo, new SendMessageCallback() {
            @Override
            public void onSuccess(@Nullable SendIMMessageResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6513, new Class[]{SendIMMessageResponse.class}).isSupported)
                    return;
                AppMethodBeat.i(7043);
                EbkTraceHelper.imSendMessage("200", "service", 2, getBizType(), getChatId(), "");
                EbkToastHelper.showSendSuccess();
                scrollToBottom();
                AppMethodBeat.o(7043);
            }

            @Override
            public void onError(@Nullable RetApiException exception) {
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 6514, new Class[]{RetApiException.class}).isSupported)
                    return;
                AppMethodBeat.i(7051);
                EbkTraceHelper.imSendMessageResult(exception, "service", 2, getBizType(), getChatId(), "");
                EbkToastHelper.showSendFailed();
                AppMethodBeat.o(7051);
            }
        });
        AppMethodBeat.o(7392);
    }

}
