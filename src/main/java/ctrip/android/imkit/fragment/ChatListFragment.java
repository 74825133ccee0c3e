package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.ChatListContact;
import ctrip.android.imkit.manager.ChatDetailStartManager;
import ctrip.android.imkit.presenter.ChatListPresenter;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imkit.widget.pulltorefresh.PullToRefreshLayout;
import ctrip.android.imlib.sdk.model.IMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list: its ChatListPresenter loads the conversations and this page lists them
 * (name, last message, time, unread count); a tap opens the chat. Subclasses choose what the list
 * shows (needOPStatus, needNickRecommend, needMessageList).
 */
public class ChatListFragment extends BasePresenterFragment<ChatListContact.IChatListPresenter> implements ChatListContact.IChatListView {
    protected View mRootView;
    private TextView titleView;
    private TextView noDataView;
    private PullToRefreshLayout ptrLayout;
    private final List<ChatListModel> chatList = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();

    /** Whether the rows show the service status of each conversation. */
    public boolean needOPStatus() {
        return false;
    }

    /** Whether the page recommends a nickname to the user. */
    public boolean needNickRecommend() {
        return false;
    }

    /** Whether the message-center conversations are listed too. */
    @Override
    public boolean needMessageList() {
        return false;
    }

    @Override
    public ChatListContact.IChatListPresenter createPresenter() {
        return new ChatListPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.imkit_fragment_chat_list, container, false);
        titleView = mRootView.findViewById(R.id.chat_list_title);
        noDataView = mRootView.findViewById(R.id.tv_no_data);
        ptrLayout = mRootView.findViewById(R.id.chat_list_ptr_layout);
        RecyclerView listView = mRootView.findViewById(R.id.chat_list_view);
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        listView.setAdapter(adapter);
        mRootView.findViewById(R.id.chat_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.back(v);
            }
        });
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter.refresh(ptrLayout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.clean();
    }

    @Override
    public void refreshChatList(List<ChatListModel> chatListModelList, boolean hasMore) {
        chatList.clear();
        if (chatListModelList != null) {
            chatList.addAll(chatListModelList);
        }
        noDataView.setVisibility(chatList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public List<ChatListModel> getChatList() {
        return chatList;
    }

    @Override
    public void refreshTitleUnRead(int unReadCount) {
        titleView.setText(unReadCount > 0 ? "消息(" + unReadCount + ")" : "消息");
    }

    /** The sync status line: shown while the conversations are being synced (status 1 is done). */
    @Override
    public void refreshTitleSyncStatus(int syncStatus) {
        mRootView.findViewById(R.id.chat_list_sync_layout).setVisibility(syncStatus == 1 ? View.GONE : View.VISIBLE);
    }

    /** The loading line over the list. */
    @Override
    public void refreshDialog(boolean show, boolean needTodo) {
        mRootView.findViewById(R.id.chat_list_sync_progress).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void back() {
        dismissSelf();
    }

    @Override
    public void closeSwipeItem() {
    }

    @Override
    public void refreshFooter(boolean isRoot) {
        adapter.notifyDataSetChanged();
    }

    /** The total unread count, as the title shows it. */
    @Override
    public void getAllUnReadCount() {
        int count = 0;
        for (ChatListModel model : chatList) {
            count += model.getUnReadCount();
        }
        refreshTitleUnRead(count);
    }

    @Override
    public void gotoChatDetail(View view, ChatListModel chatContent) {
        ChatDetailStartManager.instance(getContext()).gotoChatDetail(view, chatContent, new ChatDetailStartManager.StartOption());
    }

    @Override
    public void onDeleteConversation(String conversationId) {
        for (int i = chatList.size() - 1; i >= 0; i--) {
            if (conversationId != null && conversationId.equals(chatList.get(i).getPartnerId())) {
                chatList.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean showAfterFilter(IMConversation conversation) {
        return true;
    }

    private class ConversationAdapter extends RecyclerView.Adapter<ConversationHolder> {
        @NonNull
        @Override
        public ConversationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ConversationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.imkit_item_chat_list_content, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ConversationHolder holder, int position) {
            final ChatListModel model = chatList.get(position);
            holder.name.setText(model.getTitle());
            holder.lastMessage.setText(model.getMessage());
            holder.time.setText(model.getLastActivityTime());
            holder.unread.setVisibility(model.getUnReadCount() > 0 ? View.VISIBLE : View.GONE);
            holder.unread.setText(String.valueOf(model.getUnReadCount()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.gotoChatDetail(v, model);
                }
            });
        }

        @Override
        public int getItemCount() {
            return chatList.size();
        }
    }

    private static class ConversationHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView lastMessage;
        final TextView time;
        final TextView unread;

        ConversationHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.contact_name);
            lastMessage = itemView.findViewById(R.id.contact_last_msg);
            time = itemView.findViewById(R.id.chat_contact_timestamp);
            unread = itemView.findViewById(R.id.contact_unread_cnt);
        }
    }
}
