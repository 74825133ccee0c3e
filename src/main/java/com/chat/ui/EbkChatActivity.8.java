package com.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.response.im.queryImGroupInfo.IMGroupInfo;
import com.android.app.helper.EbkSharkHelper;
import com.android.app.helper.EbkThreadHelper;
import com.android.app.trace.DebugIMTrace;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.chat.EbkChatConversationHelper;
import com.chat.EbkChatEventBusHelper;
import com.chat.EbkChatLogin;
import com.chat.EbkChatMessageHelper;
import com.chat.helper.EbkChatDataHelper;
import com.chat.model.even.EbkChatActionFileChooseEvent;
import com.chat.model.even.EbkChatClickAssociateEvent;
import com.chat.model.even.EbkChatCloseCustomerResultEvent;
import com.chat.model.even.EbkChatCompleteSessionEvent;
import com.chat.model.even.EbkChatImageMessageClickEvent;
import com.chat.model.even.EbkChatInvoiceClickEvent;
import com.chat.model.even.EbkChatMessageActionRevokeEvent;
import com.chat.model.even.EbkChatMessageActionSendDidEvent;
import com.chat.model.even.EbkChatVideoMessageClickEvent;
import com.chat.richtext.EbkChatMessage;
import com.chat.sender.model.FAQItem;
import com.chat.widget.EbkChatRichTextEditor;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.listener.IMChatManagerListener;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;
import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EbkChatActivity extends EbkChatBaseActivity implements
    EbkChatRichTextEditor.OnSendMessageListener,
    EbkChatRichTextEditor.OnPansPopListener,
    IMChatManagerListener,
    IMConnectionStatusListener,
    EbkChatRichTextEditor.OnInputTapedListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout mCompleteSessionTips;
    private Activity mActivity;
    private List<EbkChatMessage> mDataList;
    private EbkChatRichTextEditor chatMessageInputBar;

    private IMGroupInfo groupInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6344, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7149);
        super.onCreate(savedInstanceState);
        mActivity = this;
        EbkUBTAgent.startPageView("10650039109");
        EbkChatEventBusHelper.register(this);
        EventBusManager.register(this);

        // Without an intent there is no chat id or biz type to load, so the page closes at once;
        // the event bus registrations above are already in place by this point.
        if (getIntent() == null) {
            finish();
            AppMethodBeat.o(7149);
            return;
        }

        setContentView(R.layout.ebk_chat_activity_chat_layout);

        // A failed init leaves the layout inflated but skips views, listeners, history loading and
        // the IM SDK listeners, so no code below may assume those ran.
        boolean success = initData();
        if (!success) {
            AppMethodBeat.o(7149);
            return;
        }

        initViews();
        initListener();
        initActionListener();
        // History is loaded before the network data and the SDK listeners are added, so the first
        // page comes from local storage.
        sout("loadMoreHistoryMessages_log load from first");
        loadMoreHistoryMessages();

        initNetData();
        addIMSDKListener();
        registerEvents();

        // The read receipt goes out 500 ms later on the UI thread, after the first history load
        // has been started, not in step with it.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6545, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(7006);
                sendReadReceipt();
                AppMethodBeat.o(7006);
            }
        }, 500);

        AppMethodBeat.o(7149);
    }

    /**
     * Opens a chat with no order id.
     */
    public static void startChat(String bizType, String chatId) {
        if (PatchProxy.proxy(new Object[]{bizType, chatId}, null, changeQuickRedirect, true, 6340, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7091);
        startChat(bizType, chatId, null);
        AppMethodBeat.o(7091);
    }

    /**
     * The session lookup starts on the UI thread; when no group info comes back, a toast is shown
     * and no page opens.
     */
    private static void startChatRequest(final String bizType, final String chatId, final String orderId) {
        if (PatchProxy.proxy(new Object[]{bizType, chatId, orderId}, null, changeQuickRedirect, true, 6342, new Class[]{String.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7110);
        LogUtil.d("startChatRequest chatId:" + chatId + " bizType:" + bizType);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EbkChatConversationHelper.getChatSession(chatId, new EbkChatConversationHelper.GetChatSessionCallback() {
                    @Override
                    public void onGetChatSession(final IMGroupInfo imGroupInfo) {
                        if (PatchProxy.proxy(new Object[]{imGroupInfo}, this, changeQuickRedirect, false, 6540, new Class[]{IMGroupInfo.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(7022);
                        if (imGroupInfo == null) {
                            LogUtil.d("startChatRequest chatSession==null");
                            ToastUtils.show(EbkSharkHelper.getNativeString("key.ebk.im.native.order.init.info.fail", "加载订单信息失败，请稍后再试"));
                            AppMethodBeat.o(7022);
                            return;
                        }
                        startChatPage(bizType, imGroupInfo, chatId, orderId);
                        AppMethodBeat.o(7022);
                    }
                });
            }
        });
        AppMethodBeat.o(7110);
    }

    static void startChatPage(final String bizType, final IMGroupInfo groupInfo, String chatId, final String orderId) {
        if (PatchProxy.proxy(new Object[]{bizType, groupInfo, chatId, orderId}, null, changeQuickRedirect, true, 6343, new Class[]{String.class, IMGroupInfo.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7136);
        try {
            LogUtil.d("startChatPage chatId:" + chatId);
            // The group info is cached under the chat id before the activity starts, so the new
            // page can read it from EbkChatDataHelper in place of passing it in the bundle.
            EbkChatDataHelper.putImGroupInfo(chatId, groupInfo);

            // The new chat page is launched from whatever activity is on top of the stack; with
            // none, only a trace and a toast result.
            final Activity activity = ActivityStack.Instance().curr();
            // A trace with code 0 marks the attempt; a failure path below sends the same trace
            // with code 1 and a reason.
            EbkTraceHelper.imStartChatPage("", 0);
            if (activity == null) {
                EbkTraceHelper.imStartChatPage("activity == null", 1);
                ToastUtils.show(EbkSharkHelper.getNativeString("key.ebk.im.native.startchat.fail", "页面加载失败，请稍后再试"));
                AppMethodBeat.o(7136);
                return;
            }

            final Intent intent = new Intent(activity, EbkChatActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putString("EXTRA_BIZ_TYPE", bizType);
            bundle.putString("EXTRA_GROUP_CHAT_ID", chatId);
            // The order id extra is put only when it has some non-blank text, so readers must
            // treat a missing key as "no order".
            if (StringUtils.isNotNullOrWhiteSpace(orderId)) {
                bundle.putString("EXTRA_GROUP_ORDER_ID", orderId);
            }
            // CLEAR_TOP means that if an EbkChatActivity is already in the task, the activities
            // above it are closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            LogUtil.d("startChatPage activity:" + activity.getClass().getSimpleName());
            // When the launcher was itself a chat page, it is finished one second later, so
            // switching chats does not stack one chat page on another.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6538, new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(7007);
                    if (activity instanceof EbkChatActivity) {
                        LogUtil.d("activity.finish()");
                        activity.finish();
                    }
                    AppMethodBeat.o(7007);
                }
            }, 1000);
        } catch (Exception e) {
            try {
                EbkTraceHelper.imStartChatPage("exception:" + StringUtils.changeNullOrWhiteSpace(e.getMessage()), 1);
            } catch (Exception e2) {
                EbkTraceHelper.imStartChatPage("exception default", 1);
            }
        }
        AppMethodBeat.o(7136);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 6404, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7441);
        if (resultCode == RESULT_OK) {
            // Request code 104 is the file picker result. Only a file the IM FileUtil accepts is
            // passed on through the event bus; else a toast shows and super is skipped.
            if (requestCode == 104) {
                // data is read without a null check, so this relies on the picker always returning
                // an intent with RESULT_OK.
                Uri uri = data.getData();
                String selectFilePath = null;
                String selectFileType = null;
                File file = null;
                if (uri != null) {
                    file = FileUtil.getFileFromUri(this, uri);
                    if (file != null) {
                        selectFilePath = file.getPath();
                        selectFileType = FileUtil.getFileType(selectFilePath);
                    }
                }
                //正常返回
                if (file != null && FileUtil.canSendFile(selectFileType)) {
                    EbkChatEventBusHelper.post(new EbkChatActionFileChooseEvent(file, selectFilePath));
                } else {
                    ToastUtils.show(this, "暂不支持该类型的文件");
                    AppMethodBeat.o(7441);
                    return;
                }
            }
        }
        // Every other request code and result goes to the base class.
        super.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(7441);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseCustomerResultEventBus(EbkChatCloseCustomerResultEvent closeCustomerResultEvent) {
        if (PatchProxy.proxy(new Object[]{closeCustomerResultEvent}, this, changeQuickRedirect, false, 6422, new Class[]{EbkChatCloseCustomerResultEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7489);
        // Events can arrive while the page is closing; these are dropped.
        if (activityIsFinishing() || closeCustomerResultEvent == null) {
            AppMethodBeat.o(7489);
            return;
        }
        // A failed close shows the error only when no other part has shown it and the text is not
        // blank; a successful close ends the page.
        if (!closeCustomerResultEvent.success && !closeCustomerResultEvent.shownErrorMsg && !StringUtils.isNullOrWhiteSpace(closeCustomerResultEvent.errorMsg)) {
            ToastUtils.show(getApplicationContext(), closeCustomerResultEvent.errorMsg);
            AppMethodBeat.o(7489);
            return;
        }
        if (closeCustomerResultEvent.success) {
            finish();
        }
        AppMethodBeat.o(7489);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompleteSession(EbkChatCompleteSessionEvent completeSessionEvent) {
        if (PatchProxy.proxy(new Object[]{completeSessionEvent}, this, changeQuickRedirect, false, 6423, new Class[]{EbkChatCompleteSessionEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7491);
        sout("onCompleteSession");
        // Once the session is complete, the input bar is limited to transfer and the completion
        // tip is shown; sendOrderSuccess undoes both.
        chatMessageInputBar.setOnlyTransShow();
        ViewUtils.setVisibility(mCompleteSessionTips, View.VISIBLE);
        AppMethodBeat.o(7491);
    }


    private void unregisterCtripEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6396, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7432);
        // Removes the listener for IM_SEND_ORDER_DATA; the same string is used as both the event
        // name and the owner key.
        CtripEventCenter.getInstance().unregister("IM_SEND_ORDER_DATA", "IM_SEND_ORDER_DATA");
        AppMethodBeat.o(7432);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionSendDidEventBus(EbkChatMessageActionSendDidEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6424, new Class[]{EbkChatMessageActionSendDidEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7492);
        if (activityIsFinishing()) {
            AppMethodBeat.o(7492);
            return;
        }
        processSendDid();
        AppMethodBeat.o(7492);
    }

    /**
     * Reverses onCompleteSession: it hides the tip, shows the send row again and lifts the send
     * block on the cached group info.
     */
    private void sendOrderSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6400, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7436);
        ViewUtils.setVisibility(mCompleteSessionTips, View.GONE);
        chatMessageInputBar.setSendRlVisible(View.VISIBLE);
        if (this.groupInfo != null) {
            this.groupInfo.setDisableSendMessage(false);
        }
        AppMethodBeat.o(7436);
    }

    /**
     * Two requests run side by side: the server read receipt and local marking of messages as
     * read. Each callback only records its result code in a debug trace, and a null code or
     * exception is recorded as " default".
     */
    private void sendReadReceipt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6397, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7433);
        final String chatId = getChatId();

        Map<String, String> props = new HashMap<>();
        props.put("type", "startSendRead");
        props.put("gid", chatId);
        UBTMobileAgent.getInstance().debugTrace("ebk_im_send_read", props, null);

        EbkChatConversationHelper.sendReadReceiptRequest(chatId, new IMResultCallBack<Object>() {
            @Override
            public void onResult(IMResultCallBack.ErrorCode code, Object o, Exception e) {
                if (PatchProxy.proxy(new Object[]{code, o, e}, this, changeQuickRedirect, false, 6541, new Class[]{IMResultCallBack.ErrorCode.class, Object.class, Exception.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7072);
                String codeMsg = code != null ? StringUtils.changeNullOrWhiteSpace(code.getMessage()) : " default";

                Map<String, String> props = new HashMap<>();
                props.put("type", "sendReadReceiptRequest");
                props.put("code", codeMsg);
                UBTMobileAgent.getInstance().debugTrace("ebk_im_send_read", props, null);

                AppMethodBeat.o(7072);
            }
        });

        EbkChatConversationHelper.markLocalMessagesReadInConversation(chatId, true, new IMResultCallBack<Object>() {
            @Override
            public void onResult(IMResultCallBack.ErrorCode code, Object o, Exception e) {
                if (PatchProxy.proxy(new Object[]{code, o, e}, this, changeQuickRedirect, false, 6542, new Class[]{IMResultCallBack.ErrorCode.class, Object.class, Exception.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7070);
                String codeMsg = code != null ? StringUtils.changeNullOrWhiteSpace(code.getMessage()) : " default";
                String exeMsg = e != null ? StringUtils.changeNullOrWhiteSpace(e.getMessage()) : " default";

                Map<String, String> props = new HashMap<>();
                props.put("type", "markLocalMessagesReadInConversation");
                props.put("code", codeMsg);
                props.put("exception", exeMsg);
                UBTMobileAgent.getInstance().debugTrace("ebk_im_send_read", props, null);

                AppMethodBeat.o(7070);
            }
        });
        AppMethodBeat.o(7433);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickImageMessageEventBus(EbkChatImageMessageClickEvent imageClickEvent) {
        if (PatchProxy.proxy(new Object[]{imageClickEvent}, this, changeQuickRedirect, false, 6429, new Class[]{EbkChatImageMessageClickEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7500);
        // The list is copied into a local so the IO task works on the same list reference that was
        // checked here, even if the field changes later.
        final List<EbkChatMessage> datalist = mDataList;
        if (activityIsFinishing() || imageClickEvent == null ||
            imageClickEvent.messageItem == null || datalist == null || datalist.isEmpty()) {
            AppMethodBeat.o(7500);
            return;
        }

        // Only the page on top of the stack handles image clicks, so a chat page lower in the
        // stack that also gets the event does nothing.
        if (ActivityStack.Instance().curr() != getActivity()) {
            AppMethodBeat.o(7500);
            return;
        }

        // The id and path lists start empty and are filled in handleImageMessageClick on the IO
        // thread.
        final ArrayList<String> imageMsgIdList = new ArrayList<String>();
        final ArrayList<String> imageMsgPicPathList = new ArrayList<String>();
        EbkThreadHelper.runOnIOThread(() -> handleImageMessageClick(datalist, imageMsgPicPathList, imageMsgIdList, imageClickEvent));
        AppMethodBeat.o(7500);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickAssociateEventBus(EbkChatClickAssociateEvent associateClickEvent) {
        if (PatchProxy.proxy(new Object[]{associateClickEvent}, this, changeQuickRedirect, false, 6432, new Class[]{EbkChatClickAssociateEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7504);
        if (activityIsFinishing() || associateClickEvent == null) {
            AppMethodBeat.o(7504);
            return;
        }

        // FAQ association clicks are handled only when isNotClientBiz is true for this page's biz
        // type.
        if (!EbkChatLogin.isNotClientBiz(getBizType())) {
            AppMethodBeat.o(7504);
            return;
        }

        final FAQItem item = associateClickEvent.getItem();
        if (item == null) {
            AppMethodBeat.o(7504);
            return;
        }
        processSendAssociateFaq(item);
        String question = StringUtils.changeNullOrWhiteSpace(item.getQuestion());
        final String sessionId = getChatId();
        // The tapped question is also sent to the debug trace as a robot message for this session;
        // a null question is changed by changeNullOrWhiteSpace first.
        DebugIMTrace.sendRobotMessage(sessionId, "true", "", "", "true", question, "");
        AppMethodBeat.o(7504);
    }

    @Override
    public void onClickBlock() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6413, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7461);
        processBlock();
        AppMethodBeat.o(7461);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickInvoiceEventBus(EbkChatInvoiceClickEvent invoiceClickEvent) {
        if (PatchProxy.proxy(new Object[]{invoiceClickEvent}, this, changeQuickRedirect, false, 6431, new Class[]{EbkChatInvoiceClickEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7503);
        if (activityIsFinishing()) {
            AppMethodBeat.o(7503);
            return;
        }

        // invoiceClickEvent is used here without a null check, unlike the other handlers. The biz
        // type is copied onto the message only when the message, its chatMessage and the biz type
        // all exist.
        EbkChatMessage messageItem = EbkChatMessageHelper.createTextMessageItem(getChatId(), invoiceClickEvent.content);

        if (messageItem != null && messageItem.chatMessage != null && getBizType() != null) {
            messageItem.chatMessage.setBizType(getBizType());
        }
        // Sends through the SDK with tag 12.
        sendMessageBySDK(messageItem, 12);
        AppMethodBeat.o(7503);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionFileChooseEventBus(EbkChatActionFileChooseEvent fileChooseEvent) {
        if (PatchProxy.proxy(new Object[]{fileChooseEvent}, this, changeQuickRedirect, false, 6428, new Class[]{EbkChatActionFileChooseEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7498);
        if (activityIsFinishing()) {
            AppMethodBeat.o(7498);
            return;
        }
        // A missing event or an empty path never opens the send dialog.
        if (fileChooseEvent == null || StringUtils.isEmpty(fileChooseEvent.path)) {
            AppMethodBeat.o(7498);
            return;
        }

        showFileSendDialog(fileChooseEvent);
        AppMethodBeat.o(7498);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickVideoMessageEventBus(EbkChatVideoMessageClickEvent videoClickEvent) {
        if (PatchProxy.proxy(new Object[]{videoClickEvent}, this, changeQuickRedirect, false, 6430, new Class[]{EbkChatVideoMessageClickEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7501);
        if (activityIsFinishing()) {
            AppMethodBeat.o(7501);
            return;
        }

        // Video click handling runs off the main thread.
        EbkThreadHelper.runOnIOThread(() -> handleVideoMessageClick(videoClickEvent));
        AppMethodBeat.o(7501);
    }

    /**
     * Connection status changes are only logged.
     */
    @Override
    public void onChanged(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 6421, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(7487);
        sout("onChanged status:" + status);
        AppMethodBeat.o(7487);
    }

    private void sout(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 6464, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7586);
        LogUtil.d(text);
        AppMethodBeat.o(7586);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionRevokeChatMessageEventBus(EbkChatMessageActionRevokeEvent revokeEvent) {
        if (PatchProxy.proxy(new Object[]{revokeEvent}, this, changeQuickRedirect, false, 6427, new Class[]{EbkChatMessageActionRevokeEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7497);
        // A revoke needs a chat message; events without one are ignored.
        if (revokeEvent != null && revokeEvent.chatMessage != null) {
            processRevokeMessage(revokeEvent.chatMessage);
        }
        AppMethodBeat.o(7497);
    }
}
