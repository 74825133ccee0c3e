/*
 * Shows a card message with a title, a description and an image. setData fills the views and
 * stores the card. It also registers this holder for taps on the card body and the image, and the
 * popup long press on the body. A body tap opens the card's click URL through ChatH5Util and then
 * logs a click action. An image tap posts a CardMessageAvatarClickEvent with the card. Other
 * clicks go to the base holder. The popup offers forward and delete.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.ViewUtils;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.CardMessageAvatarClickEvent;
import ctrip.android.imlib.sdk.model.IMCardMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卡片消息
 */
public class ChatUserMixedMessageHolder extends BaseChatUserMessageHolder {
    TextView tvTitle;
    ImageView ivCardImage;
    TextView tvContent;
    View content;
    /**
     * The last bound card, read by onClick. It is null before the first setData, but the click
     * listeners that read it are only attached there.
     */
    IMCardMessage messageContent;

    public ChatUserMixedMessageHolder(final Context context, boolean isSelf) {

        super(context, isSelf);

        tvTitle = (TextView) itemView.findViewById(R.id.chat_mix_msg_title);
        ivCardImage = (ImageView) itemView.findViewById(R.id.chat_message_miximage);
        tvContent = (TextView) itemView.findViewById(R.id.chat_mix_msg_desc);
        content = itemView.findViewById(R.id.content);
    }

    @Override
    public List<ChatMessageManager.PopActions> getPopActions() {
        return Arrays.asList(ChatMessageManager.PopActions.FORWARD, ChatMessageManager.PopActions.DELETE);
    }

    @Override
    public void onClick(View v) {
        // Both card branches return, so the base onClick never sees taps on the body or the image.
        if (content == v) {
            ChatH5Util.openUrl(itemView.getContext(), messageContent.getClickUrl(), null);
            logActionForClick();
            return;
        } else if (v == ivCardImage) {
            CardMessageAvatarClickEvent event = new CardMessageAvatarClickEvent(messageContent);
            EventBusManager.post(event);
            return;
        }

        super.onClick(v);
    }

    /**
     * The code depends on the chat type. For example, with isGroupChat true it logs
     * "im_groupchat_clickcard" with ChannelCode "im", and otherwise "im_privatechat_clickcard".
     */
    private void logActionForClick() {
        Map<String, Object> map = new HashMap<>();
        map.put("ChannelCode", "im");
        IMActionLogUtil.logCode(isGroupChat ? "im_groupchat_clickcard" : "im_privatechat_clickcard", map);
    }

    @Override
    public int contentResId() {
        return isSelf ? R.layout.imkit_chat_item_mix_right : R.layout.imkit_chat_item_mix_left;
    }

    @Override
    public void setData(ImkitChatMessage chatMessage, IMMessageContent content) {
        // Throws ClassCastException for content that is not an IMCardMessage.
        setData(chatMessage, (IMCardMessage) content);
    }

    public void setData(ImkitChatMessage chatMessage, IMCardMessage messageContent) {
        super.setData(chatMessage, messageContent);

        tvTitle.setText(messageContent.getTitle());
        tvContent.setText(messageContent.getContent());
        ViewUtils.displayCommonImg(messageContent.getImageUrl(), ivCardImage);
        this.messageContent = messageContent;
        // The listeners are set again on every bind. Each set call replaces the view's previous
        // listener, so repeated binds do not stack handlers.
        content.setOnClickListener(this);
        ivCardImage.setOnClickListener(this);
        content.setOnLongClickListener(onPopWindowLongClickListener);
    }
}
