package com.ctrip.minotro.aphone.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.chat.EbkChatImageLoaderHelper;
import com.ctrip.minotro.common.model.view.bean.MessageBean;

import java.util.Iterator;
import java.util.List;

/**
 * The message tab's list: the "Completed" row (opens the completed sessions), the business
 * manager's row (1383) and one row per session type or client session, each with its last
 * message, time and unread count.
 */
public class MessageRecyclerAdapter extends EbkRecyclerAdapter {

    /**
     * View types; the "Completed" check comes before the manager's.
     */
    private static final int VIEW_TYPE_COMPLETED = 1;
    private static final int VIEW_TYPE_BUS_MANAGER = 2;
    private static final int VIEW_TYPE_SESSION = 3;

    public MessageRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        MessageBean bean = getItem(position);
        if (bean != null && MessageBean.TYPE_COMPLETED.equals(bean.type)) {
            return VIEW_TYPE_COMPLETED;
        }
        // A row whose type is "1383" gets the manager's holder.
        if (bean != null && "1383".equals(bean.type)) {
            return VIEW_TYPE_BUS_MANAGER;
        }
        // Null rows fall through to the session type; onBindViewHolder returns early for them.
        return VIEW_TYPE_SESSION;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_TYPE_COMPLETED) {
            return new MessageHolderManage.HolderCompleteHeader(inflater.inflate(R.layout.message_item_complete_title, parent, false));
        }
        if (viewType == VIEW_TYPE_BUS_MANAGER) {
            // Same layout as a session row, bound through its own holder with a fixed icon.
            return new MessageHolderManage.CtripHolder(inflater.inflate(R.layout.message_item_chat, parent, false));
        }
        return new MessageHolderManage.Holder(inflater.inflate(R.layout.message_item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(EbkBaseRecyclerViewHolder baseHolder, int position) {
        // The base binding runs first; the fields below are set after it.
        super.onBindViewHolder(baseHolder, position);
        MessageBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        if (baseHolder instanceof MessageHolderManage.HolderCompleteHeader) {
            MessageHolderManage.HolderCompleteHeader holder = (MessageHolderManage.HolderCompleteHeader) baseHolder;
            holder.showHintAndArrow();
            // A null messageText gives a null hint.
            ViewUtils.setText(holder.tvHint, bean.messageText != null ? bean.messageText.emptyStr : null);
        } else if (baseHolder instanceof MessageHolderManage.CtripHolder) {
            MessageHolderManage.CtripHolder holder = (MessageHolderManage.CtripHolder) baseHolder;
            holder.showMainFields();
            ViewUtils.setImageResource(holder.iconImageView, R.mipmap.ebk_chat_business_manager_headicon);
            ViewUtils.setText(holder.titleTv, getTitle(bean));
            ViewUtils.setText(holder.contentTv, bean.getSessionLastMessage());
            ViewUtils.setText(holder.timeTv, bean.getSessionLastActivityTime());
            setUnread(holder.unreadTv, bean);
        } else if (baseHolder instanceof MessageHolderManage.Holder) {
            MessageHolderManage.Holder holder = (MessageHolderManage.Holder) baseHolder;
            holder.showMainFields();
            // The avatar is loaded only when the customer info carries a non-blank portrait url.
            if (bean.sessionMessage != null && bean.sessionMessage.customerInfo != null
                    && !StringUtils.isNullOrWhiteSpace(bean.sessionMessage.customerInfo.getPortraitUrl())) {
                EbkChatImageLoaderHelper.displayChatAvatar(bean.sessionMessage.customerInfo.getPortraitUrl(), holder.iconImageView);
            }
            ViewUtils.setText(holder.titleTv, getTitle(bean));
            ViewUtils.setText(holder.contentTv, bean.getSessionLastMessage());
            ViewUtils.setText(holder.timeTv, bean.getSessionLastActivityTime());
            setUnread(holder.unreadTv, bean);
        }
    }

    /** the session's name (a guest's or the manager's), else the row's type title */
    private static String getTitle(MessageBean bean) {
        // A blank session name falls back to the row's title.
        if (bean.getSessionInfo() != null && !StringUtils.isNullOrWhiteSpace(bean.getSessionInfo().name)) {
            return bean.getSessionInfo().name;
        }
        return bean.title;
    }

    private static void setUnread(android.widget.TextView unreadTv, MessageBean bean) {
        String unread = bean.getSessionUnReadeCountStr();
        ViewUtils.setText(unreadTv, unread);
        // Hidden when the count text is null or blank.
        ViewUtils.setVisibility(unreadTv, !StringUtils.isNullOrWhiteSpace(unread));
    }

    @Override
    public MessageBean getItem(int position) {
        return (MessageBean) super.getItem(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<MessageBean> getData() {
        return super.getData();
    }

    /** the unread messages of all rows (the tab's badge) */
    public int getTotalUnreadCount() {
        int count = 0;
        for (MessageBean bean : getData()) {
            // Null rows and rows without a chat model add nothing.
            if (bean != null && bean.getChatModel() != null) {
                count += bean.getChatModel().getUnReadCount();
            }
        }
        return count;
    }

    /** replaces an equal row (same type or session group) in place, else appends it; no redraw */
    public void updateAddData(MessageBean bean) {
        // Relies on MessageBean.equals to find the row to replace.
        int index = getData().indexOf(bean);
        if (index >= 0) {
            getData().set(index, bean);
        } else {
            getData().add(bean);
        }
    }

    /** removes an equal row; no redraw */
    public void remove(MessageBean bean) {
        getData().remove(bean);
    }

    /** keeps only the "Completed" row; no redraw (the caller refills and redraws) */
    public void removeOtherMessages() {
        Iterator<MessageBean> it = getData().iterator();
        while (it.hasNext()) {
            // Removed through the iterator to avoid a ConcurrentModificationException.
            if (!MessageBean.TYPE_COMPLETED.equals(it.next().type)) {
                it.remove();
            }
        }
    }
}
