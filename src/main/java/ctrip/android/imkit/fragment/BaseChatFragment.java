package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.dependent.ChatImageManager;
import ctrip.android.imkit.dependent.ChatVoIPManager;
import ctrip.android.imkit.implus.VoIPMessageType;
import ctrip.android.imkit.presenter.ChatDetailPresenter;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.GetConversationEvent;
import ctrip.android.imkit.widget.chat.ChatEditText;
import ctrip.android.imkit.widget.chat.ChatMessageInputBar;
import ctrip.android.imkit.widget.chat.ChatRecyclerAdapter;
import ctrip.android.imkit.widget.gallery.GalleryView;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.manager.EventBusManager;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMUserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The chat screen the single and group chats build on. It reads the chat from its arguments
 * ("chatId", the message to share as "chatMessage", "chatFrom", "chatBizType", "fromBu"), shows the
 * conversation's messages through its ChatDetailPresenter and sends what the input bar gives it.
 * Subclasses name the chat (generateChatId, generateConversationType) and add their own entries.
 */
public abstract class BaseChatFragment extends BasePresenterFragment<ChatDetailContact.IPresenter> implements ChatDetailContact.IView {
    /** Messages loaded a page. */
    private static final int ONE_PAGE_MESSAGE_COUNT = 20;

    protected String chatId;
    protected String bizType;
    protected String chatFrom;
    protected boolean fromBu;
    /** A message to forward into this chat once it is open (null: none). */
    protected IMMessage sharedMessage;
    protected IMUserInfo partnerUserInfo;
    protected IMConversation conversationInfo;
    /** The thread (service session) the messages sent here belong to. */
    protected String customerThreadID;

    protected TextView titleView;
    protected ChatMessageInputBar chatMessageInputBar;
    protected ChatEditText chat_input;
    protected RecyclerView recyclerView;
    protected ChatRecyclerAdapter chatRecyclerAdapter;
    protected View vsChatNotice;
    protected View closeCustomer;
    protected ImageView ivRing;
    private GalleryView galleryView;

    /**
     * Called once, in onActivityCreated, for the adapter and the presenter. onEvent matches
     * against the "chatId" argument, not this.
     */
    public abstract String generateChatId();

    /**
     * GROUP_CHAT switches the input bar into group mode.
     */
    public abstract ConversationType generateConversationType();

    /** Whether the page offers a voice call. */
    public boolean needVoIPEntrance() {
        return false;
    }

    /** Whether the page offers sending an order. */
    public boolean needOrderEntrance() {
        return false;
    }

    /** Whether this is a customer-service (IM+) page. */
    public boolean isIMPlusPage() {
        return false;
    }

    @Override
    public ChatDetailContact.IPresenter createPresenter() {
        return new ChatDetailPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so anything the base class does in onCreate
        // already sees these fields.
        Bundle args = getArguments();
        if (args != null) {
            chatId = args.getString("chatId");
            sharedMessage = args.getParcelable("chatMessage");
            chatFrom = args.getString("chatFrom");
            // Read as Object so the biz type may be stored as a number or a string; String.valueOf
            // gives e.g. 1010 -> "1010". Absent stays null.
            Object chatBizType = args.get("chatBizType");
            bizType = chatBizType == null ? null : String.valueOf(chatBizType);
            // False when the argument is missing.
            fromBu = args.getBoolean("fromBu", false);
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.imkit_fragment_chat, container, false);
        titleView = view.findViewById(R.id.chat_title);
        chatMessageInputBar = view.findViewById(R.id.input_pan);
        recyclerView = view.findViewById(R.id.recycler);
        vsChatNotice = view.findViewById(R.id.chat_notice_stub);
        closeCustomer = view.findViewById(R.id.close_customer);
        ivRing = view.findViewById(R.id.group_chat_title_image_ring);
        galleryView = view.findViewById(R.id.image_gallery);
        view.findViewById(R.id.chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Computed once, so the adapter and the presenter are given the same id.
        String id = generateChatId();
        // The adapter and initChatInfo take the same page size of 20, so paging matches loading.
        chatRecyclerAdapter = new ChatRecyclerAdapter(ONE_PAGE_MESSAGE_COUNT, id, mPresenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(chatRecyclerAdapter);
        chatMessageInputBar.initViewData(getChildFragmentManager(), false);
        // Only GROUP_CHAT pages put the input bar into group mode.
        chatMessageInputBar.setGroupChat(generateConversationType() == ConversationType.GROUP_CHAT);
        chat_input = chatMessageInputBar.getChatEditText();
        chatMessageInputBar.setOnSendMessageListener(new ChatMessageInputBar.OnSendMessageListener() {
            @Override
            public void onSendText(String text) {
                // Each send first scrolls to the bottom through preSendMessage, so the new message
                // is in view.
                preSendMessage();
                sendTextMessage(text);
            }

            @Override
            public void onSendAudio(float seconds, String filePath) {
                preSendMessage();
                mPresenter.sendAudioMessage(seconds, filePath);
            }

            @Override
            public void onSendImage(ArrayList<ChatImageManager.ChatImageInfo> picInfoList) {
                preSendMessage();
                mPresenter.sendImageMessage(picInfoList);
            }

            @Override
            public void onPasteImage(IMMessage message) {
                preSendMessage();
                mPresenter.sendPasteImageMessage(message);
            }

            @Override
            public void onSendAt(String text, Collection<String> values) {
                preSendMessage();
                mPresenter.sendAtMessage(text, values);
            }
        });
        // The chat must be set up in the presenter before its events are registered and anything
        // is loaded.
        mPresenter.initChatInfo(ONE_PAGE_MESSAGE_COUNT, id, generateConversationType());
        mPresenter.registerEvent();
        // Registered before loadConversationInfo, so the GetConversationEvent it leads to is not
        // missed.
        EventBusManager.register(this);
        mPresenter.loadConversationInfo(false);
        mPresenter.loadChatMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, so messages that arrived meanwhile are marked read.
        mPresenter.setPageOnShow(true);
        mPresenter.markAsReadLocal(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.setPageOnShow(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered with the views, mirroring onActivityCreated, so events no longer reach
        // views that are gone.
        EventBusManager.unregister(this);
        mPresenter.unregisterEvent();
        // Cleaned last, after its event registration is removed.
        mPresenter.clean();
    }

    /** The conversation this page shows was loaded: keeps it and shows whether it is muted. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetConversationEvent event) {
        // Events for other chats are dropped: only a conversation whose partner id equals chatId
        // is kept.
        if (event == null || event.conversation == null || !TextUtils.equals(event.conversation.getPartnerId(), chatId)) {
            return;
        }
        conversationInfo = event.conversation;
        updateBlockStatus();
    }

    /** Shows the muted mark (ring) when the conversation is muted. */
    public void updateBlockStatus() {
        // Either may be missing: no view yet, or the conversation not yet loaded. Then nothing
        // changes until onEvent calls again.
        if (ivRing != null && conversationInfo != null) {
            ivRing.setVisibility(conversationInfo.getIsBlock() ? View.VISIBLE : View.GONE);
        }
    }

    public void updateTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Stamps a message this page sends with the chat's service thread and business type. */
    public void setMessageParams(IMMessage message) {
        if (message == null) {
            return;
        }
        // An empty thread or biz type leaves the message's own value untouched.
        if (!TextUtils.isEmpty(customerThreadID)) {
            message.setThreadId(customerThreadID);
        }
        if (!TextUtils.isEmpty(bizType)) {
            message.setBizType(bizType);
        }
    }

    public void sendTextMessage(String text) {
        mPresenter.sendTextMessage(text);
    }

    /** Starts a voice call in this chat; the pages that offer one (needVoIPEntrance) override it. */
    public void callOnGroupChat() {
    }

    /** A voice call of this chat ended (or failed to start): logged; pages that call add more. */
    public void onVoIPStatusEvent(ChatVoIPManager.ChatVoIPCallEvent callEvent, VoIPMessageType callType, String sessionId) {
        LogUtil.d("onVoIPStatusEvent", "chatId=" + chatId + " type=" + callType + " session=" + sessionId);
    }

    @Override
    public void preSendMessage() {
        scrollToBottom();
    }

    @Override
    public void refreshThreadID(String threadId) {
        // Empty ids are ignored, so the last known thread stays in use.
        if (!TextUtils.isEmpty(threadId)) {
            customerThreadID = threadId;
        }
    }

    @Override
    public void refreshTitle(int sendMessageType, String otherName) {
        // An empty name keeps the current title.
        if (!TextUtils.isEmpty(otherName)) {
            updateTitleText(otherName);
        }
    }

    @Override
    public void onMessageFirstLoad(List<IMMessage> messageList) {
        scrollToBottom();
    }

    @Override
    public void reSendChatMessage(IMMessage messageItem) {
        mPresenter.reSendChatMessages(messageItem);
    }

    @Override
    public void messageSent(IMMessage message, MessageSendStatus imLocalMessageStatus) {
        // Refreshes the whole list, not just this message. Like the other adapter calls, this is
        // valid only after onActivityCreated has built the adapter.
        chatRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageReload() {
        chatRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToBottom() {
        // Guarded because an empty list would give position -1, and before onActivityCreated there
        // is no adapter.
        if (recyclerView != null && chatRecyclerAdapter != null && chatRecyclerAdapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(chatRecyclerAdapter.getItemCount() - 1);
        }
    }

    /** The unread count of the other chats is not shown on this page. */
    @Override
    public void refreshUnreadCount(boolean isRoot, int unReadCount) {
    }

    /** The read marks are per chat: the single chat refreshes its own (see SingleChatFragment). */
    @Override
    public void refreshReadTag(String haveReadInfo, String msgId, long readExactTime, boolean scroll2Bottom) {
    }

    @Override
    public void showHeadLoading(boolean isRoot) {
        // Needs the adapter, so this is valid only after onActivityCreated.
        chatRecyclerAdapter.showHeadLoading(isRoot);
    }

    @Override
    public void resetAllMessages(List<ImkitChatMessage> imkitChatMessages, boolean hasMore, boolean needClear) {
        // Load-more is set before the messages, so the refresh below shows both together.
        chatRecyclerAdapter.enableLoadMore(hasMore);
        chatRecyclerAdapter.setMessages(imkitChatMessages);
        chatRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showImagesGallery(View view, List<ChatImageManager.ChatImageItem> imageList, int index) {
        ChatImageManager.showImagesGallery(galleryView, view, imageList, index);
    }
}
