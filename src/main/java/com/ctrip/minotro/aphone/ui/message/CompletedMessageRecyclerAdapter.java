package com.ctrip.minotro.aphone.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.chat.EbkChatConversationHelper;
import com.chat.EbkChatHelper;
import com.chat.EbkChatImageLoaderHelper;
import com.chat.util.EbkChatStorage;
import com.ctrip.ebk.ui.EbkRoundImageView;
import com.ctrip.minotro.common.model.view.bean.MessageBean;

import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.group.IMGroupService;

import java.util.List;

/**
 * Adapter for finished chat sessions; each row is a MessageBean and a tap opens its group chat.
 */
public class CompletedMessageRecyclerAdapter extends EbkRecyclerAdapter {

    private CompletedMessageActivity activity;

    /**
     * The context must be a CompletedMessageActivity, otherwise the cast throws; openChat passes
     * that activity on to start the chat.
     */
    public CompletedMessageRecyclerAdapter(Context context) {
        super(context);
        activity = (CompletedMessageActivity) context;
    }

    /**
     * This constructor leaves activity null, so a tap on a row hands a null activity to
     * startChatDetail.
     */
    public CompletedMessageRecyclerAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * 打开聊天详情
     *
     * @param messageBean 消息信息bean
     * @param holder      当前view的holder
     * @param view        当前view
     */
    private void openChat(MessageBean messageBean, ViewHolder holder, View view) {
        // A null bean does nothing, and a bean whose isEnabled flag is false is also ignored, so
        // disabled sessions cannot be opened.
        if (messageBean == null)
            return;
        if (messageBean.isEnabled) {
            // The chat title is read back from titleTv, so it shows whatever the row currently
            // displays, including a group name that arrived later.
            EbkChatHelper.startChatDetail(activity, messageBean.getSessionInfo().groupId, holder.titleTv.getText().toString(), ConversationType.GROUP_CHAT, messageBean.getSessionInfo(), messageBean.sessionMessage.sessionInfo.bizType, true, null,null);
        }
    }

    public void bindMessageItem(ViewHolder holder, final int position) {
        if (holder == null)
            return;
        // getItem must return a MessageBean with sessionMessage, sessionInfo and customerInfo set;
        // a null bean or a null nested object throws here or below.
        final MessageBean messageBean = (MessageBean) getItem(position);
        // Rows are recycled, so visibility is reset before binding to clear the state left by the
        // previous item.
        holder.resetViews();
        ViewUtils.setText(holder.contentTv, EbkChatConversationHelper.buildSenderLastMessage(messageBean.getChatModel(),false));
        ViewUtils.setText(holder.timeTv, messageBean.getSessionLastActivityTime());
        ViewUtils.setText(holder.unreadTv, messageBean.getSessionUnReadeCountStr());
        // The unread badge is shown only when the count string holds text other than whitespace.
        ViewUtils.setVisibility(holder.unreadTv, !StringUtils.isNullOrWhiteSpace(messageBean.getSessionUnReadeCountStr()));
        ViewUtils.setVisibility(holder.clientStatusTag,false);
        // Types 1356, 1357, 1399 and the client biz types are guest sessions; they get the guest
        // tag and the masked title below.
        if ("1356".equals(messageBean.type) || "1357".equals(messageBean.type) || "1399".equals(messageBean.type) || EbkChatStorage.isClientBiztype(messageBean.type)) {//客人标签
            ViewUtils.setVisibility(holder.clientTab, true);
        } else {
            ViewUtils.setVisibility(holder.clientTab, false);
        }
        String groupId = messageBean.sessionMessage.sessionInfo.groupId;
        if ("1356".equals(messageBean.type) || "1357".equals(messageBean.type) || "1399".equals(messageBean.type) || EbkChatStorage.isClientBiztype(messageBean.type)) {
            //显示 groupId 后4位
            if (groupId == null || groupId.length() < 4) {
                String title = "客人";
                ViewUtils.setText(holder.titleTv, title);
            } else {
                String title = "客人" + groupId.substring(groupId.length() - 4, groupId.length());
                ViewUtils.setText(holder.titleTv, title);
            }
        } else if (EbkChatStorage.isServiceMarketBiztype(messageBean.type)) {
            // The group name arrives asynchronously and is posted to the UI thread. If the holder
            // was recycled in the meantime, the name may land on another row. When no info comes
            // back, the title left by the previous binding stays.
            IMSDK.getService(IMGroupService.class).fetchGroupInfo(groupId, (errorCode, imGroupInfo, e) -> {
                ThreadUtils.runOnUiThread(() ->{
                    if (imGroupInfo != null) {
                        ViewUtils.setText(holder.titleTv, imGroupInfo.getGroupName());
                    }
                });
            });
        } else {
            ViewUtils.setText(holder.titleTv, messageBean.sessionMessage.customerInfo.getNick());
        }

        // The avatar always comes from customerInfo, whichever title branch ran.
        EbkChatImageLoaderHelper.displayChatAvatar(messageBean.sessionMessage.customerInfo.getPortraitUrl(),holder.iconImageView);
        // The listener captures this bean and holder; it is replaced on every bind so a recycled
        // row opens the right chat.
        holder.itemView.setOnClickListener(view -> openChat(messageBean, holder, view));
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(getContext()).inflate(R.layout.message_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Row views are bound by ButterKnife; titleTv and contentTv use ids from other library R
     * classes.
     */
    public static class ViewHolder extends EbkBaseRecyclerViewHolder {
        @BindView(R.id.icon_layout)
        RelativeLayout iconLayout;
        @BindView(R.id.iconSrc_img)
        EbkRoundImageView iconImageView;
        @BindView(R.id.unread_tv)
        TextView unreadTv;
        @BindView(ctrip.android.tools.R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.empty_tv)
        TextView emptyTv;
        @BindView(R.id.client_tab)
        TextView clientTab;
        @BindView(R.id.client_status_tag)
        TextView clientStatusTag;
        @BindView(com.android.common.feekbacklibrary.R.id.content_tv)
        TextView contentTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // A new holder starts in the empty state until resetViews runs during binding.
            setEmptyState(true);
        }

        void resetViews() {
            ViewUtils.setVisibility(timeTv, true);
            ViewUtils.setVisibility(titleTv, true);
            ViewUtils.setVisibility(contentTv, true);
            ViewUtils.setVisibility(iconImageView,true);
            ViewUtils.setVisibility(emptyTv, false);
            ViewUtils.setVisibility(clientTab, false);
            ViewUtils.setVisibility(clientStatusTag, false);
        }

        void setEmptyState(boolean isEmpty) {
            ViewUtils.setVisibility(emptyTv, isEmpty ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibility(timeTv, isEmpty ? View.GONE : View.VISIBLE);
            ViewUtils.setVisibility(titleTv, isEmpty ? View.GONE : View.VISIBLE);
            ViewUtils.setVisibility(contentTv, isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Both bind overloads route to bindMessageItem, so every holder must be this adapter's
     * ViewHolder or the cast fails.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessageItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(EbkBaseRecyclerViewHolder vh, int position) {
        bindMessageItem((ViewHolder) vh, position);
    }
}
