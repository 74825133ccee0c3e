/*
 * Presenter and view contract for the conversation list screen. The presenter handles
 * pull-to-refresh, paging, deletion, pinning, back navigation and opening a chat. The view redraws
 * the list, the title's unread count and sync status, and the footer.
 */
package ctrip.android.imkit.contract;

import android.view.View;

import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imkit.widget.pulltorefresh.PullToRefreshLayout;
import ctrip.android.imlib.sdk.model.IMConversation;

import java.util.List;

public interface ChatListContact {

    /**
     * String tags for the three conversation kinds; comparing against these constants keeps the
     * values in one place.
     */
    String CONVERSATION_TYPE_CHAT = "chat";
    String CONVERSATION_TYPE_MESSAGE_CENTER = "message_center";
    String CONVERSATION_TYPE_GROUP_CHAT = "groupchat";

    interface IChatListPresenter extends BasePresenter {
        void refresh(PullToRefreshLayout ptrLayout);

        void loadMore(PullToRefreshLayout ptrLayout);

        /**
         * Receives the pull-to-refresh layout together with the hasMore, isRoot and hasError flags
         * for one load.
         */
        void loadingAll(PullToRefreshLayout ptrLayout, boolean hasMore, boolean isRoot, boolean hasError);

        void gotoChatDetail(View view, ChatListModel chatListItemModel);

        void deleteMessageInfo(View view, ChatListModel chatListItemModel);

        void deleteChat(View view, ChatListModel chatListItemModel);

        void clean();

        void back(View view);

        void topConversationChange(String conversationId, boolean enableTop);

        void onConversationChanged(IMConversation conversation);
    }

    interface IChatListView extends BaseView {
        void refreshChatList(List<ChatListModel> chatListModelList, boolean hasMore);

        void refreshTitleUnRead(int unReadCount);

        void refreshTitleSyncStatus(int syncStatus);

        void refreshDialog(boolean show, boolean needTodo);

        void back();

        void closeSwipeItem();

        void refreshFooter(boolean isRoot);

        /**
         * 获得未读消息数
         */
        void getAllUnReadCount();

        boolean needMessageList();

        void gotoChatDetail(View view, ChatListModel chatContent);

        boolean needOPStatus();

        void onDeleteConversation(String conversationId);

        /**
         * Per-conversation filter on the view side; a true result means the conversation is shown.
         */
        boolean showAfterFilter(IMConversation conversation);

        List<ChatListModel> getChatList();
    }
}
