package ctrip.android.imkit.viewmodel.events;

import android.view.View;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;

/**
 * An avatar in the chat was clicked: the message (if any), the conversation and the user, whether it is the account's own, the view, and the chat type.
 */
public class ChatAvatarClickEvent {

    public ImkitChatMessage message;
    public String partnerId;
    public String userId;
    public boolean isSelf;
    public View avatarView;
    public String chatType;

    public ChatAvatarClickEvent(ImkitChatMessage message, String partnerId, String userId, boolean isSelf, View avatarView, String chatType) {
        this.message = message;
        this.partnerId = partnerId;
        this.userId = userId;
        this.isSelf = isSelf;
        this.avatarView = avatarView;
        this.chatType = chatType;
    }
}
