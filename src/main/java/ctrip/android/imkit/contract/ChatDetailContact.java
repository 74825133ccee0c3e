/*
 * Defines the presenter and view pair for a single chat conversation screen. IPresenter covers
 * loading, paging, sending, resending, deleting, sharing and read-marking of messages, plus group
 * and user info. IView receives the outcomes: titles, read tags, unread counts, send status and
 * bulk list resets. Messages appear both as the SDK's IMMessage and as the display wrapper
 * ImkitChatMessage, so several methods take one type and return or list the other.
 */
package ctrip.android.imkit.contract;

import android.view.View;

import ctrip.android.imkit.dependent.ChatImageManager;
import ctrip.android.imkit.implus.VoIPMessageType;
import ctrip.android.imkit.viewmodel.IMLocationParams;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.model.IMMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

public interface ChatDetailContact {

    public interface IPresenter extends BasePresenter {

        void setPageOnShow(boolean isOnShow);

        void actionDeleteMessage(IMMessage message);

        /**
         * Overload that identifies the message to delete by its local ID string instead of the
         * IMMessage object.
         */
        void actionDeleteMessage(String localID);

        /**
         * Both this and getUIMessages return ImkitChatMessage lists from separate accessors, so a
         * caller's choice of accessor decides whether it reads the origin or the UI-side list.
         */
        List<ImkitChatMessage> getOriginMessages();

        List<ImkitChatMessage> getUIMessages();

        /**
         * 以下为发送消息的方法
         */
        /**
         * 普通IMLocalMessage发送消息的方法
         *
         * @param message
         */
        void sendMessage(IMMessage message);

        /**
         * 发送文本类型消息
         *
         * @param text
         */
        void sendTextMessage(final String text);

        /**
         * 发送语音消息
         *
         * @param duration
         * @param audioPath
         */
        void sendAudioMessage(final float duration, final String audioPath);

        /**
         * 发送位置消息
         *
         * @param locationInfo
         */
        void sendLocationMessage(final IMLocationParams locationInfo);

        /**
         * Takes ChatImageManager.ChatImageInfo entries, the same list type that
         * ChatImageChooseCallBack.onChooseSuccess delivers, so a chooser result can be passed
         * straight in.
         */
        void sendImageMessage(ArrayList<ChatImageManager.ChatImageInfo> imageInfoList);

        void sendPasteImageMessage(IMMessage message);

        /**
         * 发送订单信息
         *
         * @param orderCode
         * @param reportID
         */
        void sendOrderMessage(String orderCode, JSONObject reportID);

        /**
         * 触发UICustomMessage的发送方法
         *
         * @param msgType
         * @param content
         * @param reportID
         */
        void addUICustomMessage(String msgType, String content, JSONObject reportID);

        /**
         * 初始化会话内容的方法
         *
         * @param type
         * @param pid
         * @param conversationType
         */
        void initChatInfo(int type, String pid, ConversationType conversationType);

        /**
         * 绑定用户信息的方法
         */
        void loadUserInfo();

        void loadChatMessages();

        /**
         * Overload with an explicit cap on how many messages to load; the no-argument form leaves
         * the count to the implementation.
         */
        void loadChatMessages(int limitCount);

        void clean();

        void reLoadChatMessages();

        void loadMoreChatMessages();

        void checkNewMessages();

        void pullMessages();

        void checkPreShareMessage();

        void markAsReadLocal(boolean fromBack);

        void markAsReadToServer();

        void registerEvent();

        void getMembersInfo();

        void unregisterEvent();

        void reSendChatMessages(IMMessage imLocalMessage);

        /**
         * Returns the wrapped ImkitChatMessage, which is the type sendMessageToServer accepts, so
         * a message can be placed on screen first and then handed to the server step; the flags
         * choose whether a time is stamped and whether it joins the data source.
         */
        ImkitChatMessage sendMessageOnUI(IMMessage message, boolean setMessageTime, boolean addToDataSource);

        void sendMessageToServer(ImkitChatMessage oldMessage, boolean mIsMakeInvalidMessage);

        void sendAtMessage(String msg, Collection<String> uids);

        /**
         * GroupChat
         */
        void loadGroupChatInfo();

        void updateConversationBlockStatus(boolean isBlock);

        void refreshMessages();

        void shareChatMessage(IMMessage currentMessage);

        /**
         * The type argument selects the conversation type that the custom system message goes to,
         * and persist is passed along with the payload strings.
         */
        void sendCustomSysMessage(ConversationType type, String customType, String tag, String data, String nextData, boolean persist);

        void sendP2PAudioMessage(String userId, String msg, VoIPMessageType type);

        void sendCustomMessage(String customType, String data, JSONObject extr);

        void clearUserInfoMap();

        void addExtendMessages(List<IMMessage> oldMessageList);

        void loadConversationInfo(boolean remote);

        public void sendTypingMessageToUserId(String userID, int typing);

        void appendReceiveMessage(List<IMMessage> messages);
    }

    /**
     * Callbacks driven by the presenter; resetAllMessages is the bulk replacement path, taking
     * hasMore and needClear as the caller supplies them.
     */
    public interface IView extends BaseView {
        void preSendMessage();

        void refreshThreadID(String threadId);

        /**
         * 刷新会话标题信息
         */
        void refreshTitle(int sendMessageType, String otherName);

        /**
         * 会话消息第一次加载成功
         */
        void onMessageFirstLoad(List<IMMessage> messageList);

        /**
         * Takes the same IMMessage type as IPresenter.reSendChatMessages.
         */
        void reSendChatMessage(IMMessage messageItem);

        /**
         * Reports the MessageSendStatus reached by a sent IMMessage.
         */
        void messageSent(IMMessage message, MessageSendStatus imLocalMessageStatus);

        void onMessageReload();

        void scrollToBottom();

        void refreshUnreadCount(boolean isRoot, int unReadCount);

        void refreshReadTag(String haveReadInfo, String msgId, long readExactTime, boolean scroll2Bottom);

        void showHeadLoading(boolean isRoot);

        void resetAllMessages(List<ImkitChatMessage> imkitChatMessages, boolean hasMore, boolean needClear);

        /**
         * Same arguments as ChatImageManager.showImagesGallery except the GalleryView parameter.
         */
        void showImagesGallery(View view, List<ChatImageManager.ChatImageItem> imageList, int index);
    }
}
