/*
 * Shows a reminder message as a text bubble on the left or right depending on the sender, with
 * long-press operations on the text. bindData runs the base binding, then passes the content text
 * to EbkChatMessageHelper.changeHttpOrTelURLView, which fills the text view. getMessageText
 * supplies that text from mMessageContent. setUserNick4GroupMember fills whichever nickname label
 * is visible, falling back to the message's own sender nickname.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;

import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMRemindMessage;

/**
 * <p>
 * Description: 提醒消息 IMRemindMessage
 * </p>
 */
public class EbkChatMessageRemindViewHolder extends EbkChatBaseViewHolder<IMRemindMessage> {

    private final TextView mMessageTv;


    public EbkChatMessageRemindViewHolder(Context context, boolean isSelfMessage) {
        super(context, isSelfMessage);
        mMessageTv = (TextView) mItemView.findViewById(R.id.message_tv);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
        setOnLongClickOperationListener(mMessageTv);
    }

    @Override
    int contentResId() {
        return isSelf ? R.layout.ebk_chat_view_chat_item_remind_right : R.layout.ebk_chat_view_chat_item_remind_left;
    }

    @Override
    public void bindData(EbkChatMessage ebkChatMessage, IMRemindMessage content) {
        super.bindData(ebkChatMessage, content);
        // getMessageText returns null when no content is bound. StringUtils.changeNull handles
        // that null before toString is called.
        EbkChatMessageHelper.changeHttpOrTelURLView(mMessageTv, StringUtils.changeNull(getMessageText()).toString());
    }

    /**
     * 获取提醒消息的文本内容
     */
    @Override
    protected CharSequence getMessageText() {
        // Returns null when no content has been bound to this holder.
        return mMessageContent != null ? mMessageContent.getContent() : null;
    }

    @Override
    public void setUserNick4GroupMember(IMGroupMember groupMember){
        super.setUserNick4GroupMember(groupMember);
        String nickName = groupMember != null ? groupMember.getDisPlayPersonName() : null;
        // A blank group display name on a received message falls back to the sender nickname
        // carried in the message. For example, a member name of "  " from sender "Guest" shows
        // "Guest". Own messages keep the blank or null name.
        if (StringUtils.isNullOrWhiteSpace(nickName) && mMessageContent != null && !isSelf) nickName = mMessageContent.getSenderNickName();
        // Only one label is filled. The left label is checked first, so if both labels are visible
        // only the left one gets the name.
        if (ViewUtils.isVisibility(mNickNameLeftTv)) {
            ViewUtils.setText(mNickNameLeftTv, nickName);
        } else if (ViewUtils.isVisibility(mNickNameRightTv)) {
            ViewUtils.setText(mNickNameRightTv, nickName);
        }
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        super.handleViewVisible(message);
    }

}
